/*
 * Marks the first stage of a sabotage mission complete without spending any resource. canAct adds
 * no condition of its own, so whatever the Action superclass allows is enough, and the
 * second-stage action passes the same text key.
 */
package org.fenbelia.studios.maquis.model.missions.actions;

import org.fenbelia.studios.maquis.model.GameState;
import org.fenbelia.studios.maquis.model.actions.Action;
import org.fenbelia.studios.maquis.model.locations.Location;
import org.fenbelia.studios.maquis.model.missions.SabotageMission;

public class Sabotage1Action extends Action {
    private SabotageMission mission;

    public Sabotage1Action(SabotageMission mission) {
        super("action_mission_all_presence", true);
        this.mission = mission;
    }

    public Sabotage1Action() {
    }

    @Override
    public void act(GameState state, Location location) {
        if (canAct(state)) {
            mission.setCompleted1();
        }
    }

    @Override
    public boolean canAct(GameState state) {
        return super.canAct(state);
    }
}
