/*
 * A spare-room slot on the board that takes the id and actions of whichever SpareRoom is assigned
 * to it. While empty, it falls back to its own id and a single SpareRoomAction. Assigning a room
 * notifies observers.
 */
package org.fenbelia.studios.maquis.model.locations;

import org.fenbelia.studios.maquis.model.ObservableEvent;
import org.fenbelia.studios.maquis.model.SpareRoom;
import org.fenbelia.studios.maquis.model.actions.Action;
import org.fenbelia.studios.maquis.model.actions.SpareRoomAction;
import org.fenbelia.studios.maquis.model.enums.LocationType;

public class SpareRoomLocation extends Location {
    private SpareRoom spareRoom;


    public SpareRoomLocation(String objectId) {
        super(objectId, LocationType.SPAREROOM);
        // Replaces the actions the superclass constructor set, so an empty slot offers one
        // SpareRoomAction.
        playActions = new Action[]{
                new SpareRoomAction("action_spareroom")
        };
    }

    public SpareRoomLocation() {
    }

    @Override
    public String getId() {
        if (spareRoom == null) {
            return super.getId();
        } else {
            return spareRoom.getId();
        }
    }

    @Override
    public Action[] getPlayActions() {
        if (spareRoom == null) {
            return playActions;
        } else {
            return spareRoom.playActions;
        }
    }

    /**
     * LocationState.canReturnToSafeHouse reads this to find where srSafeHouse sits.
     */
    public void setSpareRoom(SpareRoom spareRoom) {
        this.spareRoom = spareRoom;
        setChanged();
        notifyObservers(ObservableEvent.spareRoomChanged(spareRoom));
    }

    public SpareRoom getSpareRoom() {
        return this.spareRoom;
    }
}
