/*
 * Shared size and offset values in design units for the game-board actors: action cards, location
 * and mission location cards, pawns, enemy and resource info panels, and patrol cards. The int
 * values are whole design units. The float values give fractional offsets and sizes for labels,
 * pawns, risk markers and the patrol card.
 */
package org.fenbelia.studios.maquis.screen;

/**
 * Holds only static constants and no state, so the values can be read from anywhere without
 * creating an instance.
 */
public class ScreenConstants {

    public static final int SAFEHOUSE_LOCATION_ACTOR_PAWN_DIFF = 10;

    // Action card sizes
    public static final int ACTION_ACTOR_WIDTH = 290;
    public static final int ACTION_ACTOR_HEIGHT = 115;
    public static final int ACTION_ACTOR_MARGIN = 10;

    // Location card sizes
    public static final int LOCATION_ACTOR_WIDTH = 208;
    public static final int LOCATION_ACTOR_HEIGHT = 219;
    public static final int LOCATION_NAME_LABEL_WIDTH = 184;
    public static final int LOCATION_NAME_LABEL_HEIGHT = 43;
    public static final int LOCATION_NAME_LABEL_TEXT_WIDTH = 134;

    public static final float LOCATION_LABEL_X = 11.9f;
    public static final float LOCATION_LABEL_Y = 0.8f;
    public static final float LOCATION_LABEL_TEXT_X = 11.9f;
    public static final float LOCATION_LABEL_TEXT_Y = 4f;

    /**
     * These offsets are floats, so actors can be placed at fractional design units (42.4, 55.9).
     */
    public static final float LOCATION_PAWN_X = 42.4f;
    public static final float LOCATION_PAWN_Y = 55.9f;
    /**
     * The negative x places this element 13 units left of the origin its position is measured
     * from.
     */
    public static final float LOCATION_RISK_X = -13f;
    public static final float LOCATION_RISK_Y = 2f;

    // Mission location card sizes
    public static final int MISSION_LOCATION_ACTOR_WIDTH = 264;
    public static final int MISSION_LOCATION_ACTOR_HEIGHT = 179;
    public static final int MISSION_LOCATION_NAME_LABEL_WIDTH = 264;
    public static final int MISSION_LOCATION_NAME_LABEL_HEIGHT = 43;

    // Pawn sizes
    public static final int PAWN_WIDTH = 120;
    public static final int PAWN_HEIGHT = 120;

    // Enemy Info Actor sizes
    public static final int ENEMY_INFO_WIDTH = 120;
    public static final int ENEMY_INFO_HEIGHT = 203;

    // Resource Info Actor sizes
    public static final int RESOURCE_INFO_WIDTH = 250;
    public static final int RESOURCE_INFO_HEIGHT = 89;

    // Patrol Card size
    public static final float PATROL_CARD_WIDTH = 455.6f;
    public static final float PATROL_CARD_HEIGHT = 620f;
}
