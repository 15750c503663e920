/*
 * Policeman panel. Each frame the label shows this turn's policemen over the enemy pawn count
 * minus soldiers in town, floored at zero.
 */
package org.fenbelia.studios.maquis.screen.actors;

import org.fenbelia.studios.maquis.model.GameState;
import org.fenbelia.studios.maquis.model.pawns.PawnState;

public class EnemyInfoPolicemanActor extends EnemyInfoActor {
	public EnemyInfoPolicemanActor(final GameState gameState, float x, float y) {
		super(gameState, x, y, PawnState.PAWN_POLICEMAN.getId());
	}

	@Override
	public void act(float delta) {
		super.act(delta);

		// Example: 5 enemy pawns and 7 soldiers in town give -2, shown as 0.
		int available = gameState.getEnemyPawnCount() - gameState.pawnState.soldiersInTown;
		countLabel.setText("" + gameState.pawnState.currentTurnPolicemen + "/" + Math.max(0, available));
	}
}
