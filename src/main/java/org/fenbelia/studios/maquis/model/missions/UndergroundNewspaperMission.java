/*
 * Mission completed in three successes: each setCompleted call bumps successCount, and once it
 * reaches NEEDED_SUCCESS_COUNT the mission is done and can no longer be occupied.
 * getCompletedStatus exposes one flag per success, and the same single-action array is returned
 * every time.
 */
package org.fenbelia.studios.maquis.model.missions;

import org.fenbelia.studios.maquis.model.GameState;
import org.fenbelia.studios.maquis.model.actions.Action;
import org.fenbelia.studios.maquis.model.missions.actions.UndergroundNewspaperAction;

public class UndergroundNewspaperMission extends Mission {

    private static final int NEEDED_SUCCESS_COUNT = 3;

    private int successCount = 0;
    private Action[] action = new Action[] {new UndergroundNewspaperAction(this)};

    public UndergroundNewspaperMission() {
        super("mission_undergroundnewspaper");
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
        // A count of 1 gives true, false, false; counts above 3 still give all true.
        return new boolean[] {
                successCount >= 1, successCount >= 2, successCount >= 3,
        };
    }

    @Override
    public Action[] getPlayActions() {
        return action;
    }
}
