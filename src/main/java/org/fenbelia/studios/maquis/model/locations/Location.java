/*
 * Models one board location: its kind, its neighbours, the pawn standing on it, the actions a pawn
 * there may play, and whether an action was already played this turn. Placing or clearing a pawn
 * notifies observers with a pawn-placed event. The occupation checks read the pawn's type.
 * canPerformAction combines each action's own check with the safe-house route test from the shared
 * LocationState.
 */
package org.fenbelia.studios.maquis.model.locations;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.fenbelia.studios.maquis.model.GameObject;
import org.fenbelia.studios.maquis.model.GameState;
import org.fenbelia.studios.maquis.model.ObservableEvent;
import org.fenbelia.studios.maquis.model.actions.Action;
import org.fenbelia.studios.maquis.model.enums.LocationType;
import org.fenbelia.studios.maquis.model.enums.PawnType;
import org.fenbelia.studios.maquis.model.pawns.Pawn;

public class Location extends GameObject {
    /**
     * Set once an action here is played; canPerformAction refuses while it is true, and
     * LocationState.makeAllLocationsUnused clears it.
     */
    public boolean actionPlayedThisTurn = false;
    public LocationType type;

    /**
     * Filled in both directions by LocationState.createConnection; the no-argument constructor
     * leaves it null.
     */
    public List<Location> connectedLocations;

    private Pawn occupiedByPawn;

    protected Action[] playActions;


    public Location() {
    }

    public Location(String objectId) {
        this(objectId, LocationType.NORMAL);
    }

    public Location(String objectId, LocationType type) {
        this(objectId, type, Action.EMPTY_ACTIONS);
    }

    public Location(String objectId, Action[] playActions) {
        this(objectId, LocationType.NORMAL, playActions);
    }


    public Location(String objectId, LocationType type, Action[] playActions) {
        super(objectId);
        this.type = type;
        setPlayActions(playActions);
        connectedLocations = new ArrayList<>();
    }

    public Action[] getPlayActions() {
        return playActions;
    }

    public void setPlayActions(Action[] playActions) {
        this.playActions = playActions;
    }


    public Pawn getOccupiedByPawn() {
        return occupiedByPawn;
    }

    /**
     * Clearing with null also fires the pawn-placed event, carrying null.
     */
    public void setOccupiedByPawn(Pawn occupiedByPawn) {
        this.occupiedByPawn = occupiedByPawn;
        setChanged();
        notifyObservers(ObservableEvent.pawnPlaced(occupiedByPawn));
    }

    public boolean isOccupied() {
        return getOccupiedByPawn() != null;
    }

    public boolean isOccupiedByResistance() {
        return getOccupiedByPawn() != null && getOccupiedByPawn().type == PawnType.RESISTANCE;
    }

    public boolean isOccupiedByPoliceman() {
        return getOccupiedByPawn() != null && getOccupiedByPawn().type == PawnType.POLICEMAN;
    }

    public boolean isOccupiedBySoldier() {
        return getOccupiedByPawn() != null && (getOccupiedByPawn().type == PawnType.SOLDIER || getOccupiedByPawn().type == PawnType.SOLDIER_GRAY);
    }

    public boolean canPerformAction(GameState gameState) {
        //if action already performed on this location
        if (actionPlayedThisTurn) return false;

        boolean canReturnToSafeHouse = gameState.locationState.canReturnToSafeHouse(this);
        // An action counts only if it can act and either needs no return or the safe-house route
        // exists; with no actions at all, anyMatch yields false.
        boolean canAnyActionBeCompleted = Arrays.stream(getPlayActions()).anyMatch(action -> action.canAct(gameState) && (action.canBeCompletedWithoutReturn  || canReturnToSafeHouse));
        return canAnyActionBeCompleted;
    }

}
