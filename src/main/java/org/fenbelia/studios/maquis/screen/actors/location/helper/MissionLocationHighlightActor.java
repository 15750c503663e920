/*
 * Draws the highlight frame behind a mission location, deciding again on every frame from the game
 * state. It follows LocationHighlightActor's order for the selected location (white) and for the
 * two green cases of placement and action, but it has no red policeman case, so in every other
 * state nothing is drawn.
 */
package org.fenbelia.studios.maquis.screen.actors.location.helper;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;

import org.fenbelia.studios.maquis.assets.ImageAssets;
import org.fenbelia.studios.maquis.model.GameState;
import org.fenbelia.studios.maquis.model.enums.TurnPhaseEnum;
import org.fenbelia.studios.maquis.model.locations.Location;

public class MissionLocationHighlightActor extends Actor {
    private final GameState gameState;
    private final Location location;

    public MissionLocationHighlightActor(GameState gameState, Location location, float x, float y)
    {
        this.gameState = gameState;
        this.location = location;
        // The position is taken as given, without ImageAssets.convert.
        setPosition(x,y);
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        super.draw(batch, parentAlpha);
        boolean canPerformAction = location.canPerformAction(gameState);
        TextureRegion highlightTexture = null;
        float offsetX = 0;

        if (location.equals(gameState.selectedLocation)) {
            highlightTexture = ImageAssets.getGameObjectTexture("mission_highlight_white");
            // The white and green frames use different horizontal offsets, -19.5 and -11.6, while
            // both share the vertical offset of -8 in design units.
            offsetX =  -19.5f;
        } else if (gameState.turnState.currentTurnPhase == TurnPhaseEnum.PLACEMENT &&
                !location.isOccupied() &&
                canPerformAction &&
                gameState.pawnState.isResistanceUnusedThisTurn())
        {
            highlightTexture = ImageAssets.getGameObjectTexture("mission_highlight_green");
            offsetX =  -11.6f;
        } else if (gameState.turnState.currentTurnPhase == TurnPhaseEnum.ACTION &&
                location.isOccupiedByResistance() && canPerformAction) {
            highlightTexture = ImageAssets.getGameObjectTexture("mission_highlight_green");
            offsetX =  -11.6f;
        }

        if (highlightTexture != null) {
            batch.draw(highlightTexture,
                    getX() + ImageAssets.convert(offsetX),
                    getY() + ImageAssets.convert(-8.0f));
        }
    }
}
