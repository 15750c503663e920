/*
 * Changes one resource type by howMany units. The unit count, the flag for completing without
 * return and the type come from the constructor. A negative howMany lowers the resource, and
 * canAct checks only the upper bound against that type's maximum.
 */
package org.fenbelia.studios.maquis.model.actions;

import org.fenbelia.studios.maquis.model.GameState;
import org.fenbelia.studios.maquis.model.enums.ResourceType;
import org.fenbelia.studios.maquis.model.locations.Location;

public class GetOrLoseResourceAction extends Action {

	private ResourceType resourceType;
	private int howMany;
	
	public GetOrLoseResourceAction(String id, ResourceType resourceType, int howMany, boolean canBeCompletedWithoutReturn) {
		super(id, canBeCompletedWithoutReturn);
		this.resourceType = resourceType;
		this.howMany = howMany;
	}

	/**
	 * Shorthand for a gain of one unit with canBeCompletedWithoutReturn left false.
	 */
	public GetOrLoseResourceAction(String id, ResourceType type) {
		this(id,type,1,false);
	}

	public GetOrLoseResourceAction() {
	}

	@Override
	public void act(GameState gameState, Location location) {
		// act applies the change without calling canAct. A type without a case here, such as any
		// added later, leaves the state unchanged.
		switch (resourceType) {
			case EXPLOSIVES: gameState.resourceState.updateExplosives(howMany); break;
			case FOOD: gameState.resourceState.updateFood(howMany); break;
			case GUNS: gameState.resourceState.updateGuns(howMany); break;
			case INFORMATION: gameState.resourceState.updateInformation(howMany); break;
			case MEDICINE: gameState.resourceState.updateMedicine(howMany); break;
			case MONEY: gameState.resourceState.updateMoney(howMany); break;
			case MORALE: gameState.resourceState.updateMorale(howMany); break;
		}
	}

	@Override
	public boolean canAct(GameState gameState) {
		// Compares the all-locations count plus the change with the per-type maximum; e.g. count
		// 4, howMany 1 and maximum 5 pass, while count 5 fails.
		return super.canAct(gameState) && gameState.resourceState.getResourceCountAll(resourceType) + howMany <= gameState.resourceState.getMaxResource(resourceType);
	}

}
