/*
 * A patrol card holds a list of locations searched from last to first. When it acts, it puts the
 * next enemy pawn on the last unoccupied location; if every location is occupied, it arrests the
 * resistance pawn on the last resistance-held one and places an enemy pawn there. The public
 * overloads repeat these searches for GameState's risk preview, with a selected location treated
 * as already decided.
 */
package org.fenbelia.studios.maquis.model;

import org.fenbelia.studios.maquis.model.enums.GameDifficulty;
import org.fenbelia.studios.maquis.model.locations.Location;
import org.fenbelia.studios.maquis.model.pawns.PawnState;

public class PatrolCard extends GameObject {
	public Location[] locations;

	public PatrolCard(String id, Location... locations) {
		super(id);
		this.locations = locations;
	}

	public PatrolCard() {
	}

	private Location getUnoccupiedLocation() {
		for (int i = locations.length - 1; i >= 0; --i) {
			Location location = locations[i];
			if (!location.isOccupied()) {
				return location;
			}
		}
		return null;
	}

	private Location getArrestLocation() {
		for (int i = locations.length - 1; i >= 0; --i) {
			Location location = locations[i];
			if (location.isOccupiedByResistance()) {
				return location;
			}
		}
		return null;
	}

	/**
	 * Preview of the occupy search: a selected location holding a policeman counts as free because
	 * it could be shot, and any other selected location counts as taken.
	 */
	public Location getUnoccupiedLocation(Location selectedLocation) {
		boolean gunTarget = selectedLocation != null && selectedLocation.isOccupiedByPoliceman();

		for (int i = locations.length - 1; i >= 0; --i) {
			Location location = locations[i];

			if (gunTarget && location.equals(selectedLocation)) {
				return location;
			}

			if (!location.equals(selectedLocation) && !location.isOccupied()) {
				return location;
			}
		}
		return null;
	}

	/**
	 * Preview of the arrest search: the selected location counts as held by the resistance.
	 */
	public Location getArrestLocation(Location selectedLocation) {
		for (int i = locations.length - 1; i >= 0; --i) {
			Location location = locations[i];
			if (location.equals(selectedLocation) || location.isOccupiedByResistance()) {
				return location;
			}
		}
		return null;
	}

	public void act(GameState gameState) {
		Location unoccupiedLocation = getUnoccupiedLocation();
		if (unoccupiedLocation != null) {
			placeSoldiersAndPolicemen(gameState, unoccupiedLocation);
		} else { // arrest resistants
			Location location = getArrestLocation();
			if (location != null) {
				// The arrest comes first and an enemy pawn is then placed on the same location; on
				// VERY_HARD each arrest also costs 1 morale.
				gameState.pawnState.arrestResistance(location.getOccupiedByPawn());
				placeSoldiersAndPolicemen(gameState, location);
				gameState.statusLog.add(StatusLog.STATUS_AGENT_ARRESTED, location.getId());

				if (gameState.getGameDifficulty().equals(GameDifficulty.VERY_HARD)) {
					gameState.resourceState.updateMorale(-1);
				}
			}
		}
	}

	/**
	 * Policemen are placed before soldiers, and each placement lowers that counter by 1. Once both
	 * counters are 0 the location is left unchanged.
	 */
	private void placeSoldiersAndPolicemen(GameState gameState, Location location) {
		if (gameState.pawnState.currentTurnPolicemen > 0) {
			location.setOccupiedByPawn(PawnState.PAWN_POLICEMAN);
			--gameState.pawnState.currentTurnPolicemen;
			gameState.statusLog.add(StatusLog.STATUS_POLICEMAN_PLACED, location.getId());
		} else if (gameState.pawnState.currentTurnSoldiers > 0) {
			location.setOccupiedByPawn(PawnState.PAWN_SOLDIER);
			--gameState.pawnState.currentTurnSoldiers;
			gameState.statusLog.add(StatusLog.STATUS_SOLDIER_PLACED, location.getId());
		}
	}
}
