/*
 * Draws four horizontal slots for one resource type, filling as many as the type's current count.
 * The count is read from the ResourceState on every draw, so the strip follows state changes
 * without observing them. Slot positions are computed once and include the actor's own position,
 * since regions are drawn in the parent group's coordinates.
 */
package org.fenbelia.studios.maquis.screen.actors.resource;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;

import org.fenbelia.studios.maquis.assets.ImageAssets;
import org.fenbelia.studios.maquis.model.ResourceState;
import org.fenbelia.studios.maquis.model.enums.ResourceType;

import static org.fenbelia.studios.maquis.assets.ImageAssets.convert;

public class ResourceInfoCountActor extends Actor {
    protected final ResourceState resourceState;
    protected final ResourceType resourceType;
    protected TextureRegion statusIconFull, statusIconEmpty;
    protected Vector2[] statusIconPos;

    public ResourceInfoCountActor(ResourceState resourceState, ResourceType resourceType, float x, float y) {
        this.resourceState = resourceState;
        this.resourceType = resourceType;
        setPosition(convert(x), convert(y));

        statusIconFull = ImageAssets.getGameObjectTexture("res_status_full");
        statusIconEmpty = ImageAssets.getGameObjectTexture("res_status_empty");

        statusIconPos = new Vector2[4];
        statusIconPos[0] = new Vector2(getX() + convert(0), getY() + convert(27));
        statusIconPos[1] = new Vector2(getX() + convert(40), getY() + convert(27));
        statusIconPos[2] = new Vector2(getX() + convert(80), getY() + convert(27));
        statusIconPos[3] = new Vector2(getX() + convert(120), getY() + convert(27));
    }

    @Override
    public void draw(Batch batch, float alpha) {
        super.draw(batch, alpha);
        int count = resourceState.getResourceCount(resourceType);
        // The loop compares with the count instead of indexing by it, so a count above four shows
        // four full slots and a zero or negative count shows four empty ones. A count of 3 fills
        // slots 0 to 2 and leaves slot 3 empty.
        for (int i = 0; i< 4; i++) {
            TextureRegion icon = count > i ? statusIconFull : statusIconEmpty;
            batch.draw(icon, statusIconPos[i].x, statusIconPos[i].y);
        }
    }
}
