/*
 * Buys one gun for one money, and the id-only constructor marks the action as completable without
 * return.
 */
package org.fenbelia.studios.maquis.model.actions;

import org.fenbelia.studios.maquis.model.GameState;
import org.fenbelia.studios.maquis.model.ResourceState;
import org.fenbelia.studios.maquis.model.locations.Location;

public class FenceAction extends Action {
	
	public FenceAction(String id) {
		super(id, true);
	}
	
	public FenceAction() {
	}
	
	@Override
	public void act(GameState gameState, Location location) {
		if (canAct(gameState)) {
			// When canReturnToSafeHouse is true for this location the gun goes straight to guns;
			// otherwise it is held as temporary guns.
			if (gameState.locationState.canReturnToSafeHouse(location)) {
				gameState.resourceState.updateGuns(1);
			} else {
				gameState.resourceState.updateGunsTemp(1);
			}
			gameState.resourceState.updateMoney(-1);
		}
	}

	@Override
	public boolean canAct(GameState gameState) {
		
		// The cap is checked against getGunsAll rather than getGuns.
		return super.canAct(gameState) &&
				gameState.resourceState.getMoney() > 0 &&
				gameState.resourceState.getGunsAll() + 1 <= ResourceState.MAX_RESOURCE;
	}


}
