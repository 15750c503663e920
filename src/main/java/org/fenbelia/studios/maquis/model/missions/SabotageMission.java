/*
 * Three-stage mission held in three flags, each set by its own setter. getPlayActions offers only
 * the action of the first stage not yet done, so stages are played in order, and it returns the
 * empty array once all three are set. Occupation is allowed until completed3 is set, and
 * completion needs all three flags.
 */
package org.fenbelia.studios.maquis.model.missions;

import org.fenbelia.studios.maquis.model.GameState;
import org.fenbelia.studios.maquis.model.actions.Action;
import org.fenbelia.studios.maquis.model.missions.actions.Sabotage1Action;
import org.fenbelia.studios.maquis.model.missions.actions.Sabotage2Action;
import org.fenbelia.studios.maquis.model.missions.actions.Sabotage3Action;

public class SabotageMission extends Mission {

    private boolean completed1;
    private boolean completed2;
    private boolean completed3;

    private Action[] action1 = new Action[] {new Sabotage1Action(this)};
    private Action[] action2 = new Action[] {new Sabotage2Action(this)};
    private Action[] action3 = new Action[] {new Sabotage3Action(this)};

    public SabotageMission() {
        super("mission_sabotage");
    }

    @Override
    public boolean canBeOccupied(GameState gameState) {
        return !completed3;
    }

    @Override
    public boolean isCompleted(GameState gameState) {
        return completed1 && completed2 && completed3;
    }

    @Override
    public boolean[] getCompletedStatus(GameState gameState) {
        return new boolean[] { completed1, completed2, completed3 };
    }

    public void setCompleted1() {
        completed1 = true;
    }

    public void setCompleted2() {
        completed2 = true;
    }

    public void setCompleted3() {
        completed3 = true;
    }

    @Override
    public Action[] getPlayActions() {
        // For example, with completed1 set and completed2 not, only the Sabotage2Action array is
        // returned, whatever completed3 holds.
        if (!completed1)
            return action1;
        if (!completed2)
            return action2;
        if (!completed3)
            return action3;

        return Action.EMPTY_ACTIONS;
    }
}
