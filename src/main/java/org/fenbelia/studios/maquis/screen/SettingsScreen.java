/*
 * Shows a settings panel of pickers for language, sound volume, music volume and zoom, plus
 * unofficial missions in the full game only. Each picker saves its choice to MyPrefs as soon as it
 * changes. Sound and music choices are also applied at once through SoundAssets. Changing the
 * language rebuilds this screen so its labels are read again from the text bundle. The panel's
 * height and position depend on the full-game flag and on whether the language is Spanish.
 */
package org.fenbelia.studios.maquis.screen;

import com.badlogic.gdx.Screen;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Align;

import java.util.ArrayList;
import java.util.List;

import org.fenbelia.studios.maquis.Maquis;
import org.fenbelia.studios.maquis.assets.Assets;
import org.fenbelia.studios.maquis.assets.ImageAssets;
import org.fenbelia.studios.maquis.assets.SoundAssets;
import org.fenbelia.studios.maquis.model.GameState;
import org.fenbelia.studios.maquis.scene2d.BackButtonAction;
import org.fenbelia.studios.maquis.scene2d.BackButtonInputListener;
import org.fenbelia.studios.maquis.scene2d.Picker;
import org.fenbelia.studios.maquis.scene2d.PickerEntry;
import org.fenbelia.studios.maquis.screen.helper.ButtonHelper;
import org.fenbelia.studios.maquis.utils.MyPrefs;

public class SettingsScreen extends AbstractScreen {

    private static final int LABEL_WIDTH = 500;
    private static final int PICKER_ENTRY_WIDTH = 400;
    /**
     * Kept so that a language change can rebuild the screen with the same origin, and the back key
     * still leads to the right place.
     */
    private final Screen fromScreen;

    public SettingsScreen(Maquis game, final Screen fromScreen) {
        super(game);
        this.fromScreen = fromScreen;

        BackButtonAction backAction = new BackButtonAction() {
            @Override
            public void action() {
                // Rebuilds the origin screen instead of reusing it. If the screen came from
                // anywhere other than the main menu or a game, the back action changes nothing.
                if (fromScreen instanceof MainMenuScreen) {
                    game.setScreen(new MainMenuScreen(game));
                } else if (fromScreen instanceof GameScreen) {
                    GameScreen gs = (GameScreen) fromScreen;
                    GameState gameState = gs.gameState;
                    game.setScreen(new GameScreen(game, gameState));
                }
            }
        };

        stage.addListener(new BackButtonInputListener(backAction));

        initDefaultScreen("SettingsScreen.title", backAction);
        float tableHeight;
        float tableY;

        // The top edge stays at 960 in both cases: full game 180 + 780, demo 360 + 600. The full
        // game needs the extra height for the unofficial-missions rows.
        if (MyPrefs.isFullGame()) {
            tableHeight = 780;
            tableY = 180;
        } else {
            tableHeight = 600;
            tableY = 360;
        }

        // For Spanish the panel grows downward by the same amount it is lowered, so its top stays
        // at 960. Example: in the full game the height becomes 940 at y 20.
        if ("es".equals(MyPrefs.getLocale().getLanguage())) {
            if (MyPrefs.isFullGame()) {
                tableHeight = tableHeight + 160;
                tableY = tableY - 160;
            } else {
                tableHeight = tableHeight + 40;
                tableY = tableY - 40;
            }

        }

        Table table = new Table(Assets.tableSkin);
        // Panel at x 370 and 1180 units wide; all values are converted from design units.
        table.setBounds(ImageAssets.convert(370), ImageAssets.convert(tableY), ImageAssets.convert(1180), ImageAssets.convert(tableHeight));
        table.setBackground(ImageAssets.boxBgTransparent1);
        table.align(Align.topLeft).pad(ImageAssets.convert(50));

        // Every cell is left-aligned, with 60 units below and 40 to its right, unless a cell
        // overrides this (the zoom and hint rows use 10 below).
        table.defaults().align(Align.left).padBottom(ImageAssets.convert(60))
                .padRight(ImageAssets.convert(40));

        // Adding a String with a style name makes the table create a Label that uses the skin's
        // "label" style.
        table.add(Assets.textsBundle.get("SettingsScreen.language"), "label").width(ImageAssets.convert(LABEL_WIDTH));
        table.add(createLanguageActor());
        table.row();

        table.add(Assets.textsBundle.get("SettingsScreen.sound"), "label").width(ImageAssets.convert(LABEL_WIDTH));
        table.add(createSoundActor());
        table.row();
        table.add(Assets.textsBundle.get("SettingsScreen.music"), "label").width(ImageAssets.convert(LABEL_WIDTH));
        table.add(createMusicActor());
        table.row();

        table.add(Assets.textsBundle.get("SettingsScreen.zoom"), "label").padBottom(ImageAssets.convert(10)).width(ImageAssets.convert(LABEL_WIDTH));
        table.add(createZoomActor()).padBottom(ImageAssets.convert(10));
        table.row();
        // The hint spans both columns and is right-aligned, so it sits under the picker. The
        // reduced padding above it keeps the hint close to its setting.
        table.add(Assets.textsBundle.get("SettingsScreen.zoom.hint"), "hint").colspan(2).align(Align.right);
        table.row();
        if (MyPrefs.isFullGame()) {
            table.add(Assets.textsBundle.get("SettingsScreen.unofficialMissions"), "label").padBottom(ImageAssets.convert(10)).width(ImageAssets.convert(LABEL_WIDTH));
            table.add(createUnofficialMissionsActor()).padBottom(ImageAssets.convert(10));
            table.row();
            table.add(Assets.textsBundle.get("SettingsScreen.unofficialMissions.hint"), "hint").colspan(2).align(Align.right);
            table.row();
        }

        mainStageGroup.addActor(table);
        initOurAppPromo();
    }

    private Actor createMusicActor() {
        // When nothing is stored the volume defaults to 3, and the picker starts on the entry
        // whose value is 3.
        int chosenVolume = MyPrefs.loadIntSettings(MyPrefs.PREFS_MUSIC, 3);

        Picker<Integer> volumePicker = new Picker<Integer>(getVolumeEntries(), chosenVolume) {
            @Override
            protected void onChange(PickerEntry<Integer> entry) {
                // The value is saved first and then applied, so the new volume is both heard at
                // once and kept for the next launch.
                MyPrefs.saveSettings(MyPrefs.PREFS_MUSIC, entry.value.intValue());
                SoundAssets.setMusic(entry.value.intValue());
            }
        };
        volumePicker.setEntryWidth(ImageAssets.convert(PICKER_ENTRY_WIDTH));
        return volumePicker;
    }

    private Actor createSoundActor() {
        int chosenVolume = MyPrefs.loadIntSettings(MyPrefs.PREFS_SOUND, 3);

        Picker<Integer> volumePicker = new Picker<Integer>(getVolumeEntries(), chosenVolume) {
            @Override
            protected void onChange(PickerEntry<Integer> entry) {
                MyPrefs.saveSettings(MyPrefs.PREFS_SOUND, entry.value.intValue());
                SoundAssets.setSound(entry.value.intValue());
            }
        };
        volumePicker.setEntryWidth(ImageAssets.convert(PICKER_ENTRY_WIDTH));
        return volumePicker;
    }

    private Actor createLanguageActor() {
        // Falls back to the first entry of MyPrefs.ALLOWED_LANGUAGES when no language has been
        // stored.
        String currentLanguage = MyPrefs.loadStringSettings(MyPrefs.PREFS_LANGUAGE, MyPrefs.ALLOWED_LANGUAGES[0]);

        Picker<String> languagePicker = new Picker<String>(getLanguageEntries(), currentLanguage) {
            @Override
            protected void onChange(PickerEntry<String> entry) {
                MyPrefs.setLocale(entry.value);
                // A new SettingsScreen is built so every label is fetched again from
                // Assets.textsBundle after the locale change. fromScreen is passed on unchanged.
                game.setScreen(new SettingsScreen(game, fromScreen));
            }
        };
        languagePicker.setEntryWidth(ImageAssets.convert(PICKER_ENTRY_WIDTH));
        return languagePicker;
    }

    private Actor createZoomActor() {
        List<PickerEntry<Integer>> pickerEntries = new ArrayList<>();
        // Two entries, value 0 for off and 1 for on, matched against the stored value from
        // MyPrefs.getZoom().
        pickerEntries.add(new PickerEntry<Integer>(0, ButtonHelper.createLabel(Assets.textsBundle.get("SettingsScreen.zoom.off"))));
        pickerEntries.add(new PickerEntry<Integer>(1, ButtonHelper.createLabel(Assets.textsBundle.get("SettingsScreen.zoom.on"))));

        Integer currentZoom = MyPrefs.getZoom();

        Picker<Integer> zoomPicker = new Picker<Integer>(pickerEntries, currentZoom) {
            @Override
            protected void onChange(PickerEntry<Integer> entry) {
                MyPrefs.setZoom(entry.value);
            }
        };
        zoomPicker.setEntryWidth(ImageAssets.convert(PICKER_ENTRY_WIDTH));
        return zoomPicker;
    }

    private Actor createUnofficialMissionsActor() {
        List<PickerEntry<Integer>> pickerEntries = new ArrayList<>();
        pickerEntries.add(new PickerEntry<Integer>(0, ButtonHelper.createLabel(Assets.textsBundle.get("SettingsScreen.unofficialMissions.off"))));
        pickerEntries.add(new PickerEntry<Integer>(1, ButtonHelper.createLabel(Assets.textsBundle.get("SettingsScreen.unofficialMissions.on"))));

        Integer currentExtraMissions = MyPrefs.getExtraMissions();

        Picker<Integer> extraMissionsPicker = new Picker<Integer>(pickerEntries, currentExtraMissions) {
            @Override
            protected void onChange(PickerEntry<Integer> entry) {
                MyPrefs.setExtraMissions(entry.value);
            }
        };
        extraMissionsPicker.setEntryWidth(ImageAssets.convert(PICKER_ENTRY_WIDTH));
        return extraMissionsPicker;
    }

    /**
     * Gives six entries with values 0 to 5: 0 uses the "off" text, 1 to 4 show their numbers, and
     * 5 uses the "max" text.
     */
    private List<PickerEntry<Integer>> getVolumeEntries() {
        List<PickerEntry<Integer>> entries = new ArrayList<>();

        entries.add(new PickerEntry<Integer>(0, ButtonHelper.createLabel(Assets.textsBundle.get("SettingsScreen.volume.off"))));
        for (int i = 1; i < 5; i++) {
            entries.add(new PickerEntry<Integer>(i, ButtonHelper.createLabel(String.valueOf(i))));
        }
        entries.add(new PickerEntry<Integer>(5, ButtonHelper.createLabel(Assets.textsBundle.get("SettingsScreen.volume.max"))));
        return entries;
    }

    private List<PickerEntry<String>> getLanguageEntries() {
        List<PickerEntry<String>> entries = new ArrayList<>();
        // The codes are the values passed to MyPrefs.setLocale. The labels are localized names
        // taken from the current bundle.
        entries.add(new PickerEntry<String>("en", ButtonHelper.createLabel(Assets.textsBundle.get("SettingsScreen.english"))));
        entries.add(new PickerEntry<String>("de", ButtonHelper.createLabel(Assets.textsBundle.get("SettingsScreen.german"))));
        entries.add(new PickerEntry<String>("sk", ButtonHelper.createLabel(Assets.textsBundle.get("SettingsScreen.slovak"))));
        entries.add(new PickerEntry<String>("hu", ButtonHelper.createLabel(Assets.textsBundle.get("SettingsScreen.hungarian"))));
        entries.add(new PickerEntry<String>("ca", ButtonHelper.createLabel(Assets.textsBundle.get("SettingsScreen.catalan"))));
        entries.add(new PickerEntry<String>("es", ButtonHelper.createLabel(Assets.textsBundle.get("SettingsScreen.spanish"))));
        return entries;
    }
}
