/*
 * Completes a destroy-the-train mission by spending three explosives. act repeats the canAct
 * check, so the mission is marked complete only when the explosives were actually deducted.
 */
package org.fenbelia.studios.maquis.model.missions.actions;

import org.fenbelia.studios.maquis.model.GameState;
import org.fenbelia.studios.maquis.model.actions.Action;
import org.fenbelia.studios.maquis.model.locations.Location;
import org.fenbelia.studios.maquis.model.missions.DestroyTheTrainMission;

public class DestroyTheTrainAction extends Action {
    private DestroyTheTrainMission mission;

    public DestroyTheTrainAction(DestroyTheTrainMission mission) {
        super("action_mission_destroythetrain", true);
        this.mission = mission;
    }

    public DestroyTheTrainAction() {
    }

    @Override
    public void act(GameState state, Location location) {
        if (canAct(state)) {
            state.resourceState.updateExplosives(-3);
            mission.setCompleted();
        }
    }

    @Override
    public boolean canAct(GameState state) {
        // At 2 explosives this fails and nothing is spent; at 3 it passes and act takes the stock
        // to 0.
        return super.canAct(state) && (state.resourceState.getExplosives() >= 3);
    }
}
