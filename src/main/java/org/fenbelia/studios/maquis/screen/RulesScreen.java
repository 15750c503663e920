/*
 * Builds a scrolling rules page and gives it a back action that returns to the screen it was
 * opened from. The constructor fills one Table from top to bottom: an in-game tutorial button
 * (left out for Catalan), a video tutorial link, then titled sections of localized texts, with
 * black divider lines and one interface image. The finished table is wrapped in a ScrollPane that
 * scrolls only vertically. The helpers addSectionTitle, addSectionText and addLine each append
 * rows in call order, so the order of the calls in the constructor is the order of the page.
 */
package org.fenbelia.studios.maquis.screen;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Align;

import org.fenbelia.studios.maquis.Maquis;
import org.fenbelia.studios.maquis.assets.Assets;
import org.fenbelia.studios.maquis.assets.ImageAssets;
import org.fenbelia.studios.maquis.assets.SoundAssets;
import org.fenbelia.studios.maquis.model.GameSetup;
import org.fenbelia.studios.maquis.model.GameState;
import org.fenbelia.studios.maquis.model.enums.GameDifficulty;
import org.fenbelia.studios.maquis.model.missions.MissionFactory;
import org.fenbelia.studios.maquis.scene2d.BackButtonAction;
import org.fenbelia.studios.maquis.scene2d.BackButtonInputListener;
import org.fenbelia.studios.maquis.scene2d.LinkButton;
import org.fenbelia.studios.maquis.screen.actors.generic.RectangleActor;
import org.fenbelia.studios.maquis.screen.helper.ButtonHelper;
import org.fenbelia.studios.maquis.utils.MyPrefs;

public class RulesScreen extends AbstractScreen {
    /**
     * Layout values in design units, passed through ImageAssets.convert; the constructor positions
     * the pane with the full-game pair, a 940-high pane starting at y 20.
     */
    private static final float SCROLLPANE_HEIGHT_FULLGAME = 940;
    private static final float SCROLLPANE_HEIGHT_DEMO = 780;
    private static final float SCROLLPANE_YPOS_FULLGAME = 20;
    private static final float SCROLLPANE_YPOS_DEMO = 180;

    public RulesScreen(Maquis game, final Screen fromScreen) {
        super(game);
        Image image;

        MyPrefs.setFirstGame();

        final BackButtonAction backButtonAction = new BackButtonAction() {
            @Override
            public void action() {
                // A GameScreen is not reused: a fresh one is built from the old screen's
                // gameState. Any other screen instance is shown again as it is.
                if (fromScreen instanceof GameScreen) {
                    GameScreen gs = (GameScreen) fromScreen;
                    GameState gameState = gs.gameState;
                    game.setScreen(new GameScreen(game, gameState));
                } else {
                    game.setScreen(fromScreen);
                }
            }
        };

        // Sends the device back key to the same action that initDefaultScreen attaches to the
        // on-screen back control.
        stage.addListener(new BackButtonInputListener(backButtonAction));

        initDefaultScreen("RulesScreen.title", backButtonAction);

        Table table = new Table(Assets.tableSkin);
        // The table is as wide as the scroll pane (1730). The 50-unit padding on each side leaves
        // 1630 for content, which is the default cell width and the width of every divider line.
        table.setWidth(ImageAssets.convert(1730));
        table.align(Align.topLeft).pad(ImageAssets.convert(50));
        table.defaults().fillX().width(ImageAssets.convert(1630));

        // Only for a language other than "ca" is the tutorial button added. The divider and row
        // that follow are added in both cases.
        if (!"ca".equals(MyPrefs.getLocale().getLanguage())) {
            table.add(createTutorialButton()).height(ImageAssets.convert(200)).width(ImageAssets.convert(1200)).padBottom(ImageAssets.convert(100));
        }
        addLine(table);
        table.row();

        table.add(createTitleLabel("RulesScreen.videoTutorial.title"));
        addLine(table);
        table.row();

        table.add(createVideoTutorialLink()).padBottom(ImageAssets.convert(100));
        addLine(table);
        table.row();


        table.add(createTitleLabel("RulesScreen.gameGoal.title"));
        addLine(table);
        addSectionText(table, "RulesScreen.gameGoal.text");

        addSectionTitle(table, "RulesScreen.quickStart.title");
        addSectionText(table, "RulesScreen.quickStart.text");

        addSectionTitle(table, "RulesScreen.tips.title");
        addSectionText(table, "RulesScreen.tips.text");

        addSectionTitle(table, "RulesScreen.interface.title");
        table.row();
        image = new Image(ImageAssets.interfaceDesc);
        // At 1590 the image is narrower than the 1630 default cell, so it is centered, with 30
        // units of space above and below.
        table.add(image).width(ImageAssets.convert(1590)).height(ImageAssets.convert(943.8f)).padTop(ImageAssets.convert(30)).padBottom(ImageAssets.convert(30)).align(Align.center);
        addSectionText(table, "RulesScreen.interface.text");

        addSectionTitle(table, "RulesScreen.turnSummary.title");
        addSectionText(table, "RulesScreen.turnSummary.text");
        addSectionText(table, "RulesScreen.turnSummary.text1");
        addSectionText(table, "RulesScreen.turnSummary.text2");
        addSectionText(table, "RulesScreen.turnSummary.text3");

        addSectionTitle(table, "RulesScreen.detailed.title");
        addSectionText(table, "RulesScreen.detailed.gameEnd");
        addSectionText(table, "RulesScreen.detailed.resources");
        addSectionText(table, "RulesScreen.detailed.safeHouse");
        addSectionText(table, "RulesScreen.detailed.spareRooms");
        addSectionText(table, "RulesScreen.detailed.airdrops");
        addSectionText(table, "RulesScreen.detailed.patrols");
        addSectionText(table, "RulesScreen.detailed.shootingPatrol");

        addSectionTitle(table, "RulesScreen.difficulties.title");
        addSectionText(table, "RulesScreen.difficulties.text");
        addSectionText(table, "RulesScreen.difficulties.veryEasy");
        addSectionText(table, "RulesScreen.difficulties.easy");
        addSectionText(table, "RulesScreen.difficulties.normal");
        addSectionText(table, "RulesScreen.difficulties.tricky");
        addSectionText(table, "RulesScreen.difficulties.hard");
        addSectionText(table, "RulesScreen.difficulties.veryHard");

        // leave room on the right for the scroll bar
        ImageAssets.boxBgTransparent1.setRightWidth(ImageAssets.convert(10));
        // The right width set just above changes the shared static drawable, which other screens
        // also use as a background. Of the style's drawables only the background and the vertical
        // scroll knob are given; the horizontal bar, horizontal knob and vertical track are null.
        ScrollPane.ScrollPaneStyle style = new ScrollPane.ScrollPaneStyle(ImageAssets.boxBgTransparent1, null, null,
                null, new TextureRegionDrawable(ImageAssets.getGameObjectTexture("scrollbar")));

        ScrollPane fullPaneScroller = new ScrollPane(table, style);

        // Horizontal scrolling is off, so the wrapped text labels keep the table's width and the
        // page moves only up and down.
        fullPaneScroller.setScrollingDisabled(true, false);
        // Places the pane at x 95, y 20, 1730 wide and 940 high, in design units.
        fullPaneScroller.setBounds(ImageAssets.convert(95), ImageAssets.convert(SCROLLPANE_YPOS_FULLGAME),
                ImageAssets.convert(1730), ImageAssets.convert(SCROLLPANE_HEIGHT_FULLGAME));

        mainStageGroup.addActor(fullPaneScroller);
    }

    private Actor createVideoTutorialLink() {
        // Both the link text and its target URI come from the text bundle, so each locale can
        // point to its own video.
        LinkButton button = new LinkButton(Assets.textsBundle.get("RulesScreen.videoTutorial.text"));
        button.align(Align.left);
        button.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                Gdx.net.openURI(Assets.textsBundle.get("RulesScreen.videoTutorial.link"));
            }
        });
        return button;
    }

    /**
     * Ends the current row and adds a divider with 40 units of space above it. It then puts the
     * centered title on its own row, followed by a second divider directly under the title.
     */
    private void addSectionTitle(Table table, String key) {
        table.row();
        addLine(table, 40);
        table.row();
        table.add(createTitleLabel(key));
        table.row();
        addLine(table);
    }

    /**
     * Each paragraph gets its own row, and the wrapping label fills the 1630 default width through
     * the table's fillX default.
     */
    private void addSectionText(Table table, String key) {
        table.row();
        table.add(createTextLabel(key));
    }

    private void addLine(Table table) {
        addLine(table, 0);
    }

    private void addLine(Table table, float spaceTop) {
        // The space is set on the new row, so it applies only to the gap above this divider.
        table.row().spaceTop(ImageAssets.convert(spaceTop));
        table.add(new RectangleActor(0, 0, ImageAssets.convert(1630), ImageAssets.convert(5), game.shapeRenderer, Color.BLACK));
    }

    private Label createTitleLabel(String key) {
        Label label = new Label(Assets.textsBundle.get(key), Assets.tableSkin, "default");
        label.setAlignment(Align.center);
        return label;
    }

    private Label createTextLabel(String key) {
        Label label = new Label(Assets.textsBundle.get(key), Assets.tableSkin, "default");
        label.setAlignment(Align.left);
        // Wrap is needed so that long texts break at the cell width instead of widening the table.
        label.setWrap(true);
        return label;
    }

    private Actor createTutorialButton() {
        Button button = ButtonHelper.createImageTextBtn(Assets.textsBundle.get("RulesScreen.ingameTutorial.button"));
        button.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                SoundAssets.click();
                // Starts a new game with a fixed setup: normal difficulty, the AID_THE_SPY and
                // SABOTAGE missions, and tutorial mode switched on.
                GameSetup gameSetup = new GameSetup();
                gameSetup.setDifficulty(GameDifficulty.NORMAL);
                gameSetup.setMissionA(MissionFactory.Type.AID_THE_SPY);
                gameSetup.setMissionB(MissionFactory.Type.SABOTAGE);
                gameSetup.setTutorialMode(true);

                game.setScreen(new GameScreen(game, gameSetup));
            }
        });
        return button;
    }
}
