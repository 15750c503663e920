/*
 * Builds one step of the tutorial as a scene2d group: a dimmed full-stage overlay with transparent
 * holes over the step's highlight rectangles, up to two arrow images, and a text table with an end
 * button and, except on the last step, a continue button. All positions come from
 * TutorialStateEnum in a 1920x1152 layout, passed through ImageAssets.convert and offset so that
 * area sits centred on the stage. Moving on removes this group, disposes its overlay texture and
 * adds a new TutorialActor for the next state to the same parent group. Clicks on clickable
 * highlights are forwarded to the game actor the screen returns for the highlight's id.
 */
package org.fenbelia.studios.maquis.screen.actors.tutorial;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Cell;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageTextButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;

import org.fenbelia.studios.maquis.assets.Assets;
import org.fenbelia.studios.maquis.assets.ImageAssets;
import org.fenbelia.studios.maquis.assets.SoundAssets;
import org.fenbelia.studios.maquis.model.GameState;
import org.fenbelia.studios.maquis.screen.GameScreen;
import org.fenbelia.studios.maquis.screen.MainMenuScreen;
import org.fenbelia.studios.maquis.screen.actors.generic.RectangleActor;
import org.fenbelia.studios.maquis.screen.helper.ButtonHelper;
import org.fenbelia.studios.maquis.utils.MyPrefs;

public class TutorialActor extends Group {

	private Image arrowImage;
	private Texture backgroundTexture;

	public TutorialActor(final GameScreen gameScreen, final TutorialStateEnum tutorialState, final Group parentGroup) {

		// Centring offset for the converted 1920x1152 layout. The int cast applies before the
		// division, so Math.round gets an already truncated quotient: a stage 2000 wide with
		// convert(1920)=1920 gives (80)/2 = 40. The offset is negative when the stage is smaller
		// than the layout.
		final int xPos = Math.round((int)(gameScreen.getStage().getWidth() - ImageAssets.convert(1920)) / 2);
		final int yPos = Math.round((int)(gameScreen.getStage().getHeight() - ImageAssets.convert(1152)) / 2);

		// Children are drawn in the order they are added, so the overlay comes first and ends up
		// under the arrows and the table.
		generateOverlay(gameScreen, tutorialState, parentGroup, xPos, yPos);
		generateArrow(tutorialState, xPos, yPos);

		//build table
		final Table table = new Table(Assets.tableSkin);
		// The height starts at 0 and is set by setTableHeight once every row has been added.
		table.setBounds(xPos + ImageAssets.convert(tutorialState.getTablePosX()), yPos + ImageAssets.convert(tutorialState.getTablePosY()), ImageAssets.convert(tutorialState.getTableWidth()), 0);
		table.setBackground(ImageAssets.boxBackground);
		table.align(Align.topLeft).pad(ImageAssets.convert(20));

		//title
		table.add(Assets.textsBundle.get(tutorialState.getResourceKey() + ".title"), "label").colspan(2);
		//divider
		table.row();
		// The divider is the table width minus 40 layout units, which matches the 20-unit padding
		// on each side.
		table.add(new RectangleActor(0, 0, ImageAssets.convert(tutorialState.getTableWidth() - 40), ImageAssets.convert(5), gameScreen.game.shapeRenderer, Color.BLACK)).colspan(2);

		//description
		table.row().padTop(ImageAssets.convert(20));
		// The label gets a fixed width so that wrapping has a width to break against.
		final Label label = table.add(Assets.textsBundle.get(tutorialState.getResourceKey())).colspan(2).width(table.getWidth() - ImageAssets.convert(80)).getActor();
		label.setWrap(true);

		//buttons
		table.row().padTop(ImageAssets.convert(30));
		final boolean tutorialEnd = tutorialState == TutorialStateEnum.TUTORIAL_END;
		final String btnTextKey = tutorialEnd ?"TutorialActor.endTutorial2" : "TutorialActor.endTutorial";
		// Only the German text on the final step gets the wider 500-unit end button.
		final int buttonEndWidth = tutorialEnd && "de".equals(MyPrefs.getLocale().getLanguage()) ? 500 : 350;
		ImageTextButton buttonEnd = ButtonHelper.createImageTextBtn(Assets.textsBundle.get(btnTextKey));
		buttonEnd.addListener(new ClickListener(){
			public void clicked (InputEvent event, float x, float y) {
				SoundAssets.click();
				// The group and its texture are released before the screen is replaced.
				closeAndRemove();
				gameScreen.game.setScreen(new MainMenuScreen(gameScreen.game));
			}
		});
		table.add(buttonEnd).height(ImageAssets.convert(120)).width(ImageAssets.convert(buttonEndWidth)).colspan(tutorialEnd ? 2 : 1);
		if (!tutorialEnd) {
			final ImageTextButton buttonContinue;
			// Continue is enabled only when a next state exists and no highlight advances the
			// tutorial by itself. In steps like NEXT_PHASE, the player has to click the
			// highlighted game element instead.
			if(tutorialState.getNextState() != null && !tutorialState.areHighlightsMoveToNextState()) {
				buttonContinue = ButtonHelper.createImageTextBtn(Assets.textsBundle.get("TutorialActor.continue"));
			} else {
				buttonContinue = ButtonHelper.createImageTextBtn(Assets.textsBundle.get("TutorialActor.continue"), ImageAssets.btnDisabled, ImageAssets.btnDisabled, ImageAssets.btnDisabled);
				buttonContinue.setDisabled(true);
			}
			buttonContinue.addListener(new ClickListener() {

				@Override
				public void clicked(InputEvent event, float x, float y) {
					if (buttonContinue.isDisabled()) {
						// A click on the disabled button fades the arrow to half alpha and back
						// twice, in four 0.2 s steps, to point the player at the highlight.
						arrowImage.addAction(Actions.sequence(Actions.alpha(.5f, 0.2f), Actions.alpha(1f, 0.2f), Actions.alpha(.5f, 0.2f), Actions.alpha(1f, 0.2f)));
					} else {
						SoundAssets.click();
						GameState gameState = gameScreen.getGameState();
						// Leaving MISSIONS clears the selected location. Leaving the step whose
						// successor is SHOOTING_PATROLS1 (SAFE_HOUSE2) calls updateGuns(1) before
						// the next step appears.
						if (tutorialState == TutorialStateEnum.MISSIONS) {
							gameState.deselectLocation();
						} else if (tutorialState.getNextState() != null && tutorialState.getNextState() == TutorialStateEnum.SHOOTING_PATROLS1) {
							gameState.resourceState.updateGuns(1);
						}
						nextTutorialStep(gameScreen, tutorialState, parentGroup);
					}
				}
			});
			table.add(buttonContinue).height(ImageAssets.convert(120)).width(ImageAssets.convert(350));
		}

		//adjust table height
		setTableHeight(table, tutorialEnd ? ImageAssets.convert(120) : 0);

		addActor(table);
	}

	/**
	 * Each arrow is added as its own child, but the field keeps only the last one created. When a
	 * state has both arrows, arrow2 is the one that the disabled-continue click pulses.
	 */
	private void generateArrow(TutorialStateEnum tutorialState, int xPos, int yPos) {
		if(tutorialState.getArrow() != null) {
			arrowImage = new Image(ImageAssets.tutorialArrow);
			arrowImage.setPosition(xPos + ImageAssets.convert(tutorialState.getArrow().getX()), yPos + ImageAssets.convert(tutorialState.getArrow().getY()));
			arrowImage.rotateBy(tutorialState.getArrow().getRotation());
			addActor(arrowImage);
		}
		if(tutorialState.getArrow2() != null) {
			arrowImage = new Image(ImageAssets.tutorialArrow);
			arrowImage.setPosition(xPos + ImageAssets.convert(tutorialState.getArrow2().getX()), yPos + ImageAssets.convert(tutorialState.getArrow2().getY()));
			arrowImage.rotateBy(tutorialState.getArrow2().getRotation());
			addActor(arrowImage);
		}
	}

	/**
	 * Pixmap rows run top-down, so highlight y values count from the top of the layout. The holes
	 * are cut with blending off, so painting alpha 0 replaces the 0.6-alpha black instead of
	 * blending over it, which would leave it unchanged. The previous blending is restored
	 * afterwards.
	 */
	private void generateOverlay(final GameScreen gameScreen, final TutorialStateEnum tutorialState, final Group parentGroup, final int xPosAdjust, final int yPosAdjust) {
		//prepare overlay
		Pixmap pixmap = new Pixmap((int)gameScreen.getStage().getWidth(), (int)gameScreen.getStage().getHeight(), Pixmap.Format.RGBA8888);
		pixmap.setColor(0, 0, 0, 0.6f);
		pixmap.fillRectangle(0, 0, pixmap.getWidth(), pixmap.getHeight());
		Pixmap.Blending oldBlending = pixmap.getBlending();
		pixmap.setColor(0, 0, 0, 0);
		pixmap.setBlending(Pixmap.Blending.None);
		for (final TutorialStateEnum.Highlight highlight : tutorialState.getHighlights()) {
			pixmap.fillRectangle(ImageAssets.convertToInt(highlight.getX()) + xPosAdjust, ImageAssets.convertToInt(highlight.getY()) + yPosAdjust, ImageAssets.convertToInt(highlight.getWidth()), ImageAssets.convertToInt(highlight.getHeight()));
		}
		pixmap.setBlending(oldBlending);
		backgroundTexture = new Texture(pixmap);
		// Only the Texture outlives the pixmap. It is kept in backgroundTexture and disposed in
		// closeAndRemove.
		pixmap.dispose();
		Image background = new Image(backgroundTexture);
		// The overlay listens for touches only when at least one highlight carries an actor id.
		if (tutorialState.areHighlightsClickable()) {
			background.addListener(new InputListener() {

				@Override
				public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
					//hit specified area
					float xFixed = x - xPosAdjust;
					float yFixed = y - yPosAdjust;
					for (TutorialStateEnum.Highlight highlight : tutorialState.getHighlights()) {
						if (highlight.isClickable() && highlight.isHit(xFixed, yFixed)) {
							//pass click to actual actor
							Actor actor = gameScreen.getActorUsedInTutorial(highlight.getActorId());
							// The same event is re-fired on the game actor, so the game reacts as
							// if that actor had been touched. Returning true marks the touch as
							// handled, and it stays unhandled if no highlight matched.
							actor.fire(event);
							if (highlight.isMoveToNextState()) {
								nextTutorialStep(gameScreen, tutorialState, parentGroup);
							}
							return true;
						}
					}
					return false;
				}
			});
		}
		addActor(background);
	}

	private void setTableHeight(Table table, float height) {
		// Validating first lays out the wrapped label so that its preferred height reflects its
		// line count.
		table.validate();
		float tableHeight = 0;
		// On normal steps both button cells of the last row are summed, while the end step has a
		// single button cell and passes convert(120) as the extra height. The fixed convert(70) is
		// then subtracted.
		for (Cell cell : table.getCells()) {
			tableHeight += cell.getPrefHeight();
		}
		tableHeight += table.getPadBottom() + table.getPadTop() - ImageAssets.convert(70) + height;
		table.setHeight(tableHeight);
	}

	/**
	 * Runs once per step, from the end button or when the tutorial advances.
	 */
	private void closeAndRemove() {
		remove();
		backgroundTexture.dispose();
	}

	/**
	 * When nextState is null, the tutorial simply closes without adding a successor.
	 */
	private void nextTutorialStep(GameScreen gameScreen, TutorialStateEnum tutorialState, Group parentGroup) {
		closeAndRemove();
		if (tutorialState.getNextState() != null) {
			parentGroup.addActor(new TutorialActor(gameScreen, tutorialState.getNextState(), parentGroup));
		}
	}

}
