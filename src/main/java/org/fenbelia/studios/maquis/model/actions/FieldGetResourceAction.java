/*
 * Collects resources waiting on a field. act moves count units of the chosen type from the field
 * total into the main stock. It then clears the location's actions, so the location offers nothing
 * further until new actions are set. count starts at 1, and the airdrop actions replace it with
 * their capped amount.
 */
package org.fenbelia.studios.maquis.model.actions;

import org.fenbelia.studios.maquis.model.GameState;
import org.fenbelia.studios.maquis.model.enums.ResourceType;
import org.fenbelia.studios.maquis.model.locations.Location;

public class FieldGetResourceAction extends Action {
	
	public int count = 1;
	
	private ResourceType resourceType;
	
	public FieldGetResourceAction() {
	}
	
	public FieldGetResourceAction(String id, ResourceType resourceType) {
		super(id);
		this.resourceType = resourceType;
	}
	
	@Override
	public String getId() {
		// The count is appended only when it is not 1, e.g. the base id followed by 3 for a count
		// of 3.
		if (count == 1) {
			return super.getId();
		} else {
			return super.getId() + count;
		}
	}
	
	public String getMapId() {
		// Only food, guns and money have map ids, and any other type returns null.
		switch (resourceType) {
			case FOOD: return "map_field_food" + count;
			case GUNS: return "map_field_guns" + count;
			case MONEY: return "map_field_money" + count;
		}
		return null;
	}

	@Override
	public void act(GameState gameState, Location location) {
		switch (resourceType) {
			case FOOD:
				gameState.resourceState.updateFoodField(-count);
				gameState.resourceState.updateFood(count);
				break;
			case GUNS:
				gameState.resourceState.updateGunsField(-count);
				gameState.resourceState.updateGuns(count);
				break;
			case MONEY:
				gameState.resourceState.updateMoneyField(-count);
				gameState.resourceState.updateMoney(count);
				break;
		}

		// Clearing the actions leaves the field with no actions, which is one of the two
		// conditions AirdropAction checks before placing a new drop there.
		location.setPlayActions(Action.EMPTY_ACTIONS);
	}


}
