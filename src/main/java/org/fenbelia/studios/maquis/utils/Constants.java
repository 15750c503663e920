/*
 * Shared constants: a default tutorial table width and distinct Integer ids, 0 to 5, for
 * particular actors.
 */
package org.fenbelia.studios.maquis.utils;

public class Constants {

    public static final int DEFAULT_TUTORIAL_TABLE_WIDTH = 1000;

    public static final Integer ACTOR_ID_GROCER_LOCATION = 0;
    public static final Integer ACTOR_ID_ACTION_BUTTON = 1;
    public static final Integer ACTOR_ID_NEXT_BUTTON = 2;
    public static final Integer ACTOR_ID_RADIOB_LOCATION = 3;
    public static final Integer ACTOR_ID_MISSIONA = 4;
    public static final Integer ACTOR_ID_MISSIONB = 5;

}
