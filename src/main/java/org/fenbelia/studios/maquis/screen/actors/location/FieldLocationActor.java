/*
 * Builds a field location on the board from a highlight, a field image actor, label, name and
 * pawn, layered in that order. A touch selects the location through GameState when GameState
 * allows it.
 */
package org.fenbelia.studios.maquis.screen.actors.location;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;

import org.fenbelia.studios.maquis.assets.Assets;
import org.fenbelia.studios.maquis.model.GameState;
import org.fenbelia.studios.maquis.model.locations.Location;
import org.fenbelia.studios.maquis.screen.actors.location.helper.FieldLocationImageActor;
import org.fenbelia.studios.maquis.screen.actors.location.helper.LocationHighlightActor;
import org.fenbelia.studios.maquis.screen.actors.location.helper.LocationLabelActor;
import org.fenbelia.studios.maquis.screen.actors.location.helper.LocationNameLabel;
import org.fenbelia.studios.maquis.screen.actors.location.helper.LocationPawnActor;

public class FieldLocationActor extends LocationActor {

	/**
	 * Leaves bounds at the group defaults and adds no children or listener.
	 */
	public FieldLocationActor() {
	}

	public FieldLocationActor(final GameState gameState, final Location location, float x, float y) {
		super(gameState, location, x, y);
		this.addActor(new LocationHighlightActor(gameState, location, 0, 0));
		// Unlike the café and normal spots, the image comes from a dedicated actor built from the
		// location rather than a plain Image placed at a given offset.
		this.addActor(new FieldLocationImageActor(location));
		this.addActor(new LocationLabelActor(gameState, location));
		this.addActor(new LocationNameLabel(Assets.textsBundle.get(location.getId())));
		this.addActor(new LocationPawnActor(location));

		this.addListener(new InputListener() {

			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				// The result of canSelectLocation on press decides whether the touchUp selection
				// below happens at all.
				return gameState.canSelectLocation(location);
			}

			@Override
			public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
				gameState.selectLocation(location);
			}

		});

	}

}
