/*
 * Money airdrop. Both the availability check and the capped amount count money on hand plus money
 * already waiting on fields.
 */
package org.fenbelia.studios.maquis.model.actions;

import org.fenbelia.studios.maquis.model.ResourceState;
import org.fenbelia.studios.maquis.model.enums.ResourceType;
import org.fenbelia.studios.maquis.model.locations.Location;

public class MoneyAirdropAction extends AirdropAction {

	public MoneyAirdropAction() {
	}
	
	public MoneyAirdropAction(String id, Location primaryField, Location secondaryField, int dropped, ResourceState resourceState) {
		super(id, primaryField, secondaryField, dropped, resourceState);
	}

	@Override
	protected boolean isResourceAvailable() {
		return resourceState.getMoney() + resourceState.getMoneyField() < ResourceState.MAX_RESOURCE;
	}

	@Override
	protected int getAvailableResources() {
		// With dropped 2 and 5 units of room under MAX_RESOURCE, this yields the full 2.
		return Math.min(dropped, ResourceState.MAX_RESOURCE - resourceState.getMoney() - resourceState.getMoneyField());
	}

	@Override
	protected Action getFieldAction() {
		FieldGetResourceAction action = new FieldGetResourceAction("action_get_money", ResourceType.MONEY);
		action.count = getAvailableResources();
		// The amount is reserved in the field money at once, so the black market actions' cap
		// checks include it before collection.
		resourceState.updateMoneyField(action.count);
		return action;
	}
	
}
