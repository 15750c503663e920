/*
 * Base panel for one enemy type's count: an icon image, a count background image and a centered
 * label over that background. Subclasses fill the label every frame from the shared game state
 * through countLabel.
 */
package org.fenbelia.studios.maquis.screen.actors;

import static org.fenbelia.studios.maquis.assets.ImageAssets.convert;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;

import org.fenbelia.studios.maquis.assets.FontAssets;
import org.fenbelia.studios.maquis.assets.ImageAssets;
import org.fenbelia.studios.maquis.model.GameState;
import org.fenbelia.studios.maquis.screen.ScreenConstants;

public abstract class EnemyInfoActor extends Group {
	protected final GameState gameState;
	protected Label countLabel;

	public EnemyInfoActor(final GameState gameState, float x, float y, String enemyTexture) {
		this.gameState = gameState;
		// Position and size both pass through convert, so callers give x and y in the same design
		// units as the other convert calls in this panel.
		setBounds(convert(x), convert(y), convert(ScreenConstants.ENEMY_INFO_WIDTH), convert(ScreenConstants.ENEMY_INFO_HEIGHT));

		Image icon = new Image(ImageAssets.getGameObjectTexture(enemyTexture));
		icon.setPosition(0, convert(83));
		addActor(icon);

		// The background region is kept because its region width and height also size the label,
		// which centers the text on that background.
		TextureRegion r = ImageAssets.getGameObjectTexture("enemy_count_bg");
		addActor(new Image(r));

		Label.LabelStyle textStyle = new Label.LabelStyle(FontAssets.fontNormal, Color.BLACK);
		countLabel = new Label("", textStyle);
		countLabel.setAlignment(Align.center);
		countLabel.setBounds(convert(0), convert(0), r.getRegionWidth(), r.getRegionHeight());
		addActor(countLabel);
	}
}
