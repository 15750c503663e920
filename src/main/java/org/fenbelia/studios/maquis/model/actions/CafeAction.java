/*
 * Spends one food to move the first inactive resistance pawn to the active list, and adds one to
 * the temporary recruit count in the shared statistics.
 */
package org.fenbelia.studios.maquis.model.actions;

import org.fenbelia.studios.maquis.model.GameState;
import org.fenbelia.studios.maquis.model.locations.Location;
import org.fenbelia.studios.maquis.utils.GameStatistics;

public class CafeAction extends Action {
	
	public CafeAction(String id) {
		super(id);
	}
	
	public CafeAction() {
	}
	
	@Override
	public void act(GameState gameState, Location location) {
		if (canAct(gameState)) {
			gameState.resourceState.updateFood(-1);
			// The pawn is added before index 0 is removed, so the same pawn moves across. canAct
			// ensures the inactive list is not empty, so get(0) has an element.
			gameState.pawnState.resistanceActive.add(gameState.pawnState.resistanceInactive.get(0));
			gameState.pawnState.resistanceInactive.remove(0);

			GameStatistics.getInstance().resistanceRecruitedTmp++;
		}
	}

	@Override
	public boolean canAct(GameState gameState) {
		
		return super.canAct(gameState) &&
				!gameState.pawnState.resistanceInactive.isEmpty() &&
				gameState.resourceState.getFood() > 0;
	}


}
