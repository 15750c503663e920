/*
 * End-of-game overlay for the game screen. The game end type selects a title text key and a left
 * and a right icon. The actor then builds a backdrop, the title, a column of buttons and the two
 * icons, using the same vertical and horizontal centering as the other overlays here. The buttons
 * replay with the finished game's GameSetup, go to a new main menu, or, only while
 * MyPrefs.isFullGame() is false, open the full-app screen.
 */
package org.fenbelia.studios.maquis.screen.actors;

import static org.fenbelia.studios.maquis.assets.ImageAssets.convert;

import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageTextButton;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import org.fenbelia.studios.maquis.Maquis;
import org.fenbelia.studios.maquis.assets.Assets;
import org.fenbelia.studios.maquis.assets.ImageAssets;
import org.fenbelia.studios.maquis.assets.SoundAssets;
import org.fenbelia.studios.maquis.model.GameState;
import org.fenbelia.studios.maquis.screen.GameScreen;
import org.fenbelia.studios.maquis.screen.GetFullAppScreen;
import org.fenbelia.studios.maquis.screen.MainMenuScreen;
import org.fenbelia.studios.maquis.screen.actors.generic.RectangleActor;
import org.fenbelia.studios.maquis.screen.helper.ButtonHelper;
import org.fenbelia.studios.maquis.utils.Colors;
import org.fenbelia.studios.maquis.utils.MyPrefs;

public class GameEndActor extends Group {

	private static final String GAME_LOSE_ICON = "game_lose";
	private static final String GAME_WIN_ICON = "game_win";

	private final Maquis game;
	private final GameState gameState;

	public GameEndActor(final GameScreen gameScreen, GameState gameState, float x, float y, ShapeRenderer shapeRenderer) {
		this.game = gameScreen.game;
		this.gameState = gameState;

		// All three values are set by the switch below; an end type not listed there leaves them
		// null.
		String titleText = null;
		String leftIcon = null;
		String rightIcon = null;
		switch (gameState.getGameEndType()) {
		// A draw pairs a win icon on the left with a lose icon on the right. WIN shows two win
		// icons. LOSE and MORALE_LOSE share the lose title and two lose icons.
		case DRAW:
			titleText = "GameScreen.GameEndActor.title.draw";
			leftIcon = GAME_WIN_ICON;
			rightIcon = GAME_LOSE_ICON;
			break;

		case WIN:
			titleText = "GameScreen.GameEndActor.title.win";
			leftIcon = GAME_WIN_ICON;
			rightIcon = GAME_WIN_ICON;
			break;

		case LOSE:
		case MORALE_LOSE:
			titleText = "GameScreen.GameEndActor.title.lose";
			leftIcon = GAME_LOSE_ICON;
			rightIcon = GAME_LOSE_ICON;
			break;
		}

		// The y shift of half of (stage height minus virtual height) centers the virtual area
		// vertically, as in the other overlays.
		setBounds(convert(x), convert(y) + (gameScreen.getStage().getHeight() - Maquis.VIRTUAL_HEIGHT) / 2,
				Maquis.VIRTUAL_WIDTH, Maquis.VIRTUAL_HEIGHT - 2 * getY());

		// The backdrop covers the stage width and the stage height minus twice the shifted y.
		addActor(new RectangleActor(0, 0, gameScreen.getStage().getWidth(),
				gameScreen.getStage().getHeight() - 2 * getY(), shapeRenderer, Colors.BACKGROUND2));

		Group screenContentGroup = new Group();

		// This offset centers the 1920-wide design horizontally on the stage. For example, a
		// 2100-wide stage with a converted width of 1920 gives 90.
		float offset = (gameScreen.getStage().getWidth() - convert(1920)) / 2;
		screenContentGroup.setPosition(offset, 0);
		addActor(screenContentGroup);

		ScreenTitleActor titleActor = new ScreenTitleActor(Assets.textsBundle.get(titleText), 780);
		screenContentGroup.addActor(titleActor);

		Table buttonTable = new Table();
		buttonTable.setBounds(0, convert(20), Maquis.VIRTUAL_WIDTH, convert(740));
		// The defaults give every button the same 677 by 152 size and a 20 gap. Each add below
		// ends its row, so the buttons stack in one column.
		buttonTable.defaults().width(convert(677)).height(convert(152)).space(convert(20));
		screenContentGroup.addActor(buttonTable);

		buttonTable.add(createPlayAgainButton()).row();
		buttonTable.add(createMainMenuButton()).row();
		// The buy button is only added when the full game flag is off, so the column has two or
		// three buttons.
		if (!MyPrefs.isFullGame())
			buttonTable.add(createBuyFullGameButton()).row();

		// Both icons sit at the same converted height of 210, one on each side at fixed x
		// positions.
		final Image leftIconImage = new Image(ImageAssets.getGameObjectTexture(leftIcon));
		leftIconImage.setPosition(convert(131), convert(210));
		screenContentGroup.addActor(leftIconImage);

		final Image rightIconImage = new Image(ImageAssets.getGameObjectTexture(rightIcon));
		rightIconImage.setPosition(convert(1404.5f), convert(210));
		screenContentGroup.addActor(rightIconImage);
	}

	private Actor createPlayAgainButton() {
		ImageTextButton playAgainButton = ButtonHelper.createImageTextBtn(Assets.textsBundle.get("GameScreen.GameEndActor.playAgainButton"));
		playAgainButton.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				SoundAssets.click();
				// Passing gameState.gameSetup starts the new game with the same setup as the
				// finished one.
				game.setScreen(new GameScreen(game, gameState.gameSetup));
			}
		});
		return playAgainButton;
	}

	private Actor createMainMenuButton() {
		ImageTextButton mainMenuButton = ButtonHelper.createImageTextBtn(Assets.textsBundle.get("GameScreen.GameEndActor.mainMenuButton"));
		mainMenuButton.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				SoundAssets.click();
				game.setScreen(new MainMenuScreen(game));
			}
		});
		return mainMenuButton;
	}

	private Actor createBuyFullGameButton() {
		ImageTextButton buyFullGameButton = ButtonHelper.createImageTextBtn(Assets.textsBundle.get("GameScreen.GameEndActor.buyFullGameButton"));
		buyFullGameButton.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				SoundAssets.click();
				game.setScreen(new GetFullAppScreen(game));
			}
		});
		return buyFullGameButton;
	}
}
