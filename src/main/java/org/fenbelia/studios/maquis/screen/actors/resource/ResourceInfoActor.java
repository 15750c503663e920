/*
 * Generic panel for whatever resource type the caller passes in, pairing the base class icon and
 * flash with a four slot count strip 105 units to the right.
 */
package org.fenbelia.studios.maquis.screen.actors.resource;

import org.fenbelia.studios.maquis.model.ResourceState;
import org.fenbelia.studios.maquis.model.enums.ResourceType;

public class ResourceInfoActor extends AbstractResourceInfoActor {
    public ResourceInfoActor(ResourceState resourceState, ResourceType resourceType, float x, float y) {
        super(resourceState, resourceType, x, y);
        addActor(new ResourceInfoCountActor(resourceState, resourceType, 105f,0));
    }
}
