/*
 * Lists five game screen states, ending with PATROLDECK and SPAREROOMS.
 */
package org.fenbelia.studios.maquis.model.enums;

public enum GameScreenState {
    RUN,
    PAUSE,
    END, PATROLDECK, SPAREROOMS
}
