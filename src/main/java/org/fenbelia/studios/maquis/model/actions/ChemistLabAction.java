/*
 * Turns one medicine into one explosive, but only when medicine is above zero and explosives would
 * stay within MAX_RESOURCE.
 */
package org.fenbelia.studios.maquis.model.actions;

import org.fenbelia.studios.maquis.model.GameState;
import org.fenbelia.studios.maquis.model.ResourceState;
import org.fenbelia.studios.maquis.model.locations.Location;

public class ChemistLabAction extends Action {
	
	public ChemistLabAction(String id) {
		super(id);
	}
	
	public ChemistLabAction() {
	}
	
	@Override
	public void act(GameState gameState, Location location) {
		if (canAct(gameState)) {
			gameState.resourceState.updateMedicine(-1);
			gameState.resourceState.updateExplosives(1);
		}
	}

	@Override
	public boolean canAct(GameState gameState) {
		
		// With explosives already at MAX_RESOURCE, this returns false and act leaves both
		// resources unchanged.
		return super.canAct(gameState) && gameState.resourceState.getMedicine() > 0 &&
				gameState.resourceState.getExplosives() + 1 <= ResourceState.MAX_RESOURCE;
	}


}
