/*
 * Holds the game's images as static fields. load queues two atlases and several textures on the
 * shared manager. Once loading is done, populate reads them back, turns on linear filtering,
 * builds nine-patch drawables from the buttons atlas and makes a plain black texture. The
 * getGameObjectTexture overloads then look up regions in the general atlas by id.
 */
package org.fenbelia.studios.maquis.assets;

import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.utils.NinePatchDrawable;

import org.fenbelia.studios.maquis.model.GameObject;
import org.fenbelia.studios.maquis.model.PatrolCard;

public class ImageAssets {

	public static Texture map;
	public static Texture defaultBackground;
	public static Texture tutorialArrow;
    public static Texture title;
    public static Texture interfaceDesc;
    public static Texture ourGamesPromo;
	public static TextureAtlas generalAtlas;
	public static TextureAtlas actionElements;
	public static TextureAtlas buttons;
	public static TextureAtlas mapElements;
	public static TextureAtlas otherElements;
	public static Texture buttonBack;
	public static Texture blackBackground;
	public static NinePatchDrawable boxBackground;
	public static NinePatchDrawable boxBgTransparent1;
	public static NinePatchDrawable boxBgTransparent2;
	public static NinePatchDrawable boxBgTransparent3;
	public static NinePatchDrawable btnEnabled;
    public static NinePatchDrawable btnEnabledPressed;
    public static NinePatchDrawable btnEnabledPressed2;
	public static NinePatchDrawable btnDisabled;
	public static BitmapFont font;

	public static void load(AssetManager manager) {

		manager.load("images/general.pack", TextureAtlas.class);
		manager.load("images/buttons.pack", TextureAtlas.class);

		manager.load("images/map.png", Texture.class);
		manager.load("images/defaultBackground.png", Texture.class);
		manager.load("images/title.png", Texture.class);
		manager.load("images/interfaceDesc.png", Texture.class);
		manager.load("images/ourGamesPromo.png", Texture.class);
		manager.load("images/button-back.png", Texture.class);
		manager.load("images/tutorial-arrow.png", Texture.class);
	}

	public static void populate(AssetManager manager) {

		// The atlases are read first because populateNinePatches builds its drawables from
		// buttons.
		generalAtlas = manager.get("images/general.pack", TextureAtlas.class);
		buttons = manager.get("images/buttons.pack", TextureAtlas.class);

		populateNinePatches();

		map = manager.get("images/map.png", Texture.class);
		// Linear filtering smooths these images when they are drawn scaled to the window.
		setLinearFilter(map);
		defaultBackground = manager.get("images/defaultBackground.png", Texture.class);
        setLinearFilter(defaultBackground);
        title = manager.get("images/title.png", Texture.class);
        setLinearFilter(title);
        interfaceDesc = manager.get("images/interfaceDesc.png", Texture.class);
        setLinearFilter(interfaceDesc);
        ourGamesPromo = manager.get("images/ourGamesPromo.png", Texture.class);
        setLinearFilter(ourGamesPromo);
        buttonBack = manager.get("images/button-back.png", Texture.class);
        setLinearFilter(buttonBack);
        tutorialArrow = manager.get("images/tutorial-arrow.png", Texture.class);
        setLinearFilter(tutorialArrow);

		// A 1x1 black texture made directly, not loaded through the manager.
		blackBackground = TextureGenerator.generateBackgroundTexture(TextureGenerator.createColor("#000000"));
	}

	public static void populateNinePatches() {
		// Each name must exist as a nine-patch region in the buttons atlas; createPatch throws if
		// it is not found.
		boxBackground = new NinePatchDrawable(
				buttons.createPatch("status_log_bg")
		);

		boxBgTransparent1 = new NinePatchDrawable(
				buttons.createPatch("boxBg1")
		);

		btnEnabled = new NinePatchDrawable(
				buttons.createPatch("button_enabled")
		);
		btnDisabled = new NinePatchDrawable(
				buttons.createPatch("button_disabled")
		);
		btnEnabledPressed2 = new NinePatchDrawable(
				buttons.createPatch("button_enabled_pressed2")
		);
	}

	public static TextureRegion getGameObjectTexture(PatrolCard go) {
		// Ids take the form name_index; for example card_3 gives region card with index 3. An id
		// with no underscore throws ArrayIndexOutOfBoundsException, a non-numeric part after it
		// throws NumberFormatException, and any text after a second underscore is ignored.
		String[] split = go.getId().split("_");
		String name = split[0];
		int index = Integer.parseInt(split[1]);
		return generalAtlas.findRegion(name, index);
	}

	public static TextureRegion getGameObjectTexture(GameObject go) {
		// Unlike the PatrolCard overload, this uses the whole id as the region name, with no
		// index.
		return getGameObjectTexture(go.getId());
	}

	public static TextureRegion getGameObjectTexture(String id) {
		// findRegion returns null when the atlas has no region of that name.
		return generalAtlas.findRegion(id);
	}

    /**
     * Same scaling as Assets.convert, using the ratio set by Assets.getBestResolution.
     */
    public static float convert(float in) { return in*Assets.ratio; }
    public static int convertToInt(float in) { return (int) (in*Assets.ratio); }

    private static void setLinearFilter(Texture texture) {
        texture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
    }
}
