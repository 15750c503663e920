/*
 * Guns panel made of the base class icon and change flash, plus a gun slot strip placed 105 units
 * to the right within the group.
 */
package org.fenbelia.studios.maquis.screen.actors.resource;

import org.fenbelia.studios.maquis.model.ResourceState;
import org.fenbelia.studios.maquis.model.enums.ResourceType;

public class GunsResourceInfoActor extends AbstractResourceInfoActor {
    public GunsResourceInfoActor(ResourceState resourceState, float x, float y) {
        super(resourceState, ResourceType.GUNS, x, y);
        addActor(new GunsResourceInfoCountActor(resourceState, 105f, 0));
    }
}
