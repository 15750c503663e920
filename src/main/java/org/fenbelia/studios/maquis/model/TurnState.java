/*
 * Holds the turn counter, the phase, the turn limit and the turns on which morale can drop. The
 * limit and the drop turns are chosen from the game difficulty at construction.
 */
package org.fenbelia.studios.maquis.model;

import java.util.HashSet;
import java.util.Set;

import org.fenbelia.studios.maquis.model.enums.GameDifficulty;
import org.fenbelia.studios.maquis.model.enums.TurnPhaseEnum;

public class TurnState {

	/**
	 * Gray turns are used for morale loss on every difficulty except HARD and VERY_HARD, which use
	 * the red set.
	 */
	public static final Set<Integer> TURN_TRACK_GRAY_SPACES = new HashSet<>(4);
	
	static {
        TURN_TRACK_GRAY_SPACES.add(3);
        TURN_TRACK_GRAY_SPACES.add(6);
        TURN_TRACK_GRAY_SPACES.add(9);
        TURN_TRACK_GRAY_SPACES.add(12);
	}
	
	public static final Set<Integer> TURN_TRACK_RED_SPACES = new HashSet<>(5);
	
	static {
		TURN_TRACK_RED_SPACES.add(2);
		TURN_TRACK_RED_SPACES.add(5);
		TURN_TRACK_RED_SPACES.add(8);
		TURN_TRACK_RED_SPACES.add(10);
		TURN_TRACK_RED_SPACES.add(12);
	}
	
	/**
	 * maksymalna ilosc tur rozgrywki
	 */
	public int maxNumberOfTurns;
	
	/**
	 * numer aktualnej tury
	 */
	public int currentTurn;
	
	/**
	 * tura w ktorej ubywac moze morale graczom
	 */
	public Set<Integer> moraleLoseTurns;

	/**
	 * faza tury
	 */
	public TurnPhaseEnum currentTurnPhase;

	public TurnState(GameDifficulty difficulty) {
		this.currentTurnPhase = TurnPhaseEnum.PLACEMENT;
		this.currentTurn = 0;
		this.maxNumberOfTurns = maxTurns(difficulty);
		// The static set is stored directly rather than copied, so every TurnState of the same
		// tier shares one set.
		this.moraleLoseTurns = moraleLosePoints(difficulty);
	}
	
	private Set<Integer> moraleLosePoints(GameDifficulty difficulty) {
		if (difficulty.equals(GameDifficulty.HARD) || difficulty.equals(GameDifficulty.VERY_HARD)) {
			return TURN_TRACK_RED_SPACES;
		}
		return TURN_TRACK_GRAY_SPACES;
	}
	
	private int maxTurns(GameDifficulty difficulty) {
		if (difficulty.equals(GameDifficulty.HARD) || difficulty.equals(GameDifficulty.VERY_HARD) 
				|| difficulty.equals(GameDifficulty.TRICKY)) {
			// TRICKY gets the short game but keeps the gray morale turns.
			return 11;
		}
		return 14;
	}

	public TurnState(){
		
	}

	public boolean wasLastTurn() {
		// This becomes true only once the counter passes the limit; for example, with 11 turns it
		// is true at currentTurn 12.
		return currentTurn > maxNumberOfTurns;
	}
	
	public boolean isMoraleLoseTurn() {
		return isMoraleLoseTurn(currentTurn);
	}
	
	public boolean isMoraleLoseTurn(int turn) {
		return moraleLoseTurns.contains(turn);
	}
}
