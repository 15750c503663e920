/*
 * Callback run when the player asks to leave the current screen.
 */
package org.fenbelia.studios.maquis.scene2d;

public interface BackButtonAction {

  void action();
}
