/*
 * A game piece identified by its GameObject id, carrying a pawn type and a display name; toString
 * reports the type and name but not the id.
 */
package org.fenbelia.studios.maquis.model.pawns;

import org.fenbelia.studios.maquis.model.GameObject;
import org.fenbelia.studios.maquis.model.enums.PawnType;

public class Pawn  extends GameObject {
    public PawnType type;
    public String name;

    public Pawn(String id, PawnType type, String name) {
        super(id);
        this.type = type;
        this.name = name;
    }

    public Pawn() {
    }

    @Override
    public String toString() {
        return "Pawn{" +
                "type=" + type +
                ", name='" + name + '\'' +
                '}';
    }
}
