/*
 * Shows one of two stacked phase images at the same spot, chosen by the game's current turn phase.
 * Each image overrides isVisible and reads gameState on every query, so the display follows phase
 * changes with no listener or update call.
 */
package org.fenbelia.studios.maquis.screen.actors;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

import org.fenbelia.studios.maquis.assets.ImageAssets;
import org.fenbelia.studios.maquis.model.GameState;
import org.fenbelia.studios.maquis.model.enums.TurnPhaseEnum;

public class PhaseInfoActor extends Group {

    public PhaseInfoActor(final GameState gameState, float initialX, float initialY) {
        setPosition(ImageAssets.convert(initialX), ImageAssets.convert(initialY));

        // Visible only while the phase is PLACEMENT and the image itself is not hidden; in a phase
        // other than PLACEMENT or ACTION, neither image shows.
        addActor(new Image(ImageAssets.getGameObjectTexture("phase_placement")) {
            @Override
            public boolean isVisible() {
                return super.isVisible() && gameState.turnState.currentTurnPhase == TurnPhaseEnum.PLACEMENT;
            }
        });
        addActor(new Image(ImageAssets.getGameObjectTexture("phase_action")) {
            @Override
            public boolean isVisible() {
                return super.isVisible() && gameState.turnState.currentTurnPhase == TurnPhaseEnum.ACTION;
            }
        });
    }

}
