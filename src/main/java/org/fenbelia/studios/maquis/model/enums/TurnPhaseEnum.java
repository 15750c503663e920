/*
 * Two turn phases, declared in the order PLACEMENT then ACTION.
 */
package org.fenbelia.studios.maquis.model.enums;

public enum TurnPhaseEnum {
    PLACEMENT,
    ACTION
}
