/*
 * Builds the pre-game screen where the player picks a difficulty and two missions, then starts a
 * game with them. The constructor lays out a root table holding the difficulty picker, a divider
 * and a two-column mission table, then adds the start button beside it. On a first game it also
 * puts a FirstGameActor over a fullscreen overlay. Each picker starts from the value last saved in
 * MyPrefs and saves the new value in onChange. The two mission pickers read each other's selection
 * so that both cannot rest on the same non-random mission, and the start button copies all three
 * current selections into a GameSetup for GameScreen.
 */
package org.fenbelia.studios.maquis.screen;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.ImageTextButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;

import java.util.ArrayList;
import java.util.List;

import org.fenbelia.studios.maquis.Maquis;
import org.fenbelia.studios.maquis.assets.Assets;
import org.fenbelia.studios.maquis.assets.ImageAssets;
import org.fenbelia.studios.maquis.assets.SoundAssets;
import org.fenbelia.studios.maquis.model.GameSetup;
import org.fenbelia.studios.maquis.model.enums.GameDifficulty;
import org.fenbelia.studios.maquis.model.missions.MissionFactory;
import org.fenbelia.studios.maquis.scene2d.BackButtonAction;
import org.fenbelia.studios.maquis.scene2d.BackButtonInputListener;
import org.fenbelia.studios.maquis.scene2d.Picker;
import org.fenbelia.studios.maquis.scene2d.PickerEntry;
import org.fenbelia.studios.maquis.screen.actors.FirstGameActor;
import org.fenbelia.studios.maquis.screen.actors.MissionDetailActor;
import org.fenbelia.studios.maquis.screen.actors.generic.RectangleActor;
import org.fenbelia.studios.maquis.screen.helper.ButtonHelper;
import org.fenbelia.studios.maquis.screen.helper.GenericActorFactory;
import org.fenbelia.studios.maquis.utils.MyPrefs;

public class GameSetupScreen extends AbstractScreen {

    /**
     * Design-unit sizes, always passed through ImageAssets.convert. WIDTH_INNER is WIDTH minus
     * twice PADDING (1730 - 2*50 = 1630), and WIDTH_MISSION is half of that (815), so two mission
     * columns fill the inner width exactly.
     */
    private static final int WIDTH = 1730;
    private static final int WIDTH_INNER = 1630;
    private static final int WIDTH_MISSION = 815;
    private static final int PADDING = 50;
    private static final int NEWGAME_BUTTON_WIDTH_FULLGAME = 1880;

    private static final int NEWGAME_BUTTON_WIDTH_DEMO = 840;
    /**
     * These are fields rather than locals because the start button's listener and each mission
     * picker's skipEntry read them after the constructor has returned.
     */
    private Picker<GameDifficulty> difficultyPicker;
    private Picker<MissionFactory.Type> missionAPicker;
    private Picker<MissionFactory.Type> missionBPicker;
    /**
     * Stays null unless MyPrefs.isFirstGame() was true during construction.
     */
    private Group firstGameGroup;


    public GameSetupScreen(final Maquis game) {
        super(game);

        // One back action serves both the stage's back-button listener and the default screen
        // frame, so both return to the main menu.
        BackButtonAction action = new BackButtonAction() {
            @Override
            public void action() {
                game.setScreen(new MainMenuScreen(game));
            }
        };
        stage.addListener(new BackButtonInputListener(action));
        initDefaultScreen("GameSetupScreen.title", action);


        Table root = new Table(Assets.tableSkin);
        root.setBounds(ImageAssets.convert(95), ImageAssets.convert(192), ImageAssets.convert(WIDTH), ImageAssets.convert(768));
        root.setBackground(ImageAssets.boxBgTransparent1);
        root.align(Align.topLeft).pad(ImageAssets.convert(PADDING));
        mainStageGroup.addActor(root);

        // Defaults apply only to cells added after this call, so every cell below gets top-left
        // alignment and a 40-unit bottom gap unless the cell overrides it.
        root.defaults().align(Align.topLeft).padBottom(ImageAssets.convert(40f));

        Label difficultyLabel = new Label(Assets.textsBundle.get("GameSetupScreen.difficulty.label"), Assets.tableSkin);
        root.add(difficultyLabel).width(ImageAssets.convert(550));
        // The 550-unit label plus this 1230-unit cell (1630 - 400) make up the first row of the
        // two-column root.
        root.add(createDifficultyPicker())
                .padBottom(ImageAssets.convert(20f))
                .width(ImageAssets.convert(WIDTH_INNER - 400));

        root.row();
        // A 5-unit black divider spanning both root columns.
        RectangleActor rect1 = new RectangleActor(0, 0, ImageAssets.convert(WIDTH_INNER), ImageAssets.convert(5), game.shapeRenderer, Color.BLACK);
        root.add(rect1).width(ImageAssets.convert(WIDTH_INNER)).colspan(2);

        root.row();

        Table missionTable = new Table(Assets.tableSkin);
        missionTable.defaults().align(Align.topLeft).padBottom(ImageAssets.convert(20f));
        Label labelA = new Label(Assets.textsBundle.get("GameSetupScreen.missionA.label"), Assets.tableSkin);
        Label labelB = new Label(Assets.textsBundle.get("GameSetupScreen.missionB.label"), Assets.tableSkin);
        // The nested table spans both root columns and lays out its own grid: labels, then
        // pickers, then one hint spanning both columns.
        root.add(missionTable)
                .colspan(2);
        missionTable.add(labelA).width(ImageAssets.convert(WIDTH_MISSION));
        missionTable.add(labelB).width(ImageAssets.convert(WIDTH_MISSION));
        missionTable.row();
        // Both mission pickers must exist before either one is stepped, because each skipEntry
        // dereferences the other picker's field.
        missionTable.add(createMissionAPicker()).width(ImageAssets.convert(WIDTH_MISSION));
        missionTable.add(createMissionBPicker()).width(ImageAssets.convert(WIDTH_MISSION));

        missionTable.row();

        Label demoInfo;
        // Both branches build the same wrapped hint cell; only the text key differs between the
        // full game and the demo.
        if (MyPrefs.isFullGame()) {
            demoInfo = new Label(Assets.textsBundle.get("GameSetupScreen.fullGameHint"), Assets.tableSkin, "hint");
            demoInfo.setWrap(true);
            missionTable.add(demoInfo)
                    .colspan(2).width(ImageAssets.convert(WIDTH_INNER));

        } else {
            demoInfo = new Label(Assets.textsBundle.get("GameSetupScreen.getFullGameHint"), Assets.tableSkin, "hint");
            demoInfo.setWrap(true);
            missionTable.add(demoInfo)
                    .colspan(2).width(ImageAssets.convert(WIDTH_INNER));
        }

        // The start button sits directly in mainStageGroup with fixed bounds, outside the root
        // table's layout.
        mainStageGroup.addActor(newGameBtn());

        if (MyPrefs.isFirstGame()) {
            // The first-game actor is placed at y = 271 when the locale language is Spanish and at
            // y = 301 otherwise.
            float y = "es".equals(MyPrefs.getLocale().getLanguage()) ? 271 : 301f;
            this.firstGameGroup = new Group();
            // The overlay is added before the FirstGameActor so that it draws underneath it, and
            // topGroup holds the pair above the main content.
            this.firstGameGroup.addActor(GenericActorFactory.getFullscreenOverlay(game, stage));
            this.firstGameGroup.addActor(new FirstGameActor(this, 0, y, game.shapeRenderer));
            topGroup.addActor(firstGameGroup);
        }
    }

    /**
     * Builds one entry per difficulty from the full-game or demo list, labelled from the text
     * bundle. The initial selection is the saved name, or EASY if none is saved.
     * GameDifficulty.valueOf throws IllegalArgumentException if the stored string is not a
     * constant name.
     */
    private Actor createDifficultyPicker() {
        List<PickerEntry<GameDifficulty>> entries = new ArrayList<PickerEntry<GameDifficulty>>();
        GameDifficulty[] difficulties;
        if (MyPrefs.isFullGame()) {
            difficulties = GameDifficulty.FULL_GAME_DIFFICULTIES;
        } else {
            difficulties = GameDifficulty.DEMO_GAME_DIFFICULTIES;
        }

        for (GameDifficulty difficulty : difficulties) {
            entries.add(new PickerEntry<GameDifficulty>(difficulty, ButtonHelper.createLabel(Assets.textsBundle.get(difficulty.getResourceKey()))));
        }
        final String prevSelection = MyPrefs.loadStringSettings(MyPrefs.DIFFICULTY, GameDifficulty.EASY.name());
        difficultyPicker = new Picker<GameDifficulty>(entries, GameDifficulty.valueOf(prevSelection)) {
            @Override
            protected void onChange(PickerEntry<GameDifficulty> newEntry) {
                MyPrefs.saveSettings(MyPrefs.DIFFICULTY, newEntry.value.name());
            }
        };
        difficultyPicker.setEntryWidth(ImageAssets.convert(500));
        return difficultyPicker;
    }

    /**
     * The saved selection defaults to AID_THE_SPY, and the entry list depends on the build and on
     * the extra-mission setting.
     */
    private Actor createMissionAPicker() {
        final String prevSelection = MyPrefs.loadStringSettings(MyPrefs.MISSION_A, MissionFactory.Type.AID_THE_SPY.name());
        missionAPicker = new Picker<MissionFactory.Type>(getMissionEntries(), MissionFactory.Type.valueOf(prevSelection)) {
            // Steps once, and steps once more if the new value collides with mission B. One extra
            // step is enough because B holds only one value. Example with entries [X, Y, Z], A on
            // X and B on Y: forward lands on Y, skipEntry is true, and A moves on to Z.
            @Override
            protected void forward() {
                super.forward();

                if(skipEntry())
                    super.forward();

            }

            @Override
            protected void backward() {
                super.backward();

                if(skipEntry())
                    super.backward();
            }

            @Override
            protected void onChange(PickerEntry<MissionFactory.Type> newEntry) {
                MyPrefs.saveSettings(MyPrefs.MISSION_A, newEntry.value.name());
            }

            // the same mission can't be picked twice, unless it is the random one
            private boolean skipEntry() {
                return !MissionFactory.Type.RANDOM.equals(getSelectedValue()) && getSelectedValue().equals(missionBPicker.getSelectedValue());
            }
        };

        return missionAPicker;
    }

    /**
     * Mirror of the mission A picker, except that its saved selection defaults to SABOTAGE and it
     * compares against missionAPicker.
     */
    private Actor createMissionBPicker() {
        final String prevSelection = MyPrefs.loadStringSettings(MyPrefs.MISSION_B, MissionFactory.Type.SABOTAGE.name());
        missionBPicker = new Picker<MissionFactory.Type>(getMissionEntries(), MissionFactory.Type.valueOf(prevSelection)) {
            @Override
            protected void forward() {
                super.forward();

                if(skipEntry())
                    super.forward();

            }

            @Override
            protected void backward() {
                super.backward();

                if(skipEntry())
                    super.backward();
            }

            @Override
            protected void onChange(PickerEntry<MissionFactory.Type> newEntry) {
                MyPrefs.saveSettings(MyPrefs.MISSION_B, newEntry.value.name());
            }

            private boolean skipEntry() {
                return !MissionFactory.Type.RANDOM.equals(getSelectedValue()) && getSelectedValue().equals(missionAPicker.getSelectedValue());
            }
        };
        return missionBPicker;
    }


    /**
     * Builds a fresh list with new MissionDetailActor instances on every call. Each picker
     * therefore gets its own actors, since a scene2d actor can have only one parent. The full game
     * uses the original missions when getExtraMissions() is 0 and the full set for any other
     * value; the demo uses the demo set.
     */
    private List<PickerEntry<MissionFactory.Type>> getMissionEntries() {
        List<PickerEntry<MissionFactory.Type>> entries = new ArrayList<PickerEntry<MissionFactory.Type>>();
        MissionFactory.Type[] types;
        if (MyPrefs.isFullGame()) {

            if (MyPrefs.getExtraMissions() == 0) {
                types = MissionFactory.FULL_GAME_ORIGINAL_MISSIONS;
            } else {
                types = MissionFactory.FULL_GAME_MISSIONS;
            }
        } else {
            types = MissionFactory.DEMO_GAME_MISSIONS;
        }
        for (MissionFactory.Type type : types) {
            entries.add(new PickerEntry<MissionFactory.Type>(type, new MissionDetailActor(type, game.shapeRenderer)));
        }

        return entries;
    }


    private ImageTextButton newGameBtn() {
        ImageTextButton newGameBtn = ButtonHelper.createImageTextBtn(Assets.textsBundle.get("GameSetupScreen.startGameButton"));
        // Placed at (20, 20) in design units, 1880 wide and 152 high.
        newGameBtn.setBounds(ImageAssets.convert(20), ImageAssets.convert(20), ImageAssets.convert(NEWGAME_BUTTON_WIDTH_FULLGAME), ImageAssets.convert(152));
        newGameBtn.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                SoundAssets.click();

                // The selections are read at click time, so the game starts with whatever the
                // pickers show at that moment.
                GameSetup setup = new GameSetup();
                setup.setDifficulty(difficultyPicker.getSelectedValue());
                setup.setMissionA(missionAPicker.getSelectedValue());
                setup.setMissionB(missionBPicker.getSelectedValue());
                game.setScreen(new GameScreen(game, setup));

            }
        });
        return newGameBtn;
    }

    /**
     * Precondition: this screen was built for a first game; otherwise firstGameGroup is null.
     */
    public void removeFirstGameActor() {
        firstGameGroup.remove();
    }
}
