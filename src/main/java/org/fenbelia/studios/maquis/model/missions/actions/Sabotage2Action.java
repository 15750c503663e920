/*
 * Marks the second stage of a sabotage mission complete at no resource cost, and passes the same
 * text key as the first-stage action.
 */
package org.fenbelia.studios.maquis.model.missions.actions;

import org.fenbelia.studios.maquis.model.GameState;
import org.fenbelia.studios.maquis.model.actions.Action;
import org.fenbelia.studios.maquis.model.locations.Location;
import org.fenbelia.studios.maquis.model.missions.SabotageMission;

public class Sabotage2Action extends Action {
    private SabotageMission mission;

    public Sabotage2Action(SabotageMission mission) {
        super("action_mission_all_presence", true);
        this.mission = mission;
    }

    public Sabotage2Action() {
    }

    @Override
    public void act(GameState state, Location location) {
        if (canAct(state)) {
            mission.setCompleted2();
        }
    }

    @Override
    public boolean canAct(GameState state) {
        // Only the superclass condition applies, so act sets stage two whenever that condition
        // passes.
        return super.canAct(state);
    }
}
