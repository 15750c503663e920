/*
 * Builds a full-stage overlay: an 80% opaque black rectangle drawn with the game's shared shape
 * renderer.
 */
package org.fenbelia.studios.maquis.screen.helper;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;

import org.fenbelia.studios.maquis.Maquis;
import org.fenbelia.studios.maquis.screen.actors.generic.RectangleActor;

public class GenericActorFactory {

    /**
     * Create fullscreen actor with semitransparent black background
     */
    public static Actor getFullscreenOverlay(Maquis maquis, Stage stage) {
        // Starting at -1 and adding 2 makes the rectangle reach one unit past every stage edge.
        return new RectangleActor(-1, -1,
                stage.getWidth() + 2, stage.getHeight() + 2,
                maquis.shapeRenderer,
                new Color(0, 0, 0, 0.8f));
    }
}
