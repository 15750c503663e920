/*
 * Makes one-pixel solid-colour textures and parses hex colour strings.
 */
package org.fenbelia.studios.maquis.assets;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;

public class TextureGenerator {

    public static Texture generateBackgroundTexture(Color inputColor) {
        final Pixmap pixmap = new Pixmap(1, 1, Pixmap.Format.RGBA8888);
        pixmap.setColor(inputColor);
        pixmap.drawPixel(0, 0);
        // The pixel data is uploaded when the texture is built, so the pixmap can be disposed
        // straight after.
        final Texture texture = new Texture(pixmap);
        pixmap.dispose();
        return texture;
    }

    public static Color createColor(String hexString) {
        return createColor(hexString, 1f);
    }

    public static Color createColor(String hexString, float alpha) {
        // Reads the six hex digits after the first character; for example, "#ff8000" gives 1,
        // 0.502, 0.
        int r = Integer.valueOf(hexString.substring(1, 3), 16);
        int g = Integer.valueOf(hexString.substring(3, 5), 16);
        int b = Integer.valueOf(hexString.substring(5, 7), 16);
        return new Color(r / 255f, g / 255f, b / 255f, alpha);
    }
}
