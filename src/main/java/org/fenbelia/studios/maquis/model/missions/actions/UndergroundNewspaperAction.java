/*
 * Completes an underground-newspaper mission by spending two information. act deducts it and marks
 * the mission complete only once canAct has passed.
 */
package org.fenbelia.studios.maquis.model.missions.actions;

import org.fenbelia.studios.maquis.model.GameState;
import org.fenbelia.studios.maquis.model.actions.Action;
import org.fenbelia.studios.maquis.model.locations.Location;
import org.fenbelia.studios.maquis.model.missions.UndergroundNewspaperMission;

public class UndergroundNewspaperAction extends Action {
    private UndergroundNewspaperMission mission;

    public UndergroundNewspaperAction(UndergroundNewspaperMission mission) {
        super("action_mission_undergroundnewspaper", true);
        this.mission = mission;
    }

    public UndergroundNewspaperAction() {
    }

    @Override
    public void act(GameState state, Location location) {
        if (canAct(state)) {
            state.resourceState.updateInformation(-2);
            mission.setCompleted();
        }
    }

    @Override
    public boolean canAct(GameState state) {
        // Information 1 fails, so nothing is deducted; information 2 passes and act takes it to 0
        // before marking the mission complete.
        return super.canAct(state) && (state.resourceState.getInformation() >= 2);
    }
}
