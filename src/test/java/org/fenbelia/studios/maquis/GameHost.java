/*
 * Starts the real Maquis game in libGDX's headless backend and gives tests a way to drive it. The
 * constructor builds the game with an ActionResolver that writes into requests, then starts a
 * HeadlessApplication. Its create installs a GL20 proxy, a fixed 1920x1152 display, an input that
 * keeps the game's input processor, and a net layer that records opened URIs, then creates and
 * sizes the game. The constructor waits until that is done. Every other method goes through call,
 * which runs its work on the game's thread and hands back the result. step renders frames one by
 * one, and click and key feed events straight to the kept input processor.
 */
package org.fenbelia.studios.maquis;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.backends.headless.HeadlessApplication;
import com.badlogic.gdx.backends.headless.HeadlessApplicationConfiguration;
import com.badlogic.gdx.backends.headless.HeadlessNet;
import com.badlogic.gdx.backends.headless.mock.graphics.MockGraphics;
import com.badlogic.gdx.backends.headless.mock.input.MockInput;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.pay.PurchaseManager;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.ui.ImageTextButton;

import java.lang.reflect.Proxy;
import java.nio.IntBuffer;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import org.fenbelia.studios.maquis.screen.AbstractScreen;
import org.fenbelia.studios.maquis.screen.MainMenuScreen;
import org.fenbelia.studios.maquis.utils.ActionResolver;

/**
 * Runs the real Maquis in libGDX's headless backend, as the launchers do, on a 1920x1152 device
 * with a GL20 stand-in: shaders compile and link, handles are handed out, the rest does nothing.
 * Frames run only when a test steps them; every call runs on the game's thread.
 */
public class GameHost {

    /**
     * Together with System.nanoTime, this gives each host its own preferences directory, so saves
     * and statistics never carry over from one host to the next.
     */
    private static int preferencesCount;

    public final Maquis game;
    /**
     * Entries in the order they were asked for: "market", "hyperlink " plus a URL, or "uri " plus
     * a URI.
     */
    public final List<String> requests = new ArrayList<>();
    private final HeadlessApplication application;
    /**
     * Kept from the game's own setInputProcessor call, so click and key can send events straight
     * to it.
     */
    private InputProcessor inputProcessor;
    /**
     * Set in create and compared in call to choose between running directly and posting.
     */
    private Thread gameThread;

    public GameHost(PurchaseManager purchaseManager) {
        ActionResolver resolver = new ActionResolver() {
            public void isFullGame() {
            }

            public void openHyperlink(String url) {
                requests.add("hyperlink " + url);
            }

            public void launchMarket() {
                requests.add("market");
            }
        };
        game = new Maquis(resolver, purchaseManager);
        final CountDownLatch created = new CountDownLatch(1);
        HeadlessApplicationConfiguration config = new HeadlessApplicationConfiguration();
        // The headless loop picks up posted runnables within about 5 ms. The listener's render
        // does nothing, so the game renders only when step asks it to.
        config.updatesPerSecond = 200;
        config.preferencesDirectory = ".maquis-tests/prefs" + (++preferencesCount) + "-" + System.nanoTime();
        application = new HeadlessApplication(new ApplicationAdapter() {
            @Override
            public void create() {
                gameThread = Thread.currentThread();
                // These globals are replaced inside create, on the game's thread and before
                // game.create, so everything the game builds uses them.
                Gdx.gl = Gdx.gl20 = glStandIn();
                Gdx.graphics = new MockGraphics() {
                    public int getWidth() {
                        return 1920;
                    }

                    public int getHeight() {
                        return 1152;
                    }

                    public GL20 getGL20() {
                        return Gdx.gl20;
                    }
                };
                Gdx.input = new MockInput() {
                    public void setInputProcessor(InputProcessor processor) {
                        inputProcessor = processor;
                    }

                    public InputProcessor getInputProcessor() {
                        return inputProcessor;
                    }
                };
                Gdx.net = new HeadlessNet(new HeadlessApplicationConfiguration()) {
                    public boolean openURI(String uri) {
                        requests.add("uri " + uri);
                        return true;
                    }
                };
                // Created and then sized as the launchers do, before the constructor is released.
                game.create();
                game.resize(1920, 1152);
                created.countDown();
            }
        }, config);
        // Blocks for up to 60 seconds, then fails with an AssertionError.
        await(created);
    }

    /** Starts the game and steps the splash until the main menu shows. */
    public static GameHost start() {
        return start(null);
    }

    public static GameHost start(PurchaseManager purchaseManager) {
        GameHost host = new GameHost(purchaseManager);
        // The splash may take up to 10 seconds of real time to reach the main menu.
        host.stepUntil(MainMenuScreen.class, 10);
        return host;
    }

    /**
     * Every glCreate and glGen call gets the next number from 1 up, so handles are unique and
     * non-zero. Shader and program queries answer 1, except the active uniform and attribute
     * counts, which answer 0. Every glGetIntegerv query gets 4096, and framebuffers are complete.
     * Every other method returns 0, false, "" or null by its return type.
     */
    private static GL20 glStandIn() {
        final AtomicInteger handles = new AtomicInteger();
        return (GL20) Proxy.newProxyInstance(GL20.class.getClassLoader(), new Class<?>[]{GL20.class}, (proxy, method, args) -> {
            String name = method.getName();
            if (name.startsWith("glCreate") || name.startsWith("glGen")) {
                return handles.incrementAndGet();
            }
            if (name.equals("glGetShaderiv") || name.equals("glGetProgramiv")) {
                int parameter = (Integer) args[1];
                boolean count = parameter == GL20.GL_ACTIVE_UNIFORMS || parameter == GL20.GL_ACTIVE_ATTRIBUTES;
                ((IntBuffer) args[2]).put(0, count ? 0 : 1);
                return null;
            }
            if (name.equals("glGetIntegerv")) {
                ((IntBuffer) args[1]).put(0, 4096);
                return null;
            }
            if (name.equals("glCheckFramebufferStatus")) {
                return GL20.GL_FRAMEBUFFER_COMPLETE;
            }
            Class<?> type = method.getReturnType();
            if (type == int.class) return 0;
            if (type == boolean.class) return false;
            if (type == String.class) return "";
            return null;
        });
    }

    private static void await(CountDownLatch latch) {
        try {
            if (!latch.await(60, TimeUnit.SECONDS)) throw new AssertionError("game thread timed out");
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    /** Runs the call on the game's thread and hands back its result or its failure. */
    public <T> T call(final Callable<T> callable) {
        if (Thread.currentThread() == gameThread) {
            try {
                return callable.call();
            } catch (RuntimeException | Error e) {
                throw e;
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        }
        // Slot 0 holds the value and slot 1 the failure, filled on the game's thread and read
        // after the latch opens.
        final Object[] result = new Object[2];
        final CountDownLatch done = new CountDownLatch(1);
        application.postRunnable(() -> {
            try {
                result[0] = callable.call();
            } catch (Throwable t) {
                result[1] = t;
            } finally {
                done.countDown();
            }
        });
        await(done);
        if (result[1] instanceof RuntimeException) throw (RuntimeException) result[1];
        if (result[1] instanceof Error) throw (Error) result[1];
        if (result[1] != null) throw new AssertionError(result[1]);
        @SuppressWarnings("unchecked") T value = (T) result[0];
        return value;
    }

    public void run(final Runnable runnable) {
        call(() -> {
            runnable.run();
            return null;
        });
    }

    public Screen screen() {
        return call(game::getScreen);
    }

    public Stage stage() {
        // Fails with a ClassCastException if the current screen is not an AbstractScreen.
        return call(() -> ((AbstractScreen) game.getScreen()).getStage());
    }

    /** Renders frames of 1/30 s for the given time. */
    public void step(float seconds) {
        // Each frame is posted on its own, so the test thread waits between frames. step(1 / 30f)
        // renders exactly one frame; 0.5 renders about 15, and float rounding can add one more.
        for (float t = 0; t < seconds; t += 1 / 30f) {
            run(() -> game.getScreen().render(1 / 30f));
        }
    }

    /** Renders frames until the given screen shows, within the given seconds of real time. */
    public <S extends Screen> S stepUntil(Class<S> screenType, float seconds) {
        // The limit is real time, not game time, and the screen is checked again before each
        // frame.
        long end = System.currentTimeMillis() + (long) (seconds * 1000);
        while (!screenType.isInstance(screen())) {
            if (System.currentTimeMillis() > end) throw new AssertionError("no " + screenType.getSimpleName() + " but " + screen());
            step(1 / 30f);
        }
        // one frame more, so the screen's tables are laid out before a test clicks them
        step(1 / 30f);
        // Fails with a ClassCastException only if the screen changed after the check.
        return screenType.cast(screen());
    }

    /** The visible actor showing this text (a label or a button's label). */
    public Actor find(final String text) {
        Actor found = call(() -> find(stage().getRoot(), text));
        if (found == null) throw new AssertionError("nothing shows \"" + text + "\"");
        return found;
    }

    public boolean shows(String text) {
        return call(() -> find(stage().getRoot(), text)) != null;
    }

    /**
     * Depth-first, and the first match wins. An invisible actor hides its whole subtree. Because
     * an actor is checked before its children, a button showing the text is returned ahead of the
     * label inside it.
     */
    private static Actor find(Actor actor, String text) {
        if (!actor.isVisible()) return null;
        if (actor instanceof Label && text.equals(((Label) actor).getText().toString())) return actor;
        if (actor instanceof TextButton && text.equals(((TextButton) actor).getText().toString())) return actor;
        if (actor instanceof ImageTextButton && text.equals(((ImageTextButton) actor).getText().toString())) return actor;
        if (actor instanceof Group) {
            for (Actor child : ((Group) actor).getChildren()) {
                Actor found = find(child, text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Touches the actor's centre through the input processor, as a finger would. */
    public void click(final Actor actor) {
        run(() -> {
            // The actor's centre is turned into stage coordinates and then into screen
            // coordinates, the space the input processor reads.
            Vector2 point = actor.localToStageCoordinates(new Vector2(actor.getWidth() / 2, actor.getHeight() / 2));
            ((AbstractScreen) game.getScreen()).getStage().stageToScreenCoordinates(point);
            // A touch down and a touch up at one point with pointer 0 and button 0, so a
            // ClickListener sees a full click.
            inputProcessor.touchDown((int) point.x, (int) point.y, 0, 0);
            inputProcessor.touchUp((int) point.x, (int) point.y, 0, 0);
        });
        // A tenth of a second of frames lets whatever the click started run before the test goes
        // on.
        step(0.1f);
    }

    public void click(String text) {
        click(find(text));
    }

    public void key(final int keycode) {
        run(() -> {
            inputProcessor.keyDown(keycode);
            inputProcessor.keyUp(keycode);
        });
        step(0.1f);
    }

    public String text(String key) {
        // Reads the text for the key on the game's thread.
        return call(() -> org.fenbelia.studios.maquis.assets.Assets.textsBundle.get(key));
    }

    public void exit() {
        application.exit();
    }

    /** Every actor of the type under the given one, itself included, parents before children. */
    public static <T> List<T> all(Actor actor, Class<T> type) {
        List<T> found = new ArrayList<>();
        if (type.isInstance(actor)) found.add(type.cast(actor));
        if (actor instanceof Group) {
            for (Actor child : ((Group) actor).getChildren()) found.addAll(all(child, type));
        }
        return found;
    }
}
