/*
 * A recruitable room identified by an id, with the actions it plays; its map object id is "map_"
 * plus that id.
 */
package org.fenbelia.studios.maquis.model;

import org.fenbelia.studios.maquis.model.actions.Action;

public class SpareRoom extends GameObject {
	
	public String mapObjectId;
	
	public Action[] playActions;
	
	public boolean recruited;
	
	public SpareRoom() {
	}
	
	public SpareRoom(String id, Action... actions) {
		super(id);
		this.playActions = actions;
		this.mapObjectId = "map_" + id;
	}

}
