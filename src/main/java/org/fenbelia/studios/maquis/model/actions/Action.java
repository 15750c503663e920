/*
 * Base type for every game action: subclasses implement act on a game state and a location.
 * Callers may ask canAct first, and here it allows the action in every case.
 */
package org.fenbelia.studios.maquis.model.actions;

import org.fenbelia.studios.maquis.model.GameObject;
import org.fenbelia.studios.maquis.model.GameState;
import org.fenbelia.studios.maquis.model.locations.Location;

public abstract class Action extends GameObject {

	public static final Action[] EMPTY_ACTIONS = new Action[] {};

	/**
	 * The two-argument constructor sets this flag, the id-only constructor sets it false, and the
	 * no-argument constructor leaves Java's default of false.
	 */
	public boolean canBeCompletedWithoutReturn;
	
	public abstract void act(GameState gameState, Location location);
	
	public Action(String id) {
		super(id);
		canBeCompletedWithoutReturn = false;
	}

	public Action() {
		
	}

	public Action(String id, boolean canBeCompletedWithoutReturn) {
		super(id);
		this.canBeCompletedWithoutReturn = canBeCompletedWithoutReturn;
	}

	public boolean canAct(GameState gameState) {
		
		return true;
	}

}
