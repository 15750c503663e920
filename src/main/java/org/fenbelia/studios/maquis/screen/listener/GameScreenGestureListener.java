/*
 * Turns touch gestures into camera moves on the stage's orthographic camera, but only while the
 * zoom preference equals 1. Dragging pans, a double tap toggles between full view and 2x
 * magnification, and pinching changes the zoom gradually. After every change, adjustCameraPosition
 * pulls the camera back so the visible area stays inside the stage bounds.
 */
package org.fenbelia.studios.maquis.screen.listener;

import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;

import org.fenbelia.studios.maquis.utils.MyPrefs;

public class GameScreenGestureListener extends ActorGestureListener {

    /**
     * The camera moves 0.6 world units per unit dragged, opposite to the drag, so the content
     * follows the finger more slowly.
     */
    private static final float PAN_RATE = 0.6f;
    private static final float ZOOM_MAX = 1f;
    private static final float ZOOM_MIN = 0.25f;
    /**
     * Limits each pinch event to a 0.5% zoom change. Example: initialDistance 200 and distance 100
     * give 2, which is clamped to 1.005, so the zoom rises by 0.5% and more of the stage comes
     * into view.
     */
    private static final float ZOOM_RATIO_MIN = 0.995f;
    private static final float ZOOM_RATIO_MAX = 1.005f;

    private Stage stage;
    private OrthographicCamera camera;

    public GameScreenGestureListener(Stage stage) {
        this.stage = stage;
        camera = (OrthographicCamera) stage.getViewport().getCamera();
    }

    @Override
    public void pan(InputEvent event, float x, float y, float deltaX, float deltaY) {
        // Ignore tiny movements
        if (isZoomEnabled() && (Math.abs(deltaX) > 1 || Math.abs(deltaY) > 1)) {
            camera.position.add(-deltaX * PAN_RATE, -deltaY * PAN_RATE, 0);
            adjustCameraPosition();
        }
    }

    @Override
    public void tap(InputEvent event, float x, float y, int count, int button) {
        if (isZoomEnabled() && count == 2) {
            // The exact float compare works because resetCamera and the zoom clamp both produce
            // exactly 1f. Any smaller zoom therefore resets the camera rather than zooming
            // further.
            if (camera.zoom == ZOOM_MAX) {
                camera.position.set(x, y, 0);
                camera.zoom = 1f / 2f;
            } else {
                resetCamera();
            }
            adjustCameraPosition();
        }
    }

    @Override
    public void zoom(InputEvent event, float initialDistance, float distance) {
        if (isZoomEnabled()) {
            float ratio = MathUtils.clamp(initialDistance / distance, ZOOM_RATIO_MIN, ZOOM_RATIO_MAX);
            camera.zoom = MathUtils.clamp(camera.zoom * ratio, ZOOM_MIN, ZOOM_MAX);
            adjustCameraPosition();
        }
    }

    /**
     * Each limit is where the view edge meets the stage edge. Example: a 1280-wide stage and
     * viewport at zoom 0.5 show 640 units, so x stays within 320..960. At zoom 1, both limits are
     * 640, which pins x to the centre.
     */
    private void adjustCameraPosition() {
        float height = camera.viewportHeight * camera.zoom;
        float width = camera.viewportWidth * camera.zoom;

        float contentLeftLimit = width / 2;
        float contentRightLimit = stage.getWidth() - width + (width / 2);
        float contentBottomLimit = height / 2;
        float contentUpLimit = stage.getHeight() - height + (height / 2);

        if (camera.position.x <= contentLeftLimit) {
            float diff = camera.position.x - contentLeftLimit;
            camera.position.x -= diff;
        } else if (camera.position.x >= contentRightLimit) {
            float diff = camera.position.x - contentRightLimit;
            camera.position.x -= diff;
        }

        if (camera.position.y >= contentUpLimit) {
            float diff = camera.position.y - contentUpLimit;
            camera.position.y -= diff;
        } else if (camera.position.y <= contentBottomLimit) {
            float diff = camera.position.y - contentBottomLimit;
            camera.position.y -= diff;
        }
    }

    public void resetCamera() {
        camera.position.set(stage.getWidth() / 2, stage.getHeight() / 2, 0);
        camera.zoom = ZOOM_MAX;
    }

    private boolean isZoomEnabled() {
        return MyPrefs.getZoom().intValue() == 1;
    }
}
