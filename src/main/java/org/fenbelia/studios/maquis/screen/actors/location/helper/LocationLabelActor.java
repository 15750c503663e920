/*
 * Draws the name plate of a location, tinted to match LocationHighlightActor's green and red
 * cases, and adds a no-return icon when the location state says pawns there cannot return to the
 * safe house. Both are recomputed from the game state on every draw. Position and size are given
 * in design units and converted through ImageAssets.convert once, in the four-argument
 * constructor.
 */
package org.fenbelia.studios.maquis.screen.actors.location.helper;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;

import org.fenbelia.studios.maquis.assets.ImageAssets;
import org.fenbelia.studios.maquis.model.GameState;
import org.fenbelia.studios.maquis.model.enums.TurnPhaseEnum;
import org.fenbelia.studios.maquis.model.locations.Location;
import org.fenbelia.studios.maquis.screen.ScreenConstants;

public class LocationLabelActor extends Actor {
    private final GameState gameState;
    private final Location location;

    public LocationLabelActor(GameState gameState, Location location) {
        // Default position in unconverted design units; the four-argument form converts them.
        this(gameState, location, ScreenConstants.LOCATION_LABEL_X, ScreenConstants.LOCATION_LABEL_Y);
    }

    public LocationLabelActor(GameState gameState, Location location, float x, float y) {
        this.gameState = gameState;
        this.location = location;
        setBounds(ImageAssets.convert(x), ImageAssets.convert(y), ImageAssets.convert(ScreenConstants.LOCATION_NAME_LABEL_WIDTH), ImageAssets.convert(ScreenConstants.LOCATION_NAME_LABEL_HEIGHT));
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        super.draw(batch, parentAlpha);
        boolean canReturnToSafeHouse = gameState.locationState.canReturnToSafeHouse(location);
        boolean canPerformAction = location.canPerformAction(gameState);

        TextureRegion highlightImage;
        // Same conditions and order as the highlight frame but with no selection case, so a
        // selected location keeps whichever plate its other state gives it.
        if (gameState.turnState.currentTurnPhase == TurnPhaseEnum.PLACEMENT &&
                !location.isOccupied() &&
                canPerformAction &&
                gameState.pawnState.isResistanceUnusedThisTurn()) {
            highlightImage = ImageAssets.getGameObjectTexture("location_label_green");
        } else if (gameState.turnState.currentTurnPhase == TurnPhaseEnum.ACTION &&
                location.isOccupiedByResistance() && canPerformAction) {
            highlightImage = ImageAssets.getGameObjectTexture("location_label_green");
        } else if (location.isOccupiedByPoliceman() && gameState.canFireGun()) {
            highlightImage = ImageAssets.getGameObjectTexture("location_label_red");
        }
        else {
            // Because of this fallback a plate is drawn on every frame, unlike the highlight
            // frame, which can draw nothing.
            highlightImage = ImageAssets.getGameObjectTexture("location_label");
        }
        batch.draw(highlightImage, getX(), getY());

        if (!canReturnToSafeHouse) {
            // The icon goes at fixed converted coordinates (150, 40), not offset by getX() or
            // getY().
            batch.draw(ImageAssets.getGameObjectTexture("noReturnIcon"),
                    ImageAssets.convert(150f),
                    ImageAssets.convert(40f));
        }
    }

}
