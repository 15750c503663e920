/*
 * Enumerates four game outcomes, listing MORALE_LOSE apart from LOSE.
 */
package org.fenbelia.studios.maquis.model.enums;

public enum GameEndType {
    WIN,
    DRAW,
    LOSE,
    MORALE_LOSE,
}
