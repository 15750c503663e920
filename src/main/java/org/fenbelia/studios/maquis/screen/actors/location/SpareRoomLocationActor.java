/*
 * Shows a spare-room location whose room can change during play. It observes its
 * SpareRoomLocation, and on a room-change event it slides the new room's background image down
 * onto this spot. It then switches the image actor and the name label to the new room and removes
 * the sliding image. A touch selects the location through GameState unless the current room equals
 * the safe-house room.
 */
package org.fenbelia.studios.maquis.screen.actors.location;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

import org.fenbelia.studios.maquis.Maquis;
import org.fenbelia.studios.maquis.assets.Assets;
import org.fenbelia.studios.maquis.assets.ImageAssets;
import org.fenbelia.studios.maquis.model.GameState;
import org.fenbelia.studios.maquis.model.ObservableEvent;
import org.fenbelia.studios.maquis.model.SpareRoom;
import org.fenbelia.studios.maquis.model.locations.SpareRoomLocation;
import org.fenbelia.studios.maquis.screen.actors.ManagedObserver;
import org.fenbelia.studios.maquis.screen.actors.location.helper.LocationHighlightActor;
import org.fenbelia.studios.maquis.screen.actors.location.helper.LocationLabelActor;
import org.fenbelia.studios.maquis.screen.actors.location.helper.LocationNameLabel;
import org.fenbelia.studios.maquis.screen.actors.location.helper.LocationPawnActor;
import org.fenbelia.studios.maquis.screen.actors.location.helper.SpareRoomLocationImageActor;
import org.fenbelia.studios.maquis.utils.GameStateChangeProducer;

public class SpareRoomLocationActor extends LocationActor implements ManagedObserver {

	/**
	 * Draws whichever room is set in currentSpareRoom, which changes only once a slide ends.
	 */
	private SpareRoomLocationImageActor locationImageActor;
	private SpareRoomLocation location;
	private LocationNameLabel label;


	public SpareRoomLocationActor(final GameState gameState, final SpareRoomLocation location, float x, float y) {
		super(gameState, location, x, y);
		this.location = location;
		registerObservers();
		this.addActor(new LocationHighlightActor(gameState, location, 0, 0));
		this.addActor(locationImageActor = new SpareRoomLocationImageActor(location));
		this.addActor(new LocationLabelActor(gameState, location));
		this.addActor(label = new LocationNameLabel(Assets.textsBundle.get(location.getId())));
		this.addActor(new LocationPawnActor(location));

		this.addListener(new InputListener() {

			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				// A room equal to srSafeHouse refuses the press outright, so no touchUp follows
				// and canSelectLocation is not consulted.
				if(gameState.locationState.srSafeHouse.equals(location.getSpareRoom())) {
					return false;
				} else {
					return gameState.canSelectLocation(location);
				}
			}

			@Override
			public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
				gameState.selectLocation(location);
			}

		});

		// Sets the initial room after the children are built, so the image shows the location's
		// room from the start.
		locationImageActor.currentSpareRoom = location.getSpareRoom();
	}

	@Override
	public void update(GameStateChangeProducer gameStateChangeProducer, Object updateMessage) {
		ObservableEvent event = (ObservableEvent)updateMessage;

		if(ObservableEvent.isSpareRoomChanged(event)) {
			final SpareRoom spareRoom = (SpareRoom)event.getPayload();
			// Requires this actor to sit three groups below the board group; the slide is worked
			// out in that ancestor's coordinates.
			Group boardGroup = this.getParent().getParent().getParent();
			// the new room image slides in from the top of the screen
			Vector2 startPos = this.localToAscendantCoordinates(boardGroup, new Vector2(0, 0));
			// The x position comes from this spot while y is set to the virtual screen height, so
			// the slide starts at the top edge.
			startPos.y = Maquis.VIRTUAL_HEIGHT;
			// The target is 13.9 board units above this actor's origin, expressed in the board
			// group's coordinates.
			Vector2 targetPos = this.localToAscendantCoordinates(boardGroup, new Vector2(0, ImageAssets.convert(13.9f)));
			final Image spareRoomImage = new Image(ImageAssets.getGameObjectTexture(spareRoom.mapObjectId + "_bg"));
			spareRoomImage.setZIndex(Integer.MAX_VALUE);
			spareRoomImage.setPosition(startPos.x, startPos.y);
			boardGroup.addActor(spareRoomImage);
			spareRoomImage.addAction(Actions.sequence(Actions.moveTo(targetPos.x, targetPos.y, 0.5f), Actions.run(new Runnable() {
				@Override
				public void run() {
					// Runs after the 0.5 s move, so the image actor and label change only once the
					// sliding image has arrived; then the temporary image is removed.
					locationImageActor.currentSpareRoom = spareRoom;
					// The label text comes from the location's spare room, not the event payload,
					// and is upper-cased.
					label.setText(Assets.textsBundle.get(location.getSpareRoom().getId()).toUpperCase());
					spareRoomImage.remove();
				}
			})));
		}
	}

	@Override
	public void registerObservers() {
		location.addObserver(this);
	}

	@Override
	public void deleteObservers() {
		location.deleteObserver(this);
	}
}
