/*
 * Loads and plays the game's sounds and looping background music, scaling the stored volume
 * settings. The static block applies the saved settings when the class is first used. populate
 * must run after the manager has loaded the files and before any play method, since the sound
 * fields are null until then.
 */
package org.fenbelia.studios.maquis.assets;

import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;

import org.fenbelia.studios.maquis.utils.MyPrefs;

public class SoundAssets {

    public static float musicVolume;
    public static float soundVolume;

    public static void setMusic(int musicValue) {
        // Example: a setting of 3 gives 3 / 5 * 0.5 = 0.3.
        musicVolume = (float) musicValue / 5 * ADJUSTING_MUSIC;
        if (mainMusic != null) {
            mainMusic.setVolume(musicVolume);
        }
    }

    public static void setSound(int soundValue) {
        soundVolume = (float) soundValue / 5 * ADJUSTING_SOUND;
    }

    static {
        // The scaling constants declared below are compile-time constants, so they already hold
        // their values here; mainMusic is still null, so only the volume is stored.
        setMusic(MyPrefs.loadIntSettings(MyPrefs.PREFS_MUSIC, 3));
        setSound(MyPrefs.loadIntSettings(MyPrefs.PREFS_SOUND, 3));
    }

    private static Music mainMusic;
    private static Sound click;
    private static Sound turnEnd;
    private static Sound phaseEnd;
    private static Sound gameEnd;
    private static Sound arrest;

    private static final float ADJUSTING_MUSIC = 0.5f;
    private static final float ADJUSTING_SOUND = 2f;

    public static void load(AssetManager manager) {
        manager.load("sounds/click2.mp3", Sound.class);
        manager.load("sounds/turn.ogg", Sound.class);
        manager.load("sounds/mainMusic.mp3", Music.class);
    }

    public static void populate(AssetManager manager) {
        click = manager.get("sounds/click2.mp3", Sound.class);
        turnEnd = manager.get("sounds/turn.ogg", Sound.class);
        // phaseEnd reuses the turn sound and gameEnd reuses the click sound; the manager returns
        // the same loaded instance for each path.
        phaseEnd = manager.get("sounds/turn.ogg", Sound.class);
        gameEnd = manager.get("sounds/click2.mp3", Sound.class);

        mainMusic = manager.get("sounds/mainMusic.mp3", Music.class);
        mainMusic.setLooping(true);
        mainMusic.setVolume(musicVolume);
        mainMusic.play();
    }

    public static void playSound(Sound sound) {
        sound.play(soundVolume);
    }

    public static void click() {
        playSound(click);
    }

    public static void turnEnd() {
        playSound(turnEnd);
    }

    public static void phaseEnd() {
        playSound(phaseEnd);
    }

    public static void gameEnd() {
        playSound(gameEnd);
    }

}
