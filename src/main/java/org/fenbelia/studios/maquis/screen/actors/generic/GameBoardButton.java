/*
 * Base for board buttons that are placed at converted board coordinates and shrink to 90% while
 * pressed. When the touch ends they return to full size and call the subclass's onClick.
 */
package org.fenbelia.studios.maquis.screen.actors.generic;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;

import org.fenbelia.studios.maquis.assets.ImageAssets;

public abstract class GameBoardButton extends Button {
	
	public GameBoardButton(Drawable image, float x, float y) {
		super(image);
		this.setPosition(ImageAssets.convert(x), ImageAssets.convert(y));
		this.setOrigin(this.getWidth()/2, this.getHeight()/2);
		// Scale only affects drawing when transform is on, and the centre origin set above makes
		// the press shrink inward.
		this.setTransform(true);

		this.addListener(new InputListener() {

			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				GameBoardButton.this.setScale(0.9f);
				return true;
			}

			@Override
			public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
				GameBoardButton.this.setScale(1.0f);
				GameBoardButton.this.onClick();
			}

		});
	}

	protected abstract void onClick();

}
