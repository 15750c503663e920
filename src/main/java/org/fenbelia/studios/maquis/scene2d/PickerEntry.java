/*
 * Pairs a picker value with the actor displayed while it is selected.
 */
package org.fenbelia.studios.maquis.scene2d;

import com.badlogic.gdx.scenes.scene2d.Actor;

public class PickerEntry<T> {

  public T value;
  public Actor actor;

  public PickerEntry(T value, Actor actor) {
    this.value = value;
    this.actor = actor;
  }
}
