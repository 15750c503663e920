/*
 * Trades one food and one morale for one money. act does nothing unless canAct allows it.
 */
package org.fenbelia.studios.maquis.model.actions;

import org.fenbelia.studios.maquis.model.GameState;
import org.fenbelia.studios.maquis.model.ResourceState;
import org.fenbelia.studios.maquis.model.locations.Location;

public class BlackMarketFoodAction extends Action {
	
	public BlackMarketFoodAction(String id) {
		super(id);
	}
	
	public BlackMarketFoodAction() {
	}
	
	@Override
	public void act(GameState gameState, Location location) {
		if (canAct(gameState)) {
			gameState.resourceState.updateFood(-1);
			gameState.resourceState.updateMorale(-1);
			gameState.resourceState.updateMoney(1);
		}
	}

	@Override
	public boolean canAct(GameState gameState) {
		
		// Money on hand plus money waiting on fields must stay within the cap after the gain; e.g.
		// money 3 and field money 1 pass only if MAX_RESOURCE is at least 5.
		return super.canAct(gameState) &&
				gameState.resourceState.getFood() > 0 &&
				gameState.resourceState.getMorale() > 0 &&
				gameState.resourceState.getMoney() + gameState.resourceState.getMoneyField() + 1 <= ResourceState.MAX_RESOURCE;
	}


}
