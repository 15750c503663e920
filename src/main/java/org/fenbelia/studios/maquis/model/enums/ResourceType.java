/*
 * Seven resource kinds, each carrying a fixed string id passed to its constructor, such as
 * res_morale for MORALE.
 */
package org.fenbelia.studios.maquis.model.enums;

public enum ResourceType {
    MORALE("res_morale"),
    GUNS("res_guns"),
    MONEY("res_money"),
    FOOD("res_food"),
    INFORMATION("res_information"),
    MEDICINE("res_medicine"),
    EXPLOSIVES("res_explosives");

    public String objectId;

    ResourceType(String objectId) {
        this.objectId = objectId;
    }
}
