/*
 * Builds the confirmation popup for ending a turn as a bottom-aligned table. It holds a wrapped
 * title, a wrapped explanation that takes the spare height, then a cancel button and an end-turn
 * button. Both buttons are inner ActionButtonActor subclasses that answer touches, play the click
 * sound and ask the GameScreen to hide the popup. Only the end-turn button first calls phaseEnd on
 * the game state, and each button draws its own icon over the inherited drawing.
 */
package org.fenbelia.studios.maquis.screen.actors;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Align;

import org.fenbelia.studios.maquis.Maquis;
import org.fenbelia.studios.maquis.assets.Assets;
import org.fenbelia.studios.maquis.assets.FontAssets;
import org.fenbelia.studios.maquis.assets.ImageAssets;
import org.fenbelia.studios.maquis.assets.SoundAssets;
import org.fenbelia.studios.maquis.screen.GameScreen;
import org.fenbelia.studios.maquis.screen.actors.action.ActionButtonActor;

public class TurnEndConfirmActor extends Table {
    private static final int WIDTH = 320;
    private static final int HEIGHT = 635;
    private static final int PADDING = 15;
    private final GameScreen screen;

    public TurnEndConfirmActor(final GameScreen screen, float initialX, float initialY, ShapeRenderer shapeRenderer) {
        this.screen = screen;

        // initialX and initialY are used unconverted; only the 5-unit nudge left and down goes
        // through ImageAssets.convert, and y also gets half the stage height beyond
        // VIRTUAL_HEIGHT.
        setBounds(initialX - ImageAssets.convert(5), initialY - ImageAssets.convert(5) + ((screen.getStage().getHeight() - Maquis.VIRTUAL_HEIGHT) / 2),
                ImageAssets.convert(WIDTH), ImageAssets.convert(HEIGHT));
        setBackground(ImageAssets.boxBackground);

        // place content
        setSkin(Assets.tableSkin);
        pad(ImageAssets.convert(PADDING)).align(Align.bottom);
        // Every cell defaults to the inner width 320 - 2 × 15 = 290, and spaceTop uses integer
        // math: 15 * 2 / 3 = 10.
        defaults().width(ImageAssets.convert(WIDTH - PADDING * 2)).spaceTop(ImageAssets.convert(PADDING * 2/3));

        final Label title = new Label(Assets.textsBundle.get("GameScreen.TurnEndConfirmActor.title"), Assets.tableSkin);
        title.setWrap(true);
        add(title);
        row();

        final Label text = new Label(Assets.textsBundle.get("GameScreen.TurnEndConfirmActor.text"),
                new Label.LabelStyle(FontAssets.locationDetailText, Color.BLACK));
        text.setWrap(true);
        // expand lets the text cell take all the free height, which pushes the two buttons to the
        // bottom while the text starts at the top left.
        add(text).expand().align(Align.top | Align.left);
        row();

        add(new CancelButton(screen));
        row();
        add(new EndTurnButton(screen));
    }

    private class EndTurnButton extends ActionButtonActor {
        public EndTurnButton(final GameScreen screen) {
            super(screen, screen.getGameState(), 0, 0, 0);

            addListener(new InputListener() {
                public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                    // Returning false for a non-touchable button declines the touch, and scene2d
                    // then sends this listener no touchUp for it.
                    if (!isTouchable()) return false;

                    // touch() runs once on press and once more on release for each accepted touch.
                    touch();
                    return true;
                }
                public void touchUp(InputEvent event, float x, float y,
                                    int pointer, int button) {
                    // scene2d delivers touchUp wherever the pointer is released, so the turn ends
                    // even if the finger leaves the button first; phaseEnd runs before the popup
                    // is hidden.
                    touch();
                    SoundAssets.click();
                    screen.getGameState().phaseEnd();
                    // always hide popup after end turn
                    screen.setVisibilityTurnEndGroup(false);
                }
            });
        }

        @Override
        public void draw(Batch batch, float alpha) {
            super.draw(batch, alpha);

            // The icon region is looked up on every frame and drawn with the button's origin,
            // scale and rotation, at coordinates from getTextureX and getTextureY.
            final TextureRegion region = ImageAssets.getGameObjectTexture("end_turn");
            batch.draw(region, getTextureX(region), getTextureY(region), this.getOriginX(), this.getOriginY(),
                    region.getRegionWidth(), region.getRegionHeight(),
                    getScaleX(), getScaleY(), getRotation());
        }
    }

    private class CancelButton extends ActionButtonActor {
        public CancelButton(final GameScreen screen) {
            super(screen, screen.getGameState(), 0, 0, 0);

            addListener(new InputListener() {
                public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                    if (!isTouchable()) return false;

                    touch();
                    return true;
                }
                public void touchUp(InputEvent event, float x, float y,
                                    int pointer, int button) {
                    // Press handling is the same as in EndTurnButton, but release only hides the
                    // popup and leaves the game state untouched.
                    touch();
                    SoundAssets.click();
                    // always hide popup after cancel
                    screen.setVisibilityTurnEndGroup(false);
                }
            });
        }

        @Override
        public void draw(Batch batch, float alpha) {
            super.draw(batch, alpha);

            // The undo_move texture serves as the cancel icon and is placed the same way as the
            // end-turn icon.
            final TextureRegion region = ImageAssets.getGameObjectTexture("undo_move");
            batch.draw(region, getTextureX(region), getTextureY(region), this.getOriginX(), this.getOriginY(),
                    region.getRegionWidth(), region.getRegionHeight(),
                    getScaleX(), getScaleY(), getRotation());
        }
    }
}
