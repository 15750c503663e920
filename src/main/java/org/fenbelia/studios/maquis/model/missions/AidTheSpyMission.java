/*
 * Two-stage mission tracked by two flags. getPlayActions hands out the first stage's action until
 * completed1 is set, then the second stage's, then none. Completion needs both flags, while
 * occupation is allowed until completed2 is set. Each action is built once with this mission as
 * its argument.
 */
package org.fenbelia.studios.maquis.model.missions;

import org.fenbelia.studios.maquis.model.GameState;
import org.fenbelia.studios.maquis.model.actions.Action;
import org.fenbelia.studios.maquis.model.missions.actions.AidTheSpy1Action;
import org.fenbelia.studios.maquis.model.missions.actions.AidTheSpy2Action;

public class AidTheSpyMission extends Mission {

    private boolean completed1;
    private boolean completed2;

    private AidTheSpy1Action action1 = new AidTheSpy1Action(this);
    /**
     * Wrapped once in a one-element array so getPlayActions returns the same array on each call
     * instead of allocating a new one.
     */
    private Action[] action1A = new Action[] {action1};
    private AidTheSpy2Action action2 = new AidTheSpy2Action(this);
    private Action[] action2A = new Action[] {action2};

    public AidTheSpyMission() {
        super("mission_aidthespy");
    }

    @Override
    public boolean canBeOccupied(GameState gameState) {
        return !completed2;
    }

    @Override
    public boolean isCompleted(GameState gameState) {
        return completed1 && completed2;
    }

    @Override
    public boolean[] getCompletedStatus(GameState gameState) {
        return new boolean[] { completed1, completed2};
    }

    public void setCompleted1() {
        completed1 = true;
    }

    public void setCompleted2() {
        completed2 = true;
    }

    @Override
    public Action[] getPlayActions() {
        // completed1 is checked first, so the stage-two action is offered only after stage one is
        // marked done.
        if (!completed1)
            return action1A;
        if (!completed2)
            return action2A;

        return Action.EMPTY_ACTIONS;
    }
}
