/*
 * Location kind; Location defaults to NORMAL, while subclasses set SPAREROOM or MISSION.
 */
package org.fenbelia.studios.maquis.model.enums;

public enum LocationType {
    NORMAL,
    SPAREROOM,
    MISSION
}
