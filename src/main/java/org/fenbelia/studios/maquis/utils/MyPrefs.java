/*
 * Static access to one libGDX Preferences store, with every save flushed at once. Zoom and
 * extra-missions values are cached in static fields after the first read; their setters update
 * both the cache and the store. Game state and statistics are written with Kryo, Base64 encoded
 * and stored as strings. The rate-app prompt appears once the total game count reaches a stored
 * threshold, which grows by five on each postponement.
 */
package org.fenbelia.studios.maquis.utils;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.esotericsoftware.kryo.Kryo;
import com.esotericsoftware.kryo.io.Input;
import com.esotericsoftware.kryo.io.Output;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.Locale;

import org.apache.commons.codec.binary.Base64;
import org.fenbelia.studios.maquis.assets.Assets;
import org.fenbelia.studios.maquis.model.GameState;

public class MyPrefs {

    private static final int RATE_APP_AFTER_GAME = 5;

    private static final String PREFS_NAME = "maquisPrefs";
    public static final String PREFS_LANGUAGE = "language";
    public static final String PREFS_ZOOM = "zoom";
    public static final String PREFS_EXTRA_MISSIONS = "extraMissions";
    public static final String PREFS_MUSIC = "music";
    public static final String PREFS_SOUND = "sound";
    public static final String PREFS_FULLGAME = "fullGame";
    public static final String PREFS_ISFIRSTGAME = "firstGame";
    public static final String PREFS_RATEAPP_ENABLED = "rateapp_enabled";
    public static final String PREFS_RATEAPP_AFTERGAME = "rateapp_aftergame";

    public static final String GAME_STATE = "gamestate";
    public static final String GAME_STATISTIC = "gamestats";

    public static final String DIFFICULTY = "gamedifficulty";
    public static final String ORDER_ID = "orderid";
    public static final String MISSION_A = "missionAselection";
    public static final String MISSION_B = "missionBselection";

    /**
     * Gdx.app must already be set up; each call fetches the store by its name.
     */
    public static Preferences getPreferences() {
        return Gdx.app.getPreferences(PREFS_NAME);
    }

    public static void saveSettings(String paramName, String paramValue) {
        Preferences prefs = getPreferences();
        prefs.putString(paramName, paramValue);
        // Flushing here writes the value to storage immediately rather than leaving it pending.
        prefs.flush();
    }

    public static void saveSettings(String paramName, int paramValue) {
        Preferences prefs = getPreferences();
        prefs.putInteger(paramName, paramValue);
        prefs.flush();
    }

    public static void saveSettings(String paramName, boolean paramValue) {
        Preferences prefs = getPreferences();
        prefs.putBoolean(paramName, paramValue);
        prefs.flush();
    }

    /**
     * Returns defaultValue when the key is absent.
     */
    public static String loadStringSettings(String paramName, String defaultValue) {
        Preferences prefs = getPreferences();
        return prefs.getString(paramName, defaultValue);
    }

    public static int loadIntSettings(String paramName, int defaultValue) {
        Preferences prefs = getPreferences();
        return prefs.getInteger(paramName, defaultValue);
    }

    /**
     * The first entry is the fallback for a missing or unknown language.
     */
    public static final String[] ALLOWED_LANGUAGES = {"en", "de", "sk", "hu", "ca", "es"};

    public static Locale getLocale() {
        Preferences prefs = getPreferences();
        // The stored code is not checked against ALLOWED_LANGUAGES here.
        String locale = prefs.getString(PREFS_LANGUAGE, MyPrefs.ALLOWED_LANGUAGES[0]);
        return new Locale(locale);
    }

    /**
     * A null or unlisted language is replaced by "en" before it is saved. The i18n bundle is then
     * reloaded so text switches at once.
     */
    public static void setLocale(String language) {
        //Validate if this is allowed language
        boolean found = false;
        for (String locale : MyPrefs.ALLOWED_LANGUAGES) {
            if (locale.equals(language)) {
                found = true;
                break;
            }
        }
        if (!found) {
            language = MyPrefs.ALLOWED_LANGUAGES[0];
        }
        saveSettings(PREFS_LANGUAGE, language);
        Assets.changeI18NBundle(new Locale(language));
    }

    /**
     * Null until the first getZoom. After that, reads come from this cache, so a value written
     * straight to the store with saveSettings(PREFS_ZOOM, ...) is not seen.
     */
    private static Integer zoom;

    public static Integer getZoom() {
        if (zoom == null) {
            // A default of 0 leaves the gestures in GameScreenGestureListener off, since they
            // require 1.
            zoom = loadIntSettings(PREFS_ZOOM, 0);
        }
        return zoom;
    }

    /**
     * zoom must be non-null, because intValue is called on it.
     */
    public static void setZoom(Integer zoom) {
        MyPrefs.zoom = zoom;
        saveSettings(PREFS_ZOOM, zoom.intValue());
    }

    private static Integer extraMissions;

    public static Integer getExtraMissions() {
        if (extraMissions == null) {
            // Extra missions default to 1 when nothing is stored.
            extraMissions = loadIntSettings(PREFS_EXTRA_MISSIONS, 1);
        }
        return extraMissions;
    }

    public static void setExtraMissions(Integer extraMissions) {
        MyPrefs.extraMissions = extraMissions;
        saveSettings(PREFS_EXTRA_MISSIONS, extraMissions.intValue());
    }

    /**
     * Overwrites any earlier saved state under GAME_STATE.
     */
    public static void saveGameState(GameState gameState) {
        Preferences prefs = getPreferences();

        // save the object to a ByteArrayOutputStream
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        Output output = new Output(bos);

        Kryo kryo = new Kryo();
        kryo.writeObject(output, gameState);
        // Closing the Output flushes its buffer into bos; without it, toByteArray could miss the
        // last bytes.
        output.close();

        // get the binary data, Base64 encode it, and store it as a String in
        // the preferences
        prefs.putString(GAME_STATE, new String(Base64.encodeBase64(bos.toByteArray())));
        prefs.flush();
    }

    /**
     * Reverses saveGameState: Base64-decodes the stored string and reads a GameState with a fresh
     * Kryo instance. The key is read without a default, so a state should have been saved first.
     */
    public static GameState loadGameState() {
        Preferences prefs = getPreferences();

        // retrieve the object from the preferences and Base64 decode the data, as
        // it was Base64 encoded
        byte[] recoveredData = Base64.decodeBase64(prefs.getString(GAME_STATE).getBytes());

        // read the bytes from the decoded data into a ByteArrayInputStream
        ByteArrayInputStream bais = new ByteArrayInputStream(recoveredData);
        Input input = new Input(bais);
        Kryo kryo = new Kryo();
        GameState gameState = kryo.readObject(input, GameState.class);
        return gameState;
    }

    /**
     * Removes only the saved game; statistics and settings stay.
     */
    public static void clearGameState() {
        Preferences prefs = getPreferences();
        prefs.remove(GAME_STATE);
        prefs.flush();
    }

    /**
     * Uses the same Kryo plus Base64 encoding as saveGameState, under GAME_STATISTIC.
     */
    public static void saveStatistics(GameStatistics statistics) {
        Preferences prefs = getPreferences();

        // save the object to a ByteArrayOutputStream
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        Output output = new Output(bos);
        new Kryo().writeObject(output, statistics);
        output.close();

        // get the binary data, Base64 encode it, and store it as a String in
        // the preferences
        prefs.putString(GAME_STATISTIC, new String(Base64.encodeBase64(bos.toByteArray())));
        prefs.flush();
    }

    /**
     * Returns a new record without installing it; the shared instance changes only through
     * GameStatistics.setInstance.
     */
    public static GameStatistics loadStatistics() {
        Preferences prefs = getPreferences();

        // retrieve the object from the preferences and Base64 decode the data, as
        // it was Base64 encoded
        byte[] recoveredData = Base64.decodeBase64(prefs.getString(GAME_STATISTIC).getBytes());

        // read the bytes from the decoded data into a ByteArrayInputStream
        ByteArrayInputStream bais = new ByteArrayInputStream(recoveredData);
        Input input = new Input(bais);
        Kryo kryo = new Kryo();
        GameStatistics statistics = kryo.readObject(input, GameStatistics.class);
        return statistics;
    }

    /**
     * Check if full version was already purchased
     */
    public static boolean isFullGame() {
        Preferences prefs = getPreferences();
        // Defaults to false until setFullGame stores true.
        return prefs.getBoolean(PREFS_FULLGAME, false);
    }

    public static void setFullGame(boolean isFullVersion) {
        saveSettings(PREFS_FULLGAME, isFullVersion);
    }

    public static boolean isFirstGame() {
        Preferences prefs = getPreferences();
        // True until setFirstGame stores false; nothing here sets it back.
        return prefs.getBoolean(PREFS_ISFIRSTGAME, true);
    }

    public static void setFirstGame() {
        saveSettings(PREFS_ISFIRSTGAME, false);
    }

    /**
     * The disabled flag wins over everything. Otherwise, with the default threshold of 5, four
     * games give false and five give true.
     */
    public static boolean isShowRateAppInfo() {
        Preferences prefs = getPreferences();
        if (!prefs.getBoolean(MyPrefs.PREFS_RATEAPP_ENABLED, true))
            return false;
        int afterGameNum = loadIntSettings(PREFS_RATEAPP_AFTERGAME, RATE_APP_AFTER_GAME);
        boolean show = GameStatistics.getInstance().getGamesTotal() >= afterGameNum;
        return show;
    }

    /**
     * Pushes the threshold five games further on in the running total. Example: 5 becomes 10, so
     * the prompt returns once ten games in all have ended.
     */
    public static void setRateAppLater() {
        int afterGameNum = loadIntSettings(PREFS_RATEAPP_AFTERGAME, RATE_APP_AFTER_GAME);
        saveSettings(PREFS_RATEAPP_AFTERGAME, afterGameNum + RATE_APP_AFTER_GAME);
    }

    /**
     * Once stored, isShowRateAppInfo returns false from then on.
     */
    public static void setRateAppDone() {
        saveSettings(PREFS_RATEAPP_ENABLED, false);
    }
}
