/*
 * One-shot mission: a single flag, set by setCompleted, marks it done and fills its one status
 * entry. It can be occupied only on turns 6 through 9 while not completed, and its one action is
 * built once with this mission.
 */
package org.fenbelia.studios.maquis.model.missions;

import org.fenbelia.studios.maquis.model.GameState;
import org.fenbelia.studios.maquis.model.actions.Action;
import org.fenbelia.studios.maquis.model.missions.actions.DestroyTheTrainAction;

public class DestroyTheTrainMission extends Mission {

    private boolean completed = false;
    private Action[] action = new Action[] {new DestroyTheTrainAction(this)};

    public DestroyTheTrainMission() {
        super("mission_destroythetrain");
    }

    @Override
    public boolean canBeOccupied(GameState gameState) {
        // Both bounds are inclusive, so turns 6, 7, 8 and 9 qualify.
        return gameState.turnState.currentTurn >= 6 && gameState.turnState.currentTurn <= 9 && !completed;
    }

    @Override
    public boolean isCompleted(GameState gameState) {
        return completed;
    }

    public void setCompleted() {
        this.completed = true;
    }

    @Override
    public boolean[] getCompletedStatus(GameState gameState) {
        return new boolean[] { completed };
    }

    @Override
    public Action[] getPlayActions() {
        return action;
    }
}
