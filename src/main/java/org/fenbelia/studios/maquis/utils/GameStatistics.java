/*
 * Holds one shared record of results across games: win, draw and loss counters for each
 * difficulty, plus running resource and resistance totals. Figures for the game in progress build
 * up in the *Tmp fields. updateGameEnd adds them into the totals, zeroes them, then bumps exactly
 * one outcome counter. The getGamesTotal sums read those counters back, and setInstance lets a
 * record loaded from storage replace the shared one.
 */
package org.fenbelia.studios.maquis.utils;

import org.fenbelia.studios.maquis.model.enums.GameDifficulty;
import org.fenbelia.studios.maquis.model.enums.GameEndType;

public class GameStatistics {

    /**
     * Null until the first getInstance call or until setInstance installs a record.
     */
    private static GameStatistics instance;

    public int veryEasywins;
    public int veryHardwins;
    public int easywins;
    public int normalwins;
    public int trickywins;
    public int veryHardloses;
    public int veryEasyloses;
    public int easydraws;
    public int trickyloses;
    public int hardloses;
    public int normaldraws;
    public int veryEasydraws;
    public int trickydraws;
    public int harddraws;
    public int normalloses;
    public int easyloses;
    public int veryHarddraws;
    public int hardwins;
    public int policeShot;
    public int totalMoney;
    public int totalFood;
    public int totalInfo;
    public int totalGuns;
    public int totalExplosives;
    public int totalMorale;
    public int totalMedicine;
    public int resistanceRecruited;
    public int resistanceArrested;

    /**
     * Figures for the current game only; they reach the totals in updateGameEnd and are dropped by
     * clearTmp.
     */
    public int policeShotTmp;
    public int totalMoneyTmp;
    public int totalFoodTmp;
    public int totalInfoTmp;
    public int totalGunsTmp;
    public int totalExplosivesTmp;
    public int totalMoraleTmp;
    public int totalMedicineTmp;
    public int resistanceRecruitedTmp;
    public int resistanceArrestedTmp;

    private GameStatistics() {
    }

    public static GameStatistics getInstance() {
        if(instance == null) {
            instance = new GameStatistics();
        }
        return instance;
    }

    /**
     * Passing null makes the next getInstance create a fresh record with every count at zero.
     */
    public static void setInstance(GameStatistics stats) {
        instance = stats;
    }

    /**
     * Any difficulty outside the six listed leaves every counter unchanged; a null difficulty
     * throws NullPointerException at the switch.
     */
    private void updateWin(GameDifficulty difficulty) {
        switch (difficulty) {
        case VERY_EASY:
            veryEasywins++;
            break;
        case EASY:
            easywins++;
            break;
        case NORMAL:
            normalwins++;
            break;
        case TRICKY:
            trickywins++;
            break;
        case HARD:
            hardwins++;
            break;
        case VERY_HARD:
            veryHardwins++;
            break;
        default:
            break;
        }
    }

    private void updateDraw(GameDifficulty difficulty) {
        switch (difficulty) {
        case VERY_EASY:
            veryEasydraws++;
            break;
        case EASY:
            easydraws++;
            break;
        case NORMAL:
            normaldraws++;
            break;
        case TRICKY:
            trickydraws++;
            break;
        case HARD:
            harddraws++;
            break;
        case VERY_HARD:
            veryHarddraws++;
            break;
        default:
            break;
        }
    }

    private void updateLoss(GameDifficulty difficulty) {
        switch (difficulty) {
        case VERY_EASY:
            veryEasyloses++;
            break;
        case EASY:
            easyloses++;
            break;
        case NORMAL:
            normalloses++;
            break;
        case TRICKY:
            trickyloses++;
            break;
        case HARD:
            hardloses++;
            break;
        case VERY_HARD:
            veryHardloses++;
            break;
        default:
            break;
        }
    }

    /**
     * The per-game figures are folded in before the outcome is recorded, whatever the type. Any
     * type other than WIN or DRAW, including null (equals returns false for null), counts as a
     * loss.
     */
    public void updateGameEnd(GameEndType type, GameDifficulty difficulty) {
        updateCommonStatistics();
        if (GameEndType.WIN.equals(type))
            updateWin(difficulty);
        else if (GameEndType.DRAW.equals(type))
            updateDraw(difficulty);
        else
            updateLoss(difficulty);
    }

    private void updateCommonStatistics() {
        policeShot += policeShotTmp;
        totalMoney += totalMoneyTmp;
        totalFood += totalFoodTmp;
        totalInfo += totalInfoTmp;
        totalGuns += totalGunsTmp;
        totalExplosives += totalExplosivesTmp;
        totalMorale += totalMoraleTmp;
        totalMedicine += totalMedicineTmp;
        resistanceRecruited += resistanceRecruitedTmp;
        resistanceArrested += resistanceArrestedTmp;

        // Zeroing right after folding stops a second call from adding the same game twice.
        clearTmp();
    }

    public void clearTmp() {
        policeShotTmp = 0;
        totalMoneyTmp = 0;
        totalFoodTmp = 0;
        totalInfoTmp = 0;
        totalGunsTmp = 0;
        totalExplosivesTmp = 0;
        totalMoraleTmp = 0;
        totalMedicineTmp = 0;
        resistanceRecruitedTmp = 0;
        resistanceArrestedTmp = 0;
    }

    /**
     * Sums all eighteen outcome counters. Example: 3 wins, 1 draw and 2 losses give 6.
     * MyPrefs.isShowRateAppInfo compares this total to its threshold.
     */
    public int getGamesTotal() {
        return getGamesTotalDraws() + getGamesTotalLoses() + getGamesTotalWins();
    }

    public int getGamesTotalDraws() {
        return veryEasydraws + easydraws + normaldraws + trickydraws + harddraws + veryHarddraws;
    }

    public int getGamesTotalLoses() {
        return veryEasyloses + easyloses + normalloses + trickyloses + hardloses + veryHardloses;
    }

    public int getGamesTotalWins() {
        return veryEasywins + easywins + normalwins + trickywins + hardwins + veryHardwins;
    }
}
