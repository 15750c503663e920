/*
 * Draws the status overlay on a mission location's label: a no-return icon when the location
 * cannot return to the safe house, and one true or false marker for each entry of the mission's
 * completed-status array. Both are recomputed on every frame.
 */
package org.fenbelia.studios.maquis.screen.actors.location.helper;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Actor;

import org.fenbelia.studios.maquis.assets.ImageAssets;
import org.fenbelia.studios.maquis.model.GameState;
import org.fenbelia.studios.maquis.model.locations.MissionLocation;

public class MissionLocationLabelActor extends Actor {
    private final GameState gameState;
    private final MissionLocation location;

    public MissionLocationLabelActor(GameState gameState, MissionLocation location, float x, float y) {
        this.gameState = gameState;
        this.location = location;
        setBounds(ImageAssets.convert(x), ImageAssets.convert(y), ImageAssets.convert(184), ImageAssets.convert(43));
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        super.draw(batch, parentAlpha);

        boolean canReturnToSafeHouse = gameState.locationState.canReturnToSafeHouse(location);
        if (!canReturnToSafeHouse) {
            // Placed at fixed converted coordinates (235.6, 8), not offset by the actor's
            // position.
            batch.draw(ImageAssets.getGameObjectTexture("noReturnIcon"),
                    ImageAssets.convert(235.6f),
                    ImageAssets.convert(8.0f));
        }

        // The array length sets how many markers are drawn, so an empty array draws none.
        boolean[] completedSteps = location.mission.getCompletedStatus(gameState);
        for (int i = 0; i < completedSteps.length; i++) {
            float offset = 8;
            // Markers stack at x = 8 in steps of 49 design units from 8: step 0 at 8, step 1 at
            // 57, step 2 at 106.
            offset += i * 49;
            if (completedSteps[i]) {
                batch.draw(ImageAssets.getGameObjectTexture("mission_status_true"),
                        ImageAssets.convert(8.0f),
                        ImageAssets.convert(offset));
            } else {
                batch.draw(ImageAssets.getGameObjectTexture("mission_status_false"),
                        ImageAssets.convert(8.0f),
                        ImageAssets.convert(offset));
            }
        }
    }

}
