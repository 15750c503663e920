/*
 * Builds the café spot on the board as layered children: highlight, image, label, name, the pool
 * of inactive resistance pawns and the location's own pawn. A touch selects the location through
 * the shared GameState when GameState allows it.
 */
package org.fenbelia.studios.maquis.screen.actors.location;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

import org.fenbelia.studios.maquis.assets.Assets;
import org.fenbelia.studios.maquis.assets.ImageAssets;
import org.fenbelia.studios.maquis.model.GameState;
import org.fenbelia.studios.maquis.model.locations.Location;
import org.fenbelia.studios.maquis.screen.actors.location.helper.LocationHighlightActor;
import org.fenbelia.studios.maquis.screen.actors.location.helper.LocationLabelActor;
import org.fenbelia.studios.maquis.screen.actors.location.helper.LocationNameLabel;
import org.fenbelia.studios.maquis.screen.actors.location.helper.LocationPawnActor;
import org.fenbelia.studios.maquis.screen.actors.location.helper.MultipleLocationPawnActor;

public class CafeLocationActor extends LocationActor {

	public CafeLocationActor(final GameState gameState, final Location location, float x, float y, float imageX, float imageY) {
		super(gameState, location, x, y);
		// Children draw in the order they are added, so the highlight sits beneath the image and
		// the pawns end up on top.
		this.addActor(new LocationHighlightActor(gameState, location, 0, 0));
		Image image = new Image(ImageAssets.getGameObjectTexture(location));
		image.setPosition(ImageAssets.convert(imageX), ImageAssets.convert(imageY));
		this.addActor(image);
		this.addActor(new LocationLabelActor(gameState, location));
		this.addActor(new LocationNameLabel(Assets.textsBundle.get(location.getId())));
		// The inactive resistance pawns are shrunk to 75%, and the location pawn added next sits
		// at the same offset and is drawn over them.
		Actor pawns = new MultipleLocationPawnActor(gameState.pawnState.resistanceInactive, 42.0f, 55.9f);
		pawns.setScale(0.75f);
		this.addActor(pawns);
		this.addActor(new LocationPawnActor(location, 42.0f, 55.9f));

		this.addListener(new InputListener() {

			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				// Returning false here means touchUp is not delivered, so selectLocation runs only
				// after canSelectLocation approved the press.
				return gameState.canSelectLocation(location);
			}

			@Override
			public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
				gameState.selectLocation(location);
			}

		});

	}

}
