/*
 * Shows a splash image that fades in while the game assets load in the background, then switches
 * to the main menu. show starts the loading and adds one stage Action that runs every frame. That
 * action moves on only when the asset manager reports that loading is complete and at least
 * SPLASH_SCREEN_DURATION milliseconds have passed since startTime. On the switch it populates the
 * assets and, on a launch with no stored language, takes the device's default language.
 */
package org.fenbelia.studios.maquis.screen;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

import java.util.Locale;

import org.fenbelia.studios.maquis.Maquis;
import org.fenbelia.studios.maquis.assets.Assets;
import org.fenbelia.studios.maquis.utils.MyPrefs;

public class SplashScreen extends AbstractScreen {

    /**
     * The shortest time, in milliseconds, that the splash stays on screen, even if loading
     * finishes sooner.
     */
    private static final int SPLASH_SCREEN_DURATION = 1500;

    private long startTime;

    public SplashScreen(Maquis maquis) {
        super(maquis);
    }

    @Override
    public void show() {
        game.actionResolver.isFullGame();

        // Must run before manager.get below, which fails for an asset that has not finished
        // loading.
        Assets.load();

        startTime = System.currentTimeMillis();

        Texture texture = Assets.manager.get("images/splashScreen.png", Texture.class);
        texture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        Image splashImage = new Image(texture);
        // The near-zero fadeOut sets the alpha to zero almost at once, so the image then fades in
        // from transparent over half a second.
        splashImage.addAction(Actions.sequence(Actions.fadeOut(0.0001f), Actions.fadeIn(0.5f)));
        mainStageGroup.addActor(splashImage);

        mainStageGroup.addAction(new Action() {

            private boolean assetsPopulated;

            @Override
            public boolean act(float delta) {
                if (!assetsPopulated) {
                    // update() loads a little more on each call and returns true once everything
                    // queued has finished loading.
                    if (Assets.manager.update()) {
                        long timeDiff = System.currentTimeMillis() - startTime;
                        if (timeDiff > SPLASH_SCREEN_DURATION) {
                            Assets.populate();
                            // A missing stored language marks the first launch. The device's
                            // default language is stored then, before the main menu builds its
                            // texts.
                            if (MyPrefs.loadStringSettings(MyPrefs.PREFS_LANGUAGE, null) == null) {
                                MyPrefs.setLocale(Locale.getDefault().getLanguage());
                            }
                            game.setScreen(new MainMenuScreen(game));
                            // Returning true makes the stage remove this action, so setScreen is
                            // called once and not again on later frames.
                            assetsPopulated = true;
                        }
                    }
                }
                return assetsPopulated;
            }
        });
    }
}
