/*
 * Checks that a game left through the in-game menu can be resumed from the main menu and keeps
 * playing, that the menu's resume, rules and settings entries come back to the very same game, and
 * that a tutorial game writes no saved state. Each test gets a fresh GameHost with the static
 * statistics instance cleared, and drives it through clicks, keys and frame steps. State is
 * compared through snapshot, which flattens the parts of a GameState that must survive a resume
 * into one string, because the resumed game is a different object.
 */
package org.fenbelia.studios.maquis;

import static org.fenbelia.studios.maquis.GameEndTest.newGame;
import static org.fenbelia.studios.maquis.GameEndTest.placeAgents;
import static org.fenbelia.studios.maquis.GameEndTest.playTurn;
import static org.fenbelia.studios.maquis.GameEndTest.state;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.scenes.scene2d.Touchable;

import java.util.ArrayList;
import java.util.List;

import org.fenbelia.studios.maquis.model.GameState;
import org.fenbelia.studios.maquis.model.PatrolCard;
import org.fenbelia.studios.maquis.model.StatusItem;
import org.fenbelia.studios.maquis.model.enums.ResourceType;
import org.fenbelia.studios.maquis.model.locations.Location;
import org.fenbelia.studios.maquis.screen.GameScreen;
import org.fenbelia.studios.maquis.screen.MainMenuScreen;
import org.fenbelia.studios.maquis.screen.RulesScreen;
import org.fenbelia.studios.maquis.screen.SettingsScreen;
import org.fenbelia.studios.maquis.utils.GameStatistics;
import org.fenbelia.studios.maquis.utils.MyPrefs;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class SaveResumeTest {

    private GameHost host;

    @Before
    public void startGame() {
        // Clears the static statistics instance before the host starts, so one test's statistics
        // do not carry into the next.
        GameStatistics.setInstance(null);
        host = GameHost.start();
    }

    @After
    public void exit() {
        host.exit();
    }

    @Test
    public void aGameLeftThroughTheMenuResumesInTheSameStateAndGoesOn() {
        GameState played = newGame(host);
        playTurn(host);
        // leave during the action phase, with agents on the board
        placeAgents(host);
        // The snapshot is taken after this phase change, so the saved game must carry the new
        // phase as well as the placed pawns.
        host.run(played::phaseEnd);
        // A string snapshot is compared because the resumed state is a new object, so equals
        // between the two objects would not prove anything.
        String before = host.call(() -> snapshot(played));

        host.key(Keys.ESCAPE);
        host.click(host.text("GameScreen.IngameMenuActor.mainmenu"));
        host.stepUntil(MainMenuScreen.class, 1);
        host.click(host.text("MainMenuScreen.resumeButton"));
        GameState resumed = state(host);
        // Together with the equal snapshots, this shows the game was rebuilt from the save rather
        // than kept in memory.
        assertNotSame(played, resumed);
        assertEquals(before, host.call(() -> snapshot(resumed)));

        // the actors follow the restored state: the status log shows the next turn
        host.run(resumed::phaseEnd);
        // Gives the status log actor a few frames to show the message that the phase change added.
        host.step(0.3f);
        // The newest status log entry is the text that the label check below looks for.
        String next = host.call(() -> resumed.statusLog.logs.get(resumed.statusLog.logs.size() - 1).getMessage());
        // Status labels start with "> ", and startsWith tolerates extra text after the message.
        assertTrue(GameEndTest.labels(host).stream().anyMatch(label -> label.startsWith("> " + next)));
        playTurn(host);
        // The resumed game must keep counting turns on from the restored turn counter.
        assertEquals(3, (int) host.call(() -> resumed.turnState.currentTurn));
    }

    @Test
    public void theIngameMenuResumesOpensRulesAndSettingsOnTheSameGameAndLeaves() {
        GameState game = newGame(host);
        host.key(Keys.ESCAPE);
        host.click(host.text("GameScreen.IngameMenuActor.resume"));
        // Lets the menu finish closing before checking that its title is gone.
        host.step(0.3f);
        assertFalse(host.shows(host.text("GameScreen.IngameMenuActor.title")));

        host.key(Keys.ESCAPE);
        host.click(host.text("GameScreen.IngameMenuActor.rules"));
        host.stepUntil(RulesScreen.class, 1);
        host.key(Keys.ESCAPE);
        // Coming back from the rules screen must reuse the running GameState, unlike the resume
        // from the main menu in the first test.
        assertSame(game, state(host));

        host.key(Keys.ESCAPE);
        host.click(host.text("GameScreen.IngameMenuActor.settings"));
        host.stepUntil(SettingsScreen.class, 1);
        host.key(Keys.ESCAPE);
        assertSame(game, state(host));
        playTurn(host);
        assertEquals(1, (int) host.call(() -> game.turnState.currentTurn));


        host.key(Keys.ESCAPE);
        host.click(host.text("GameScreen.IngameMenuActor.mainmenu"));
        host.stepUntil(MainMenuScreen.class, 1);
        // A touchable resume button on the main menu shows that leaving the game left something to
        // resume.
        assertEquals(Touchable.enabled, host.call(() -> host.find(host.text("MainMenuScreen.resumeButton")).getTouchable()));
    }

    @Test
    public void aTutorialGameIsNeverSaved() {
        host.click(host.text("MainMenuScreen.rulesButton"));
        host.click(host.text("RulesScreen.ingameTutorial.button"));
        host.stepUntil(GameScreen.class, 1);
        // Pauses the game and switches to the main menu directly on the host, skipping the in-game
        // menu.
        host.run(host.game::pause);
        host.run(() -> host.game.setScreen(new MainMenuScreen(host.game)));
        // Preferences must hold no GAME_STATE entry after a tutorial game is left this way.
        assertFalse(host.call(() -> MyPrefs.getPreferences().contains(MyPrefs.GAME_STATE)));
    }

    /** Turn, phase, pawns on their locations, resources, missions, patrol deck and status log. */
    private static String snapshot(GameState state) {
        // The list's toString joins every part into the single string that the tests compare.
        List<Object> parts = new ArrayList<>();
        parts.add(state.turnState.currentTurn + " " + state.turnState.currentTurnPhase);
        for (Location location : state.locationState.allLocations) {
            // A free location is written as "-", so emptied and occupied locations give different
            // strings.
            parts.add(location.getId() + "=" + (location.isOccupied() ? location.getOccupiedByPawn().getId() : "-"));
        }
        for (ResourceType type : ResourceType.values()) parts.add(type + "=" + state.resourceState.getResourceCountAll(type));
        parts.add(state.missionA.getId() + " " + state.missionB.getId());
        // the screen shuffles the draw pile whenever the deck view is set up or closed
        state.patrolDeckState.patrolCardsDraw.stream().map(PatrolCard::getId).sorted().forEach(parts::add);
        // Separates the sorted draw pile from the discard pile, so a card moved from one to the
        // other changes the snapshot.
        parts.add("|");
        // The discard pile keeps its own order, since the comment above names only the draw pile
        // as being shuffled.
        for (PatrolCard card : state.patrolDeckState.patrolCardsDiscard) parts.add(card.getId());
        for (StatusItem item : state.statusLog.logs) parts.add(item.getMessage());
        return parts.toString();
    }
}
