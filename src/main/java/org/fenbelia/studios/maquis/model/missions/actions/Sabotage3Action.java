/*
 * Finishes the third stage of a sabotage mission by spending one explosive. It uses its own text
 * key rather than the key the first two stages share.
 */
package org.fenbelia.studios.maquis.model.missions.actions;

import org.fenbelia.studios.maquis.model.GameState;
import org.fenbelia.studios.maquis.model.actions.Action;
import org.fenbelia.studios.maquis.model.locations.Location;
import org.fenbelia.studios.maquis.model.missions.SabotageMission;

public class Sabotage3Action extends Action {
    private SabotageMission mission;

    public Sabotage3Action(SabotageMission mission) {
        super("action_mission_sabotage", true);
        this.mission = mission;
    }

    public Sabotage3Action() {
    }

    @Override
    public void act(GameState state, Location location) {
        if (canAct(state)) {
            state.resourceState.updateExplosives(-1);
            mission.setCompleted3();
        }
    }

    @Override
    public boolean canAct(GameState state) {
        // With zero explosives this fails, and act leaves both the stage and the stock untouched.
        return super.canAct(state) && (state.resourceState.getExplosives() >= 1);
    }
}
