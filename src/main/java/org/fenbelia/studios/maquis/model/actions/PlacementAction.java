/*
 * act places a pawn at the given location through the game state, without calling canAct.
 */
package org.fenbelia.studios.maquis.model.actions;

import org.fenbelia.studios.maquis.model.GameState;
import org.fenbelia.studios.maquis.model.locations.Location;

public class PlacementAction extends Action {

	public PlacementAction(String id) {
		super(id);
	}

	public PlacementAction() {
	}

	@Override
	public void act(GameState gameState, Location location) {
		gameState.placePawn(location);
	}

}
