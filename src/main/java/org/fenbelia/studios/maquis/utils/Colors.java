/*
 * Shared RGBA colours; the trailing comments give each channel on a 0–255 scale.
 */
package org.fenbelia.studios.maquis.utils;

import com.badlogic.gdx.graphics.Color;

public class Colors {
	
	public static final Color BACKGROUND = new Color(0.522f, 0.51f, 0.42f, 1f); // 133  130  107
	public static final Color BACKGROUND2 = new Color(0.337f, 0.329f, 0.275f, 1f); // 86  84 70
	public static final Color TITLE_TEXT = new Color(1f, 0.961f, 0.82f, 1f); // 255 245 209
}
