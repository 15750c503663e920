/*
 * Keeps an ordered list of status messages and notifies observers each time one is appended. The
 * constants are text-bundle keys meant as the pattern passed to add. Each add overload wraps its
 * arguments in a StatusItem, stores it in logs and then raises a status log event carrying that
 * same item.
 */
package org.fenbelia.studios.maquis.model;

import java.util.ArrayList;
import java.util.List;

import org.fenbelia.studios.maquis.utils.GameStateChangeProducer;

public class StatusLog extends GameStateChangeProducer {

	public static final String STATUS_GAME_START = "statusLog.gameStart";
	
	public static final String STATUS_GAME_END = "statusLog.gameEnd";

	public static final String STATUS_AGENT_PLACED = "statusLog.agentPlaced";

	public static final String STATUS_AGENT_ACTED =  "statusLog.agentActed";
	
	public static final String STATUS_AGENT_ACTED_WITHOUT_RETURN = "statusLog.agentActedWithoutReturn";

	public static final String STATUS_PHASE_PLACEMENT = "statusLog.phasePlacement";
	
	public static final String STATUS_PHASE_ACTION = "statusLog.phaseAction";

	public static final String STATUS_POLICEMAN_PLACED = "statusLog.policemanPlaced";
	
	public static final String STATUS_SOLDIER_PLACED = "statusLog.soldierPlaced";
	
	public static final String STATUS_POLICEMAN_SHOOT = "statusLog.policemanShoot";
	
	public static final String STATUS_AGENT_ARRESTED = "statusLog.agentArrested";

	public static final String STATUS_SPARE_ROOM_BOUGHT = "statusLog.spareRoomBought";

	/**
	 * Entries are appended and never removed here, and the list is public, so callers may read or
	 * change it directly.
	 */
	public List<StatusItem> logs = new ArrayList<>();

	public void add(String statusMessage) {
		StatusItem statusItem = new StatusItem(statusMessage);
		logs.add(statusItem);
		// The item is already in logs when observers are notified, so a listener reading logs sees
		// it.
		setChanged();
		notifyObservers(ObservableEvent.statusLogItem(statusItem));
	}

	/**
	 * All string arguments are treated as bundle keys; the StatusParameter overload lets callers
	 * pass literal text.
	 */
	public void add(String statusMessagePattern, String ... statusMessageArguments) {
		StatusItem statusItem = new StatusItem(statusMessagePattern, statusMessageArguments);
		logs.add(statusItem);
		setChanged();
		notifyObservers(ObservableEvent.statusLogItem(statusItem));
	}
	
	public void add(String statusMessagePattern, StatusParameter ... statusMessageArguments) {
		StatusItem statusItem = new StatusItem(statusMessagePattern, statusMessageArguments);
		logs.add(statusItem);
		setChanged();
		notifyObservers(ObservableEvent.statusLogItem(statusItem));
	}

}
