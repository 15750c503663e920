/*
 * Soldier panel. Each frame the label shows this turn's soldiers over the smaller of the enemy
 * pawn count and soldiers in town.
 */
package org.fenbelia.studios.maquis.screen.actors;

import org.fenbelia.studios.maquis.model.GameState;
import org.fenbelia.studios.maquis.model.pawns.PawnState;

public class EnemyInfoSoldierActor extends EnemyInfoActor {
	public EnemyInfoSoldierActor(final GameState gameState, float x, float y) {
		super(gameState, x, y, PawnState.PAWN_SOLDIER.getId());
	}

	@Override
	public void act(float delta) {
		super.act(delta);

		// Example: 4 enemy pawns and 6 soldiers in town show x/4.
		int available = Math.min(gameState.getEnemyPawnCount(), gameState.pawnState.soldiersInTown);
		countLabel.setText("" + gameState.pawnState.currentTurnSoldiers + "/" + available);
	}
}
