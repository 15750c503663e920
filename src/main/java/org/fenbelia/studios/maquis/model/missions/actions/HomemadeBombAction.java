/*
 * Completes a homemade-bomb mission by spending one gun and one explosive. Both are deducted and
 * the mission is completed only after canAct passes inside act.
 */
package org.fenbelia.studios.maquis.model.missions.actions;

import org.fenbelia.studios.maquis.model.GameState;
import org.fenbelia.studios.maquis.model.actions.Action;
import org.fenbelia.studios.maquis.model.locations.Location;
import org.fenbelia.studios.maquis.model.missions.HomemadeBombMission;

public class HomemadeBombAction extends Action {
    private HomemadeBombMission mission;

    public HomemadeBombAction(HomemadeBombMission mission) {
        super("action_mission_homemadebomb", true);
        this.mission = mission;
    }

    public HomemadeBombAction() {
    }

    @Override
    public void act(GameState state, Location location) {
        if (canAct(state)) {
            state.resourceState.updateGuns(-1);
            state.resourceState.updateExplosives(-1);
            mission.setCompleted();
        }
    }

    @Override
    public boolean canAct(GameState state) {
        return super.canAct(state) &&
                (state.resourceState.getGuns() >= 1) &&
                (state.resourceState.getExplosives() >= 1) &&
                (state.resourceState.getMorale() >= 5);
    }
}
