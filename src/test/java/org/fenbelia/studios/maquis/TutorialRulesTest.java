/*
 * Plays the tutorial opened from the rules screen through each of its steps to the main menu, and
 * checks where the rules screen's back action returns to, both from the menu and from a game. Each
 * pass of the loop finds the step's texts and clicks its continue button or its highlighted actor.
 * It then steps half a second and checks that the text is gone and the overlay texture is freed.
 */
package org.fenbelia.studios.maquis;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

import org.fenbelia.studios.maquis.model.GameState;
import org.fenbelia.studios.maquis.scene2d.DefaultBackButton;
import org.fenbelia.studios.maquis.screen.GameScreen;
import org.fenbelia.studios.maquis.screen.MainMenuScreen;
import org.fenbelia.studios.maquis.screen.RulesScreen;
import org.fenbelia.studios.maquis.screen.actors.tutorial.TutorialActor;
import org.fenbelia.studios.maquis.screen.actors.tutorial.TutorialStateEnum;
import org.fenbelia.studios.maquis.utils.MyPrefs;
import org.junit.After;
import org.junit.Test;

public class TutorialRulesTest {

    private GameHost host;

    @After
    public void exit() {
        host.exit();
    }

    @Test
    public void tutorialFromTheRulesWalksThroughAllItsStatesToTheMainMenu() {
        host = GameHost.start();
        host.click(host.text("MainMenuScreen.rulesButton"));
        host.stepUntil(RulesScreen.class, 1);
        host.click(host.text("RulesScreen.ingameTutorial.button"));
        GameScreen screen = host.stepUntil(GameScreen.class, 1);
        GameState state = screen.getGameState();
        // Opening the game from the rules tutorial button sets it up in tutorial mode.
        assertTrue(state.gameSetup.isTutorialMode());

        // Follows getNextState from TUTORIAL_START; TUTORIAL_END itself is not entered here and is
        // checked after the loop.
        for (TutorialStateEnum step = TutorialStateEnum.TUTORIAL_START; step != TutorialStateEnum.TUTORIAL_END; step = step.getNextState()) {
            host.find(host.text(step.getResourceKey()));
            host.find(host.text(step.getResourceKey() + ".title"));
            // Taken before the click, so that the texture of the step being left can still be
            // checked once the next step shows.
            Texture overlay = overlay();
            TutorialStateEnum.Highlight target = null;
            for (TutorialStateEnum.Highlight highlight : step.getHighlights()) {
                // If several highlights move to the next state, the last one wins; with none, the
                // step is left by the continue button.
                if (highlight.isMoveToNextState()) target = highlight;
            }
            if (target == null) {
                host.click(host.text("TutorialActor.continue"));
            } else {
                host.click(screen.getActorUsedInTutorial(target.getActorId()));
            }
            host.step(0.5f);
            // The step name is the failure message, so a stuck step names itself.
            assertFalse(step.name(), host.shows(host.text(step.getResourceKey())));
            // libGDX sets a texture's handle to 0 when it is disposed, so 0 means the step's
            // overlay texture was freed.
            assertEquals(step.name(), 0, overlay.getTextureObjectHandle());
        }
        // the agent got food at the grocer, the policeman at radio B was shot, the next turn began
        assertEquals(1, state.resourceState.getFood());
        assertEquals(1, state.pawnState.soldiersInTown);
        assertEquals(1, state.turnState.currentTurn);

        host.find(host.text("TutorialStateEnum.tutorialEnd"));
        Texture overlay = overlay();
        host.click(host.text("TutorialActor.endTutorial2"));
        host.stepUntil(MainMenuScreen.class, 1);
        assertEquals(0, overlay.getTextureObjectHandle());
        // Once the tutorial ends, no saved game state is left in the preferences.
        assertFalse(host.call(() -> MyPrefs.getPreferences().contains(MyPrefs.GAME_STATE)));
    }

    /** The dimming overlay of the tutorial step shown, the first child of its actor. */
    private Texture overlay() {
        // Runs through host.call; the casts throw if the first TutorialActor's first child is not
        // an Image with a TextureRegionDrawable.
        return host.call(() -> {
            Image image = (Image) GameHost.all(host.stage().getRoot(), TutorialActor.class).get(0).getChild(0);
            return ((TextureRegionDrawable) image.getDrawable()).getRegion().getTexture();
        });
    }

    @Test
    public void rulesBackReturnsToTheMenuOrToAGameRebuiltFromItsState() {
        host = GameHost.start();
        // Kept so that escape can be shown to return to this same menu instance.
        MainMenuScreen menu = host.stepUntil(MainMenuScreen.class, 1);
        host.click(host.text("MainMenuScreen.rulesButton"));
        host.stepUntil(RulesScreen.class, 1);
        host.find(host.text("RulesScreen.difficulties.veryHard"));
        host.click(host.text("RulesScreen.videoTutorial.text"));
        // Clicking the video text adds the request "uri " plus the link text to host.requests.
        assertEquals("uri " + host.text("RulesScreen.videoTutorial.link"), host.requests.get(0));
        host.key(Keys.ESCAPE);
        assertSame(menu, host.screen());

        // reading the rules counts as the first game's choice: no overlay on the setup
        host.click(host.text("MainMenuScreen.newGameButton"));
        assertFalse(host.shows(host.text("FirstGameActor.title")));
        host.click(host.text("GameSetupScreen.startGameButton"));
        GameScreen game = host.stepUntil(GameScreen.class, 1);
        host.key(Keys.ESCAPE);
        host.click(host.text("GameScreen.IngameMenuActor.rules"));
        host.stepUntil(RulesScreen.class, 1);
        host.click(host.call(() -> GameHost.all(host.stage().getRoot(), DefaultBackButton.class).get(0)));
        GameScreen rebuilt = host.stepUntil(GameScreen.class, 1);
        // Going back builds a new GameScreen around the same GameState object, and the in-game
        // menu does not reopen.
        assertNotSame(game, rebuilt);
        assertSame(game.getGameState(), rebuilt.getGameState());
        assertFalse(host.shows(host.text("GameScreen.IngameMenuActor.resume")));
    }
}
