/*
 * Drives the game through a test host from launch to the main menu, and checks which resolution
 * folder the asset resolver puts into a file name for a mocked screen size. The first test steps a
 * fresh GameHost until the main menu is up, then finds the menu texts and reads actor state inside
 * host.call. The second replaces Gdx.graphics with a fixed 1000x700 screen and records each name
 * the resolver passes to its wrapped function.
 */
package org.fenbelia.studios.maquis;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.headless.mock.graphics.MockGraphics;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;

import java.util.ArrayList;
import java.util.List;

import org.fenbelia.studios.maquis.screen.MainMenuScreen;
import org.fenbelia.studios.maquis.screen.SplashScreen;
import org.fenbelia.studios.maquis.utils.NearestResolutionFileResolver;
import org.fenbelia.studios.maquis.utils.NearestResolutionFileResolver.Resolution;
import org.junit.After;
import org.junit.Test;

public class StartTest {

    private GameHost host;

    @After
    public void exit() {
        // The host stays null if its constructor threw, and exit is then skipped.
        if (host != null) host.exit();
    }

    @Test
    public void splashLoadsTheAssetsThenTheMainMenuShowsItsButtons() {
        host = new GameHost(null);
        // Checked before any step: the splash is the first screen.
        assertTrue(host.screen() instanceof SplashScreen);
        host.stepUntil(MainMenuScreen.class, 10);

        host.find(host.text("MainMenuScreen.newGameButton"));
        host.find(host.text("MainMenuScreen.rulesButton"));
        host.find(host.text("MainMenuScreen.buyFullGameButton"));
        host.find(host.text("OurGamesPromo.text1"));
        Actor resume = host.find(host.text("MainMenuScreen.resumeButton"));
        // The resume text is on the menu, but its button takes no touches.
        assertEquals(Touchable.disabled, host.call(() -> resume.getTouchable()));
        // Three ImageButtons are expected among those GameHost.all finds under the stage root.
        assertEquals(3, (int) host.call(() -> GameHost.all(host.stage().getRoot(), ImageButton.class).size()));
    }

    @Test
    public void assetsComeFromTheFolderNearestOnBothAxes() {
        Gdx.graphics = new MockGraphics() {
            public int getWidth() {
                return 1000;
            }

            public int getHeight() {
                return 700;
            }
        };
        // 800x480 is off by 200 and 220, 1280x768 by 280 and 68
        final List<String> asked = new ArrayList<>();
        // Summed, the gaps are 420 for 800x480 and 348 for 1280x768; width alone (200 against 280)
        // would favour 800x480, so expecting 1280x768 shows that both axes count.
        NearestResolutionFileResolver resolver = new NearestResolutionFileResolver(fileName -> {
            asked.add(fileName);
            return new FileHandle(fileName);
        }, new Resolution(800, 480, "800x480"), new Resolution(1280, 768, "1280x768"));
        resolver.resolve("images/map.png");
        resolver.resolve("map.png");
        // The chosen folder goes between the directory and the file name; a bare name gets it as a
        // prefix.
        assertEquals("images/1280x768/map.png", asked.get(0));
        assertEquals("1280x768/map.png", asked.get(2));
    }
}
