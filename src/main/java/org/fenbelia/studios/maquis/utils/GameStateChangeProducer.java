/*
 * Keeps a set of ManagedObserver listeners and calls update(this, arg) on each one when
 * notifyObservers runs. Because setChanged does nothing, every notify reaches all listeners, in no
 * fixed order. Adding an observer already in the set has no effect.
 */
package org.fenbelia.studios.maquis.utils;

import java.util.HashSet;
import java.util.Set;

import org.fenbelia.studios.maquis.screen.actors.ManagedObserver;

/**
 * Similar to java.util.Observable, but notifies a set of ManagedObserver listeners.
 */
public class GameStateChangeProducer {

    private Set<ManagedObserver> listeners = new HashSet<ManagedObserver>();
    
    protected void setChanged() {
    }

    public void addObserver(ManagedObserver observer) {
        listeners.add(observer);
    }

    public void deleteObserver(ManagedObserver observer) {
        listeners.remove(observer);
    }

    protected void notifyObservers(Object arg) {
        for (ManagedObserver listener : listeners) {
            listener.update(this, arg);
        }
    }
}
