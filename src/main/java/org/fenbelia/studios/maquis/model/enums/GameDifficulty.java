/*
 * Six difficulty levels, with a full-game list of all six and a demo list of the first three; each
 * level also yields a text key.
 */
package org.fenbelia.studios.maquis.model.enums;

public enum GameDifficulty {
    VERY_EASY,
    EASY,
    NORMAL,
    TRICKY,
    HARD,
    VERY_HARD;

    public static GameDifficulty[] FULL_GAME_DIFFICULTIES = new GameDifficulty[]{
            GameDifficulty.VERY_EASY,
            GameDifficulty.EASY,
            GameDifficulty.NORMAL,
            GameDifficulty.TRICKY,
            GameDifficulty.HARD,
            GameDifficulty.VERY_HARD,
    };

    public static GameDifficulty[] DEMO_GAME_DIFFICULTIES = new GameDifficulty[]{
            GameDifficulty.VERY_EASY,
            GameDifficulty.EASY,
            GameDifficulty.NORMAL,
    };

    /**
     * Builds the key from the constant name, so TRICKY gives GameDifficulty.TRICKY.
     */
    public String getResourceKey() {
        return "GameDifficulty." + name();
    }
}
