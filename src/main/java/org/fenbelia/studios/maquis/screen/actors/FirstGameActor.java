/*
 * Full-screen prompt shown on the setup screen: a backdrop and a centered box holding a title,
 * wrapped hint text and two buttons. Both buttons record the first game through
 * MyPrefs.setFirstGame. Skip then asks the owning GameSetupScreen to remove this actor. The rules
 * button either opens the rules screen or starts a tutorial game with a fixed setup, depending on
 * the stored locale's language.
 */
package org.fenbelia.studios.maquis.screen.actors;

import static org.fenbelia.studios.maquis.assets.ImageAssets.convert;

import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;

import org.fenbelia.studios.maquis.Maquis;
import org.fenbelia.studios.maquis.assets.Assets;
import org.fenbelia.studios.maquis.assets.ImageAssets;
import org.fenbelia.studios.maquis.assets.SoundAssets;
import org.fenbelia.studios.maquis.model.GameSetup;
import org.fenbelia.studios.maquis.model.enums.GameDifficulty;
import org.fenbelia.studios.maquis.model.missions.MissionFactory;
import org.fenbelia.studios.maquis.screen.GameScreen;
import org.fenbelia.studios.maquis.screen.GameSetupScreen;
import org.fenbelia.studios.maquis.screen.MainMenuScreen;
import org.fenbelia.studios.maquis.screen.RulesScreen;
import org.fenbelia.studios.maquis.screen.actors.generic.RectangleActor;
import org.fenbelia.studios.maquis.screen.helper.ButtonHelper;
import org.fenbelia.studios.maquis.utils.Colors;
import org.fenbelia.studios.maquis.utils.MyPrefs;

public class FirstGameActor extends Group {
	private static final float PADDING = 20f;
	private static final float BUTTON_WIDTH = 800f;
	private static final float BUTTON_HEIGHT = 152f;

	private final GameSetupScreen screen;

	public FirstGameActor(GameSetupScreen screen, float x, float y, ShapeRenderer shapeRenderer) {
		this.screen = screen;
		// Adding half of (stage height minus virtual height) to y centers the virtual-height area
		// vertically. For example, if the stage is 1200 high and the virtual height is 1080, the
		// shift is 60.
		setBounds(convert(x), convert(y) + (screen.getStage().getHeight() - Maquis.VIRTUAL_HEIGHT) / 2,
				Maquis.VIRTUAL_WIDTH, Maquis.VIRTUAL_HEIGHT - 2 * getY());

		Group screenContentGroup = new Group();

		// The backdrop spans the full stage width and the stage height minus twice this actor's y,
		// which now holds the shifted value. This gives equal margins above and below.
		addActor(new RectangleActor(0, 0, screen.getStage().getWidth(),
				screen.getStage().getHeight() - 2 * getY(), shapeRenderer, Colors.BACKGROUND2));

		// Content is designed for a width of 1920 before conversion, and this offset centers it
		// horizontally. For example, a converted width of 1920 on a stage 2100 wide gives an
		// offset of 90.
		float offset = (screen.getStage().getWidth() - convert(1920)) / 2;
		screenContentGroup.setPosition(offset, 0);
		addActor(screenContentGroup);

		Table table = new Table(Assets.tableSkin);
		table.setBounds(convert(90), convert(50), convert(1740), convert(450));
		table.align(Align.topLeft).pad(convert(48));
		table.setBackground(ImageAssets.boxBackground);
		screenContentGroup.addActor(table);

		// The title and text span both columns so that the two buttons in the last row can sit
		// side by side under them.
		table.add(Assets.textsBundle.get("FirstGameActor.title")).colspan(2).width(convert(1600));
		table.row();

		Label textLabel = table.add(Assets.textsBundle.get("FirstGameActor.text"), "hint").colspan(2).width(convert(1600))
				.getActor();
		// Wrapping breaks lines against the fixed 1600-unit cell width set just above.
		textLabel.setWrap(true);

		// The button row gets extra space above it, and its cells align to the bottom. No and yes
		// each take one column, with padding split between them.
		table.row().spaceTop(convert(40)).align(Align.bottom);
		table.add(createNoButton()).height(convert(BUTTON_HEIGHT)).width(convert(BUTTON_WIDTH))
				.padRight(convert(PADDING));
		table.add(createYesButton()).height(convert(BUTTON_HEIGHT)).width(convert(BUTTON_WIDTH))
				.padLeft(convert(PADDING));
	}

	private Actor createNoButton() {
		Button noButton = ButtonHelper.createImageTextBtn(Assets.textsBundle.get("FirstGameActor.skip.button"));
		noButton.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				SoundAssets.click();
				// The first-game flag is set before the actor is removed, the same as in the rules
				// button's handler.
				MyPrefs.setFirstGame();
				screen.removeFirstGameActor();
			}
		});
		return noButton;
	}

	private Actor createYesButton() {
		Button yesButton = ButtonHelper.createImageTextBtn(Assets.textsBundle.get("FirstGameActor.rules.button"));
		yesButton.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				SoundAssets.click();
				MyPrefs.setFirstGame();
				// When the locale's language is "ca", a RulesScreen is opened with a new
				// MainMenuScreen. Any other language starts a tutorial game on normal difficulty
				// with the AID_THE_SPY and SABOTAGE missions.
				if ("ca".equals(MyPrefs.getLocale().getLanguage()))
					screen.game.setScreen(new RulesScreen(screen.game, new MainMenuScreen(screen.game)));
				else {
					GameSetup gameSetup = new GameSetup();
					gameSetup.setDifficulty(GameDifficulty.NORMAL);
					gameSetup.setMissionA(MissionFactory.Type.AID_THE_SPY);
					gameSetup.setMissionB(MissionFactory.Type.SABOTAGE);
					gameSetup.setTutorialMode(true);
					screen.game.setScreen(new GameScreen(screen.game, gameSetup));
				}
			}
		});
		return yesButton;
	}
}
