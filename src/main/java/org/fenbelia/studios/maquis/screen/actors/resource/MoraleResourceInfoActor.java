/*
 * Morale panel made of the base class icon and change flash, plus a seven slot morale grid placed
 * 105 units to the right within the group.
 */
package org.fenbelia.studios.maquis.screen.actors.resource;

import org.fenbelia.studios.maquis.model.ResourceState;
import org.fenbelia.studios.maquis.model.enums.ResourceType;

public class MoraleResourceInfoActor extends AbstractResourceInfoActor {
    public MoraleResourceInfoActor(ResourceState resourceState, float x, float y) {
        super(resourceState, ResourceType.MORALE, x, y);
        addActor(new MoraleResourceInfoCountActor(resourceState, 105f,0));
    }
}
