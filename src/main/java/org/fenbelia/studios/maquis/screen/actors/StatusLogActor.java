/*
 * Shows the game's status log as a small scrolling text box that expands on tap. The constructor
 * subscribes to gameState.statusLog, builds a background, a wrapped label inside a ScrollPane and
 * an expand icon, and then replays the existing log items. After that, update receives each new
 * status item and addStatusItem puts it at the top. All text lives in one StringBuilder capped at
 * MAX_MESSAGES lines, newest first. The actor stays registered with the StatusLog until
 * deleteObservers is called.
 */
package org.fenbelia.studios.maquis.screen.actors;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;

import org.fenbelia.studios.maquis.assets.FontAssets;
import org.fenbelia.studios.maquis.assets.ImageAssets;
import org.fenbelia.studios.maquis.model.GameState;
import org.fenbelia.studios.maquis.model.ObservableEvent;
import org.fenbelia.studios.maquis.model.StatusItem;
import org.fenbelia.studios.maquis.model.StatusLog;
import org.fenbelia.studios.maquis.utils.GameStateChangeProducer;

public class StatusLogActor extends Group implements ManagedObserver {

    private static final int MAX_MESSAGES = 20;

    private static final float WIDTH = 290;
    private static final float HEIGHT = 189;
    private static final float WIDTH_ADD_OPEN = 220;
    private static final float ICON_X = 248;

    /**
     * Counts every message ever added, not the lines currently held; once it reaches MAX_MESSAGES,
     * each new item trims one line.
     */
    private int countMessages = 0;

    private StatusLog statusLog;
    private StringBuilder logMessage;
    private ScrollPane scroll;
    private Label logLabel;
    private ExpandCollapseIconActor expandIconActor;

    public StatusLogActor(final GameState gameState, final float x, final float y) {
        this.statusLog = gameState.statusLog;
        registerObservers();
        setBounds(ImageAssets.convert(x), ImageAssets.convert(y), ImageAssets.convert(WIDTH), ImageAssets.convert(HEIGHT));
        logMessage = new StringBuilder();

        final Image backgroundImage = new Image(ImageAssets.boxBackground);
        backgroundImage.setBounds(0, 0, getWidth(), getHeight());
        addActor(backgroundImage);

        logLabel = new Label("", new Label.LabelStyle(FontAssets.statusLog, Color.BLACK));
        logLabel.setBounds(ImageAssets.convert(10), ImageAssets.convert(10),
                getWidth() - ImageAssets.convert(20), getHeight() - ImageAssets.convert(20));
        logLabel.setFillParent(false);
        logLabel.setAlignment(Align.topLeft);
        logLabel.setWrap(true);

        scroll = new ScrollPane(logLabel);
        scroll.setBounds(ImageAssets.convert(10), ImageAssets.convert(10),
                getWidth() - ImageAssets.convert(20), getHeight() - ImageAssets.convert(20));
        scroll.setOverscroll(false, false);
        addActor(scroll);

        scroll.addListener(new ClickListener() {
            // Per-listener state that remembers whether the box is open; it flips after each
            // click, once the animations are queued.
            private boolean expanded = false;

            @Override
            public void clicked(InputEvent event, float clickX, float clickY) {
                // Collapsing runs 0.25-second animations back to the constructor's x and y and the
                // original WIDTH by HEIGHT, and scrolls back to the top.
                if (expanded) {
                    addAction(Actions.parallel(Actions.sizeTo(ImageAssets.convert(WIDTH), ImageAssets.convert(HEIGHT), 0.25f),
                            Actions.moveTo(ImageAssets.convert(x), ImageAssets.convert(y), 0.25f)));
                    backgroundImage.addAction(Actions.sizeTo(ImageAssets.convert(WIDTH), ImageAssets.convert(HEIGHT), 0.25f));
                    scroll.addAction(Actions.sizeTo(ImageAssets.convert(WIDTH - 20), ImageAssets.convert(HEIGHT - 20), 0.25f));
                    scroll.setScrollPercentY(0);
                    expandIconActor.addAction(Actions.moveTo(ImageAssets.convert(ICON_X),
                            expandIconActor.getY(), 0.25f));
                } else {
                    // Expanding grows the box 220 wider and 814 tall while moving it 220 left and
                    // down to y 10, so its right edge stays put: x - 220 + 290 + 220 = x + 290.
                    addAction(Actions.parallel(Actions.sizeTo(ImageAssets.convert(WIDTH + WIDTH_ADD_OPEN), ImageAssets.convert(814), 0.25f),
                            Actions.moveTo(ImageAssets.convert(x - WIDTH_ADD_OPEN), ImageAssets.convert(10), 0.25f)));
                    backgroundImage.addAction(Actions.sizeTo(ImageAssets.convert(WIDTH + WIDTH_ADD_OPEN), ImageAssets.convert(814), 0.25f));
                    // The scroll stays 20 below the box in both sizes: 490x794 when expanded,
                    // 270x169 when collapsed.
                    scroll.addAction(Actions.sizeTo(ImageAssets.convert(WIDTH + WIDTH_ADD_OPEN - 20), ImageAssets.convert(794), 0.25f));
                    scroll.invalidate();
                    // The icon moves right by the same 220 that the box moved left, which keeps it
                    // at the same place on screen near the right edge.
                    expandIconActor.addAction(Actions.moveTo(ImageAssets.convert(ICON_X + WIDTH_ADD_OPEN),
                            expandIconActor.getY(), 0.25f));
                }
                expanded = !expanded;
                expandIconActor.toggle();
            }
        });

        // Created after the click listener, which reads this field only when clicked, by which
        // time it is set. ICON_X 248 places it near the right side of the 290-wide box.
        expandIconActor = new ExpandCollapseIconActor(ICON_X, 10);
        addActor(expandIconActor);

        // add all status log item to a label as rows
        for (StatusItem statusItem: gameState.statusLog.logs) {
            // Each item goes on top, so later entries in logs end up above earlier ones.
            addStatusItem(statusItem);
        }
    }

    private void addStatusItem(StatusItem statusItem) {
        if (countMessages >= MAX_MESSAGES) {
            // At the cap, removes the bottom (oldest) line, from its preceding newline to the end.
            // With 20 lines held, the 21st item drops one to leave 19 and then inserts itself,
            // back to 20.
            logMessage.delete(logMessage.lastIndexOf("\n"), logMessage.length());
        }
        countMessages++;
        // A separator is added only when older text exists, so the newest line never ends with a
        // dangling newline; the three inserts at index 0 build "> message\n" ahead of the older
        // text.
        if (logMessage.length() > 0) {
            logMessage.insert(0, "\n");
        }
        logMessage.insert(0, statusItem.getMessage());
        logMessage.insert(0, "> ");
        logLabel.setText(logMessage.toString());

        // set scroll to top
        scroll.setScrollPercentY(0);
    }

    @Override
    public void update(GameStateChangeProducer changeProducer, Object arg) {
        // Casts without a check, so every arg sent by the observed StatusLog must be an
        // ObservableEvent; events that are not status log items are ignored.
        ObservableEvent event = (ObservableEvent)arg;
        if (ObservableEvent.isStatusLogItem(event)) {
            addStatusItem((StatusItem) event.getPayload());
        }
    }

    @Override
    public void registerObservers() {
        statusLog.addObserver(this);
    }

    @Override
    public void deleteObservers() {
        statusLog.deleteObserver(this);
    }
}
