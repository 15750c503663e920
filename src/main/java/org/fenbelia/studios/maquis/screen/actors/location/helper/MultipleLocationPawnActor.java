/*
 * Draws a row of pawns centered on the actor's x position, for a location that holds several pawns
 * at once.
 */
package org.fenbelia.studios.maquis.screen.actors.location.helper;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Actor;

import java.util.List;

import org.fenbelia.studios.maquis.assets.ImageAssets;
import org.fenbelia.studios.maquis.model.pawns.Pawn;
import org.fenbelia.studios.maquis.screen.ScreenConstants;

public class MultipleLocationPawnActor extends Actor {

    /**
     * Holds the caller's list itself, so later changes made to it show up on the next draw.
     */
    private final List<Pawn> pawns;

    public MultipleLocationPawnActor(List<Pawn> pawns, float x, float y) {
        this.pawns = pawns;
        setBounds(ImageAssets.convert(x), ImageAssets.convert(y), ImageAssets.convert(ScreenConstants.LOCATION_ACTOR_WIDTH), ImageAssets.convert(ScreenConstants.PAWN_HEIGHT));
        setOrigin(getWidth()/2, getHeight()/2);
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        super.draw(batch, parentAlpha);
        float offset = ImageAssets.convert(ScreenConstants.SAFEHOUSE_LOCATION_ACTOR_PAWN_DIFF);
        // Pawns are spaced 2 * offset apart, and the start is pulled left by offset * (n - 1),
        // which centers the row. Three pawns land at x - 2o, x and x + 2o, a single pawn lands at
        // x, and an empty list draws nothing.
        float posX = getX() - offset * (pawns.size()-1);
        Color color = getColor();
        batch.setColor(color.r, color.g, color.b, color.a*parentAlpha);
        for(Pawn pawn : pawns) {
            // Only the x coordinate is multiplied by the x scale; with a scale of 1, each pawn
            // sits at posX.
            batch.draw(ImageAssets.getGameObjectTexture(pawn),
                    posX * getScaleX(),
                    getY(),
                    getOriginX(), getOriginY(),
                    ImageAssets.convert(ScreenConstants.PAWN_WIDTH), getHeight(),
                    getScaleX(), getScaleY(), getRotation());
            posX += 2 * offset;
        }
    }
}
