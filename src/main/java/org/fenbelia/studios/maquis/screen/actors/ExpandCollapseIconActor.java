/*
 * Indicator made of two stacked images at one position. expand and collapse keep exactly one of
 * them visible, the constructor starts in the expand state, and toggle flips between the two.
 */
package org.fenbelia.studios.maquis.screen.actors;

import static org.fenbelia.studios.maquis.assets.ImageAssets.convert;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

import org.fenbelia.studios.maquis.assets.ImageAssets;

public class ExpandCollapseIconActor extends Group {
	private Image expand;
	private Image collapse;

	public ExpandCollapseIconActor(float x, float y) {
		setPosition(convert(x), convert(y));

		expand = new Image(ImageAssets.getGameObjectTexture("infobox_expand"));
		addActor(expand);

		collapse = new Image(ImageAssets.getGameObjectTexture("infobox_collapse"));
		addActor(collapse);

		expand();
	}

	public void expand() {
		expand.setVisible(true);
		collapse.setVisible(false);
	}

	public void collapse() {
		expand.setVisible(false);
		collapse.setVisible(true);
	}

	public void toggle() {
		// The current state is read from the expand image's visibility alone, so visibility must
		// only change through expand or collapse for toggle to stay correct.
		if (expand.isVisible())
			collapse();
		else
			expand();
	}
}
