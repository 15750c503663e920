/*
 * Draws the safe house's pawns, laid out in a centered row like MultipleLocationPawnActor. These
 * are the resistance pawns still unused this turn, read from the game state on every frame.
 */
package org.fenbelia.studios.maquis.screen.actors.location.helper;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Actor;

import org.fenbelia.studios.maquis.assets.ImageAssets;
import org.fenbelia.studios.maquis.model.GameState;
import org.fenbelia.studios.maquis.model.pawns.Pawn;
import org.fenbelia.studios.maquis.screen.ScreenConstants;

public class SafeHouseLocationPawnsActor extends Actor {

    private final GameState gameState;

    public SafeHouseLocationPawnsActor(GameState gameState, float x, float y) {
        this.gameState = gameState;
        setBounds(ImageAssets.convert(x), ImageAssets.convert(y), ImageAssets.convert(ScreenConstants.LOCATION_ACTOR_WIDTH), ImageAssets.convert(ScreenConstants.PAWN_HEIGHT));
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        super.draw(batch, parentAlpha);

        float offset = ImageAssets.convert(ScreenConstants.SAFEHOUSE_LOCATION_ACTOR_PAWN_DIFF);
        // The start offset and spacing center the row on getX(). Two pawns land at x - o and x +
        // o, and an empty list draws nothing.
        float posX = getX() - offset * (gameState.pawnState.resistanceUnusedThisTurn.size() - 1);
        Color color = getColor();
        batch.setColor(color.r, color.g, color.b, color.a*parentAlpha);
        // Pawns
        for(Pawn pawn : gameState.pawnState.resistanceUnusedThisTurn) {
            // Unlike MultipleLocationPawnActor, posX is used without the x scale. The origin stays
            // at the Actor default of (0, 0) because the constructor never sets it.
            batch.draw(ImageAssets.getGameObjectTexture(pawn), posX, getY(), getOriginX(), getOriginY(), ImageAssets.convert(ScreenConstants.PAWN_WIDTH), getHeight(), getScaleX(), getScaleY(), getRotation());
            posX += 2 * offset;
        }
    }
}
