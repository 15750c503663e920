/*
 * Draws seven morale slots in two rows: four on the top row at height 47 and three below at height
 * 7, spaced 40 units apart. Each draw reads the current morale from the ResourceState and fills
 * the slots whose index is below it. Slot positions are fixed in the constructor and include the
 * actor's own position, because the batch draws in the parent's coordinates.
 */
package org.fenbelia.studios.maquis.screen.actors.resource;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;

import org.fenbelia.studios.maquis.assets.ImageAssets;
import org.fenbelia.studios.maquis.model.ResourceState;

import static org.fenbelia.studios.maquis.assets.ImageAssets.convert;

public class MoraleResourceInfoCountActor extends Actor {
    protected final ResourceState resourceState;
    protected TextureRegion statusIconFull, statusIconEmpty;
    protected Vector2[] statusIconPos;

    public MoraleResourceInfoCountActor(ResourceState resourceState, float x, float y) {
        this.resourceState = resourceState;
        setPosition(convert(x), convert(y));

        statusIconFull = ImageAssets.getGameObjectTexture("res_status_full_morale");
        statusIconEmpty = ImageAssets.getGameObjectTexture("res_status_empty");

        statusIconPos = new Vector2[7];
        statusIconPos[0] = new Vector2(getX() + convert(0), getY() + convert(47));
        statusIconPos[1] = new Vector2(getX() + convert(40), getY() + convert(47));
        statusIconPos[2] = new Vector2(getX() + convert(80), getY() + convert(47));
        statusIconPos[3] = new Vector2(getX() + convert(120), getY() + convert(47));
        statusIconPos[4] = new Vector2(getX() + convert(0), getY() + convert(7));
        statusIconPos[5] = new Vector2(getX() + convert(40), getY() + convert(7));
        statusIconPos[6] = new Vector2(getX() + convert(80), getY() + convert(7));
    }

    @Override
    public void draw(Batch batch, float alpha) {
        super.draw(batch, alpha);
        int morale = resourceState.getMorale();
        // With morale 5, slots 0 to 4 are full, which is the whole top row and the first two
        // bottom slots, and slots 5 and 6 are empty. Morale above 7 fills every slot, and zero or
        // below leaves all of them empty.
        for (int i = 0; i< 7; i++) {
            TextureRegion icon = morale > i ? statusIconFull : statusIconEmpty;
            batch.draw(icon, statusIconPos[i].x, statusIconPos[i].y);
        }
    }
}
