package org.fenbelia.studios.maquis.screen.helper;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

/**
 * Texture scaled up to cover a width x height area, keeping its aspect ratio, and centred in it.
 */
public class CenteredBackgroundImage extends Image {

    public CenteredBackgroundImage(Texture backgroundTexture, float width, float height) {
        super(backgroundTexture);
        float bgImageWidth = backgroundTexture.getWidth();
        float bgImageHeight = backgroundTexture.getHeight();
        float diffWidth = (width - bgImageWidth);
        float diffHeight = (height - bgImageHeight);
        // Scaling happens only when the area is larger than the texture on some axis, and it fits
        // the axis with the larger ratio, so both axes are covered. Example: an 800x600 texture in
        // 1000x700 gives ratios 1.25 and 1.17, so it scales by 1.25 to 1000x750 at y -25.
        if (diffWidth > 0 || diffHeight > 0) {
            if (width / bgImageWidth > height / bgImageHeight) {
                //We have difference of allowed width so pick this width and compute a ratio from it for height
                float widthRatio = width/bgImageWidth;
                bgImageHeight *= widthRatio;
                bgImageWidth = width;
            } else {
                //We have difference of allowed height so pick this height and compute a ratio from it for width
                float heightRatio = height/bgImageHeight;
                bgImageWidth *= heightRatio;
                bgImageHeight = height;
            }
        }
        float bgImageX = (width - bgImageWidth) / 2f;
        float bgImageY = (height - bgImageHeight) / 2f;
        this.setBounds(bgImageX, bgImageY, bgImageWidth, bgImageHeight);
    }

}
