/*
 * Draws a field location's map tile: a fixed background image plus an icon right-aligned to a
 * fixed point, chosen from the location's play actions. The icon is chosen again on every frame,
 * so it follows changes to those actions without the actor being rebuilt.
 */
package org.fenbelia.studios.maquis.screen.actors.location.helper;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;

import org.fenbelia.studios.maquis.assets.ImageAssets;
import org.fenbelia.studios.maquis.model.actions.FieldGetResourceAction;
import org.fenbelia.studios.maquis.model.locations.Location;
import org.fenbelia.studios.maquis.screen.ScreenConstants;

public class FieldLocationImageActor extends Actor {
    private static final TextureRegion BACKGROUND_IMAGE = ImageAssets.getGameObjectTexture("map_field_background");
    private static final TextureRegion ICON_DEFAULT = ImageAssets.getGameObjectTexture("map_field_default");

    private Location location;
    private float backgroundImageX;
    private float backgroundImageY;

    public FieldLocationImageActor(Location location) {
        this.location = location;
        setBounds(0, 0, ImageAssets.convert(ScreenConstants.LOCATION_ACTOR_WIDTH), ImageAssets.convert(ScreenConstants.LOCATION_ACTOR_HEIGHT));
        // Computed once here, right after setBounds placed the actor at (0, 0), so both values are
        // just the converted offsets.
        backgroundImageX = getX() + ImageAssets.convert(72.1f);
        backgroundImageY = getY() + ImageAssets.convert(37.3f);
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        super.draw(batch, parentAlpha);
        Color color = getColor();
        batch.setColor(color.r, color.g, color.b, color.a * parentAlpha);
        batch.draw(BACKGROUND_IMAGE, backgroundImageX, backgroundImageY);
        TextureRegion iconImage = null;

        // No play actions shows the default icon, exactly one shows that action's own map icon,
        // and two or more draw no icon at all.
        if (location.getPlayActions().length == 0) {
            iconImage = ICON_DEFAULT;
        } else if (location.getPlayActions().length == 1) {
            // Assumes the single action is a FieldGetResourceAction; any other type throws
            // ClassCastException here.
            iconImage = ImageAssets.getGameObjectTexture(((FieldGetResourceAction) location.getPlayActions()[0]).getMapId());
        }
        if (iconImage != null) {
            // Subtracting the region width right-aligns the icon, so its right edge stays at the
            // converted 195.9 whatever the icon's width.
            batch.draw(iconImage, getX() + ImageAssets.convert(195.9f) - iconImage.getRegionWidth(), getY() + ImageAssets.convert(139.7f));
        }
    }
}
