/*
 * Completion is computed from game state on each call and is never stored: it holds once
 * soldiersInTown reaches getEnemyPawnCount(), so 3 against 3 passes and 2 against 3 does not.
 */
package org.fenbelia.studios.maquis.model.missions;

import org.fenbelia.studios.maquis.model.GameState;

public class AssasinationMission extends Mission {

    public AssasinationMission() {
        super("mission_assasination");
    }

    @Override
    public boolean isCompleted(GameState gameState) {
        return gameState.pawnState.soldiersInTown >= gameState.getEnemyPawnCount();
    }

    @Override
    public boolean[] getCompletedStatus(GameState gameState) {
        return new boolean[] {isCompleted(gameState)};
    }
}
