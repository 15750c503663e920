/*
 * Pause menu overlay for the game screen: a backdrop, a title, a back button and a two-by-two grid
 * of buttons, centered like the other overlays. Back and resume only hide the menu through
 * setVisibilityIngameMenuGroup(false). Rules and settings switch, through changeScreen, to screens
 * that are given the running GameScreen. Main menu saves the game state first and then switches to
 * a new MainMenuScreen.
 */
package org.fenbelia.studios.maquis.screen.actors;

import static org.fenbelia.studios.maquis.assets.ImageAssets.convert;

import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.ImageTextButton;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import org.fenbelia.studios.maquis.Maquis;
import org.fenbelia.studios.maquis.assets.Assets;
import org.fenbelia.studios.maquis.assets.ImageAssets;
import org.fenbelia.studios.maquis.assets.SoundAssets;
import org.fenbelia.studios.maquis.scene2d.DefaultBackButton;
import org.fenbelia.studios.maquis.screen.GameScreen;
import org.fenbelia.studios.maquis.screen.MainMenuScreen;
import org.fenbelia.studios.maquis.screen.RulesScreen;
import org.fenbelia.studios.maquis.screen.SettingsScreen;
import org.fenbelia.studios.maquis.screen.actors.generic.RectangleActor;
import org.fenbelia.studios.maquis.screen.helper.ButtonHelper;
import org.fenbelia.studios.maquis.utils.Colors;

public class IngameMenuActor extends Group {

	public IngameMenuActor(final GameScreen gameScreen, float x, float y, ShapeRenderer shapeRenderer) {
		// The y is shifted by half of (stage height minus virtual height) to center the virtual
		// area vertically.
		setBounds(convert(x), convert(y) + (gameScreen.getStage().getHeight() - Maquis.VIRTUAL_HEIGHT) / 2,
				Maquis.VIRTUAL_WIDTH, Maquis.VIRTUAL_HEIGHT - 2 * getY());

		addActor(new RectangleActor(0, 0, gameScreen.getStage().getWidth(),
				gameScreen.getStage().getHeight() - 2 * getY(), shapeRenderer, Colors.BACKGROUND2));

		Group screenContentGroup = new Group();

		// This offset centers the 1920-wide content horizontally, for example 90 for a converted
		// 1920 on a 2100-wide stage.
		float offset = (gameScreen.getStage().getWidth() - convert(1920)) / 2;
		screenContentGroup.setPosition(offset, 0);
		addActor(screenContentGroup);

		ScreenTitleActor titleActor = new ScreenTitleActor(Assets.textsBundle.get("GameScreen.IngameMenuActor.title"), 404);
		screenContentGroup.addActor(titleActor);

		// The anonymous subclass supplies onClick. Here it does the same as the resume button:
		// play the click sound and hide the menu.
		DefaultBackButton backButton = new DefaultBackButton(ImageAssets.buttonBack, 20, 404) {

			@Override
			protected void onClick() {
				SoundAssets.click();
				gameScreen.setVisibilityIngameMenuGroup(false);
			}
		};
		screenContentGroup.addActor(backButton);

		ImageTextButton resumeButton = ButtonHelper
				.createImageTextBtn(Assets.textsBundle.get("GameScreen.IngameMenuActor.resume"));
		resumeButton.setSize(convert(627), convert(152));
		resumeButton.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				SoundAssets.click();
				gameScreen.setVisibilityIngameMenuGroup(false);
			}
		});

		ImageTextButton ruleButton = ButtonHelper
				.createImageTextBtn(Assets.textsBundle.get("GameScreen.IngameMenuActor.rules"));
		ruleButton.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				SoundAssets.click();
				// The running gameScreen is passed in, not a new game, so the rules screen is
				// handed the current game.
				gameScreen.changeScreen(new RulesScreen(gameScreen.game, gameScreen));
			}
		});

		ImageTextButton settingsButton = ButtonHelper
				.createImageTextBtn(Assets.textsBundle.get("GameScreen.IngameMenuActor.settings"));
		settingsButton.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				SoundAssets.click();
				gameScreen.changeScreen(new SettingsScreen(gameScreen.game, gameScreen));
			}
		});

		ImageTextButton mainmenuButton = ButtonHelper
				.createImageTextBtn(Assets.textsBundle.get("GameScreen.IngameMenuActor.mainmenu"));
		mainmenuButton.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				SoundAssets.click();
				// Among these buttons, only this one calls saveState, and it does so before the
				// screen changes.
				gameScreen.saveState();
				gameScreen.changeScreen(new MainMenuScreen(gameScreen.game));
			}
		});

		Table buttonTable = new Table();
		screenContentGroup.addActor(buttonTable);
		// The table is 364 high at 20 above the bottom. The two 152-high rows plus one 20 gap take
		// 324 of that.
		buttonTable.setBounds(0, convert(20), Maquis.VIRTUAL_WIDTH, convert(364));
		buttonTable.defaults().width(convert(627)).height(convert(152)).space(convert(20));
		// Resume and main menu fill the first row, and rules and settings fill the second.
		buttonTable.add(resumeButton);
		buttonTable.add(mainmenuButton);
		buttonTable.row();
		buttonTable.add(ruleButton);
		buttonTable.add(settingsButton);
	}
}
