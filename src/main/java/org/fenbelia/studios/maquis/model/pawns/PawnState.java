/*
 * Tracks the pawns of a game: shared enemy pawn constants, per-turn enemy counts, and resistance
 * pawns split into unused-this-turn, active, inactive and arrested lists. The difficulty
 * constructor builds the starting resistance lists. arrestResistance moves a pawn from active to
 * arrested, counts it in the statistics and notifies observers with the arrested pawn.
 */
package org.fenbelia.studios.maquis.model.pawns;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

import org.fenbelia.studios.maquis.model.ObservableEvent;
import org.fenbelia.studios.maquis.model.enums.GameDifficulty;
import org.fenbelia.studios.maquis.model.enums.PawnType;
import org.fenbelia.studios.maquis.utils.GameStateChangeProducer;
import org.fenbelia.studios.maquis.utils.GameStatistics;

public class PawnState extends GameStateChangeProducer {
    /**
     * The same shared instance stands for every policeman, soldier and gray soldier pawn.
     */
    public static final Pawn PAWN_POLICEMAN = new Pawn("pawn_policeman", PawnType.POLICEMAN, "policeman");
    public static final Pawn PAWN_SOLDIER = new Pawn("pawn_soldier", PawnType.SOLDIER, "soldier");
    public static final Pawn PAWN_SOLDIER_GRAY = new Pawn("pawn_soldier_gray", PawnType.SOLDIER_GRAY, "soldier_gray");

    public int currentTurnPolicemen;
    public int currentTurnSoldiers;
    public int soldiersInTown = 0;

    public List<Pawn> resistanceUnusedThisTurn = new LinkedList<>();
    public List<Pawn> resistanceActive = new LinkedList<>();
    public List<Pawn> resistanceInactive = new LinkedList<>();
    public List<Pawn> resistanceArrested = new LinkedList<>();

    public PawnState() {
    }

    public PawnState(GameDifficulty difficulty) {
        resistanceActive.add(new Pawn("pawn_resistance1", PawnType.RESISTANCE, "Marcel"));
        resistanceActive.add(new Pawn("pawn_resistance2", PawnType.RESISTANCE, "Gerard"));
        resistanceActive.add(new Pawn("pawn_resistance3", PawnType.RESISTANCE, "Therese"));
        resistanceActive.add(new Pawn("pawn_resistance4", PawnType.RESISTANCE, "Etienne"));
        if (!hasReducedPawns(difficulty)) {
            resistanceActive.add(new Pawn("pawn_resistance5", PawnType.RESISTANCE, "Jeanne"));
        }
        // Shuffling first means the two pawns moved to the inactive list below are picked at
        // random.
        Collections.shuffle(resistanceActive);

        // Index 0 is taken twice, with a removal after each, so the first two shuffled pawns move
        // to inactive. Five pawns leave 3 active and 2 inactive; four pawns leave 2 and 2.
        resistanceInactive.add(resistanceActive.get(0));
        resistanceActive.remove(0);
        resistanceInactive.add(resistanceActive.get(0));
        resistanceActive.remove(0);
    }

    private boolean hasReducedPawns(GameDifficulty difficulty) {
        // Any other difficulty keeps the fifth pawn; a null difficulty throws NullPointerException
        // at the first equals call.
        return difficulty.equals(GameDifficulty.HARD) || difficulty.equals(GameDifficulty.TRICKY) || difficulty.equals(GameDifficulty.VERY_HARD);
    }

    public boolean isResistanceUnusedThisTurn() {
        return resistanceUnusedThisTurn.size() > 0;
    }

    public void arrestResistance(Pawn pawn) {
        // If the pawn is not in the active list, remove simply returns false, but the pawn is
        // still added to arrested and counted.
        resistanceActive.remove(pawn);
        resistanceArrested.add(pawn);
        GameStatistics.getInstance().resistanceArrestedTmp++;
        setChanged();
        notifyObservers(ObservableEvent.arrested(pawn));
    }

    public boolean isEnemyAvailable() {
        return currentTurnPolicemen > 0 || currentTurnSoldiers > 0;
    }
}
