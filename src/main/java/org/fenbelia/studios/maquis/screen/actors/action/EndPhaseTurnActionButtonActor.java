/*
 * Button that ends the current phase. It is usable in the ACTION phase, or in PLACEMENT once
 * isResistanceUnusedThisTurn reports false. Its icon is drawn only while it is usable, over the
 * background the base class always draws. On release it either opens the game screen's turn-end
 * group, when actions are still available in ACTION, or calls phaseEnd directly.
 */
package org.fenbelia.studios.maquis.screen.actors.action;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;

import org.fenbelia.studios.maquis.assets.ImageAssets;
import org.fenbelia.studios.maquis.model.GameState;
import org.fenbelia.studios.maquis.model.enums.TurnPhaseEnum;
import org.fenbelia.studios.maquis.screen.GameScreen;

public class EndPhaseTurnActionButtonActor extends ActionButtonActor {

	public EndPhaseTurnActionButtonActor(GameScreen gameScreen, GameState gameState, int position, float x, float y) {
		super(gameScreen, gameState, position, x, y);
		addListener(new InputListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				// Returning false declines the touch, so scene2d never sends the matching touchUp
				// and the press scale is not toggled.
				if (isTouchable()) {
					touch();
					return true;
				} else {
					return false;
				}
			}

			@Override
			public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
				touch();
				// touchUp runs wherever the pointer is released, so lifting the finger outside the
				// button still acts.
				if (gameState.turnState.currentTurnPhase == TurnPhaseEnum.ACTION && gameState.isActionAvailable())
					gameScreen.setVisibilityTurnEndGroup(true);
				else
					gameState.phaseEnd();
			}
		});
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		super.draw(batch, parentAlpha);
		if (isTouchable()) {
			TextureRegion textureRegion = ImageAssets.getGameObjectTexture("end_turn");
			batch.draw(textureRegion, getTextureX(textureRegion), getTextureY(textureRegion), getOriginX(),
					getOriginY(), textureRegion.getRegionWidth(), textureRegion.getRegionHeight(), getScaleX(),
					getScaleY(), getRotation());
		}
	}

	@Override
	public boolean isTouchable() {
		// && binds tighter than ||, so the resistance check applies only to PLACEMENT.
		return gameState.turnState.currentTurnPhase == TurnPhaseEnum.ACTION
				|| gameState.turnState.currentTurnPhase == TurnPhaseEnum.PLACEMENT
						&& !gameState.pawnState.isResistanceUnusedThisTurn();
	}
}
