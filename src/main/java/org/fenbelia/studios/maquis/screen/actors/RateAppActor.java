/*
 * Builds the rate-this-app prompt shown over the GameScreen: a stage-wide background rectangle,
 * then a horizontally centered group holding a table with a wrapped title and three buttons in one
 * row. Each button plays the click sound, stores a preference through MyPrefs and asks the
 * GameScreen to hide the prompt. The screen therefore owns visibility, while this class only
 * reacts to clicks. Rate and dismiss mark the prompt as done, and later records a later state
 * instead.
 */
package org.fenbelia.studios.maquis.screen.actors;

import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Timer;

import org.fenbelia.studios.maquis.Maquis;
import org.fenbelia.studios.maquis.assets.Assets;
import org.fenbelia.studios.maquis.assets.ImageAssets;
import org.fenbelia.studios.maquis.assets.SoundAssets;
import org.fenbelia.studios.maquis.screen.GameScreen;
import org.fenbelia.studios.maquis.screen.actors.generic.RectangleActor;
import org.fenbelia.studios.maquis.screen.helper.ButtonHelper;
import org.fenbelia.studios.maquis.utils.Colors;
import org.fenbelia.studios.maquis.utils.MyPrefs;

public class RateAppActor extends Group {

    private static final float PADDING = 20;
    private static final float BUTTON_HEIGHT = 152;
    private static final float BUTTON_WIDTH = 451;

    private final GameScreen gameScreen;

    public RateAppActor(final GameScreen gs, float initialX, float initialY, ShapeRenderer shapeRenderer) {
        this.gameScreen = gs;
        // Raised by half the stage height that exceeds VIRTUAL_HEIGHT, which centers the virtual
        // area; the background rectangle below is shortened by twice that offset.
        setBounds(ImageAssets.convert(initialX), ImageAssets.convert(initialY) + (gameScreen.getStage().getHeight() - Maquis.VIRTUAL_HEIGHT) / 2.0f,
                Maquis.VIRTUAL_WIDTH, Maquis.VIRTUAL_HEIGHT - getY() * 2);

        // draw background rectangle
        addActor(new RectangleActor(0, 0, gs.getStage().getWidth(), gs.getStage().getHeight() - getY() * 2, shapeRenderer, Colors.BACKGROUND2));

        // add button group centered horizontally on the stage
        Group group = new Group();
        // Shifts the 1920-wide layout right by half the leftover stage width: a stage 180 units
        // wider than the converted 1920 moves it 90 to the right.
        group.setPosition((gs.getStage().getWidth() - ImageAssets.convert(1920)) / 2, 0);
        addActor(group);

        Table table = new Table(Assets.tableSkin);
        // 190 + 1540 + 190 = 1920, so the box is centered in the group. With 50 padding on each
        // side the content width is 1440, enough for the 1400-wide title and for the button row:
        // three 451-wide buttons plus 80 of padding give 1433.
        table.setBounds(ImageAssets.convert(190), ImageAssets.convert(50), ImageAssets.convert(1540), ImageAssets.convert(480));
        table.align(Align.topLeft).pad(ImageAssets.convert(50));
        table.setBackground(ImageAssets.boxBackground);
        group.addActor(table);

        Label label = table.add(Assets.textsBundle.get("GameScreen.RateAppGroup.title")).colspan(3).width(ImageAssets.convert(1400)).getActor();
        label.setWrap(true);

        // The button row sits 60 below the title with bottom alignment; only the edges between
        // buttons get PADDING, since the outer sides of the first and last cells have none.
        table.row().spaceTop(ImageAssets.convert(60)).align(Align.bottom);
        table.add(createRateButton()).height(ImageAssets.convert(BUTTON_HEIGHT)).width(ImageAssets.convert(BUTTON_WIDTH)).padRight(ImageAssets.convert(PADDING));
        table.add(createDismissButton()).height(ImageAssets.convert(BUTTON_HEIGHT)).width(ImageAssets.convert(BUTTON_WIDTH)).padLeft(ImageAssets.convert(PADDING)).
                padRight(ImageAssets.convert(PADDING));
        table.add(createLaterButton()).height(ImageAssets.convert(BUTTON_HEIGHT)).width(ImageAssets.convert(BUTTON_WIDTH)).padLeft(ImageAssets.convert(PADDING));
    }

    private Actor createRateButton() {
        Button rateBtn = ButtonHelper.createImageTextBtn(Assets.textsBundle.get("GameScreen.RateAppGroup.rate.button"));
        rateBtn.addListener(new ClickListener() {
            public void clicked(InputEvent event, float x, float y) {
                SoundAssets.click();
                MyPrefs.setRateAppDone();
                gameScreen.game.actionResolver.launchMarket();
                // Hiding is scheduled 0.1 seconds later on the libGDX Timer rather than done
                // inside this click handler. It also uses the two-argument form of
                // setVisibilityRateAppGroup, unlike the other two buttons.
                Timer.schedule(new Timer.Task() {
                    @Override
                    public void run() {
                        gameScreen.setVisibilityRateAppGroup(false, false);
                    }
                }, 0.1f);
            }
        });
        return rateBtn;
    }

    private Actor createDismissButton() {
        Button dismissBtn = ButtonHelper.createImageTextBtn(Assets.textsBundle.get("GameScreen.RateAppGroup.dismiss.button"));
        dismissBtn.addListener(new ClickListener() {
            public void clicked(InputEvent event, float x, float y) {
                SoundAssets.click();
                MyPrefs.setRateAppDone();
                gameScreen.setVisibilityRateAppGroup(false);
            }
        });
        return dismissBtn;
    }

    private Actor createLaterButton() {
        Button laterBtn = ButtonHelper.createImageTextBtn(Assets.textsBundle.get("GameScreen.RateAppGroup.later.button"));
        laterBtn.addListener(new ClickListener() {
            public void clicked(InputEvent event, float x, float y) {
                SoundAssets.click();
                // Unlike the rate and dismiss buttons, this one stores a later state instead of
                // marking the prompt done.
                MyPrefs.setRateAppLater();
                gameScreen.setVisibilityRateAppGroup(false);
            }
        });
        return laterBtn;
    }
}
