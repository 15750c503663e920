/*
 * Mission tracked by two flags set from outside, setAgentSent and then setAgentReturned, and
 * completed only when both are true. It can be occupied only up to turn 6 and until an agent is
 * sent. getPlayActions always returns the same single-action array, built with this mission.
 */
package org.fenbelia.studios.maquis.model.missions;

import org.fenbelia.studios.maquis.model.GameState;
import org.fenbelia.studios.maquis.model.actions.Action;
import org.fenbelia.studios.maquis.model.missions.actions.CodedMessagesAction;
import org.fenbelia.studios.maquis.model.pawns.Pawn;

public class CodedMessagesMission extends Mission {

    public Pawn sentAgent;

    private boolean agentSent = false;
    private boolean agentReturned = false;
    
    private Action[] action = new Action[] {new CodedMessagesAction(this)};

    public CodedMessagesMission() {
        super("mission_codedmessages");
    }

    @Override
    public boolean canBeOccupied(GameState gameState) {
        // The bound is inclusive: turn 6 still allows occupation, turn 7 does not.
        return gameState.turnState.currentTurn <= 6 && !agentSent;
    }

    @Override
    public boolean isCompleted(GameState gameState) {
        return agentSent && agentReturned;
    }

    public void setAgentSent() {
        this.agentSent = true;
    }

    public void setAgentReturned() {
        this.agentReturned = true;
    }

    @Override
    public boolean[] getCompletedStatus(GameState gameState) {
        return new boolean[] { agentSent && agentReturned };
    }

    @Override
    public Action[] getPlayActions() {
        return action;
    }
}
