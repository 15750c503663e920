/*
 * Draws four horizontal slots showing the guns state. Permanent guns come first as full icons,
 * temporary guns follow as temp icons, and the remaining slots are empty. Counts are read from the
 * ResourceState on every draw, so no observer is needed. Slot positions are computed once, in the
 * constructor.
 */
package org.fenbelia.studios.maquis.screen.actors.resource;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;

import org.fenbelia.studios.maquis.assets.ImageAssets;
import org.fenbelia.studios.maquis.model.ResourceState;

import static org.fenbelia.studios.maquis.assets.ImageAssets.convert;

public class GunsResourceInfoCountActor extends Actor {
    protected final ResourceState resourceState;
    protected TextureRegion statusIconFull, statusIconEmpty, statusIconTemp;
    protected Vector2[] statusIconPos;

    public GunsResourceInfoCountActor(ResourceState resourceState, float x, float y) {
        this.resourceState = resourceState;
        setPosition(convert(x), convert(y));

        statusIconFull = ImageAssets.getGameObjectTexture("res_status_full");
        statusIconEmpty = ImageAssets.getGameObjectTexture("res_status_empty");
        statusIconTemp = ImageAssets.getGameObjectTexture("res_status_temp");

        // Positions include the actor's own x and y because draw places regions directly in the
        // parent group's coordinates. The four slots are 40 units apart at height 27.
        statusIconPos = new Vector2[4];
        statusIconPos[0] = new Vector2(getX() + convert(0), getY() + convert(27));
        statusIconPos[1] = new Vector2(getX() + convert(40), getY() + convert(27));
        statusIconPos[2] = new Vector2(getX() + convert(80), getY() + convert(27));
        statusIconPos[3] = new Vector2(getX() + convert(120), getY() + convert(27));
    }

    @Override
    public void draw(Batch batch, float alpha) {
        // With 2 guns and 1 temporary gun, slots 0 and 1 are full, slot 2 is temp and slot 3 is
        // empty. Each loop starts where the previous one stopped.
        int countNorm = resourceState.getGuns();
        for (int i = 0; i<countNorm; i++) {
            batch.draw(statusIconFull, statusIconPos[i].x, statusIconPos[i].y);
        }

        int countTemp =  resourceState.getGunsTemp();
        for (int i = countNorm; i < countNorm + countTemp; i++) {
            batch.draw(statusIconTemp, statusIconPos[i].x, statusIconPos[i].y);
        }

        for (int i = countNorm + countTemp; i < 4; i++) {
            batch.draw(statusIconEmpty, statusIconPos[i].x, statusIconPos[i].y);
        }
    }
}
