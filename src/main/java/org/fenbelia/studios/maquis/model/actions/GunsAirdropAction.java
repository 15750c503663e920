/*
 * Guns airdrop. Unlike the food and money drops, its cap counts temporary guns as well as guns on
 * hand and on fields.
 */
package org.fenbelia.studios.maquis.model.actions;

import org.fenbelia.studios.maquis.model.ResourceState;
import org.fenbelia.studios.maquis.model.enums.ResourceType;
import org.fenbelia.studios.maquis.model.locations.Location;

public class GunsAirdropAction extends AirdropAction {

	public GunsAirdropAction() {
	}
	
	public GunsAirdropAction(String id, Location primaryField, Location secondaryField, int dropped, ResourceState resourceState) {
		super(id, primaryField, secondaryField, dropped, resourceState);
	}

	@Override
	protected boolean isResourceAvailable() {
		// Any room left under the cap allows a drop, even though getAvailableResources may then
		// cap the amount below dropped.
		return resourceState.getGuns() + resourceState.getGunsField() + resourceState.getGunsTemp() < ResourceState.MAX_RESOURCE;
	}

	@Override
	protected int getAvailableResources() {
		// The amount counts temporary guns too. With guns 1, field 0, temp 1 and dropped 3, this
		// gives min(3, 2) = 2.
		return Math.min(dropped, ResourceState.MAX_RESOURCE - resourceState.getGuns() - resourceState.getGunsField() - resourceState.getGunsTemp());
	}

	@Override
	protected Action getFieldAction() {
		FieldGetResourceAction action = new FieldGetResourceAction("action_get_guns", ResourceType.GUNS);
		action.count = getAvailableResources();
		// The capped amount is added to the field guns when the field action is built.
		// FieldGetResourceAction later moves it back out of the field total when the field is
		// collected.
		resourceState.updateGunsField(action.count);
		return action;
	}
	
}
