/*
 * Draws a highlight frame behind a location to show what the player can do there, deciding again
 * on every frame from the shared game state. The branches are checked in priority order: the
 * selected location (white), then a free location during placement while a resistance pawn is
 * still unused (green), then a resistance-held location during the action phase (green), then a
 * policeman's location while the gun can fire (red). With none of these, nothing is drawn.
 */
package org.fenbelia.studios.maquis.screen.actors.location.helper;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;

import org.fenbelia.studios.maquis.assets.ImageAssets;
import org.fenbelia.studios.maquis.model.GameState;
import org.fenbelia.studios.maquis.model.enums.TurnPhaseEnum;
import org.fenbelia.studios.maquis.model.locations.Location;

public class LocationHighlightActor extends Actor {
    private GameState gameState;
    private Location location;

    /**
     * Leaves the game state and location null, so draw can only run on instances made with the
     * other constructor.
     */
    public LocationHighlightActor() {
    }

    public LocationHighlightActor(GameState gameState, Location location, float x, float y) {
        this.gameState = gameState;
        this.location = location;
        // Unlike the label actors, x and y are set as given, without ImageAssets.convert.
        setPosition(x, y);
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        super.draw(batch, parentAlpha);
        boolean canPerformAction = location.canPerformAction(gameState);
        TextureRegion highlightTexture = null;
        float offsetX = 0;
        float offsetY = 0;

        if (location.equals(gameState.selectedLocation)) {
            highlightTexture = ImageAssets.getGameObjectTexture("location_highlight_white");
            offsetX =  -14.8f;
            offsetY =  -4.4f;
        }
        else if (gameState.turnState.currentTurnPhase == TurnPhaseEnum.PLACEMENT &&
                !location.isOccupied() &&
                canPerformAction &&
                gameState.pawnState.isResistanceUnusedThisTurn())
        {
            highlightTexture = ImageAssets.getGameObjectTexture("location_highlight_green");
            offsetX =  -14.8f;
            offsetY =  -4.4f;
        } else if (gameState.turnState.currentTurnPhase == TurnPhaseEnum.ACTION &&
                location.isOccupiedByResistance() && canPerformAction) {
            highlightTexture = ImageAssets.getGameObjectTexture("location_highlight_green");
            offsetX =  -14.8f;
            offsetY =  -4.4f;
        } else if (location.isOccupiedByPoliceman() && gameState.canFireGun()) {
            highlightTexture = ImageAssets.getGameObjectTexture("location_highlight_red");
            offsetX =  -14.8f;
            offsetY =  -4.4f;
        }
        if (highlightTexture != null) {
            // All four frames share the same offset, converted like the other design units, so
            // they line up around the location in the same way.
            batch.draw(highlightTexture,
                    getX() + ImageAssets.convert(offsetX),
                    getY() + ImageAssets.convert(offsetY));
        }
    }
}
