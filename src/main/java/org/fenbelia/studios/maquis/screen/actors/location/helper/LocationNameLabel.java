/*
 * A centered, black location-name label that squeezes its text horizontally to fit a fixed width.
 * Each text change lays the text out first and then lets rescaleText pick the horizontal font
 * scale from that layout.
 */
package org.fenbelia.studios.maquis.screen.actors.location.helper;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;

import org.fenbelia.studios.maquis.assets.FontAssets;
import org.fenbelia.studios.maquis.assets.ImageAssets;
import org.fenbelia.studios.maquis.screen.ScreenConstants;

public class LocationNameLabel extends Label {
    /**
     * Shared by every instance; the font is read from FontAssets.mapLocationNames when the class
     * is first initialized.
     */
    private static Label.LabelStyle STYLE = new Label.LabelStyle(FontAssets.mapLocationNames, Color.BLACK);

    public LocationNameLabel(CharSequence text) {
        this(text, ScreenConstants.LOCATION_LABEL_TEXT_X, ScreenConstants.LOCATION_LABEL_TEXT_Y);
    }

    public LocationNameLabel(CharSequence text, float x, float y) {
        this(text, x, y, ScreenConstants.LOCATION_NAME_LABEL_WIDTH, ScreenConstants.LOCATION_NAME_LABEL_HEIGHT);
    }

    public LocationNameLabel(CharSequence text, float x, float y, float width, float height) {
        // The constructor upper-cases the text, while setText passes new text through unchanged.
        super(text.toString().toUpperCase(), STYLE);
        setBounds(ImageAssets.convert(x), ImageAssets.convert(y), ImageAssets.convert(width), ImageAssets.convert(height));
        setAlignment(Align.center);
        layout();
        rescaleText();
    }

    @Override
    public void setText(CharSequence newText) {
        super.setText(newText);
        // Lays the new text out unscaled, as the constructor does, before rescaleText reads it.
        setFontScaleX(1);
        layout();
        rescaleText();
    }

    private void rescaleText() {
        // Scale is the target width divided by the laid-out width, capped at 0.6. A target of 120
        // against text 300 wide gives 0.4, while text 100 wide would give 1.2 and is held at 0.6.
        // Empty text has width 0, so with a positive target the quotient is infinite and also
        // lands on 0.6.
        setFontScaleX(Math.min(0.6f, ImageAssets.convert(ScreenConstants.LOCATION_NAME_LABEL_TEXT_WIDTH) / getGlyphLayout().width));
    }

}
