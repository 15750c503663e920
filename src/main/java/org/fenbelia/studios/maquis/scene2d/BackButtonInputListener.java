/*
 * Stage key listener that turns the Android back key or Escape into a click sound followed by a
 * shared back action; other keys fall through to the default handling.
 */
package org.fenbelia.studios.maquis.scene2d;

import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;

import org.fenbelia.studios.maquis.assets.SoundAssets;

public class BackButtonInputListener extends InputListener {

  private final BackButtonAction backButtonAction;

  public BackButtonInputListener(final BackButtonAction backButtonAction) {
    this.backButtonAction = backButtonAction;
  }

  @Override
  public boolean keyUp(final InputEvent event, final int keycode) {
    // check "back" or "escape"
    if (keycode == Keys.BACK
        || keycode == Keys.ESCAPE) {
      SoundAssets.click();
      backButtonAction.action();
      // Returning true marks the key event as handled.
      return true;
    }

    return super.keyUp(event, keycode);
  }
}
