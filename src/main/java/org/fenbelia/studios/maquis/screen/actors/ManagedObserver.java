/*
 * Contract for actors that add and remove their own game state observers and receive change
 * updates with a hint object.
 */
package org.fenbelia.studios.maquis.screen.actors;

import org.fenbelia.studios.maquis.utils.GameStateChangeProducer;

public interface ManagedObserver {
	public void registerObservers();

	public void deleteObservers();

	public void update(GameStateChangeProducer subject, Object hint);
}
