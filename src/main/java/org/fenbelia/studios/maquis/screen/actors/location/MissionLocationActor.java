/*
 * Builds a mission location on the board as a group sized by the mission constants, holding image,
 * highlight, label and pawn. A touch is forwarded to GameState for selection when GameState allows
 * it. It extends Group directly rather than LocationActor, so it does its own bounds setup.
 */
package org.fenbelia.studios.maquis.screen.actors.location;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;

import org.fenbelia.studios.maquis.assets.ImageAssets;
import org.fenbelia.studios.maquis.model.GameState;
import org.fenbelia.studios.maquis.model.locations.MissionLocation;
import org.fenbelia.studios.maquis.screen.ScreenConstants;
import org.fenbelia.studios.maquis.screen.actors.location.helper.LocationPawnActor;
import org.fenbelia.studios.maquis.screen.actors.location.helper.MissionLocationHighlightActor;
import org.fenbelia.studios.maquis.screen.actors.location.helper.MissionLocationImageActor;
import org.fenbelia.studios.maquis.screen.actors.location.helper.MissionLocationLabelActor;

public class MissionLocationActor extends Group {

	/**
	 * Kept for the group's lifetime; the listener uses the final constructor parameter instead.
	 */
	MissionLocation location;

	public MissionLocationActor(final GameState gameState, final MissionLocation location, float x, float y) {
		this.location = location;
		this.setBounds(ImageAssets.convert(x), ImageAssets.convert(y), ImageAssets.convert(ScreenConstants.MISSION_LOCATION_ACTOR_WIDTH),
				ImageAssets.convert(ScreenConstants.MISSION_LOCATION_ACTOR_HEIGHT));
		// Here the image is added before the highlight, so the highlight draws over it, the
		// reverse of the other location actors.
		this.addActor(new MissionLocationImageActor(location, 0, 0));
		this.addActor(new MissionLocationHighlightActor(gameState, location, 0, 0));
		this.addActor(new MissionLocationLabelActor(gameState, location, 0, 0));
		this.addActor(new LocationPawnActor(location, 96.7f, 20.0f));

		this.addListener(new InputListener() {

			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				// Declining the press also drops its touchUp, so no selection happens.
				return gameState.canSelectLocation(location);
			}

			@Override
			public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
				gameState.selectLocation(location);
			}

		});

	}

}
