package org.fenbelia.studios.maquis.model;

import org.fenbelia.studios.maquis.utils.GameStateChangeProducer;

/**
 * Base of every named game element; the id names its texts and atlas regions.
 */
public class GameObject extends GameStateChangeProducer {
    private String id;

    public GameObject() {
    }

    public GameObject(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }
}
