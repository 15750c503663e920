/*
 * Context button tied to a slot index in the selected location's play actions. Slot 0 is shared:
 * it offers pawn placement first, then firing the gun, then the location's first play action. Both
 * draw and touchUp walk this same order, so the icon shown matches what a release does. Higher
 * slots only ever offer the play action at their own index. Everything is derived from gameState
 * on each call, and the button keeps no state beyond its position.
 */
package org.fenbelia.studios.maquis.screen.actors.action;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;

import org.fenbelia.studios.maquis.assets.ImageAssets;
import org.fenbelia.studios.maquis.assets.SoundAssets;
import org.fenbelia.studios.maquis.model.GameState;
import org.fenbelia.studios.maquis.model.StatusLog;
import org.fenbelia.studios.maquis.model.actions.Action;
import org.fenbelia.studios.maquis.model.actions.SpareRoomAction;
import org.fenbelia.studios.maquis.model.enums.TurnPhaseEnum;
import org.fenbelia.studios.maquis.model.locations.MissionLocation;
import org.fenbelia.studios.maquis.screen.GameScreen;

public class PlayActionButtonActor extends ActionButtonActor {

	public PlayActionButtonActor(GameScreen gameScreen, GameState gameState, int position, float x, float y) {
		super(gameScreen, gameState, position, x, y);
		addListener(new InputListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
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
				// The click sounds on every accepted release, even if the state has changed since
				// touchDown and no branch below matches.
				SoundAssets.click();
				if (position == 0) {
					if (isPlacementAction())
						gameState.placePawn(gameState.selectedLocation);
					else if (isFireGunAction())
						gameState.fireGun();
					else if (isPlayAction())
						performPlayAction();
				} else if (isPlayAction())
					performPlayAction();
			}
		});
	}

	/**
	 * Runs the action at this slot on the selected location. Every completed path ends with
	 * deselectLocation, placed after all the reads of selectedLocation that depend on it.
	 */
	private void performPlayAction() {
		Action action = gameState.selectedLocation.getPlayActions()[position];
		if (action.canBeCompletedWithoutReturn) {
			// Spare room actions are not run here: the screen opens its chooser group, and the
			// location stays selected for it.
			if (action instanceof SpareRoomAction) {
				gameScreen.setSpareRoomChooserType(false);
				gameScreen.setVisibilitySpareRoomGroup(true);
			} else {
				action.act(gameState, gameState.selectedLocation);
				gameState.selectedLocation.actionPlayedThisTurn = true;
				// The pawn leaves the location only if it can return to the safe house; otherwise
				// it stays, and the log records that it acted without returning.
				if(gameState.locationState.canReturnToSafeHouse(gameState.selectedLocation)) {
					gameState.selectedLocation.setOccupiedByPawn(null);
					gameState.statusLog.add(StatusLog.STATUS_AGENT_ACTED, gameState.selectedLocation.getId());
				} else
					gameState.statusLog.add(StatusLog.STATUS_AGENT_ACTED_WITHOUT_RETURN, gameState.selectedLocation.getId());
				gameState.deselectLocation();
			}
		} else {
			// Other actions always clear the pawn, after act has run while the pawn still occupied
			// the location.
			action.act(gameState, gameState.selectedLocation);
			gameState.statusLog.add(StatusLog.STATUS_AGENT_ACTED, gameState.selectedLocation.getId());
			gameState.selectedLocation.setOccupiedByPawn(null);
			gameState.deselectLocation();
		}
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		super.draw(batch, parentAlpha);
		TextureRegion textureRegion = null;
		if (position == 0) {
			if (isPlacementAction())
				textureRegion = ImageAssets.getGameObjectTexture("action_placement");
			else if (isFireGunAction())
				textureRegion = ImageAssets.getGameObjectTexture("action_firegun");
			else if (isPlayAction())
				textureRegion = ImageAssets.getGameObjectTexture(gameState.selectedLocation.getPlayActions()[position]);
		} else if (isPlayAction())
			textureRegion = ImageAssets.getGameObjectTexture(gameState.selectedLocation.getPlayActions()[position]);
		if (textureRegion != null)
			batch.draw(textureRegion, getTextureX(textureRegion), getTextureY(textureRegion), getOriginX(),
					getOriginY(), textureRegion.getRegionWidth(), textureRegion.getRegionHeight(), getScaleX(),
					getScaleY(), getRotation());
	}

	private boolean isPlacementAction() {
		// instanceof is false for null, so a missing selection yields true here, and the null
		// check below rejects it.
		boolean missionAllowed = gameState.selectedLocation instanceof MissionLocation
				? ((MissionLocation) gameState.selectedLocation).mission.canBeOccupied(gameState)
				: true;
		return gameState.turnState.currentTurnPhase == TurnPhaseEnum.PLACEMENT && gameState.selectedLocation != null
				&& !gameState.selectedLocation.isOccupied() && missionAllowed
				&& gameState.pawnState.resistanceUnusedThisTurn.size() > 0;
	}

	private boolean isFireGunAction() {
		// Unlike the other two checks, this one tests no phase; whether firing is allowed rests on
		// canFireGun.
		return gameState.selectedLocation != null && gameState.selectedLocation.isOccupiedByPoliceman()
				&& gameState.canFireGun();
	}
	
	private boolean isPlayAction() {
		return gameState.turnState.currentTurnPhase == TurnPhaseEnum.ACTION && gameState.selectedLocation != null
				&& gameState.selectedLocation.isOccupiedByResistance()
				&& gameState.selectedLocation.getPlayActions().length > position
				&& gameState.selectedLocation.getPlayActions()[position].canAct(gameState)
				&& gameState.selectedLocation.canPerformAction(gameState);
	}

	@Override
	public boolean isTouchable() {
		if (position == 0)
			return isPlacementAction() || isFireGunAction() || isPlayAction();
		else
			return isPlayAction();
	}
}
