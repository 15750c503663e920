/*
 * One-shot mission: setCompleted sets a single flag that drives completion, the one status entry
 * and occupation, which is allowed only while the flag is false. getPlayActions returns the same
 * single-action array, built once with this mission, even after completion.
 */
package org.fenbelia.studios.maquis.model.missions;

import org.fenbelia.studios.maquis.model.GameState;
import org.fenbelia.studios.maquis.model.actions.Action;
import org.fenbelia.studios.maquis.model.missions.actions.HomemadeBombAction;

public class HomemadeBombMission extends Mission {

    private boolean completed = false;
    private Action[] action = new Action[] {new HomemadeBombAction(this)};

    public HomemadeBombMission() {
        super("mission_homemadebomb");
    }

    @Override
    public boolean canBeOccupied(GameState gameState) {
        return !isCompleted(gameState);
    }

    @Override
    public boolean isCompleted(GameState gameState) {
        return completed;
    }

    public void setCompleted() {
        completed = true;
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
