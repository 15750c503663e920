/*
 * Exercises the menu screens: the settings pickers change the language at once and keep sound,
 * music and zoom values, a zoom setting turns on double-tap zoom on the board, the about screen's
 * rows open their links, and the back or escape key goes from each menu screen to the main menu
 * and, from there, exits the application. The static helpers start a host with zoom off and find
 * visible actors by type through a depth-first walk of the stage. Buttons and pickers are picked
 * by their position in that walk, so the tests depend on the order of actors in the tree.
 */
package org.fenbelia.studios.maquis;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.pay.PurchaseManager;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import org.fenbelia.studios.maquis.assets.SoundAssets;
import org.fenbelia.studios.maquis.scene2d.DefaultBackButton;
import org.fenbelia.studios.maquis.scene2d.Picker;
import org.fenbelia.studios.maquis.screen.AboutScreen;
import org.fenbelia.studios.maquis.screen.GameScreen;
import org.fenbelia.studios.maquis.screen.GameStatisticsScreen;
import org.fenbelia.studios.maquis.screen.GetFullAppScreen;
import org.fenbelia.studios.maquis.screen.MainMenuScreen;
import org.fenbelia.studios.maquis.screen.SettingsScreen;
import org.fenbelia.studios.maquis.utils.MyPrefs;
import org.junit.After;
import org.junit.Test;

public class SettingsTest {

    private GameHost host;

    @After
    public void exit() {
        host.exit();
    }

    @Test
    public void settingsChangeTheLanguageAtOnceAndKeepVolumesAndZoom() {
        host = start(null);
        String title = host.text("SettingsScreen.title");
        host.click(menuButton(host, 2));
        assertTrue(host.screen() instanceof SettingsScreen);
        // The title in the starting language must be on screen before the language picker is
        // touched.
        host.find(title);
        // The four visible pickers, in tree order, are language, sound, music and zoom, matching
        // the values read back below.
        assertEquals(4, pickers(host).size());

        host.click(arrow(host, pickers(host).get(0), 1));
        assertEquals("de", host.call(() -> MyPrefs.getLocale().getLanguage()));
        // host.text follows the current locale, so after the switch to German the title text must
        // differ from the one read earlier.
        assertNotEquals(title, host.text("SettingsScreen.title"));
        host.find(host.text("SettingsScreen.title"));
        host.click(arrow(host, pickers(host).get(1), 0));
        host.click(arrow(host, pickers(host).get(2), 1));
        host.click(arrow(host, pickers(host).get(3), 1));
        // The volume is the picker level over five times a factor: sound level 2 gives 2/5 × 2 =
        // 0.8, and music level 4 gives 4/5 × 0.5 = 0.4.
        assertEquals(2 / 5f * 2, SoundAssets.soundVolume, 1e-6);
        assertEquals(4 / 5f * 0.5f, SoundAssets.musicVolume, 1e-6);

        host.key(Keys.ESCAPE);
        host.find(host.text("MainMenuScreen.newGameButton"));
        // Reopening the settings screen rebuilds the pickers, so the values below come from what
        // was kept and not from the old actors.
        host.click(menuButton(host, 2));
        List<Object> values = new ArrayList<>();
        for (Picker<?> picker : pickers(host)) values.add(picker.getSelectedValue());
        assertEquals(List.of("de", 2, 4, 1), values);
        // The stored sound level must be 2; the 3 is used only if the key is missing.
        assertEquals(2, host.call(() -> MyPrefs.loadIntSettings(MyPrefs.PREFS_SOUND, 3)).intValue());
    }

    @Test
    public void withZoomOnADoubleTapZoomsTheBoardAndAnotherResetsIt() {
        host = start(null);
        host.click(host.text("MainMenuScreen.newGameButton"));
        host.click(host.text("FirstGameActor.skip.button"));
        host.click(host.text("GameSetupScreen.startGameButton"));
        assertTrue(host.screen() instanceof GameScreen);
        doubleTap();
        // Zoom was set off in start, so a double tap must leave the camera at zoom 1.
        assertEquals(1f, zoom(), 0);

        host.key(Keys.ESCAPE);
        host.click(host.text("GameScreen.IngameMenuActor.settings"));
        host.click(arrow(host, pickers(host).get(3), 1));
        // Leaves the settings through the first visible DefaultBackButton rather than the escape
        // key, and must land back on the game.
        host.click(host.call(() -> all(host.stage().getRoot(), DefaultBackButton.class, new ArrayList<>()).get(0)));
        assertTrue(host.screen() instanceof GameScreen);
        doubleTap();
        // With zoom turned on, one double tap zooms the board camera to 0.5, and the next one
        // resets it to 1.
        assertEquals(0.5f, zoom(), 0);
        doubleTap();
        assertEquals(1f, zoom(), 0);
    }

    @Test
    public void aboutScreenShowsItsRowsAndOpensItsLinks() {
        host = start(null);
        host.click(menuButton(host, 1));
        assertTrue(host.screen() instanceof AboutScreen);
        // When start is given a null purchase manager, the order id row must not be shown.
        assertFalse(host.shows(host.text("AboutScreen.orderid")));
        for (String row : new String[]{"gameDesign", "gameArt", "androidApp", "music"}) {
            host.find(host.text("AboutScreen." + row + ".label"));
            host.click(host.text("AboutScreen." + row + ".value"));
            // Clicking each row's value must record a "uri" request holding that row's link text.
            assertTrue(host.requests.contains("uri " + host.text("AboutScreen." + row + ".link")));
        }
        host.find(host.text("AboutScreen.extraMissions.value"));
        host.find(host.text("AboutScreen.music.value2"));
        host.click(host.text("OurGamesPromo.text1"));
        assertTrue(host.requests.contains("hyperlink market://search?q=pub:Example Publisher"));
    }

    @Test
    public void backKeyLeavesEachMenuScreenForTheMainMenuAndExitsFromThere() {
        host = start(null);
        host.click(menuButton(host, 0));
        assertTrue(host.screen() instanceof GameStatisticsScreen);
        // BACK is used here and ESCAPE on the other screens, so both keys are checked for leaving
        // a menu screen.
        host.key(Keys.BACK);
        host.click(menuButton(host, 1));
        assertTrue(host.screen() instanceof AboutScreen);
        host.key(Keys.ESCAPE);
        host.click(menuButton(host, 2));
        assertTrue(host.screen() instanceof SettingsScreen);
        host.key(Keys.ESCAPE);
        host.click(host.text("MainMenuScreen.buyFullGameButton"));
        assertTrue(host.screen() instanceof GetFullAppScreen);
        host.key(Keys.ESCAPE);
        assertTrue(host.screen() instanceof MainMenuScreen);

        List<String> calls = new ArrayList<>();
        host.run(() -> {
            Application app = Gdx.app;
            // Replaces Gdx.app with a dynamic proxy that forwards every call except exit, which is
            // only recorded, so the escape key can be tested without shutting the host down.
            Gdx.app = (Application) Proxy.newProxyInstance(Application.class.getClassLoader(), new Class<?>[]{Application.class},
                    (proxy, method, args) -> {
                        if (!method.getName().equals("exit")) return method.invoke(app, args);
                        calls.add("exit");
                        return null;
                    });
            // Sends the key straight to the stage inside the same run, so the proxy is in place
            // when the main menu handles it.
            host.stage().keyDown(Keys.ESCAPE);
            host.stage().keyUp(Keys.ESCAPE);
            // Puts the real application back so later host calls and the @After exit use it.
            Gdx.app = app;
        });
        // Exactly one exit call must result from one escape press on the main menu.
        assertEquals(List.of("exit"), calls);
    }

    /** Starts the game with the zoom that MyPrefs caches across games set off; one frame lays out the menu. */
    static GameHost start(PurchaseManager purchaseManager) {
        GameHost host = GameHost.start(purchaseManager);
        host.run(() -> MyPrefs.setZoom(0));
        host.step(0.1f);
        return host;
    }

    /** The main menu's image buttons: statistics, about, settings. */
    static Actor menuButton(GameHost host, int index) {
        // The index counts visible ImageButtons in depth-first order: 0 statistics, 1 about, 2
        // settings.
        return host.call(() -> all(host.stage().getRoot(), ImageButton.class, new ArrayList<>()).get(index));
    }

    static List<Picker> pickers(GameHost host) {
        // Returns the visible pickers in tree order; callers pick one by its index.
        return host.call(() -> all(host.stage().getRoot(), Picker.class, new ArrayList<>()));
    }

    /** A picker's arrow: 0 left, 1 right. */
    static Actor arrow(GameHost host, Picker<?> picker, int index) {
        // The search starts at the picker, so only that picker's own buttons are counted.
        return host.call(() -> all(picker, ImageButton.class, new ArrayList<>()).get(index));
    }

    @SuppressWarnings("unchecked")
    static <T> List<T> all(Actor actor, Class<T> type, List<T> found) {
        if (!actor.isVisible()) return found;
        if (type.isInstance(actor)) found.add((T) actor);
        if (actor instanceof Group) {
            for (Actor child : ((Group) actor).getChildren()) all(child, type, found);
        }
        return found;
    }

    private float zoom() {
        // Reads the zoom from the stage camera, which is assumed to be an OrthographicCamera.
        return host.call(() -> ((OrthographicCamera) host.stage().getCamera()).zoom);
    }

    private void doubleTap() {
        host.run(() -> {
            // Two touch down and up pairs at one point within one run, with no frame between them,
            // form the double tap.
            for (int i = 0; i < 2; i++) {
                Gdx.input.getInputProcessor().touchDown(960, 500, 0, 0);
                Gdx.input.getInputProcessor().touchUp(960, 500, 0, 0);
            }
        });
        // One frame after the taps lets the zoom change reach the camera before zoom reads it.
        host.step(0.1f);
    }
}
