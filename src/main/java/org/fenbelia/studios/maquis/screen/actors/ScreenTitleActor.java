/*
 * Draws a screen title as a nine-patch box with black, centered text on top. Both share one band
 * 152 high at the given y, inset by PADDING from the sides, and setTitleText changes the text
 * later without rebuilding the actor.
 */
package org.fenbelia.studios.maquis.screen.actors;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.NinePatchDrawable;
import com.badlogic.gdx.utils.Align;

import org.fenbelia.studios.maquis.Maquis;
import org.fenbelia.studios.maquis.assets.FontAssets;
import org.fenbelia.studios.maquis.assets.ImageAssets;

public class ScreenTitleActor extends Group {
    private static final float PADDING = 20;
    private Label titleLabel;

    public ScreenTitleActor(final String titleText, float y) {
        // Without a background argument, the shared boxBackground is used.
        this(titleText, y, ImageAssets.boxBackground);
    }

    public ScreenTitleActor(final String titleText, float y, NinePatchDrawable background) {
        Image imageBackground = new Image(background);
        imageBackground.setBounds(ImageAssets.convert(PADDING), ImageAssets.convert(y),
                Maquis.VIRTUAL_WIDTH - ImageAssets.convert(PADDING * 2), ImageAssets.convert(152));
        addActor(imageBackground);

        titleLabel = new Label(titleText, new Label.LabelStyle(FontAssets.screenTitle, Color.BLACK));
        titleLabel.setBounds(ImageAssets.convert(PADDING), ImageAssets.convert(y),
                Maquis.VIRTUAL_WIDTH - ImageAssets.convert(PADDING * 2), ImageAssets.convert(152));
        // Replaces the inset width set by setBounds, so the label spans VIRTUAL_WIDTH from the
        // padded x and centers its text within that span rather than within the box.
        titleLabel.setWidth(Maquis.VIRTUAL_WIDTH);
        titleLabel.setAlignment(Align.center);
        addActor(titleLabel);

    }

    public void setTitleText(String titleText) {
        titleLabel.setText(titleText);
    }
}
