/*
 * Buys a spare room for two money. The inherited two-argument act throws, so callers must use the
 * overload that takes the room. That overload assigns the room to the location, flags the room
 * recruited and the location played this turn, charges the money and logs the purchase.
 */
package org.fenbelia.studios.maquis.model.actions;

import org.fenbelia.studios.maquis.model.GameState;
import org.fenbelia.studios.maquis.model.SpareRoom;
import org.fenbelia.studios.maquis.model.StatusLog;
import org.fenbelia.studios.maquis.model.locations.Location;
import org.fenbelia.studios.maquis.model.locations.SpareRoomLocation;

public class SpareRoomAction extends Action {
	
	public SpareRoomAction(String id) {
		super(id, true);
	}
	
	public SpareRoomAction() {
	}
	
	@Override
	public void act(GameState gameState, Location location) {
		throw new UnsupportedOperationException();
	}
	
	public void act(GameState gameState, SpareRoomLocation location, SpareRoom spareRoom) {
		if (canAct(gameState)) {
			location.setSpareRoom(spareRoom);
			spareRoom.recruited = true;
			location.actionPlayedThisTurn = true;
			
			gameState.resourceState.updateMoney(-2);
			
			gameState.statusLog.add(StatusLog.STATUS_SPARE_ROOM_BOUGHT, spareRoom.getId());
		}
	}

	@Override
	public boolean canAct(GameState gameState) {
		
		// Requires at least 2 money, the same amount act charges.
		return super.canAct(gameState) &&
				gameState.resourceState.getMoney() >= 2;
	}


}
