/*
 * Places a resource drop on one of two field locations. act puts a single field action from the
 * subclass on the primary field if that field has no actions and no soldier, and otherwise on the
 * secondary field. It then marks the chosen field as played this turn. Subclasses supply the cap
 * check, the capped amount and the field action, and that field action also reserves its amount in
 * the field count.
 */
package org.fenbelia.studios.maquis.model.actions;

import org.fenbelia.studios.maquis.model.GameState;
import org.fenbelia.studios.maquis.model.ResourceState;
import org.fenbelia.studios.maquis.model.locations.Location;

public abstract class AirdropAction extends Action {

	protected ResourceState resourceState;

	public Location primaryField, secondaryField;
	protected int dropped;
	
	public AirdropAction() {
		
	}
	
	public AirdropAction(String id, Location primaryField, Location secondaryField, int dropped, ResourceState resourceState) {
		super(id,false);
		this.primaryField = primaryField;
		this.secondaryField = secondaryField;
		this.dropped = dropped;
		this.resourceState = resourceState;
	}
	
	@Override
	public String getId() {
		// The id carries the current capped amount, so the same drop can report different ids as
		// the stock changes, e.g. the base id followed by 2.
		return super.getId() + getAvailableResources();
	}

	@Override
	public void act(GameState gameState, Location location) {
		if (canAct(gameState)) {
			if (primaryField.getPlayActions().length == 0 && !primaryField.isOccupiedBySoldier()) {
				primaryField.setPlayActions(new Action[] { getFieldAction() });
				primaryField.actionPlayedThisTurn = true;
			} else {
				secondaryField.setPlayActions(new Action[] { getFieldAction() });
				secondaryField.actionPlayedThisTurn = true;
			}
		}
		
	}

	@Override
	public boolean canAct(GameState gameState) {
		
		// True only when at least one field has no actions and no soldier and the resource is
		// still below its cap.
		return super.canAct(gameState) && (primaryField.getPlayActions().length == 0 && !primaryField.isOccupiedBySoldier() || secondaryField.getPlayActions().length == 0 && !secondaryField.isOccupiedBySoldier()) && isResourceAvailable();
	}
	
	protected abstract boolean isResourceAvailable();
	protected abstract int getAvailableResources();
	protected abstract Action getFieldAction();

}
