/*
 * Exercises the new game setup screen: the first game overlay can be skipped or can start the
 * tutorial, and the difficulty and two mission pickers stay apart from one another, are remembered
 * in preferences and offer more choices in the full game. A game started from setup carries the
 * chosen difficulty and missions into its GameState. The helpers open the setup screen, click a
 * picker's arrow by its index and read all selected values, finding pickers and arrows through
 * GameHost.all in tree order.
 */
package org.fenbelia.studios.maquis;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.fenbelia.studios.maquis.model.GameState;
import org.fenbelia.studios.maquis.model.enums.GameDifficulty;
import org.fenbelia.studios.maquis.model.missions.MissionFactory.Type;
import org.fenbelia.studios.maquis.scene2d.Picker;
import org.fenbelia.studios.maquis.screen.GameScreen;
import org.fenbelia.studios.maquis.screen.GameSetupScreen;
import org.fenbelia.studios.maquis.screen.MainMenuScreen;
import org.fenbelia.studios.maquis.screen.RulesScreen;
import org.fenbelia.studios.maquis.utils.MyPrefs;
import org.junit.After;
import org.junit.Test;

public class SetupTest {

    private GameHost host;

    @After
    public void exit() {
        host.exit();
    }

    @Test
    public void newGameStartsWithTheChosenDifficultyAndMissionsRememberedForTheNextVisit() {
        host = GameHost.start();
        openSetup();
        host.click(host.text("FirstGameActor.skip.button"));
        assertFalse(host.shows(host.text("FirstGameActor.title")));
        // Skipping the overlay on a first visit leaves the default picks: EASY with AID_THE_SPY
        // and SABOTAGE.
        assertEquals(Arrays.asList(GameDifficulty.EASY, Type.AID_THE_SPY, Type.SABOTAGE), selected());
        step(0, 1);
        step(2, 0);
        step(1, 1);
        // Leaving with escape must keep the three picks made above for the next visit.
        host.key(Keys.ESCAPE);
        host.stepUntil(MainMenuScreen.class, 1);

        openSetup();
        // Once skipped, the overlay must not come back on a later visit.
        assertFalse(host.shows(host.text("FirstGameActor.title")));
        // Without the full game, the hint offering it is shown.
        host.find(host.text("GameSetupScreen.getFullGameHint"));
        assertEquals(Arrays.asList(GameDifficulty.NORMAL, Type.SABOTAGE, Type.ASSASINATION), selected());
        host.click(host.text("GameSetupScreen.startGameButton"));
        // stepUntil returns the game screen, whose state must hold the picks made on the earlier
        // visit.
        GameState state = host.stepUntil(GameScreen.class, 1).getGameState();
        assertEquals(GameDifficulty.NORMAL, state.difficulty);
        assertEquals("mission_sabotage", state.missionA.getId());
        assertEquals("mission_assasination", state.missionB.getId());
        assertFalse(state.gameSetup.isTutorialMode());
    }

    @Test
    public void steppingOntoTheOtherPickersMissionSkipsItUnlessRandom() {
        host = GameHost.start();
        openSetup();
        host.click(host.text("FirstGameActor.skip.button"));
        step(1, 1);
        // Two right clicks from AID_THE_SPY end on RANDOM while mission B stays SABOTAGE, because
        // SABOTAGE is skipped on mission A as long as mission B holds it.
        step(1, 1);
        assertEquals(Arrays.asList(GameDifficulty.EASY, Type.RANDOM, Type.SABOTAGE), selected());
        // Mission B may also land on RANDOM when mission A already holds it, so RANDOM is the one
        // value both pickers can share.
        step(2, 1);
        assertEquals(Type.RANDOM, selected().get(2));
        // With mission B on RANDOM, mission A can step back onto SABOTAGE.
        step(1, 0);
        assertEquals(Type.SABOTAGE, selected().get(1));
        step(2, 0);
        assertEquals(Type.ASSASINATION, selected().get(2));
        // Each pick is stored at once in preferences under its enum name.
        assertEquals("SABOTAGE", host.call(() -> MyPrefs.loadStringSettings(MyPrefs.MISSION_A, null)));
        assertEquals("ASSASINATION", host.call(() -> MyPrefs.loadStringSettings(MyPrefs.MISSION_B, null)));

        // the full game offers all difficulties and missions
        host.key(Keys.ESCAPE);
        // The flag is set before the screen is opened again, so the new pickers are built with the
        // full lists.
        host.run(() -> MyPrefs.setFullGame(true));
        openSetup();
        host.find(host.text("GameSetupScreen.fullGameHint"));
        step(0, 0);
        step(0, 0);
        step(1, 0);
        // VERY_HARD and LIBERATE_TOWN can be picked only now that the full game is on.
        assertEquals(Arrays.asList(GameDifficulty.VERY_HARD, Type.LIBERATE_TOWN, Type.ASSASINATION), selected());
    }

    @Test
    public void firstGameOverlayStartsTheTutorialOrInCatalanOpensTheRules() {
        host = GameHost.start();
        openSetup();
        host.click(host.text("FirstGameActor.rules.button"));
        GameState state = host.stepUntil(GameScreen.class, 1).getGameState();
        // The overlay's rules button starts a tutorial game with NORMAL, AID_THE_SPY and SABOTAGE,
        // and clears the first game flag.
        assertTrue(state.gameSetup.isTutorialMode());
        assertEquals(GameDifficulty.NORMAL, state.difficulty);
        assertEquals("mission_aidthespy", state.missionA.getId());
        assertEquals("mission_sabotage", state.missionB.getId());
        assertFalse(host.call(MyPrefs::isFirstGame));
        // The second half needs its own host, so this one is closed here and the @After closes the
        // new one.
        host.exit();

        host = GameHost.start();
        Actor newGame = host.find(host.text("MainMenuScreen.newGameButton"));
        // The locale is changed after the menu is found but before new game is clicked, so the
        // overlay opens in Catalan.
        host.run(() -> MyPrefs.setLocale("ca"));
        host.click(newGame);
        host.click(host.text("FirstGameActor.rules.button"));
        host.stepUntil(RulesScreen.class, 1);
        // In Catalan the rules button opens the rules screen, which has no tutorial button.
        assertFalse(host.shows(host.text("RulesScreen.ingameTutorial.button")));
        host.key(Keys.ESCAPE);
        host.stepUntil(MainMenuScreen.class, 1);
        openSetup();
        assertFalse(host.shows(host.text("FirstGameActor.title")));
        assertEquals("ca", host.call(() -> MyPrefs.getLocale().getLanguage()));
    }

    private void openSetup() {
        host.click(host.text("MainMenuScreen.newGameButton"));
        host.stepUntil(GameSetupScreen.class, 1);
    }

    /** Clicks the picker's left (0) or right (1) arrow; pickers: 0 difficulty, 1 mission A, 2 mission B. */
    private void step(int picker, int arrow) {
        // Finds the arrow among the visible ImageButtons inside the chosen picker, in tree order.
        host.click(host.call(() -> GameHost.all(pickers().get(picker), ImageButton.class).get(arrow)));
    }

    private List<Object> selected() {
        // Returns the selected values in picker order: difficulty, mission A, mission B.
        return host.call(() -> {
            List<Object> values = new ArrayList<>();
            for (Picker<?> picker : pickers()) values.add(picker.getSelectedValue());
            return values;
        });
    }

    @SuppressWarnings("rawtypes")
    private List<Picker> pickers() {
        return GameHost.all(host.stage().getRoot(), Picker.class);
    }
}
