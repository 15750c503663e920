/*
 * Shows the safe house with its image, label, name and the resistance pawns not yet used this
 * turn. It adds no highlight and no input listener, so touching it selects nothing.
 */
package org.fenbelia.studios.maquis.screen.actors.location;

import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

import org.fenbelia.studios.maquis.assets.Assets;
import org.fenbelia.studios.maquis.assets.ImageAssets;
import org.fenbelia.studios.maquis.model.GameState;
import org.fenbelia.studios.maquis.model.locations.Location;
import org.fenbelia.studios.maquis.screen.actors.location.helper.LocationLabelActor;
import org.fenbelia.studios.maquis.screen.actors.location.helper.LocationNameLabel;
import org.fenbelia.studios.maquis.screen.actors.location.helper.MultipleLocationPawnActor;

public class SafeHouseLocationActor extends LocationActor {

	public SafeHouseLocationActor(final GameState gameState, final Location location, float x, float y, float imageX, float imageY, ShapeRenderer shapeRenderer) {
		super(gameState, location, x, y);
		// The image offset is converted from board units and measured within the group.
		Image image = new Image(ImageAssets.getGameObjectTexture(location));
		image.setPosition(ImageAssets.convert(imageX), ImageAssets.convert(imageY));
		this.addActor(image);
		this.addActor(new LocationLabelActor(gameState, location));
		this.addActor(new LocationNameLabel(Assets.textsBundle.get(location.getId())));
		// Unlike the café pool, these pawns are drawn at full scale at the same offset.
		this.addActor(new MultipleLocationPawnActor(gameState.pawnState.resistanceUnusedThisTurn, 42.0f, 55.9f));
	}

}
