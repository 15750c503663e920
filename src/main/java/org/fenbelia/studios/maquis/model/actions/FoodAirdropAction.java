/*
 * Food airdrop. Both the availability check and the capped amount count food on hand plus food
 * already waiting on fields.
 */
package org.fenbelia.studios.maquis.model.actions;

import org.fenbelia.studios.maquis.model.ResourceState;
import org.fenbelia.studios.maquis.model.enums.ResourceType;
import org.fenbelia.studios.maquis.model.locations.Location;

public class FoodAirdropAction extends AirdropAction {

	public FoodAirdropAction() {
	}
	
	public FoodAirdropAction(String id, Location primaryField, Location secondaryField, int dropped, ResourceState resourceState) {
		super(id, primaryField, secondaryField, dropped, resourceState);
	}

	@Override
	protected boolean isResourceAvailable() {
		return resourceState.getFood() + resourceState.getFoodField() < ResourceState.MAX_RESOURCE;
	}

	@Override
	protected int getAvailableResources() {
		// With dropped 3 and only 2 units of room left under MAX_RESOURCE, this yields 2.
		return Math.min(dropped, ResourceState.MAX_RESOURCE - resourceState.getFood() - resourceState.getFoodField());
	}

	@Override
	protected Action getFieldAction() {
		FieldGetResourceAction action = new FieldGetResourceAction("action_get_food", ResourceType.FOOD);
		action.count = getAvailableResources();
		// The amount is reserved in the field count as soon as the action is built, so later cap
		// checks and getId already see it before anyone collects it.
		resourceState.updateFoodField(action.count);
		return action;
	}
	
}
