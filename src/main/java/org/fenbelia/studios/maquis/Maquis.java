/*
 * Sets up the game. At start it picks an asset resolution, builds a camera of that size, creates
 * the shared sprite and shape renderers, restores saved statistics and opens the splash screen. On
 * each resize it computes a letterboxed viewport rectangle that keeps the 5:3 design ratio and
 * centres the scaled area between equal margins. On resume it goes back to the splash screen while
 * the asset manager still has loading to do.
 */
package org.fenbelia.studios.maquis;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.pay.PurchaseManager;

import org.fenbelia.studios.maquis.assets.Assets;
import org.fenbelia.studios.maquis.screen.SplashScreen;
import org.fenbelia.studios.maquis.utils.ActionResolver;
import org.fenbelia.studios.maquis.utils.GameStatistics;
import org.fenbelia.studios.maquis.utils.MyPrefs;
import org.fenbelia.studios.maquis.utils.NearestResolutionFileResolver;

public class Maquis extends Game {

    public static final float DEFAULT_VIRTUAL_HEIGHT = 1152;
    public static final float DEFAULT_VIRTUAL_WIDTH = 1920;
    /**
     * Replaced in create by the chosen asset resolution, so these hold the defaults only until
     * then.
     */
    public static float VIRTUAL_HEIGHT = DEFAULT_VIRTUAL_HEIGHT;
    public static float VIRTUAL_WIDTH = DEFAULT_VIRTUAL_WIDTH;
    /**
     * Fixed from the defaults; every resolution listed in Assets has this same 5:3 ratio, so it
     * also matches the chosen virtual size.
     */
    public static final float ASPECT_RATIO = DEFAULT_VIRTUAL_WIDTH / DEFAULT_VIRTUAL_HEIGHT;

    public SpriteBatch batch;
    public ShapeRenderer shapeRenderer;
    public OrthographicCamera camera;
    /**
     * Window-pixel area the game is drawn into, rebuilt on each resize; null until the first
     * resize call.
     */
    public Rectangle viewport;
    public Screen screenBeforePause;

    public int realWidth;
    public int realHeight;

    public ActionResolver actionResolver;
    public PurchaseManager purchaseManager;

    public Maquis(ActionResolver actionResolver) {
        this(actionResolver, null);
    }

    public Maquis(ActionResolver actionResolver, PurchaseManager purchaseManager) {
        this.actionResolver = actionResolver;
        this.purchaseManager = purchaseManager;
    }

    public PurchaseManager getPurchaseManager() {
        return purchaseManager;
    }

    @Override
    public void create() {
        // Must run before the camera is built, since the camera size comes from the virtual size
        // set here.
        NearestResolutionFileResolver.Resolution chosen = Assets.getBestResolution();
        VIRTUAL_WIDTH = chosen.portraitWidth;
        VIRTUAL_HEIGHT = chosen.portraitHeight;

        // create camera
        camera = new OrthographicCamera(VIRTUAL_WIDTH, VIRTUAL_HEIGHT);
        camera.position.set(VIRTUAL_WIDTH / 2f, VIRTUAL_HEIGHT / 2f, 0);

        batch = new SpriteBatch();
        shapeRenderer = new ShapeRenderer();

        loadState();
        setScreen(new SplashScreen(this));
    }

    private void loadState() {
        // Statistics are only replaced when a saved entry exists; otherwise GameStatistics keeps
        // whatever instance it already has.
        if (MyPrefs.getPreferences().contains(MyPrefs.GAME_STATISTIC)) {
            GameStatistics.setInstance(MyPrefs.loadStatistics());
        }
    }

    @Override
    public void dispose() {
        batch.dispose();
        shapeRenderer.dispose();
    }

    @Override
    public void resize(int width, int height) {
        // The fields keep the raw window size.
        realWidth = width;
        realHeight = height;
        float scale;
        float viewportWidth;
        float viewportHeight;
        float currentAspectRatio = (float) width / height;
        Vector2 offset = new Vector2(0f, 0f);

        // match height -> add left&right margins
        if (currentAspectRatio > ASPECT_RATIO) {
            scale = height / VIRTUAL_HEIGHT;
            offset.x = (width - VIRTUAL_WIDTH * scale) / 2f;
        }
        // match width -> add top&bottom margins
        else if (currentAspectRatio < ASPECT_RATIO) {
            scale = width / VIRTUAL_WIDTH;
            offset.y = (height - VIRTUAL_HEIGHT * scale) / 2f;
        }
        // use original size
        else {
            scale = width / VIRTUAL_WIDTH;
        }
        viewportWidth = VIRTUAL_WIDTH * scale;
        viewportHeight = VIRTUAL_HEIGHT * scale;
        viewport = new Rectangle(offset.x, offset.y, viewportWidth, viewportHeight);
    }

    @Override
    public void pause() {
        super.pause();
        // Recorded after the framework has paused the current screen.
        screenBeforePause = getScreen();
    }

    @Override
    public void resume() {
        super.resume();
        // update returns true only once all queued assets are loaded; Assets.load must already
        // have created the manager.
        if (!Assets.manager.update())
            setScreen(new SplashScreen(this));
    }

}
