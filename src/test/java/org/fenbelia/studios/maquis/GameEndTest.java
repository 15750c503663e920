/*
 * End-to-end tests of what happens when a game ends. The first checks statistics, the save on
 * pause, the play again and main menu buttons, the store button, and the statistics screen after
 * the game is created again. The second checks when the rate-app prompt shows and that its answer
 * is recorded. The static helpers newGame, state, playTurn, placeAgents and labels drive a game
 * through its screens and the game state, always through host calls so that every step runs on the
 * game's thread.
 */
package org.fenbelia.studios.maquis;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;

import org.fenbelia.studios.maquis.assets.Assets;
import org.fenbelia.studios.maquis.model.GameState;
import org.fenbelia.studios.maquis.model.enums.GameDifficulty;
import org.fenbelia.studios.maquis.model.enums.GameEndType;
import org.fenbelia.studios.maquis.model.enums.LocationType;
import org.fenbelia.studios.maquis.model.locations.Location;
import org.fenbelia.studios.maquis.screen.GameScreen;
import org.fenbelia.studios.maquis.screen.GameStatisticsScreen;
import org.fenbelia.studios.maquis.screen.GetFullAppScreen;
import org.fenbelia.studios.maquis.screen.MainMenuScreen;
import org.fenbelia.studios.maquis.utils.GameStatistics;
import org.fenbelia.studios.maquis.utils.MyPrefs;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class GameEndTest {

    private GameHost host;

    /**
     * JUnit makes a new instance for each test, so host is still null when this runs before a
     * test, and the host is exited only when it runs after one.
     */
    @Before
    @After
    public void freshStatistics() {
        // a process-wide singleton: other tests start with no games played
        GameStatistics.setInstance(null);
        if (host != null) host.exit();
    }

    @Test
    public void aFinishedGameIsCountedSavedAndShownOnTheStatisticsScreenAfterARestart() {
        host = GameHost.start();
        GameState first = newGame(host);
        playTurn(host);
        // the app goes to the background and back: the game is saved, then goes on
        host.run(host.game::pause);
        assertTrue(host.call(() -> MyPrefs.getPreferences().contains(MyPrefs.GAME_STATE)));
        // After the resume the same game goes on; the pause must not have ended it.
        host.run(host.game::resume);
        // Up to 20 turns are played, stopping as soon as the play again button shows. The end type
        // is read only after that.
        for (int turn = 0; turn < 20 && !host.shows(host.text("GameScreen.GameEndActor.playAgainButton")); turn++) {
            playTurn(host);
        }
        GameEndType end = host.call(first::getGameEndType);
        host.find(host.text(end == GameEndType.WIN ? "GameScreen.GameEndActor.title.win"
                : end == GameEndType.DRAW ? "GameScreen.GameEndActor.title.draw" : "GameScreen.GameEndActor.title.lose"));
        GameStatistics saved = host.call(MyPrefs::loadStatistics);
        assertEquals(1, saved.getGamesTotal());
        // Only the easy counters are checked here, against the outcome read from the game.
        assertEquals(end == GameEndType.WIN ? 1 : 0, saved.easywins);
        assertEquals(end == GameEndType.DRAW ? 1 : 0, saved.easydraws);
        // the save is cleared, and an ended game is not saved again when the app is paused
        host.run(host.game::pause);
        assertFalse(host.call(() -> MyPrefs.getPreferences().contains(MyPrefs.GAME_STATE)));

        host.click(host.text("GameScreen.GameEndActor.mainMenuButton"));
        host.stepUntil(MainMenuScreen.class, 1);
        Actor resume = host.find(host.text("MainMenuScreen.resumeButton"));
        // With the save cleared, the resume button is shown but cannot be touched.
        assertEquals(Touchable.disabled, host.call(resume::getTouchable));

        // morale 0 ends the next game after one turn; play again keeps its setup
        GameState second = newGame(host);
        // This runs on the game's thread before the turn, so the very next turn ends the game.
        host.run(() -> second.resourceState.updateMorale(-10));
        playTurn(host);
        host.find(host.text("GameScreen.GameEndActor.title.lose"));
        host.click(host.text("GameScreen.GameEndActor.playAgainButton"));
        GameState third = state(host);
        // Play again reuses the very same GameSetup object, not a copy.
        assertSame(second.gameSetup, third.gameSetup);
        host.run(() -> third.resourceState.updateMorale(-10));
        playTurn(host);
        host.click(host.text("GameScreen.GameEndActor.buyFullGameButton"));
        host.stepUntil(GetFullAppScreen.class, 1);
        // The second and third games were both lost, so the easy losses rose by 2 over the saved
        // value.
        assertEquals(saved.easyloses + 2, (int) host.call(() -> GameStatistics.getInstance().easyloses));

        // a restart reads the saved statistics back
        host.run(() -> {
            // The game is created again with no statistics in memory, so everything the statistics
            // screen shows must come from the preferences.
            GameStatistics.setInstance(null);
            host.game.create();
            host.game.resize(1920, 1152);
        });
        host.stepUntil(MainMenuScreen.class, 10);
        // The first ImageButton found, parents before children, is the one that opens the
        // statistics screen.
        host.click(host.call(() -> GameHost.all(host.stage().getRoot(), ImageButton.class).get(0)));
        host.stepUntil(GameStatisticsScreen.class, 1);
        List<String> labels = labels(host);
        GameStatistics stats = host.call(GameStatistics::getInstance);
        // The three games of this test are all counted.
        assertEquals(3, stats.getGamesTotal());
        // Each value label directly follows its title label in the depth-first list of visible
        // labels.
        assertEquals(format("GameStatisticsScreen.lwd", stats.getGamesTotalWins(), stats.getGamesTotalLoses(), stats.getGamesTotalDraws()),
                labels.get(labels.indexOf(host.text("GameStatisticsScreen.games.total")) + 1));
        assertEquals(format("GameStatisticsScreen.lwd", stats.easywins, stats.easyloses, stats.easydraws),
                labels.get(labels.indexOf(host.text("GameStatisticsScreen.games.easy")) + 1));
        // The average is arrests over 3 games, rounded half-even to one decimal; for example, 4
        // arrests give 1.333, which rounds to 1.3.
        assertEquals(format("GameStatisticsScreen.totalavg", stats.resistanceArrested, new BigDecimal(stats.resistanceArrested / 3f).setScale(1, RoundingMode.HALF_EVEN)),
                labels.get(labels.indexOf(host.text("GameStatisticsScreen.misc.agents_arrested")) + 1));
    }

    @Test
    public void theRateAppPromptAsksAgainFiveGamesLaterAndStopsOnceRatedOrRefused() {
        host = GameHost.start();
        countGames(5);
        newGame(host);
        answerRatePromptAndStartAnotherGame("GameScreen.RateAppGroup.later.button");
        countGames(5);
        newGame(host);
        host.click(host.text("GameScreen.RateAppGroup.rate.button"));
        assertEquals("[market]", host.requests.toString());
        // Waits up to 50 frames of 0.1 s for the prompt's closing to finish.
        for (int i = 0; i < 50 && host.shows(host.text("GameScreen.RateAppGroup.title")); i++) {
            host.step(0.1f);
        }
        assertFalse(host.shows(host.text("GameScreen.RateAppGroup.title")));
        newGame(host);
        assertFalse(host.shows(host.text("GameScreen.RateAppGroup.title")));
        // The next host gets a new preferences directory; the @After method exits this second
        // host.
        host.exit();

        host = GameHost.start();
        newGame(host);
        answerRatePromptAndStartAnotherGame("GameScreen.RateAppGroup.dismiss.button");
        // Dismissing the prompt must not ask for the market.
        assertTrue(host.requests.isEmpty());
    }

    /** The prompt closes on the answer and does not show in the next game. */
    private void answerRatePromptAndStartAnotherGame(String buttonKey) {
        host.click(host.text(buttonKey));
        host.step(0.3f);
        assertFalse(host.shows(host.text("GameScreen.RateAppGroup.title")));
        newGame(host);
        assertFalse(host.shows(host.text("GameScreen.RateAppGroup.title")));
    }

    /**
     * Adds games straight to the statistics on the game's thread, each one a NORMAL win, so the
     * prompt's game count is reached without playing.
     */
    private void countGames(int count) {
        host.run(() -> {
            for (int i = 0; i < count; i++) GameStatistics.getInstance().updateGameEnd(GameEndType.WIN, GameDifficulty.NORMAL);
        });
    }

    /**
     * The arguments are formatted on the game's thread through the texts bundle.
     */
    private String format(String key, Object... args) {
        return host.call(() -> Assets.textsBundle.format(key, args));
    }

    /** From the main menu or a game, through the in-game menu, New game and the setup screen. */
    static GameState newGame(GameHost host) {
        // From a running game, the way back is ESCAPE and the in-game menu's main menu item.
        if (host.screen() instanceof GameScreen) {
            host.key(Keys.ESCAPE);
            host.click(host.text("GameScreen.IngameMenuActor.mainmenu"));
        }
        host.stepUntil(MainMenuScreen.class, 1);
        host.click(host.text("MainMenuScreen.newGameButton"));
        // The first-game overlay is skipped only when it shows.
        if (host.shows(host.text("FirstGameActor.skip.button"))) host.click(host.text("FirstGameActor.skip.button"));
        host.click(host.text("GameSetupScreen.startGameButton"));
        host.stepUntil(GameScreen.class, 1);
        // A few more frames let the new screen settle before its state is read and returned.
        host.step(0.3f);
        return state(host);
    }

    static GameState state(GameHost host) {
        // Fails with a ClassCastException if the current screen is not a GameScreen.
        return host.call(() -> ((GameScreen) host.screen()).getGameState());
    }

    /** Places every agent, then ends both phases. */
    static void playTurn(GameHost host) {
        GameState gs = placeAgents(host);
        // The first phaseEnd closes placement and the second closes the action phase, then frames
        // run so the turn's end shows.
        host.run(gs::phaseEnd);
        host.run(gs::phaseEnd);
        host.step(0.3f);
    }

    /** Places every agent as a location and the placement button would; patrol cards follow each. */
    static GameState placeAgents(GameHost host) {
        GameState gs = state(host);
        // At most 50 rounds. Each round places one agent at the first free, selectable place that
        // is not a mission, then runs frames so the patrol card's answer is shown before the next
        // agent goes out.
        for (int i = 0; i < 50 && host.call(gs.pawnState::isResistanceUnusedThisTurn); i++) {
            host.run(() -> {
                for (Location location : gs.locationState.allLocations) {
                    if (location.type != LocationType.MISSION && !location.isOccupied() && gs.canSelectLocation(location)) {
                        gs.selectLocation(location);
                        gs.placePawn(location);
                        // Returning after one placement keeps it to one agent per round.
                        return;
                    }
                }
            });
            host.step(0.3f);
        }
        return gs;
    }

    static List<String> labels(GameHost host) {
        List<String> labels = new ArrayList<>();
        host.run(() -> labels(host.stage().getRoot(), labels));
        return labels;
    }

    private static void labels(Actor actor, List<String> labels) {
        // Labels inside an invisible group are never reached, because the walk does not enter
        // invisible groups.
        if (actor instanceof Label && actor.isVisible()) labels.add(((Label) actor).getText().toString());
        if (actor instanceof Group && actor.isVisible()) {
            for (Actor child : ((Group) actor).getChildren()) labels(child, labels);
        }
    }
}
