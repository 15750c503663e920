/*
 * Describes one change sent by GameState to its observers: a Type plus an optional payload whose
 * class depends on the type. The static factories build each kind with its payload, and the
 * matching is* checks compare types, so an observer tests the kind first and then casts
 * getPayload().
 */
package org.fenbelia.studios.maquis.model;

import java.util.HashMap;
import java.util.Map;

import org.fenbelia.studios.maquis.model.enums.ResourceType;
import org.fenbelia.studios.maquis.model.locations.Location;
import org.fenbelia.studios.maquis.model.pawns.Pawn;

public class ObservableEvent {
	/**
	 * Keys of the map that pawnPlaced uses as payload: the Pawn, and a Boolean that says whether
	 * to animate.
	 */
	public static final String PAWN_PLACED_DATA_PAWN = "pawn";
	public static final String PAWN_PLACED_DATA_ANIMATE = "animate";

	private Type type;
    private Object payload;

    public ObservableEvent(Type type) {
        this(type, null);
    }

    public ObservableEvent(Type type, Object payload) {
        this.type = type;
        this.payload = payload;
    }

    public Type getType() {
        return type;
    }

    public Object getPayload() {
        return payload;
    }

    public static ObservableEvent phaseChange() {
        return new ObservableEvent(Type.PHASE_CHANGE);
    }

    /**
     * Each is* check calls getType() on its argument, so a null event throws a
     * NullPointerException.
     */
    public static boolean isPhaseChange(ObservableEvent event) {
        return Type.PHASE_CHANGE.equals(event.getType());
    }

    public static ObservableEvent gameEnd() {
        return new ObservableEvent(Type.GAME_END);
    }

    public static boolean isGameEnd(ObservableEvent event) {
        return Type.GAME_END.equals(event.getType());
    }

    public static ObservableEvent spareRoomChanged(SpareRoom sr) {
        return new ObservableEvent(Type.SPARE_ROOM_CHANGED, sr);
    }

    public static boolean isSpareRoomChanged(ObservableEvent event) {
        return Type.SPARE_ROOM_CHANGED.equals(event.getType());
    }

    /**
     * Uses animate = true.
     */
    public static ObservableEvent pawnPlaced(Pawn pawn) {
    	return pawnPlaced(pawn, true);
	}

    /**
     * The payload is a Map<String, Object>, not the Pawn itself, so observers read it through the
     * two key constants.
     */
    public static ObservableEvent pawnPlaced(Pawn pawn, boolean animate) {
		Map<String, Object>  data = new HashMap<>();
		data.put(PAWN_PLACED_DATA_PAWN, pawn);
		data.put(PAWN_PLACED_DATA_ANIMATE, animate);

        return new ObservableEvent(Type.PAWN_PLACED, data);
    }

    public static boolean isPawnPlaced(ObservableEvent event) {
        return Type.PAWN_PLACED.equals(event.getType());
    }

    /**
     * The payload is the LocationRiskHolder from calculateLocationRisks, which GameState sends on
     * every selection change and risk rebuild.
     */
    public static ObservableEvent enemyPawnPlaced(LocationRiskHolder locationRisks) {
        return new ObservableEvent(Type.ENEMY_PAWN_PLACED, locationRisks);
    }

    public static boolean isEnemyPawnPlaced(ObservableEvent event) {
        return Type.ENEMY_PAWN_PLACED.equals(event.getType());
    }

    public static ObservableEvent arrested(Pawn pawn) {
        return new ObservableEvent(Type.ARRESTED, pawn);
    }

    public static boolean isArrested(ObservableEvent event) {
        return Type.ARRESTED.equals(event.getType());
    }

    public static ObservableEvent statusLogItem(StatusItem statusItem) {
        return new ObservableEvent(Type.STATUS_LOG_ITEM, statusItem);
    }

    public static boolean isStatusLogItem(ObservableEvent event) {
        return Type.STATUS_LOG_ITEM.equals(event.getType());
    }

    public static ObservableEvent resourceUpdate(ResourceType resourceType) {
        return new ObservableEvent(Type.RESOURCE_UPDATE, resourceType);
    }

    public static boolean isResourceUpdate(ObservableEvent event) {
        return Type.RESOURCE_UPDATE.equals(event.getType());
    }

    /**
     * The payload is null when the selection is cleared.
     */
    public static ObservableEvent selectedLocationChange(Location location) {
        return new ObservableEvent(Type.SELECTED_LOCATION_CHANGE, location);
    }

    public static boolean isSelectedLocationChange(ObservableEvent event) {
        return Type.SELECTED_LOCATION_CHANGE.equals(event.getType());
    }

    public enum Type {
        SPARE_ROOM_CHANGED,
        ENEMY_PAWN_PLACED,
        RESISTANCE_PAWN_PLACED,
        PAWN_PLACED,
        ARRESTED,
        PHASE_CHANGE,
        GAME_END,
        STATUS_LOG_ITEM,
        RESOURCE_UPDATE,
        SELECTED_LOCATION_CHANGE
    }
}
