/*
 * Three-step mission counted by successCount: each setCompleted call adds one. Once the count
 * reaches NEEDED_SUCCESS_COUNT, the mission is done and refuses occupation. The same single-action
 * array is returned on every call.
 */
package org.fenbelia.studios.maquis.model.missions;

import org.fenbelia.studios.maquis.model.GameState;
import org.fenbelia.studios.maquis.model.actions.Action;
import org.fenbelia.studios.maquis.model.missions.actions.GermanShepherdAction;

public class GermanShepherdMission extends Mission {

    private static final int NEEDED_SUCCESS_COUNT = 3;

    private int successCount = 0;
    private Action[] action = new Action[] {new GermanShepherdAction(this)};

    public GermanShepherdMission() {
        super("mission_germanshepherd");
    }

    @Override
    public boolean canBeOccupied(GameState gameState) {
        return !isCompleted(gameState);
    }

    @Override
    public boolean isCompleted(GameState gameState) {
        return successCount >= NEEDED_SUCCESS_COUNT;
    }

    public void setCompleted() {
        successCount ++;
    }

    @Override
    public boolean[] getCompletedStatus(GameState gameState) {
        // One flag per step, filled in order; for example, a count of 2 gives true, true, false.
        return new boolean[] {
                successCount >= 1, successCount >= 2, successCount >= 3,
        };
    }

    @Override
    public Action[] getPlayActions() {
        return action;
    }
}
