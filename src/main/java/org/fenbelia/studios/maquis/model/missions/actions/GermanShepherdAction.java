/*
 * Completes the german-shepherd mission for one food and one medicine. The string passed up is the
 * action's key in the Action superclass, and both resources are deducted and the mission marked
 * complete only when canAct passes inside act.
 */
package org.fenbelia.studios.maquis.model.missions.actions;

import org.fenbelia.studios.maquis.model.GameState;
import org.fenbelia.studios.maquis.model.actions.Action;
import org.fenbelia.studios.maquis.model.locations.Location;
import org.fenbelia.studios.maquis.model.missions.GermanShepherdMission;

public class GermanShepherdAction extends Action {
    private GermanShepherdMission mission;

    public GermanShepherdAction(GermanShepherdMission mission) {
        super("action_mission_germanshepherd", true);
        this.mission = mission;
    }

    public GermanShepherdAction() {
    }

    @Override
    public void act(GameState state, Location location) {
        if (canAct(state)) {
            state.resourceState.updateFood(-1);
            state.resourceState.updateMedicine(-1);
            mission.setCompleted();
        }
    }

    @Override
    public boolean canAct(GameState state) {
        // Each resource must reach 1 on its own, so food 3 with medicine 0 still fails.
        return super.canAct(state) && (state.resourceState.getFood() >= 1) && (state.resourceState.getMedicine() >= 1);
    }
}
