package org.fenbelia.studios.maquis.model.missions;

import org.fenbelia.studios.maquis.model.GameObject;
import org.fenbelia.studios.maquis.model.GameState;
import org.fenbelia.studios.maquis.model.actions.Action;

public abstract class Mission extends GameObject {

    public String mapObjectId;

    public Mission(String id) {
        super(id);
        // The map object id is the id with a "map_" prefix, e.g. mission_sabotage becomes
        // map_mission_sabotage.
        mapObjectId = "map_"+id;
    }

    public Action[] getPlayActions() {
        return Action.EMPTY_ACTIONS;
    }

    /**
     * By default a mission is not occupiable; subclasses opt in.
     */
    public boolean canBeOccupied(GameState gameState) { return false; }

    public abstract boolean[] getCompletedStatus(GameState gameState);

    public abstract boolean isCompleted(GameState gameState);

}
