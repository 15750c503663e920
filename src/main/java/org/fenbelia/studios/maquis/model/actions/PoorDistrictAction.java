/*
 * Spends one food and one medicine to gain one morale, and the id-only constructor marks the
 * action as completable without return.
 */
package org.fenbelia.studios.maquis.model.actions;

import org.fenbelia.studios.maquis.model.GameState;
import org.fenbelia.studios.maquis.model.ResourceState;
import org.fenbelia.studios.maquis.model.locations.Location;

public class PoorDistrictAction extends Action {
	
	public PoorDistrictAction(String id) {
		super(id, true);
	}
	
	public PoorDistrictAction() {
	}
	
	@Override
	public void act(GameState gameState, Location location) {
		if (canAct(gameState)) {
			gameState.resourceState.updateFood(-1);
			gameState.resourceState.updateMedicine(-1);
			gameState.resourceState.updateMorale(1);
		}
	}

	@Override
	public boolean canAct(GameState gameState) {
		
		return super.canAct(gameState) &&
				gameState.resourceState.getFood() > 0 &&
				gameState.resourceState.getMedicine() > 0 &&
				gameState.resourceState.getMorale() + 1 <= ResourceState.MAX_MORALE;
	}


}
