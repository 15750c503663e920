/*
 * Sends the pawn standing on the acting location out on a coded-messages mission, at a cost of one
 * money, one food and one gun. The pawn is recorded on the mission, the mission is flagged as
 * having its agent sent, and then the location is cleared.
 */
package org.fenbelia.studios.maquis.model.missions.actions;

import org.fenbelia.studios.maquis.model.GameState;
import org.fenbelia.studios.maquis.model.actions.Action;
import org.fenbelia.studios.maquis.model.locations.Location;
import org.fenbelia.studios.maquis.model.missions.CodedMessagesMission;

public class CodedMessagesAction extends Action {
    private CodedMessagesMission mission;

    public CodedMessagesAction(CodedMessagesMission mission) {
        super("action_mission_codedmessages", true);
        this.mission = mission;
    }

    public CodedMessagesAction() {
    }

    @Override
    public void act(GameState state, Location location) {
        if (canAct(state)) {
            state.resourceState.updateMoney(-1);
            state.resourceState.updateFood(-1);
            state.resourceState.updateGuns(-1);
            // The occupant must be read here, before setOccupiedByPawn(null) clears the location;
            // otherwise the mission would store null.
            mission.sentAgent = location.getOccupiedByPawn();
            mission.setAgentSent();
            location.setOccupiedByPawn(null);
        }
    }

    @Override
    public boolean canAct(GameState state) {
        return super.canAct(state) &&
                (state.resourceState.getMoney() >= 1) &&
                (state.resourceState.getFood() >= 1) &&
                (state.resourceState.getGuns() >= 1);
    }
}
