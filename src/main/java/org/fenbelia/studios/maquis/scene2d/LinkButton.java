/*
 * Image-text button that shows its label first, left aligned, then its image 20 converted units to
 * the right.
 */
package org.fenbelia.studios.maquis.scene2d;

import com.badlogic.gdx.scenes.scene2d.ui.ImageTextButton;
import com.badlogic.gdx.utils.Align;

import org.fenbelia.studios.maquis.assets.Assets;
import org.fenbelia.studios.maquis.assets.ImageAssets;

public class LinkButton extends ImageTextButton {

  public LinkButton(String text) {
    super(text, Assets.linkLabelStyle);

    // Drops the default layout so both actors can be re-added in this order.
    this.clearChildren();
    add(getLabel()).spaceRight(ImageAssets.convert(20));
    add(getImage());
    getLabel().setAlignment(Align.left);
  }
}
