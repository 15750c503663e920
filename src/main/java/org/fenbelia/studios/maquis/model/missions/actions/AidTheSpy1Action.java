/*
 * Spends two guns to complete the first part of an aid-the-spy mission. act checks canAct again
 * before it spends, so the spend and the completion happen together or not at all.
 */
package org.fenbelia.studios.maquis.model.missions.actions;

import org.fenbelia.studios.maquis.model.GameState;
import org.fenbelia.studios.maquis.model.actions.Action;
import org.fenbelia.studios.maquis.model.locations.Location;
import org.fenbelia.studios.maquis.model.missions.AidTheSpyMission;

public class AidTheSpy1Action extends Action {
    private AidTheSpyMission mission;

    public AidTheSpy1Action(AidTheSpyMission mission) {
        super("action_mission_aidthespy1", true);
        this.mission = mission;
    }

    public AidTheSpy1Action() {
    }

    @Override
    public void act(GameState state, Location location) {
        if (canAct(state)) {
            state.resourceState.updateGuns(-2);
            mission.setCompleted1();
        }
    }

    @Override
    public boolean canAct(GameState state) {
        // With 1 gun this returns false and act changes nothing; with 2 guns it passes and act
        // leaves the stock at 0.
        return super.canAct(state) && (state.resourceState.getGuns() >= 2);
    }
}
