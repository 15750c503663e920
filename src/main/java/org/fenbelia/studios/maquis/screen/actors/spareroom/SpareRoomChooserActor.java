/*
 * A full-screen overlay that lays out every spare room as a card, with a title and a back button.
 * The constructor builds a background rectangle and a horizontally centred inner group holding the
 * title, the back button and the cards. The back button hides the overlay through the game screen.
 * setType switches between viewing and choosing. The cards read isViewOnly through their getParent
 * override to decide whether they accept touches.
 */
package org.fenbelia.studios.maquis.screen.actors.spareroom;

import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.scenes.scene2d.Group;

import org.fenbelia.studios.maquis.Maquis;
import org.fenbelia.studios.maquis.assets.Assets;
import org.fenbelia.studios.maquis.assets.ImageAssets;
import org.fenbelia.studios.maquis.assets.SoundAssets;
import org.fenbelia.studios.maquis.model.GameState;
import org.fenbelia.studios.maquis.model.SpareRoom;
import org.fenbelia.studios.maquis.scene2d.DefaultBackButton;
import org.fenbelia.studios.maquis.screen.GameScreen;
import org.fenbelia.studios.maquis.screen.actors.ScreenTitleActor;
import org.fenbelia.studios.maquis.screen.actors.generic.RectangleActor;
import org.fenbelia.studios.maquis.utils.Colors;

import static org.fenbelia.studios.maquis.assets.ImageAssets.convert;

public class SpareRoomChooserActor extends Group {

    private static final float PADDING = 20f;

    /**
     * Package-private so SpareRoomChooserItemActor can read it. It starts as view-only, so cards
     * ignore touches until setType(false) is called.
     */
    boolean isViewOnly = true;
    private ScreenTitleActor screenTitleActor;
    private String titleView = Assets.textsBundle.get("GameScreen.SpareRoomChooserActor.title.view");
    private String titleChoose = Assets.textsBundle.get("GameScreen.SpareRoomChooserActor.title.choose");

    public SpareRoomChooserActor(final GameScreen gameScreen, final GameState gameState, final ShapeRenderer shapeRenderer, float x, float y) {
        // The vertical offset centres the chooser on stages taller than the virtual height. For
        // example, a stage 120 units taller adds 60 to y. getY() in the height argument is
        // evaluated before setBounds runs.
        setBounds(convert(x), convert(y) + (gameScreen.getStage().getHeight() - Maquis.VIRTUAL_HEIGHT) / 2f, Maquis.VIRTUAL_WIDTH, Maquis.VIRTUAL_HEIGHT - getY() * 2);

        // By now getY() returns the offset just set, so subtracting it twice leaves equal bands
        // above and below the background.
        addActor(new RectangleActor(0,0, gameScreen.getStage().getWidth(), gameScreen.getStage().getHeight() - getY() * 2, shapeRenderer, Colors.BACKGROUND2));

        Group group = new Group();
        // Centres a layout 1920 converted units wide horizontally on the stage.
        group.setPosition((gameScreen.getStage().getWidth() - convert(1920)) / 2f, 0);
        addActor(group);

        screenTitleActor = new ScreenTitleActor(titleView, 780f);
        group.addActor(screenTitleActor);

        group.addActor(new DefaultBackButton(ImageAssets.buttonBack, PADDING, 780f) {
            @Override
            protected void onClick() {
                SoundAssets.click();
                gameScreen.setVisibilitySpareRoomGroup(false);
            }
        });

        // m centres a grid 1120 units wide, and the cards fill it two per column through integer
        // division. Counter 0 goes to column 0 at the bottom, 1 to column 0 at height 380, and 2
        // to column 1 at x m+380. With 360-unit cards this leaves a 20-unit gap between them.
        float m = (Maquis.VIRTUAL_WIDTH - convert(1120)) / 2f;
        int counter = 0;
        for (SpareRoom recruit : gameState.locationState.allSpareRooms) {
            float posX = m + convert((counter/2) * 380);
            float posY = counter % 2 == 0 ? 0f : convert(380);
            group.addActor(new SpareRoomChooserItemActor(gameScreen, gameState, posX, convert(PADDING) + posY, recruit));
            counter++;
        }
    }

    /**
     * The title text is the only visible change. Each card rereads the flag on touch, so no card
     * needs refreshing.
     */
    public void setType(boolean isViewOnly) {
        this.isViewOnly = isViewOnly;
        if (isViewOnly) {
            screenTitleActor.setTitleText(titleView);
        } else {
            screenTitleActor.setTitleText(titleChoose);
        }
    }
}
