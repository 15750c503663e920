/*
 * Builds the main menu: a centred background, a title, a slanted buy-full-game ribbon, and a table
 * of buttons, all laid out in design units passed through ImageAssets.convert. The ribbon appears
 * only if MyPrefs does not yet record the full game. The table holds three full-width buttons and
 * a row of three small icon buttons. Every button plays the click sound and then replaces this
 * screen with a newly built one; the rules and settings screens are also given this instance. Back
 * or Escape exits the app, and the constructor ends with initOurAppPromo.
 */
package org.fenbelia.studios.maquis.screen;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.ImageTextButton;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Align;

import org.fenbelia.studios.maquis.Maquis;
import org.fenbelia.studios.maquis.assets.Assets;
import org.fenbelia.studios.maquis.assets.ImageAssets;
import org.fenbelia.studios.maquis.assets.SoundAssets;
import org.fenbelia.studios.maquis.screen.helper.ButtonHelper;
import org.fenbelia.studios.maquis.screen.helper.CenteredBackgroundImage;
import org.fenbelia.studios.maquis.utils.MyPrefs;

public class MainMenuScreen extends AbstractScreen {
    private static final float BUTTON_SPACING = 24.6f;
    private static final float DEFAULT_BUTTON_WIDTH = 542.1f;
    private static final float DEFAULT_BUTTON_HEIGHT = 132.7f;
    /**
     * The three small buttons plus two gaps fill the default width exactly: 3 × 164.3 + 2 × 24.6 =
     * 492.9 + 49.2 = 542.1.
     */
    private static final float SMALL_BUTTON_WIDTH = 164.3f;

    public MainMenuScreen(Maquis maquis) {
        super(maquis);
        stage.addListener(new InputListener() {
            @Override
            public boolean keyUp(InputEvent event, int keycode) {
                if (keycode == Keys.BACK || keycode == Keys.ESCAPE) {
                    Gdx.app.exit();
                }

                // Returns the default InputListener result, false, so the key event is not marked
                // as handled even after requesting exit.
                return super.keyUp(event, keycode);
            }
        });

        backgroundGroup.addActor(new CenteredBackgroundImage(ImageAssets.defaultBackground, stage.getWidth(), stage.getHeight()));

        Image title = new Image(ImageAssets.title);
        title.setPosition(ImageAssets.convert(224.8f), ImageAssets.convert(822f));
        mainStageGroup.addActor(title);

        // Checked once, at construction; leaving GetFullAppScreen builds a new MainMenuScreen, so
        // a completed purchase hides the ribbon from then on.
        if (!MyPrefs.isFullGame()) {
            topGroup.addActor(createBuyFullGameButton());
        }

        final Table buttonsTable = new Table();
        buttonsTable.setBounds(ImageAssets.convert(80.4f), ImageAssets.convert(129.6f), ImageAssets.convert(DEFAULT_BUTTON_WIDTH), ImageAssets.convert(604.9f));
        buttonsTable.align(Align.top);
        mainStageGroup.addActor(buttonsTable);

        // colspan 3 lets the wide buttons span all three columns used by the small-button row at
        // the bottom.
        buttonsTable.defaults().align(Align.center).colspan(3).spaceBottom(ImageAssets.convert(BUTTON_SPACING)).width(ImageAssets.convert(DEFAULT_BUTTON_WIDTH)).height(ImageAssets.convert(DEFAULT_BUTTON_HEIGHT));

        buttonsTable.add(newGameBtn());
        buttonsTable.row();
        buttonsTable.add(resumeGameBtn());
        buttonsTable.row();
        buttonsTable.add(createRulesButton());
        // The Cell returned by row() sets defaults for this last row only: one column per button,
        // no bottom space, and a 24.6 gap between buttons.
        buttonsTable.row().colspan(1).spaceBottom(0f).spaceRight(ImageAssets.convert(BUTTON_SPACING)).width(ImageAssets.convert(SMALL_BUTTON_WIDTH)).height(ImageAssets.convert(DEFAULT_BUTTON_HEIGHT));
        buttonsTable.add(statisticsBtn());
        buttonsTable.add(aboutBtn());
        buttonsTable.add(settingsBtn());

        initOurAppPromo();
    }

    private Actor createBuyFullGameButton() {
        final TextureRegionDrawable drawable = new TextureRegionDrawable(ImageAssets.getGameObjectTexture("getfullgame_button"));
        final ImageTextButton btn = ButtonHelper.createImageTextBtn(Assets.textsBundle.get("MainMenuScreen.buyFullGameButton"), drawable, drawable, drawable);
        // The bottom-left corner is placed on the stage's top edge, 440 units left of its right
        // edge, so the ribbon crosses the top-right corner once it is rotated about that origin.
        btn.setBounds(stage.getWidth() - ImageAssets.convert(440f), stage.getHeight(), ImageAssets.convert(622.6f), ImageAssets.convert(170f));
        // Transform must be on for the -45 degree rotation to affect how this group-based button
        // is drawn.
        btn.setTransform(true);
        btn.rotateBy(-45f);
        btn.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                SoundAssets.click();
                game.setScreen(new GetFullAppScreen(game));
            }
        });
        return btn;
    }

    private ImageTextButton newGameBtn() {
        final ImageTextButton newGame = ButtonHelper.createImageTextBtn(Assets.textsBundle.get("MainMenuScreen.newGameButton"));
        newGame.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                SoundAssets.click();

                game.setScreen(new GameSetupScreen(game));
            }
        });
        return newGame;
    }


    private ImageTextButton resumeGameBtn() {
        // Whether resume is offered depends only on the GAME_STATE key being present when the menu
        // is built.
        final boolean hasSavedState = MyPrefs.getPreferences().contains(MyPrefs.GAME_STATE);
        final ImageTextButton resumeGame;
        if (hasSavedState) {
            resumeGame = ButtonHelper.createImageTextBtn(Assets.textsBundle.get("MainMenuScreen.resumeButton"));
        } else {
            // Without a saved state, the button shows the disabled image in every state; the touch
            // setting below then keeps its listener from ever calling loadGameState.
            resumeGame = ButtonHelper.createImageTextBtn(Assets.textsBundle.get("MainMenuScreen.resumeButton"), ImageAssets.btnDisabled, ImageAssets.btnDisabled, ImageAssets.btnDisabled);
        }
        resumeGame.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                SoundAssets.click();

                game.setScreen(new GameScreen(game, MyPrefs.loadGameState()));
            }
        });
        if (!hasSavedState) {
            resumeGame.setTouchable(Touchable.disabled);
        }
        return resumeGame;
    }

    private ImageTextButton createRulesButton() {
        final ImageTextButton rulesBtn = ButtonHelper.createImageTextBtn(Assets.textsBundle.get("MainMenuScreen.rulesButton"));
        rulesBtn.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                SoundAssets.click();

                game.setScreen(new RulesScreen(game, MainMenuScreen.this));
            }
        });
        return rulesBtn;
    }

    private ImageButton statisticsBtn() {
        final ImageButton statisticsBtn = ButtonHelper.createImageBtn(new TextureRegionDrawable(ImageAssets.getGameObjectTexture("icon_statistics")));
        statisticsBtn.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                SoundAssets.click();
                game.setScreen(new GameStatisticsScreen(game));
            }
        });
        return statisticsBtn;
    }


    private Actor aboutBtn() {
        final ImageButton about = ButtonHelper.createImageBtn(new TextureRegionDrawable(ImageAssets.getGameObjectTexture("icon_about")));
        about.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                SoundAssets.click();
                game.setScreen(new AboutScreen(game));
            }
        });
        return about;
    }

    private ImageButton settingsBtn() {
        final ImageButton settings = ButtonHelper.createImageBtn(new TextureRegionDrawable(ImageAssets.getGameObjectTexture("icon_settings")));
        settings.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                SoundAssets.click();
                game.setScreen(new SettingsScreen(game, MainMenuScreen.this));
            }
        });
        return settings;
    }
}
