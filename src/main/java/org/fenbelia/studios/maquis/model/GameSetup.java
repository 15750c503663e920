/*
 * Holds the choices made before a game starts: the difficulty, the two mission types and whether
 * the tutorial applies. GameState's constructor reads them once to build a game.
 */
package org.fenbelia.studios.maquis.model;

import org.fenbelia.studios.maquis.model.enums.GameDifficulty;
import org.fenbelia.studios.maquis.model.missions.Mission;
import org.fenbelia.studios.maquis.model.missions.MissionFactory;

public class GameSetup {
    private GameDifficulty difficulty;
    private MissionFactory.Type missionA;
    private MissionFactory.Type missionB;
    /**
     * Defaults to false, so a setup that never calls setTutorialMode starts a normal game.
     */
    private boolean tutorialMode = false;

    public GameDifficulty getDifficulty() {
        return difficulty;
    }

    public void setDifficulty(GameDifficulty difficulty) {
        this.difficulty = difficulty;
    }

    /**
     * Asks MissionFactory for a mission on each call instead of storing one, so GameState can call
     * it repeatedly to redraw until the two mission ids differ.
     */
    public Mission getMissionA() {
        return MissionFactory.getMission(missionA);
    }

    public MissionFactory.Type getMissionAType() {
        return missionA;
    }

    public void setMissionA(MissionFactory.Type  missionA) {
        this.missionA = missionA;
    }

    public Mission getMissionB() {
        return MissionFactory.getMission(missionB);
    }

    public MissionFactory.Type getMissionBType() {
        return missionB;
    }

    public void setMissionB(MissionFactory.Type missionB) {
        this.missionB = missionB;
    }

    public boolean isTutorialMode() {
        return tutorialMode;
    }


    public void setTutorialMode(boolean tutorialMode) {
        this.tutorialMode = tutorialMode;
    }
}
