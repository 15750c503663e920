/*
 * Builds a full-width overlay that reports the outcome of a purchase attempt on the
 * GetFullAppScreen. The constructor stacks a background rectangle and a titled table, and takes
 * the title text from getPurchaseResultString. It adds a hint row for one code and ends with a
 * back button. That button either leaves for the main menu or asks the requesting screen to hide
 * this overlay, so the requester owns showing and removing it.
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

import org.fenbelia.studios.maquis.Maquis;
import org.fenbelia.studios.maquis.assets.Assets;
import org.fenbelia.studios.maquis.assets.ImageAssets;
import org.fenbelia.studios.maquis.assets.SoundAssets;
import org.fenbelia.studios.maquis.screen.GetFullAppScreen;
import org.fenbelia.studios.maquis.screen.MainMenuScreen;
import org.fenbelia.studios.maquis.screen.actors.generic.RectangleActor;
import org.fenbelia.studios.maquis.screen.helper.ButtonHelper;
import org.fenbelia.studios.maquis.utils.Colors;

public class PurchaseResultActor extends Group {

    private static final float PADDING = 20;
    private static final float BUTTON_HEIGHT = 152;
    private static final float BUTTON_WIDTH = 585;
    private final GetFullAppScreen screen;
    private final int purchaseResult;

    public PurchaseResultActor(GetFullAppScreen requester, float initialX, float initialY, ShapeRenderer shapeRenderer,
                               int purchaseResult, int responseCode) {
        this.screen = requester;
        this.purchaseResult = purchaseResult;

        // The y offset is half the stage height beyond VIRTUAL_HEIGHT, which centers the virtual
        // area vertically: a stage 120 units taller than VIRTUAL_HEIGHT raises the actor by 60.
        setBounds(ImageAssets.convert(initialX), ImageAssets.convert(initialY) + (screen.getStage().getHeight() - Maquis.VIRTUAL_HEIGHT) / 2.0f,
                Maquis.VIRTUAL_WIDTH, Maquis.VIRTUAL_HEIGHT - getY() * 2);
        // draw background rectangle
        addActor(new RectangleActor(0, 0, screen.getStage().getWidth(), screen.getStage().getHeight() - getY() * 2, shapeRenderer, Colors.BACKGROUND2));

        Table table = new Table(Assets.tableSkin);
        // 40 + 1840 + 40 fills a 1920-wide layout, and the 50 padding on each side leaves 1740 of
        // content width, which the labels below use so their wrapping fits the box.
        table.setBounds(ImageAssets.convert(40), ImageAssets.convert(50),
                ImageAssets.convert(1840), ImageAssets.convert(750));
        table.align(Align.topLeft).pad(ImageAssets.convert(50));
        table.setBackground(ImageAssets.boxBackground);
        addActor(table);

        Label label = table.add(getPurchaseResultString(responseCode), "title").colspan(3).
                width(ImageAssets.convert(1740)).getActor();
        label.setWrap(true);
        // Only code 4 gets a second row: a hint label formatted with the response code.
        if (purchaseResult == 4) {
            table.row();
            label = table.add(Assets.textsBundle.format("GetFullAppScreen.PurchaseResultActor.refreshNok.hint", String.valueOf(responseCode)), "label").colspan(3).
                    width(ImageAssets.convert(1740)).getActor();
            label.setWrap(true);
        }

        // The button row aligns to the bottom, and expandY on its cell takes the spare height, so
        // the button sits at the lower right whatever the length of the text above.
        table.row().spaceTop(ImageAssets.convert(60)).align(Align.bottom);
        table.add(createBackButton()).height(ImageAssets.convert(BUTTON_HEIGHT)).width(ImageAssets.convert(BUTTON_WIDTH)).colspan(3).align(Align.bottomRight).expandY();
    }

    /**
     * Maps purchaseResult to a bundle text, and only code 1 embeds responseCode. Any value other
     * than 0, 1, 3, 4 or 5 returns null, which becomes the title label's text.
     */
    private String getPurchaseResultString(int responseCode) {
        switch (purchaseResult) {
            case 0:
                return Assets.textsBundle.get("GetFullAppScreen.PurchaseResultActor.success");
            case 4:
                return Assets.textsBundle.get("GetFullAppScreen.PurchaseResultActor.refreshNok");
            case 3:
                return Assets.textsBundle.get("GetFullAppScreen.PurchaseResultActor.refreshOk");
            case 5:
                return Assets.textsBundle.get("GetFullAppScreen.PurchaseResultActor.noConnection");
            case 1:
                return Assets.textsBundle.format("GetFullAppScreen.PurchaseResultActor.error", String.valueOf(responseCode));
            default:
                return null;
        }
    }

    private Actor createBackButton() {
        Button backBtn = ButtonHelper.createImageTextBtn(Assets.textsBundle.get("GetFullAppScreen.PurchaseResultActor.back.button"));
        backBtn.addListener(new ClickListener() {
            public void clicked(InputEvent event, float x, float y) {
                SoundAssets.click();
                // Codes 0 and 3 replace the whole screen with a new MainMenuScreen; every other
                // code keeps the purchase screen and only removes this overlay.
                if (purchaseResult == 0 ||
                        purchaseResult == 3) {
                    screen.game.setScreen(new MainMenuScreen(screen.game));
                } else {
                    screen.hidePurchaseResult();
                }
            }
        });
        return backBtn;
    }
}
