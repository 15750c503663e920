/*
 * Pawn kinds; Location treats SOLDIER and SOLDIER_GRAY alike as soldiers.
 */
package org.fenbelia.studios.maquis.model.enums;

public enum PawnType {
    RESISTANCE,
    POLICEMAN,
    SOLDIER,
    SOLDIER_GRAY
}
