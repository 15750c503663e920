/*
 * Builds an ordinary board location from a highlight, an image at its own offset, label, name,
 * pawn and risk information. A touch selects the location through GameState when GameState allows
 * it.
 */
package org.fenbelia.studios.maquis.screen.actors.location;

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
import org.fenbelia.studios.maquis.screen.actors.location.helper.LocationRiskInfoActor;

public class NormalLocationActor extends LocationActor {

	public NormalLocationActor(final GameState gameState, final Location location, float x, float y, float imageX, float imageY) {
		super(gameState, location, x, y);
		this.addActor(new LocationHighlightActor(gameState, location, 0, 0));
		Image image = new Image(ImageAssets.getGameObjectTexture(location));
		// The image offset is converted from board units like the group bounds and is measured
		// within the group, not the board.
		image.setPosition(ImageAssets.convert(imageX), ImageAssets.convert(imageY));
		this.addActor(image);
		this.addActor(new LocationLabelActor(gameState, location));
		// The name text is looked up in the texts bundle by the location id.
		this.addActor(new LocationNameLabel(Assets.textsBundle.get(location.getId())));
		this.addActor(new LocationPawnActor(location));
		// Added last, the risk information draws above everything else in the group.
		this.addActor(new LocationRiskInfoActor(gameState, location));

		this.addListener(new InputListener() {

			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				// Only a press that canSelectLocation accepts receives the touchUp that performs
				// the selection.
				return gameState.canSelectLocation(location);
			}

			@Override
			public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
				gameState.selectLocation(location);
			}

		});

	}

}
