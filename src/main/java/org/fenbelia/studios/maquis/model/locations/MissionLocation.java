/*
 * A board location whose id and actions come from its mission, with an action check that also asks
 * the mission whether it can be occupied.
 */
package org.fenbelia.studios.maquis.model.locations;

import org.fenbelia.studios.maquis.model.GameState;
import org.fenbelia.studios.maquis.model.actions.Action;
import org.fenbelia.studios.maquis.model.enums.LocationType;
import org.fenbelia.studios.maquis.model.missions.Mission;

public class MissionLocation extends Location {
    public Mission mission;

    public MissionLocation() {

    }

    public MissionLocation(String objectId, Mission mission) {
        // The id is taken from the mission rather than objectId, and type is overwritten to
        // MISSION after the superclass sets NORMAL.
        super(mission.getId());
        this.type = LocationType.MISSION;
        this.mission = mission;
    }

    @Override
    public Action[] getPlayActions() {
        return mission.getPlayActions();
    }

    @Override
    public void setPlayActions(Action[] playActions) {
    }

    /**
     * Unlike Location, no safe-house route or canBeCompletedWithoutReturn check applies here.
     */
    @Override
    public boolean canPerformAction(GameState gameState) {
        if (actionPlayedThisTurn) {
            return false;
        }

        if (!mission.canBeOccupied(gameState)) {
            return false;
        }

        Action[] playActions = getPlayActions();
        boolean canAnyActionAct = false;
        for (Action action : playActions) {
            if (action.canAct(gameState)) {
                canAnyActionAct = true;
                break;
            }
        }

        return canAnyActionAct;
    }


}
