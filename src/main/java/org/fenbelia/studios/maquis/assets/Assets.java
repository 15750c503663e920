/*
 * Central asset loading. load creates one AssetManager whose texture and atlas loaders pick files
 * through a nearest-resolution resolver. It loads the splash image at once, then queues the text
 * bundle, images and sounds. populate is called until the manager reports everything loaded, then
 * hands the assets to ImageAssets and SoundAssets and builds the label skin and the link style.
 * getBestResolution picks the resolution once and sets the ratio that convert uses.
 */
package org.fenbelia.studios.maquis.assets;

import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.assets.loaders.I18NBundleLoader;
import com.badlogic.gdx.assets.loaders.TextureAtlasLoader;
import com.badlogic.gdx.assets.loaders.TextureLoader;
import com.badlogic.gdx.assets.loaders.resolvers.InternalFileHandleResolver;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.ui.ImageTextButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.I18NBundle;

import java.util.Locale;

import org.fenbelia.studios.maquis.utils.MyPrefs;
import org.fenbelia.studios.maquis.utils.NearestResolutionFileResolver;

public class Assets {

    public static final int ASSET_WIDTH =  1920;
    public static final int ASSET_HEIGHT = 1152;

    /**
     * All four sizes share the 5:3 ratio of ASSET_WIDTH by ASSET_HEIGHT.
     */
    private static NearestResolutionFileResolver.Resolution[] resolutions =
            new NearestResolutionFileResolver.Resolution[] {
            new NearestResolutionFileResolver.Resolution(480, 288, "480x288"),
            new NearestResolutionFileResolver.Resolution(800, 480, "800x480"),
            new NearestResolutionFileResolver.Resolution(1280, 768, "1280x768"),
            new NearestResolutionFileResolver.Resolution(1920, 1152, "1920x1152")
    };

    private static NearestResolutionFileResolver.Resolution selectedResolution;
    /**
     * The chosen width divided by ASSET_WIDTH; it stays 0 until getBestResolution runs, so convert
     * returns 0 before then.
     */
    static float ratio;
    public static AssetManager manager;
    public static Skin tableSkin;
    public static ImageTextButton.ImageTextButtonStyle linkLabelStyle;
    public static I18NBundle textsBundle;

    public static void load() {
        InternalFileHandleResolver resolver = new InternalFileHandleResolver();
        NearestResolutionFileResolver resolutionFileResolver = new NearestResolutionFileResolver(resolver, resolutions);
        manager = new AssetManager();
        manager.setLoader(Texture.class, new TextureLoader(resolutionFileResolver));
        manager.setLoader(TextureAtlas.class, new TextureAtlasLoader(resolutionFileResolver));
        // Lets libGDX reload textures loaded by this manager after the GL context is lost.
        Texture.setAssetManager(manager);
        manager.load("images/splashScreen.png", Texture.class);
        // Blocks only until the splash image is ready, so it can be shown while the rest loads in
        // the background through update.
        manager.finishLoading();
        manager.load("i18n/texts", I18NBundle.class, new I18NBundleLoader.I18NBundleParameter(MyPrefs.getLocale()));

        ImageAssets.load(manager);
        SoundAssets.load(manager);
        FontAssets.load();
    }

    public static void populate() {
        // Must be called repeatedly; the fields below stay unset until update reports that every
        // queued asset is loaded.
        if (!manager.update()) return;
        textsBundle = manager.get("i18n/texts", I18NBundle.class);

        ImageAssets.populate(manager);
        SoundAssets.populate(manager);

        tableSkin = new Skin();
        tableSkin.add("default", new Label.LabelStyle(FontAssets.fontNormal, Color.BLACK));
        tableSkin.add("label", new Label.LabelStyle(FontAssets.fontNormal, new Color(.4f, .4f, .4f, 1)));
        tableSkin.add("hint", new Label.LabelStyle(FontAssets.fontSmall, new Color(.4f, .4f, .4f, 1)));
        tableSkin.add("title", new Label.LabelStyle(FontAssets.screenTitle, Color.BLACK));

        linkLabelStyle = new ImageTextButton.ImageTextButtonStyle();
        linkLabelStyle.font = FontAssets.fontNormal;
        linkLabelStyle.fontColor = Color.BLACK;
        linkLabelStyle.imageUp = new TextureRegionDrawable(
                ImageAssets.getGameObjectTexture("icon_link")
        );
    }

    public static NearestResolutionFileResolver.Resolution getBestResolution() {
        if (selectedResolution == null) {
            selectedResolution = NearestResolutionFileResolver.choose(resolutions);
            // Example: choosing 1280x768 gives a ratio of 1280/1920 = 0.667, so convert(90)
            // returns 60.
            ratio = (float) selectedResolution.portraitWidth / ASSET_WIDTH;
        }
        return selectedResolution;
    }

    public static float convert(float in) {
        return in * ratio;
    }

    public static int convertToInt(float in) {
        return (int) (in * ratio);
    }

    /**
     * Swaps the text bundle synchronously. The old bundle is unloaded first so the same path can
     * be loaded with the new locale, and finishLoading blocks until it is ready.
     */
    public static void changeI18NBundle(Locale locale) {
        if (manager.isLoaded("i18n/texts")) {
            manager.unload("i18n/texts");
        }
        manager.load("i18n/texts", I18NBundle.class, new I18NBundleLoader.I18NBundleParameter(locale));
        manager.finishLoading();
        textsBundle = manager.get("i18n/texts", I18NBundle.class);
    }
}
