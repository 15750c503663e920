/*
 * Base for square action buttons. It sizes the actor from ScreenConstants and always draws a
 * shared background texture. It also gives subclasses helpers to centre an icon on that background
 * and to show press feedback by shrinking the button.
 */
package org.fenbelia.studios.maquis.screen.actors.action;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;

import org.fenbelia.studios.maquis.assets.ImageAssets;
import org.fenbelia.studios.maquis.model.GameState;
import org.fenbelia.studios.maquis.screen.GameScreen;
import org.fenbelia.studios.maquis.screen.ScreenConstants;

public abstract class ActionButtonActor extends Actor {

	private boolean touched = false;

	protected GameScreen gameScreen;
	protected GameState gameState;
	protected int position;

	public ActionButtonActor(GameScreen gameScreen, GameState gameState, int position, float x, float y) {
		this.gameScreen = gameScreen;
		this.gameState = gameState;
		this.position = position;

		setBounds(ImageAssets.convert(x), ImageAssets.convert(y), ImageAssets.convert(ScreenConstants.ACTION_ACTOR_WIDTH),
				ImageAssets.convert(ScreenConstants.ACTION_ACTOR_HEIGHT));
		// Centring the origin makes the scale and rotation used in draw pivot around the middle of
		// the button.
		setOrigin(getWidth() / 2, getHeight() / 2);
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		super.draw(batch, parentAlpha);
		batch.draw(ImageAssets.getGameObjectTexture("action_button_bg"), getX(), getY(), getOriginX(), getOriginY(),
				getWidth(), getHeight(), getScaleX(), getScaleY(), getRotation());
	}

	protected float getTextureX(TextureRegion textureRegion) {
		// Centres a region horizontally. For example, width 100, region width 60 and scale 0.9
		// give getX() + 18.
		return getX() + (getWidth() - textureRegion.getRegionWidth()) * getScaleX() / 2;
	}

	protected float getTextureY(TextureRegion textureRegion) {
		return getY() + (getHeight() - textureRegion.getRegionHeight()) * getScaleY() / 2;
	}
	
	protected void touch() {
		// Flips touched and tests the new value: a press shrinks the button to 0.9 and the
		// matching release restores 1.0, so calls must come in pairs.
		if(touched ^= true)
			setScale(0.9f);
		else
			setScale(1.0f);
	}
}
