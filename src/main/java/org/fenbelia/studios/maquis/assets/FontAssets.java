/*
 * Builds the game's shared fonts: load opens the DejaVuSans font file once, renders seven sizes
 * from it into public static fields, then frees the generator. The fields stay null until load has
 * run, so callers must call it before reading any font. Each size passes through generate, which
 * scales it with the chosen resolution and limits the glyphs to CHARS.
 */
package org.fenbelia.studios.maquis.assets;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.freetype.FreeTypeFontGenerator;

/**
 * The game's fonts, rendered from one font file at the sizes of the 1920x1152 design, scaled with
 * the chosen resolution, with the letters of every language in MyPrefs.ALLOWED_LANGUAGES.
 */
public class FontAssets {

    /**
     * The library's default glyph set plus accented Latin letters and typographic quotes, dashes,
     * the ellipsis and the euro sign. Only these characters get glyphs, so a text using any other
     * character has nothing to draw for it.
     */
    private static final String CHARS = FreeTypeFontGenerator.DEFAULT_CHARS
            + "ČčĎďĚěĹĺĽľŇňŐőŔŕŘřŠšŤťŰűŽž‘’‚“”„–—…€";

    public static BitmapFont fontNormal;
    public static BitmapFont fontSmall;
    public static BitmapFont locationDetailText;
    public static BitmapFont mapLocationNames;
    public static BitmapFont screenTitle;
    public static BitmapFont spareRoomChooserItem;
    public static BitmapFont statusLog;

    public static void load() {
        FreeTypeFontGenerator generator = new FreeTypeFontGenerator(Gdx.files.internal("fonts/DejaVuSans.ttf"));
        fontNormal = generate(generator, 40);
        fontSmall = generate(generator, 30);
        locationDetailText = generate(generator, 32);
        mapLocationNames = generate(generator, 26);
        screenTitle = generate(generator, 70);
        spareRoomChooserItem = generate(generator, 34);
        statusLog = generate(generator, 28);
        // Freed only after all seven fonts are generated, because generate needs the open
        // generator.
        generator.dispose();
    }

    private static BitmapFont generate(FreeTypeFontGenerator generator, int size) {
        FreeTypeFontGenerator.FreeTypeFontParameter parameter = new FreeTypeFontGenerator.FreeTypeFontParameter();
        // The design size goes through Assets.convertToInt and is held at a minimum of 1, so a
        // very small scale can never ask the generator for a size of 0.
        parameter.size = Math.max(1, Assets.convertToInt(size));
        parameter.characters = CHARS;
        // Linear filtering on both minification and magnification smooths the glyphs when they are
        // drawn larger or smaller than rendered.
        parameter.minFilter = Texture.TextureFilter.Linear;
        parameter.magFilter = Texture.TextureFilter.Linear;
        return generator.generateFont(parameter);
    }
}
