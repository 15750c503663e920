/*
 * Trades one medicine and one morale for one money. act does nothing unless canAct allows it.
 */
package org.fenbelia.studios.maquis.model.actions;

import org.fenbelia.studios.maquis.model.GameState;
import org.fenbelia.studios.maquis.model.ResourceState;
import org.fenbelia.studios.maquis.model.locations.Location;

public class BlackMarketMedicineAction extends Action {
	
	public BlackMarketMedicineAction(String id) {
		super(id);
	}
	
	public BlackMarketMedicineAction() {
	}
	
	@Override
	public void act(GameState gameState, Location location) {
		if (canAct(gameState)) {
			gameState.resourceState.updateMedicine(-1);
			gameState.resourceState.updateMorale(-1);
			gameState.resourceState.updateMoney(1);
		}
	}

	@Override
	public boolean canAct(GameState gameState) {
		
		// Field money counts toward the cap; e.g. money 4 and field money 0 pass only if
		// MAX_RESOURCE is at least 5.
		return super.canAct(gameState) &&
				gameState.resourceState.getMedicine() > 0 &&
				gameState.resourceState.getMorale() > 0 &&
				gameState.resourceState.getMoney() + gameState.resourceState.getMoneyField()+ 1 <= ResourceState.MAX_RESOURCE;
	}


}
