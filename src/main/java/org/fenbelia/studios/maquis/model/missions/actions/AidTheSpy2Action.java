/*
 * Completes the second part of an aid-the-spy mission for one money and two food. act calls canAct
 * first, so nothing is spent unless every cost is covered.
 */
package org.fenbelia.studios.maquis.model.missions.actions;

import org.fenbelia.studios.maquis.model.GameState;
import org.fenbelia.studios.maquis.model.actions.Action;
import org.fenbelia.studios.maquis.model.locations.Location;
import org.fenbelia.studios.maquis.model.missions.AidTheSpyMission;

public class AidTheSpy2Action extends Action {
    private AidTheSpyMission mission;

    public AidTheSpy2Action(AidTheSpyMission mission) {
        super("action_mission_aidthespy2", true);
        this.mission = mission;
    }

    public AidTheSpy2Action() {
    }

    @Override
    public void act(GameState state, Location location) {
        if (canAct(state)) {
            state.resourceState.updateMoney(-1);
            state.resourceState.updateFood(-2);
            mission.setCompleted2();
        }
    }

    @Override
    public boolean canAct(GameState state) {
        // Both costs must be covered at once: with money 1 and food 1 the food check fails, so
        // neither resource is deducted.
        return super.canAct(state) && (state.resourceState.getMoney() >= 1) && (state.resourceState.getFood() >= 2);
    }

}
