/*
 * Runs one game. The constructor picks two missions with different ids from a GameSetup, builds
 * resource, pawn, turn, location and patrol-deck state in init(), then sets up mission-specific
 * state. Play advances through phaseEnd(), which moves from placement to action and then ends the
 * turn, while selectLocation, placePawn, fireGun and performNextPatrolCard change the board
 * between those calls. Most changes call setChanged() and notifyObservers with an ObservableEvent,
 * so observers follow phase changes, selection, placed pawns, game end and the risk map rebuilt by
 * calculateLocationRisks. The fields are public and shared with PatrolCard, which changes pawns
 * and counters directly.
 */
package org.fenbelia.studios.maquis.model;

import java.util.List;
import java.util.Random;

import org.fenbelia.studios.maquis.assets.SoundAssets;
import org.fenbelia.studios.maquis.model.enums.GameDifficulty;
import org.fenbelia.studios.maquis.model.enums.GameEndType;
import org.fenbelia.studios.maquis.model.enums.LocationType;
import org.fenbelia.studios.maquis.model.enums.TurnPhaseEnum;
import org.fenbelia.studios.maquis.model.locations.Location;
import org.fenbelia.studios.maquis.model.locations.LocationState;
import org.fenbelia.studios.maquis.model.missions.CodedMessagesMission;
import org.fenbelia.studios.maquis.model.missions.GermanShepherdMission;
import org.fenbelia.studios.maquis.model.missions.HomemadeBombMission;
import org.fenbelia.studios.maquis.model.missions.Mission;
import org.fenbelia.studios.maquis.model.missions.MissionFactory;
import org.fenbelia.studios.maquis.model.pawns.PawnState;
import org.fenbelia.studios.maquis.utils.GameStateChangeProducer;
import org.fenbelia.studios.maquis.utils.GameStatistics;
import org.fenbelia.studios.maquis.utils.MyPrefs;

public class GameState extends GameStateChangeProducer {
    private static final Random random = new Random();
    public LocationState locationState;
    public PatrolDeckState patrolDeckState;
    public PawnState pawnState;
    public ResourceState resourceState;
    public Location selectedLocation;
    public StatusLog statusLog;
    public TurnState turnState;

    /**
     * Set once a resistance pawn is placed; while it is true, the placement phase in
     * canSelectLocation allows only mission locations.
     */
    public boolean enemyPawnPlacement = false;
    /**
     * Limits shooting to one policeman per turn; turnEnd clears it.
     */
    public boolean gunFired = false;

    public GameSetup gameSetup;

    public GameDifficulty difficulty;
    public Mission missionA;
    public Mission missionB;
    public Mission germanShepherdMission;
    public Mission homemadeBombMission;
    /**
     * The two locations kept blocked by gray soldiers while the homemade bomb mission is
     * incomplete: field B, and spare room B or C chosen at random when the game is built.
     */
    private Location[] homemadeBombMissionBlockedLocations;
    public CodedMessagesMission codedMessagesMission;

    /**
     * Records which slot holds the coded messages mission, so turnEnd knows whether to use
     * locMissionA or locMissionB.
     */
    private boolean codedMessagesMissionA;
    private boolean codedMessagesMissionB;

    public GameState() {
	}

	public GameState(GameSetup gameSetup) {
	    this.gameSetup = gameSetup;
	    this.difficulty = gameSetup.getDifficulty();

	    // When only mission A's type is RANDOM, B is kept and A is redrawn until the ids differ;
	    // in every other case A is kept and B is redrawn.
	    if (gameSetup.getMissionAType() == MissionFactory.Type.RANDOM && gameSetup.getMissionBType() != MissionFactory.Type.RANDOM) {
			this.missionB = gameSetup.getMissionB();

			do {
				this.missionA = gameSetup.getMissionA();
			} while (missionA.getId().equals(missionB.getId()));
		} else {
			this.missionA = gameSetup.getMissionA();

			do {
				this.missionB = gameSetup.getMissionB();
			} while (missionA.getId().equals(missionB.getId()));
		}

		// Clears the temporary statistics before counters such as policeShotTmp start counting for
		// this game.
		GameStatistics.getInstance().clearTmp();

	    // init() has to come after mission selection because LocationState is built from missionA
	    // and missionB. The code below also needs the locationState and pawnState that init()
	    // creates.
	    init();

		if (missionA instanceof GermanShepherdMission) {
			this.germanShepherdMission = missionA;
		} else if (missionB instanceof GermanShepherdMission) {
			this.germanShepherdMission = missionB;
		}

		if (missionA instanceof HomemadeBombMission) {
			this.homemadeBombMission = missionA;
		} else if (missionB instanceof HomemadeBombMission) {
			this.homemadeBombMission = missionB;
		}

		// The blocked locations come from the locationState built in init();
		// resetHomemadeBombSoldiers then puts the gray soldiers on them for the first turn.
		if (homemadeBombMission != null) {
			this.homemadeBombMissionBlockedLocations = new Location[2];
			homemadeBombMissionBlockedLocations[0] = locationState.locFieldB;
			homemadeBombMissionBlockedLocations[1] = (random.nextBoolean() ? locationState.locSpareRoomB :
					locationState.locSpareRoomC);

			resetHomemadeBombSoldiers();
		}

		if (missionA instanceof CodedMessagesMission) {
			this.codedMessagesMission = (CodedMessagesMission) missionA;
			this.codedMessagesMissionA = true;
		} else if (missionB instanceof CodedMessagesMission) {
			this.codedMessagesMission = (CodedMessagesMission) missionB;
			this.codedMessagesMissionB = true;
		}

		// The tutorial starts with two fewer resistance pawns, removed from the front of both
		// lists. Its draw pile keeps only the cards patrol_2 and patrol_5, and every other card
		// goes straight to the discard pile.
		if (gameSetup.isTutorialMode()) {
            pawnState.resistanceActive.remove(0);
            pawnState.resistanceActive.remove(0);
            pawnState.resistanceUnusedThisTurn.remove(0);
            pawnState.resistanceUnusedThisTurn.remove(0);

            // for easy tutorial
            for (PatrolCard pc : patrolDeckState.patrolCardsDraw) {
                if (!"patrol_2".equals(pc.getId()) && !"patrol_5".equals(pc.getId())) {
                    patrolDeckState.patrolCardsDiscard.add(pc);
                }
            }
            // The removal is done after the loop so the draw pile is not modified while the
            // for-each loop is still iterating over it.
            patrolDeckState.patrolCardsDraw.removeAll(patrolDeckState.patrolCardsDiscard);
        }
    }

    /**
     * Runs at setup and after each turn's board clear, so the two blocked locations hold gray
     * soldiers until the mission is completed.
     */
    private void resetHomemadeBombSoldiers() {
		if (homemadeBombMission != null && !homemadeBombMission.isCompleted(this)) {
			homemadeBombMissionBlockedLocations[0].setOccupiedByPawn(PawnState.PAWN_SOLDIER_GRAY);
			homemadeBombMissionBlockedLocations[1].setOccupiedByPawn(PawnState.PAWN_SOLDIER_GRAY);
		}
	}

    /**
     * The first turn starts with 0 soldiers and 3 policemen to place, and every active resistance
     * pawn marked unused; turnEnd sets these counts for later turns.
     */
    private void init() {
        resourceState = new ResourceState();
	    pawnState = new PawnState(getGameDifficulty());
        pawnState.currentTurnSoldiers = 0;
        pawnState.currentTurnPolicemen = 3;
        pawnState.resistanceUnusedThisTurn.addAll(pawnState.resistanceActive);

        turnState = new TurnState(getGameDifficulty());
	    locationState = new LocationState(this, missionA, missionB);

	    patrolDeckState = new PatrolDeckState(locationState);

        statusLog = new StatusLog();
        statusLog.add(StatusLog.STATUS_GAME_START);
        statusLog.add(StatusLog.STATUS_PHASE_PLACEMENT, new StatusParameter(String.valueOf(turnState.currentTurn), false));
    }

    /**
     * Maps morale to the number of enemy pawns: 0-1 gives 5, 2-4 gives 4, 5-6 gives 3, 7 gives 2,
     * and any other value gives -1. The result is then raised to at least the number of active
     * resistance pawns, so morale 3 with 5 active pawns yields 5.
     */
    public int getEnemyPawnCount() {
        int pawnCount;

        switch (resourceState.getMorale()) {
            case 0:
            case 1:
                pawnCount = 5;
                break;
            case 2:
            case 3:
            case 4:
                pawnCount = 4;
                break;
            case 5:
            case 6:
                pawnCount = 3;
                break;
            case 7:
                pawnCount = 2;
                break;
            default:
                pawnCount = -1;
        }

        pawnCount = Math.max(pawnCount, pawnState.resistanceActive.size());

        return pawnCount;
    }

    /**
     * On VERY_EASY, reaching the last turn without losing sets currentTurn back to 0 before the
     * final check. The result then depends on wasLastTurn() for turn 0, so this call can change
     * state.
     */
    public boolean isGameEnd() {
        // extra for easy difficulty
        if (GameDifficulty.VERY_EASY.equals(getGameDifficulty()) && turnState.wasLastTurn()) {
            if (!playerLost()) {
                turnState.currentTurn = 0; // reset
            }
        }

        return (playerLost() || turnState.wasLastTurn());
    }

    /**
     * True when no resistance pawn is active, when morale is 0 or less, or when both missions are
     * completed; that last case also ends the game.
     */
    private boolean playerLost() {
        return  pawnState.resistanceActive.isEmpty() || resourceState.getMorale() <= 0 ||
				(missionA.isCompleted(this) && missionB.isCompleted(this));
    }

    /**
     * Morale is checked first, so morale at 0 gives MORALE_LOSE even if both missions are done.
     * Otherwise the completed missions decide: two give WIN, one gives DRAW, and none gives LOSE,
     * which also covers losing every resistance pawn.
     */
    public GameEndType getGameEndType() {
        if (resourceState.getMorale() <= 0) {
            return GameEndType.MORALE_LOSE;
        }

        if (missionA.isCompleted(this) && missionB.isCompleted(this)) {
            return GameEndType.WIN;
        } else if (missionA.isCompleted(this) || missionB.isCompleted(this)) {
            return GameEndType.DRAW;
        } else {
           return GameEndType.LOSE;
        }
    }

    public GameDifficulty getGameDifficulty() {
        return difficulty;
    }

    /**
     * Clears the selection first. In the action phase this ends the turn. In the placement phase
     * nothing happens until isResistanceUnusedThisTurn() is false, so each unused pawn must be
     * placed before the action phase starts.
     */
    public void phaseEnd() {
        deselectLocation();
        if (turnState.currentTurnPhase == TurnPhaseEnum.ACTION) {
            turnEnd();
        } else if (!pawnState.isResistanceUnusedThisTurn()) {
            placementPhaseEnd();
        }
    }

    private void turnEnd() {
        // On turn 10 of the coded messages mission, before the counter moves on, an agent on the
        // mission location who can return to the safe house is marked as returned.
        if (codedMessagesMission != null && turnState.currentTurn == 10) {
			Location missionLocation = null;

			if (codedMessagesMissionA) {
				missionLocation = locationState.locMissionA;
			} else if (codedMessagesMissionB) {
				missionLocation = locationState.locMissionB;
			}

			if (missionLocation.isOccupiedByResistance() && locationState.canReturnToSafeHouse(missionLocation)) {
				codedMessagesMission.setAgentReturned();
            }
        }

        turnState.currentTurn++;
        gunFired = false;

        deselectLocation();
        // Every pawn leaves the board at turn end, and the gray bomb soldiers are put back right
        // after.
        locationState.makeAllLocationsUnoccupied();
        locationState.makeAllLocationsUnused();

        resetHomemadeBombSoldiers();

        // This check sees the already incremented turn number; statistics are saved before the
        // game-end event is sent.
        if (isGameEnd()) {
            SoundAssets.gameEnd();
			GameStatistics.getInstance().updateGameEnd(getGameEndType(), getGameDifficulty());
			MyPrefs.saveStatistics(GameStatistics.getInstance());

			statusLog.add(StatusLog.STATUS_GAME_END, new StatusParameter(getGameEndType().name(), false));
            this.setChanged();
            notifyObservers(ObservableEvent.gameEnd());
        } else {
            SoundAssets.turnEnd();
            // On turns where isMoraleLoseTurn() holds, morale drops by 1 before the new placement
            // phase begins.
            if (turnState.isMoraleLoseTurn()) {
                resourceState.updateMorale(-1);
            }

            turnState.currentTurnPhase = TurnPhaseEnum.PLACEMENT;
            statusLog.add(StatusLog.STATUS_PHASE_PLACEMENT, new StatusParameter(String.valueOf(turnState.currentTurn), false));

			// Enemy pawns become soldiers first, up to soldiersInTown, and policemen for the rest.
			// With 4 enemy pawns and 1 soldier in town this gives 1 soldier and 3 policemen; with
			// 6 soldiers in town it gives 4 soldiers and 0 policemen.
			int enemyPawnCount = getEnemyPawnCount();
            pawnState.currentTurnPolicemen = Math.max(0, enemyPawnCount - pawnState.soldiersInTown);
			pawnState.currentTurnSoldiers = Math.min(pawnState.soldiersInTown, enemyPawnCount);
            pawnState.resistanceUnusedThisTurn.addAll(pawnState.resistanceActive);

			// The agent sent on the coded messages mission cannot be placed. When the new turn is
			// 10, that agent goes back onto the mission location and sentAgent is cleared.
			if (codedMessagesMission != null) {
				if (codedMessagesMission.sentAgent != null) {
					pawnState.resistanceUnusedThisTurn.remove(codedMessagesMission.sentAgent);
				}

				if (turnState.currentTurn == 10) {
					Location missionLocation = null;

					if (codedMessagesMissionA) {
						missionLocation = locationState.locMissionA;
					} else if (codedMessagesMissionB) {
						missionLocation = locationState.locMissionB;
					}

					missionLocation.setOccupiedByPawn(codedMessagesMission.sentAgent);

					codedMessagesMission.sentAgent = null;
				}
			}

			calculateLocationRisks();

			this.setChanged();
            notifyObservers(ObservableEvent.phaseChange());
        }
    }

    private void placementPhaseEnd() {
        SoundAssets.phaseEnd();
        turnState.currentTurnPhase = TurnPhaseEnum.ACTION;
		statusLog.add(StatusLog.STATUS_PHASE_ACTION, new StatusParameter(String.valueOf(turnState.currentTurn), false));
		this.setChanged();
        notifyObservers(ObservableEvent.phaseChange());
    }

    /**
     * Takes the card from getNext(), removes the first entry of the draw pile and discards the
     * card before it acts, then rebuilds the risk map.
     */
    public void performNextPatrolCard() {
        PatrolCard pc = patrolDeckState.getNext();
        patrolDeckState.patrolCardsDraw.remove(0);
        patrolDeckState.patrolCardsDiscard.add(pc);

        pc.act(this);
		calculateLocationRisks();
    }

	public void calculateLocationRisks() {
		calculateLocationRisks(null);
	}

	/**
	 * Uses the cards still to be drawn, or the discard pile once the draw pile is empty. Each card
	 * adds risk to the location it would occupy, or, if none is free, to where it would arrest.
	 * Passing selectedLocation makes the map preview the board as if that choice were made.
	 */
	public void calculateLocationRisks(Location selectedLocation) {
		List<PatrolCard> patrolCards;
		if (patrolDeckState.patrolCardsDraw.size() > 0) {
			patrolCards = patrolDeckState.patrolCardsDraw;
		} else {
			patrolCards = patrolDeckState.patrolCardsDiscard;
		}

		LocationRiskHolder locationRisks = new LocationRiskHolder();

		for (PatrolCard pc : patrolCards) {
			Location riskLocation;
			boolean arrest = false;
			if ((riskLocation = pc.getUnoccupiedLocation(selectedLocation)) == null) {
				arrest = true;
				riskLocation = pc.getArrestLocation(selectedLocation);
			}

			if (riskLocation != null) {
				locationRisks.increaseRisk(riskLocation, arrest);
			}
		}

		setChanged();
		notifyObservers(ObservableEvent.enemyPawnPlaced(locationRisks));
	}

	/**
	 * In placement, mission locations can always be selected; other locations only before a pawn
	 * is placed this turn, and only when empty or holding a policeman that can be shot. In action,
	 * a location needs a resistance pawn that can act, a policeman that can be shot, or the
	 * mission type.
	 */
	public boolean canSelectLocation(Location location) {
        if (turnState.currentTurnPhase == TurnPhaseEnum.PLACEMENT) {
            return LocationType.MISSION.equals(location.type) ||
                    (!enemyPawnPlacement && (!location.isOccupied() || (location.isOccupiedByPoliceman() && canFireGun())));
        } else {
            return
                    (location.isOccupiedByResistance() && location.canPerformAction(this)) ||
                            (location.isOccupiedByPoliceman() && canFireGun()) ||
							LocationType.MISSION.equals(location.type);
        }
    }

    public void deselectLocation() {
        selectLocation(null);
    }

    /**
     * The click sound plays only for a real selection. Each change, including to null, notifies
     * observers and recomputes the risks for the new selection.
     */
    public void selectLocation(Location location) {
        if (location != null) {
            SoundAssets.click();
        }
        selectedLocation = location;
        this.setChanged();
        notifyObservers(ObservableEvent.selectedLocationChange(location));

		calculateLocationRisks(selectedLocation);
	}

    /**
     * Places the last pawn in resistanceUnusedThisTurn and removes it from that list. If the
     * location is occupied or no pawn is unused, nothing is placed, but the selection is still
     * cleared.
     */
    public void placePawn(Location location) {
        if (location.getOccupiedByPawn() == null && pawnState.isResistanceUnusedThisTurn()) {
            location.setOccupiedByPawn(pawnState.resistanceUnusedThisTurn.get(pawnState.resistanceUnusedThisTurn.size() - 1));
            pawnState.resistanceUnusedThisTurn.remove(pawnState.resistanceUnusedThisTurn.size() - 1);
            enemyPawnPlacement = true;

            this.setChanged();
            notifyObservers(ObservableEvent.pawnPlaced(location.getOccupiedByPawn()));
            statusLog.add(StatusLog.STATUS_AGENT_PLACED, location.getId());
        }

        deselectLocation();
    }

    /**
     * Shooting needs no shot yet this turn, at least one permanent or temporary gun, and either no
     * German shepherd mission or that mission completed.
     */
    public boolean canFireGun() {
        return !gunFired && (resourceState.getGuns() > 0 || resourceState.getGunsTemp() > 0) &&
				// some missions disable gun usage
				(germanShepherdMission == null || germanShepherdMission.isCompleted(this));
    }

    /**
     * Shooting empties the location and adds one soldier in town, so later turns get more soldiers
     * and fewer policemen. Temporary guns are spent before permanent ones, and morale drops by 1.
     */
    public void fireGun() {
        if (selectedLocation != null && this.selectedLocation.isOccupiedByPoliceman() && canFireGun()) {
            selectedLocation.setOccupiedByPawn(null);
            pawnState.soldiersInTown++;
            gunFired = true;
            if (resourceState.getGunsTemp() > 0) {
                resourceState.updateGunsTemp(-1);
            } else {
                resourceState.updateGuns(-1);
            }
            resourceState.updateMorale(-1);
            statusLog.add(StatusLog.STATUS_POLICEMAN_SHOOT, selectedLocation.getId());
			GameStatistics.getInstance().policeShotTmp++;

			deselectLocation();
		}
    }

    /**
     * Returns true at the first location whose resistance pawn can act; false when none can,
     * including when no resistance pawn is on the board.
     */
    public boolean isActionAvailable() {
        for (Location location : locationState.allLocations) {
            if (location.isOccupiedByResistance() && location.canPerformAction(this)) {
                return true;
            }
        }
        return false;
    }
}
