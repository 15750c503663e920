/*
 * End-to-end tests of single turns on GameScreen, mostly driven the way a player would: click a
 * place's tile, then the action button. The test changes the game state directly only where a
 * setup or edge case needs it. Helper methods set the order of the patrol draw pile, look up
 * cards, find a place's tile, and read the status log and the risk markers. Other checks call the
 * GameState methods that the screen uses.
 */
package org.fenbelia.studios.maquis;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.fenbelia.studios.maquis.model.GameSetup;
import org.fenbelia.studios.maquis.model.GameState;
import org.fenbelia.studios.maquis.model.LocationRiskHolder;
import org.fenbelia.studios.maquis.model.ObservableEvent;
import org.fenbelia.studios.maquis.model.PatrolCard;
import org.fenbelia.studios.maquis.model.actions.Action;
import org.fenbelia.studios.maquis.model.actions.GunsAirdropAction;
import org.fenbelia.studios.maquis.model.enums.GameDifficulty;
import org.fenbelia.studios.maquis.model.enums.TurnPhaseEnum;
import org.fenbelia.studios.maquis.model.locations.Location;
import org.fenbelia.studios.maquis.model.locations.LocationState;
import org.fenbelia.studios.maquis.model.missions.MissionFactory;
import org.fenbelia.studios.maquis.model.pawns.Pawn;
import org.fenbelia.studios.maquis.model.pawns.PawnState;
import org.fenbelia.studios.maquis.screen.GameScreen;
import org.fenbelia.studios.maquis.screen.actors.ManagedObserver;
import org.fenbelia.studios.maquis.screen.actors.StatusLogActor;
import org.fenbelia.studios.maquis.screen.actors.TurnEndConfirmActor;
import org.fenbelia.studios.maquis.screen.actors.generic.GameBoardButton;
import org.fenbelia.studios.maquis.screen.actors.location.SpareRoomLocationActor;
import org.fenbelia.studios.maquis.screen.actors.location.helper.LocationRiskInfoActor;
import org.fenbelia.studios.maquis.utils.Constants;
import org.fenbelia.studios.maquis.utils.GameStateChangeProducer;
import org.junit.After;
import org.junit.Test;

public class PlayTurnTest {

    private GameHost host;
    private GameScreen screen;
    private GameState gs;

    /**
     * Each test assigns host, so this closes that test's game.
     */
    @After
    public void exit() {
        host.exit();
    }

    @Test
    public void placingAgentsDrawsPatrolCardsAndPlacementEndsOnlyWhenAllAreOut() {
        host = GameHost.start();
        host.step(0.5f);
        host.click(host.text("MainMenuScreen.newGameButton"));
        host.click(host.text("FirstGameActor.skip.button"));
        host.click(host.text("GameSetupScreen.startGameButton"));
        screen = host.stepUntil(GameScreen.class, 5);
        gs = screen.getGameState();
        LocationState ls = gs.locationState;
        // patrol_1 is moved to the top of the draw pile and five policemen are set for this turn.
        host.run(() -> {
            deckStartsWith("patrol_1");
            gs.pawnState.currentTurnPolicemen = 5;
        });
        // Two seconds of frames let the risk markers appear.
        host.step(2);
        assertTrue(visibleRisks() > 0);

        place(ls.locCafe);
        assertTrue(ls.locCafe.isOccupiedByResistance());
        assertTrue(ls.locGrocer.isOccupiedByPoliceman());
        // Placing one agent drew patrol_1, which put a policeman on the grocer.
        assertEquals("statusLog.policemanPlaced", lastLogKey());

        // The next button is pressed while agents are still unused, so the phase must stay
        // PLACEMENT.
        host.click(screen.getActorUsedInTutorial(Constants.ACTOR_ID_NEXT_BUTTON));
        assertEquals(TurnPhaseEnum.PLACEMENT, gs.turnState.currentTurnPhase);

        Location[] free = {ls.locFieldA, ls.locFieldB, ls.locSpareRoomA, ls.locSpareRoomB};
        // Places agents on these four places in order until none is left unused, so at most four
        // more agents are expected.
        for (int i = 0; gs.pawnState.isResistanceUnusedThisTurn(); i++) place(free[i]);
        assertFalse(gs.pawnState.isEnemyAvailable());
        // All five policemen set at the start are now on the board, and none is left to place.
        assertEquals(5, (int) host.call(() -> {
            int police = 0;
            for (Location l : ls.allLocations) if (l.isOccupiedByPoliceman()) police++;
            return police;
        }));
        // No risk markers are left once every agent is out.
        assertEquals(0, visibleRisks());

        host.click(screen.getActorUsedInTutorial(Constants.ACTOR_ID_NEXT_BUTTON));
        assertEquals(TurnPhaseEnum.ACTION, gs.turnState.currentTurnPhase);
        assertEquals("statusLog.phaseAction", lastLogKey());
    }

    @Test
    public void actionsChangeResourcesAGunFreesAPolicePlaceAndTheTurnEnds() {
        startGame(GameDifficulty.NORMAL);
        LocationState ls = gs.locationState;
        host.run(() -> {
            // Three cards are put on top of the pile. An inactive agent is made active and usable
            // this turn, and food, money and guns are raised for the actions below.
            deckStartsWith("patrol_5", "patrol_4", "patrol_2");
            Pawn recruit = gs.pawnState.resistanceInactive.remove(0);
            gs.pawnState.resistanceActive.add(recruit);
            gs.pawnState.resistanceUnusedThisTurn.add(recruit);
            gs.resourceState.updateFood(1);
            gs.resourceState.updateMoney(2);
            gs.resourceState.updateGuns(2);
        });
        place(ls.locCafe);
        place(gs.locationState.locMissionB);
        place(ls.locSpareRoomC);
        place(ls.locGrocer);
        // The three drawn cards put policemen on the fence and both radios.
        assertTrue(ls.locFence.isOccupiedByPoliceman() && ls.locRadioA.isOccupiedByPoliceman() && ls.locRadioB.isOccupiedByPoliceman());
        host.click(screen.getActorUsedInTutorial(Constants.ACTOR_ID_NEXT_BUTTON));
        host.step(2);

        // the cafe recruits an agent for food
        act(ls.locCafe);
        // The one food added above is spent, 1 to 0.
        assertEquals(0, gs.resourceState.getFood());
        assertEquals(5, gs.pawnState.resistanceActive.size());
        assertFalse(ls.locCafe.isOccupied());
        // The status log's first label starts with "> " followed by the newest log message.
        assertTrue(statusLogText().startsWith("> " + host.call(() -> gs.statusLog.logs.get(gs.statusLog.logs.size() - 1).getMessage())));

        // the mission shows its detail and advances one step
        host.click(screen.getActorUsedInTutorial(Constants.ACTOR_ID_MISSIONB));
        assertTrue(host.shows(host.text(ls.locMissionB.getId() + ".detail")));
        host.click(screen.getActorUsedInTutorial(Constants.ACTOR_ID_ACTION_BUTTON));
        // Only the first of the mission's steps is done after one action.
        assertTrue(ls.locMissionB.mission.getCompletedStatus(gs)[0]);
        assertFalse(ls.locMissionB.mission.getCompletedStatus(gs)[1]);

        // one shot per turn: it frees the place, costs a gun and morale
        act(ls.locFence);
        assertFalse(ls.locFence.isOccupied());
        // Guns go from 2 to 1.
        assertEquals(1, gs.resourceState.getGuns());
        assertEquals(5, gs.resourceState.getMorale());
        // A second shot in the same turn is refused: the policeman stays and the guns stay at 1.
        act(ls.locRadioA);
        assertTrue(ls.locRadioA.isOccupiedByPoliceman());
        assertEquals(1, gs.resourceState.getGuns());

        // the patrol deck shows the cards left to draw
        host.click(all(GameBoardButton.class).get(2));
        assertTrue(host.shows(host.text("GameScreen.PatrolDeckActor.draw.title")));
        // ESCAPE closes the deck view, and 0.3 s of frames let it go.
        host.key(Keys.ESCAPE);
        host.step(0.3f);
        assertFalse(host.shows(host.text("GameScreen.PatrolDeckActor.draw.title")));

        // a spare room is bought through the chooser
        act(ls.locSpareRoomC);
        assertTrue(host.shows(host.text("GameScreen.SpareRoomChooserActor.title.choose")));
        // Chooser items show the room's name in upper case.
        host.click(host.find(host.text("spareroom_informant").toUpperCase()));
        host.step(0.3f);
        assertSame(ls.srInformant, ls.locSpareRoomC.getSpareRoom());
        // Money goes from 2 to 0 for the room.
        assertEquals(0, gs.resourceState.getMoney());
        assertEquals("statusLog.spareRoomBought", lastLogKey());

        // the grocer still could act, so ending the turn asks first
        host.click(screen.getActorUsedInTutorial(Constants.ACTOR_ID_NEXT_BUTTON));
        Table confirm = (Table) all(TurnEndConfirmActor.class).get(0);
        assertTrue(host.shows(host.text("GameScreen.TurnEndConfirmActor.title")));
        // The actor in the confirmation table's fourth cell ends the turn.
        host.click(host.call(() -> confirm.getCells().get(3).getActor()));
        host.step(2);
        // The turn counter is now 1 and the next turn starts in placement.
        assertEquals(1, gs.turnState.currentTurn);
        assertEquals(TurnPhaseEnum.PLACEMENT, gs.turnState.currentTurnPhase);
        // The grocer's agent is taken off the board when the turn ends.
        assertFalse(ls.locGrocer.isOccupied());
        // morale 5 gives 3 enemies, but never fewer than the 5 agents; the shot policeman is a soldier now
        assertEquals(4, gs.pawnState.currentTurnPolicemen);
        assertEquals(1, gs.pawnState.currentTurnSoldiers);
        // The board's enemy counters show the same numbers.
        assertTrue(host.shows("4/4") && host.shows("1/1"));

        // next turn the bought room is used
        host.run(() -> deckStartsWith("patrol_3", "patrol_7", "patrol_8", "patrol_10", "patrol_9"));
        // Five agents are placed, starting with the spare room bought last turn.
        for (Location location : new Location[]{ls.locSpareRoomC, ls.locCafe, ls.locFieldA, ls.locFieldB, ls.locSpareRoomA}) place(location);
        host.click(screen.getActorUsedInTutorial(Constants.ACTOR_ID_NEXT_BUTTON));
        host.step(2);
        act(ls.locSpareRoomC);
        // The informant room gives one information.
        assertEquals(1, gs.resourceState.getInformation());
    }

    @Test
    public void enemiesFollowMoraleAndCardsOrTurnEndArrestAgentsWithNoWayOut() {
        // Runs directly on the game state inside one game-thread call, without clicks.
        startGame(GameDifficulty.VERY_HARD);
        LocationState ls = gs.locationState;
        host.run(() -> {
            // The expected enemy count at each of eight successive morale levels, raised by one
            // each step, with one active agent taken off.
            int[] expected = {5, 5, 4, 4, 4, 3, 3, 2};
            gs.resourceState.updateMorale(-7);
            Pawn second = gs.pawnState.resistanceActive.remove(0);
            for (int morale = 0; morale <= 7; morale++) {
                assertEquals(expected[morale], gs.getEnemyPawnCount());
                gs.resourceState.updateMorale(1);
            }
            // never fewer enemies than agents
            gs.pawnState.resistanceActive.add(second);
            gs.pawnState.resistanceActive.add(gs.pawnState.resistanceInactive.remove(0));
            assertEquals(3, gs.getEnemyPawnCount());

            // patrol_1 (doctor, poor district, grocer) finds no free place and arrests the agent
            Pawn agent = gs.pawnState.resistanceActive.get(0);
            ls.locDoctor.setOccupiedByPawn(PawnState.PAWN_POLICEMAN);
            ls.locPoorDistrict.setOccupiedByPawn(agent);
            ls.locGrocer.setOccupiedByPawn(PawnState.PAWN_SOLDIER);
            deckStartsWith("patrol_1");
            gs.performNextPatrolCard();
            assertTrue(ls.locPoorDistrict.isOccupiedByPoliceman());
            assertTrue(gs.pawnState.resistanceArrested.contains(agent));
            // The arrest lowers morale to 6.
            assertEquals(6, gs.resourceState.getMorale());
            assertEquals("statusLog.agentArrested", lastLogKey());

            // with the doctor held, radio A has no way home and its agent is arrested at turn end
            Pawn cutOff = gs.pawnState.resistanceActive.get(0);
            Pawn home = gs.pawnState.resistanceActive.get(1);
            ls.locRadioA.setOccupiedByPawn(cutOff);
            ls.locCafe.setOccupiedByPawn(home);
            // Clearing the unused agents and setting ACTION makes the next phaseEnd end the turn.
            gs.pawnState.resistanceUnusedThisTurn.clear();
            gs.turnState.currentTurnPhase = TurnPhaseEnum.ACTION;
            gs.phaseEnd();
            assertTrue(gs.pawnState.resistanceArrested.contains(cutOff));
            // The agent who got home is usable again for the next turn.
            assertTrue(gs.pawnState.resistanceUnusedThisTurn.contains(home));
            assertFalse(ls.locRadioA.isOccupied() || ls.locDoctor.isOccupied());
            // The second arrest lowers morale from 6 to 5.
            assertEquals(5, gs.resourceState.getMorale());
        });
    }

    @Test
    public void gunAirdropLeavesRoomForTemporaryGuns() {
        startGame(GameDifficulty.VERY_EASY);
        LocationState ls = gs.locationState;
        host.run(() -> {
            // two guns and the fence's gun for this turn: of the two dropped, one fits under 4
            gs.resourceState.updateGuns(2);
            gs.resourceState.updateGunsTemp(1);
            // The third play action of radio A is expected to be the guns airdrop.
            Action airdrop = ls.locRadioA.getPlayActions()[2];
            assertTrue(airdrop instanceof GunsAirdropAction);
            airdrop.act(gs, ls.locRadioA);
            assertEquals(1, gs.resourceState.getGunsField());
            // 2 owned guns plus 1 temporary gun make 3, so only one of the two dropped guns is
            // added, bringing the total to 4.
            assertEquals(4, gs.resourceState.getGunsAll());
        });
    }

    @Test
    public void riskPreviewCountsTheSelectedPlaceAsTaken() {
        startGame(GameDifficulty.NORMAL);
        LocationState ls = gs.locationState;
        final LocationRiskHolder[] risks = new LocationRiskHolder[1];
        host.run(() -> {
            // The observer keeps the payload of each enemy-placed event, which is the latest risk
            // preview.
            gs.addObserver(new ManagedObserver() {
                public void registerObservers() {
                }

                public void deleteObservers() {
                }

                public void update(GameStateChangeProducer subject, Object hint) {
                    if (ObservableEvent.isEnemyPawnPlaced((ObservableEvent) hint)) risks[0] = (LocationRiskHolder) ((ObservableEvent) hint).getPayload();
                }
            });
            // patrol_1 (doctor, poor district, grocer) and patrol_6 (fence, pont du nord, grocer)
            gs.patrolDeckState.patrolCardsDraw.retainAll(card("patrol_1", "patrol_6"));
            gs.calculateLocationRisks();
            // The grocer is on both cards, so its risk is 2.
            assertEquals(2, (int) risks[0].getRisk(ls.locGrocer));
            gs.selectLocation(ls.locGrocer);
            // The selected place gets no risk value of its own, and the other places on the two
            // cards drop to 1.
            assertNull(risks[0].getRisk(ls.locGrocer));
            assertEquals(1, (int) risks[0].getRisk(ls.locPoorDistrict));
            assertEquals(1, (int) risks[0].getRisk(ls.locPontDuNord));
            // no free place left on patrol_1: the selected place risks an arrest
            ls.locPoorDistrict.setOccupiedByPawn(PawnState.PAWN_POLICEMAN);
            ls.locDoctor.setOccupiedByPawn(PawnState.PAWN_SOLDIER);
            gs.selectLocation(ls.locGrocer);
            // The grocer's risk is now 101.
            assertEquals(101, (int) risks[0].getRisk(ls.locGrocer));
            // a policeman that could be shot counts as a free place
            ls.locGrocer.setOccupiedByPawn(PawnState.PAWN_SOLDIER);
            gs.resourceState.updateGuns(1);
            gs.selectLocation(ls.locPoorDistrict);
            assertEquals(1, (int) risks[0].getRisk(ls.locPoorDistrict));
            // Deselecting clears the selection before the frames run.
            gs.deselectLocation();
        });
        host.step(0.1f);
        // After the frames, exactly one risk marker is visible.
        assertEquals(1, visibleRisks());
    }

    /**
     * Skips the menus by setting a GameScreen for a setup with the given difficulty and two fixed
     * missions, then runs two seconds of frames.
     */
    private void startGame(GameDifficulty difficulty) {
        host = GameHost.start();
        GameSetup setup = new GameSetup();
        setup.setDifficulty(difficulty);
        setup.setMissionA(MissionFactory.Type.AID_THE_SPY);
        setup.setMissionB(MissionFactory.Type.SABOTAGE);
        host.run(() -> host.game.setScreen(new GameScreen(host.game, setup)));
        screen = (GameScreen) host.screen();
        gs = screen.getGameState();
        host.step(2);
    }

    /**
     * Cards come back in the order of ids, and an id with no matching card adds nothing.
     */
    private List<PatrolCard> card(String... ids) {
        List<PatrolCard> cards = new ArrayList<>();
        for (String id : ids) {
            for (PatrolCard card : gs.patrolDeckState.patrolCardsAll) if (card.getId().equals(id)) cards.add(card);
        }
        return cards;
    }

    /**
     * The cards are removed from the draw pile and put back at its front in the given order, so
     * they are drawn first. A card not yet in the pile is added to it.
     */
    private void deckStartsWith(String... ids) {
        List<PatrolCard> cards = card(ids);
        gs.patrolDeckState.patrolCardsDraw.removeAll(cards);
        gs.patrolDeckState.patrolCardsDraw.addAll(0, cards);
    }

    /**
     * Throws if the log is empty.
     */
    private String lastLogKey() {
        return host.call(() -> gs.statusLog.logs.get(gs.statusLog.logs.size() - 1).key);
    }

    private Actor tile(Location location) {
        LocationState ls = gs.locationState;
        // The mission tile has a tutorial actor id; other tiles are found through their labels.
        if (location == ls.locMissionB) return screen.getActorUsedInTutorial(Constants.ACTOR_ID_MISSIONB);
        // all three spare rooms share one name; their tiles are added in the order A, B, C
        int room = Arrays.asList(ls.locSpareRoomA, ls.locSpareRoomB, ls.locSpareRoomC).indexOf(location);
        if (room >= 0) return all(SpareRoomLocationActor.class).get(room);
        // Other places are found by their upper-case name label, and the tile is that label's
        // parent.
        return host.find(host.text(location.getId()).toUpperCase()).getParent();
    }

    private void act(Location location) {
        host.click(tile(location));
        host.click(screen.getActorUsedInTutorial(Constants.ACTOR_ID_ACTION_BUTTON));
    }

    private void place(Location location) {
        // The extra 0.3 s lets the drawn patrol card place its enemies before the next step.
        act(location);
        host.step(0.3f);
    }

    private int visibleRisks() {
        // Only markers that are themselves visible are counted.
        return host.call(() -> (int) all(LocationRiskInfoActor.class).stream().filter(Actor::isVisible).count());
    }

    private String statusLogText() {
        return host.call(() -> {
            // The first label under the first StatusLogActor holds the newest entry.
            return GameHost.all(all(StatusLogActor.class).get(0), Label.class).get(0).getText().toString();
        });
    }

    private <T> List<T> all(Class<T> type) {
        // Collects on the game's thread, parents before children, including invisible actors.
        return host.call(() -> GameHost.all(host.stage().getRoot(), type));
    }
}
