/*
 * One spare room card showing the room's picture, its localised title in upper case, and an
 * overlay that appears once the room is recruited. Touches are accepted only while the chooser is
 * in choose mode and the room is not yet recruited. On release, the card runs the selected
 * location's first play action with this room, hides the chooser, clears the location's pawn when
 * it may return to the safe house, and deselects the location.
 */
package org.fenbelia.studios.maquis.screen.actors.spareroom;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

import org.fenbelia.studios.maquis.assets.Assets;
import org.fenbelia.studios.maquis.assets.FontAssets;
import org.fenbelia.studios.maquis.assets.ImageAssets;
import org.fenbelia.studios.maquis.assets.SoundAssets;
import org.fenbelia.studios.maquis.model.GameState;
import org.fenbelia.studios.maquis.model.SpareRoom;
import org.fenbelia.studios.maquis.model.actions.SpareRoomAction;
import org.fenbelia.studios.maquis.model.locations.SpareRoomLocation;
import org.fenbelia.studios.maquis.screen.GameScreen;

import static org.fenbelia.studios.maquis.assets.ImageAssets.convert;

public class SpareRoomChooserItemActor extends Group {

    /**
     * Sizes are in design units and are converted where used. SpareRoomRecruitedActor uses them
     * too, so its overlay matches the card.
     */
    public static final float HEIGHT = 360f;
    public static final float WIDTH = 360f;

    public SpareRoomChooserItemActor(final GameScreen gameScreen, final GameState gameState, float x, float y, final SpareRoom spareRoom) {
        setBounds(x, y, convert(WIDTH), convert(HEIGHT));

        Image box = new Image(ImageAssets.getGameObjectTexture(spareRoom.getId()));
        addActor(box);

        // The room id serves both as the texture name above and as the key into the text bundle.
        Label title = new Label(Assets.textsBundle.get(spareRoom.getId()).toUpperCase(), new Label.LabelStyle(FontAssets.spareRoomChooserItem, Color.BLACK));
        title.setPosition(convert(110), convert(305));
        addActor(title);

        addActor(new SpareRoomRecruitedActor(spareRoom, gameScreen.game.shapeRenderer));

        setTouchable(Touchable.enabled);
        addListener(new InputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                // Returning false means scene2d never delivers touchUp to this listener, so this
                // check gates the whole selection.
                return !getParent().isViewOnly && !spareRoom.recruited;
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {

                // touchUp fires on release after an accepted touchDown, even if the pointer has
                // moved off the card.
                SoundAssets.click();
                // The casts expect the selected location to be a SpareRoomLocation whose first
                // play action is a SpareRoomAction. Anything else throws a ClassCastException.
                SpareRoomAction action = (SpareRoomAction) gameState.selectedLocation.getPlayActions()[0];
                action.act(gameState, (SpareRoomLocation) gameState.selectedLocation, spareRoom);

                gameScreen.setVisibilitySpareRoomGroup(false);

                // This check runs after the action, so it sees the state the action left behind.
                // Deselecting comes last because the lines before it still read selectedLocation.
                if (gameState.locationState.canReturnToSafeHouse(gameState.selectedLocation)) {
                    gameState.selectedLocation.setOccupiedByPawn(null);
                }
                gameState.deselectLocation();
            }
        });
    }

    /**
     * Skips the inner Group that SpareRoomChooserActor puts between itself and the cards,
     * returning the chooser. The cast fails if the card sits anywhere else in the hierarchy.
     */
    @Override
    public SpareRoomChooserActor getParent() {
        return (SpareRoomChooserActor) super.getParent().getParent();
    }
}
