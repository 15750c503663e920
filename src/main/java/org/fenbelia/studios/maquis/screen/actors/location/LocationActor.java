/*
 * Common base for board location groups that sets their position and a shared size, both given in
 * board units and converted to screen units.
 */
package org.fenbelia.studios.maquis.screen.actors.location;

import com.badlogic.gdx.scenes.scene2d.Group;

import org.fenbelia.studios.maquis.assets.ImageAssets;
import org.fenbelia.studios.maquis.model.GameState;
import org.fenbelia.studios.maquis.model.locations.Location;
import org.fenbelia.studios.maquis.screen.ScreenConstants;

public abstract class LocationActor extends Group {

	/**
	 * The no-argument form leaves bounds unset, so a subclass using it has to position itself.
	 */
	public LocationActor() {
	}

	public LocationActor(GameState gameState, Location loc, float x, float y) {
		this.setBounds(ImageAssets.convert(x), ImageAssets.convert(y), ImageAssets.convert(ScreenConstants.LOCATION_ACTOR_WIDTH),
				ImageAssets.convert(ScreenConstants.LOCATION_ACTOR_HEIGHT));
	}

}
