/*
 * Completion is computed from game state and holds only on the last turn with at least 3 guns and
 * 4 morale, so 3 guns with 3 morale fails. The mission inherits no actions and no occupation.
 */
package org.fenbelia.studios.maquis.model.missions;

import org.fenbelia.studios.maquis.model.GameState;

public class LiberateTownMission extends Mission {

    public LiberateTownMission() {
        super("mission_liberatethetown");
    }

    @Override
    public boolean isCompleted(GameState gameState) {
        return gameState.turnState.wasLastTurn() && gameState.resourceState.getGuns() >= 3 && gameState.resourceState.getMorale() >= 4;
    }

    @Override
    public boolean[] getCompletedStatus(GameState gameState) {
        return new boolean[] {isCompleted(gameState)};
    }
}
