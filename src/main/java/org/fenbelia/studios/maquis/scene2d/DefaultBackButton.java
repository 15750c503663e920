/*
 * Fixed-size back button group that centers a texture inside itself, shrinks while pressed and
 * calls the subclass's onClick when the touch is released.
 */
package org.fenbelia.studios.maquis.scene2d;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

import org.fenbelia.studios.maquis.assets.ImageAssets;

public abstract class DefaultBackButton extends Group {

  public DefaultBackButton(final Texture backButtonTexture,
      final float buttonPositionX,
      final float buttonPositionY) {
    setBounds(
        ImageAssets.convert(buttonPositionX),
        ImageAssets.convert(buttonPositionY),
        ImageAssets.convert(180),
        ImageAssets.convert(152));
    // Centring the origin and enabling transform makes setScale shrink the whole group, image
    // included, around its middle.
    setOrigin(getWidth() / 2, getHeight() / 2);
    setTransform(true);

    final Image button = new Image(backButtonTexture);
    // Centers the texture: the image offset is half the leftover space on each axis.
    button.setPosition((getWidth() - backButtonTexture.getWidth()) / 2,
        (getHeight() - backButtonTexture.getHeight()) / 2);
    addActor(button);

    addListener(new InputListener() {
      @Override
      public boolean touchDown(final InputEvent event, final float x, final float y, final int pointer, final int button) {
        setScale(0.9f);
        // Returning true claims the touch so touchUp is delivered to this listener.
        return true;
      }

      @Override
      public void touchUp(final InputEvent event, final float x, final float y, final int pointer, final int button) {
        setScale(1f);
        onClick();
      }
    });

  }

  protected abstract void onClick();
}
