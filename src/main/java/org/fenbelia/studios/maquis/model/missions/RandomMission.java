/*
 * Mission for the random id that is never completed, returns null instead of a status array, and
 * inherits no actions or occupation.
 */
package org.fenbelia.studios.maquis.model.missions;

import org.fenbelia.studios.maquis.model.GameState;

public class RandomMission extends Mission {

    public RandomMission() {
        super("mission_random");
    }

    @Override
    public boolean[] getCompletedStatus(GameState gameState) {
        return null;
    }

    @Override
    public boolean isCompleted(GameState gameState) {
        return false;
    }
}
