/*
 * Draws a three-slot turn counter showing the previous, current and next turn numbers over a
 * shared background. Each number sits on a tile that switches to a special texture for turns where
 * isMoraleLoseTurn holds. The actor observes the GameState: the constructor registers it, and
 * update rewrites the text and tiles through changeTurn when the phase changes into PLACEMENT or
 * the game ends. Whether the outer slots are visible is not stored but recomputed from turnState
 * on every query, so they appear and vanish without any update call. deleteObservers detaches it
 * from the GameState.
 */
package org.fenbelia.studios.maquis.screen.actors;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Align;

import org.fenbelia.studios.maquis.assets.FontAssets;
import org.fenbelia.studios.maquis.assets.ImageAssets;
import org.fenbelia.studios.maquis.model.GameState;
import org.fenbelia.studios.maquis.model.ObservableEvent;
import org.fenbelia.studios.maquis.model.enums.TurnPhaseEnum;
import org.fenbelia.studios.maquis.utils.GameStateChangeProducer;

public class TurnInfoActor extends Group implements ManagedObserver {

	/**
	 * Shared with the game; turnState is read on every visibility check and in every changeTurn,
	 * and this class never writes it.
	 */
	private GameState gameState;

	/**
	 * bgNormal and bgSpecial are built once, and setLabelImage swaps them onto the three tile
	 * images instead of rebuilding the images.
	 */
	private TextureRegionDrawable bgNormal;
	private TextureRegionDrawable bgSpecial;

	private Image turnPrevImage;
	private Image turnCurrentImage;
	private Image turnNextImage;

	private Label turnPrev;
	private Label turnCurrent;
	private Label turnNext;

	public TurnInfoActor(GameState gameState, float x, float y) {
		this.gameState = gameState;
		registerObservers();
		setPosition(ImageAssets.convert(x), ImageAssets.convert(y));

		bgNormal = new TextureRegionDrawable(ImageAssets.getGameObjectTexture("turn_counter_normal"));
		bgSpecial = new TextureRegionDrawable(ImageAssets.getGameObjectTexture("turn_counter_special"));
		Image bg = new Image(ImageAssets.getGameObjectTexture("turn_counter_bg"));
		bg.setPosition(0, ImageAssets.convert(10.6f));
		addActor(bg);

		float imageY = ImageAssets.convert(22.0f);

		// The previous slot is visible only while currentTurn is above 0, so at turn 0 or below
		// neither its tile nor its number is drawn.
		turnPrevImage = new Image(bgNormal) {
			@Override
			public boolean isVisible() {
				return super.isVisible() && gameState.turnState.currentTurn > 0;
			}
		};
		turnPrevImage.setPosition(ImageAssets.convert(7.25f), imageY);
		addActor(turnPrevImage);

		turnCurrentImage = new Image(bgNormal);
		turnCurrentImage.setPosition(ImageAssets.convert(91.5f), imageY);
		addActor(turnCurrentImage);

		// The check runs on each isVisible call, so the next slot hides as soon as currentTurn
		// passes maxNumberOfTurns, with no refresh needed.
		turnNextImage = new Image(bgNormal) {
			@Override
			public boolean isVisible() {
				return super.isVisible() && gameState.turnState.currentTurn <= gameState.turnState.maxNumberOfTurns;
			}
		};
		turnNextImage.setPosition(ImageAssets.convert(175.75f), imageY);
		addActor(turnNextImage);

		float labelSize = ImageAssets.convert(76.8f);
		LabelStyle labelStyle = new LabelStyle(FontAssets.fontNormal, Color.BLACK);

		// Uses the same rule as turnPrevImage, so the number and its tile always appear and hide
		// together.
		turnPrev = new Label("", labelStyle) {
			@Override
			public boolean isVisible() {
				return super.isVisible() && gameState.turnState.currentTurn > 0;
			}
		};
		turnPrev.setAlignment(Align.center);
		turnPrev.setBounds(ImageAssets.convert(6.0f), ImageAssets.convert(25.0f), labelSize, labelSize);
		addActor(turnPrev);

		turnCurrent = new Label("", labelStyle);
		turnCurrent.setAlignment(Align.center);
		turnCurrent.setBounds(ImageAssets.convert(91.3f), ImageAssets.convert(25.0f), labelSize, labelSize);
		addActor(turnCurrent);

		// Mirrors the rule on turnNextImage, so the number never shows without its tile.
		turnNext = new Label("", labelStyle) {
			@Override
			public boolean isVisible() {
				return super.isVisible() && gameState.turnState.currentTurn <= gameState.turnState.maxNumberOfTurns;
			}
		};
		turnNext.setAlignment(Align.center);
		turnNext.setBounds(ImageAssets.convert(176.6f), ImageAssets.convert(25.0f), labelSize, labelSize);
		addActor(turnNext);

		// Fills in the initial text and tiles, because update only refreshes on later phase-change
		// or game-end events.
		changeTurn();

		// Added last, so scene2d draws the current-turn marker above the tiles and labels added
		// before it.
		Image currentMarker = new Image(ImageAssets.getGameObjectTexture("turn_counter_current"));
		currentMarker.setPosition(ImageAssets.convert(107.5f), 0);
		addActor(currentMarker);
	}

	/**
	 * Recomputes all three slots from currentTurn. The previous text is currentTurn - 1 with no
	 * clamp, so at turn 0 it would read -1, but that label is hidden then.
	 */
	private void changeTurn() {
		turnPrev.setText(String.valueOf(gameState.turnState.currentTurn - 1));

		// Past the last turn the current slot reads "X". With maxNumberOfTurns 12, turn 12 shows
		// 11 / 12 / X, and turn 13 shows 12 / X with the next slot hidden.
		String currentText = gameState.turnState.currentTurn > gameState.turnState.maxNumberOfTurns ? "X"
				: String.valueOf(gameState.turnState.currentTurn);
		turnCurrent.setText(currentText);

		// For example, with maxNumberOfTurns 12, turn 11 shows 12 in the next slot.
		String nextText = gameState.turnState.currentTurn < gameState.turnState.maxNumberOfTurns
				? String.valueOf(gameState.turnState.currentTurn + 1)
				: "X";
		turnNext.setText(nextText);

		// Tiles are chosen by turn number, so a morale-loss turn keeps its special tile as it
		// moves from the next slot to current and then to previous.
		setLabelImage(turnPrevImage, gameState.turnState.currentTurn - 1);
		setLabelImage(turnCurrentImage, gameState.turnState.currentTurn);
		setLabelImage(turnNextImage, gameState.turnState.currentTurn + 1);
	}

	private void setLabelImage(Image image, int turn) {
		if (gameState.turnState.isMoraleLoseTurn(turn))
			image.setDrawable(bgSpecial);
		else
			image.setDrawable(bgNormal);
	}

	@Override
	public void update(GameStateChangeProducer producer, Object object) {
		ObservableEvent event = (ObservableEvent) object;
		if ((ObservableEvent.isPhaseChange(event) && gameState.turnState.currentTurnPhase == TurnPhaseEnum.PLACEMENT)
				|| ObservableEvent.isGameEnd(event))
			changeTurn();

	}

	@Override
	public void registerObservers() {
		gameState.addObserver(this);
	}

	@Override
	public void deleteObservers() {
		gameState.deleteObserver(this);
	}
}
