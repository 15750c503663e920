/*
 * Draws a spare room map slot as a scene2d actor: a background image and an icon in the top right.
 * Both are chosen by whether currentSpareRoom is set. When it is null, fixed default textures are
 * drawn. Otherwise the textures are looked up by the mapObjectId of the location's spare room,
 * with "_bg" appended for the background.
 */
package org.fenbelia.studios.maquis.screen.actors.location.helper;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;

import org.fenbelia.studios.maquis.assets.ImageAssets;
import org.fenbelia.studios.maquis.model.SpareRoom;
import org.fenbelia.studios.maquis.model.locations.SpareRoomLocation;
import org.fenbelia.studios.maquis.screen.ScreenConstants;

public class SpareRoomLocationImageActor extends Actor {

    private static final TextureRegion BACKGROUND_IMAGE = ImageAssets.getGameObjectTexture("map_spareroom_background");
    private static final TextureRegion ICON_DEFAULT = ImageAssets.getGameObjectTexture("map_spareroom_default");
    /**
     * Public and set from outside; null makes draw use the default background and icon.
     */
    public SpareRoom currentSpareRoom;
    private SpareRoomLocation location;
    private float backgroundImageX;
    private float backgroundImageY;

    public SpareRoomLocationImageActor(SpareRoomLocation location) {
        this.location = location;
        setBounds(0, 0, ImageAssets.convert(ScreenConstants.LOCATION_ACTOR_WIDTH), ImageAssets.convert(ScreenConstants.LOCATION_ACTOR_HEIGHT));
        // Computed once here, while the actor still sits at (0, 0), so a later change of position
        // does not move the default background.
        this.backgroundImageX = getX() + ImageAssets.convert(99.9f);
        this.backgroundImageY = getY() + ImageAssets.convert(36.4f);
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        super.draw(batch, parentAlpha);

        // set alpha value
        Color color = getColor();
        // Tints with the actor colour and multiplies alpha by the parent's, so fades applied to
        // any parent also reach the drawn textures.
        batch.setColor(color.r, color.g, color.b, color.a * parentAlpha);

        // draw background image of the spare room
        if (currentSpareRoom == null) {
            batch.draw(BACKGROUND_IMAGE, backgroundImageX, backgroundImageY);
        } else {
            batch.draw(ImageAssets.getGameObjectTexture(location.getSpareRoom().mapObjectId + "_bg"), 0, ImageAssets.convert(13.9f));
        }

        // draw icon of the spare room
        TextureRegion iconImage;
        if (currentSpareRoom == null) {
            iconImage = ICON_DEFAULT;
        } else {
            iconImage = ImageAssets.getGameObjectTexture(location.getSpareRoom().mapObjectId);
        }

        if (iconImage != null) {
            // Right-aligns the icon so its right edge lands 201.6 converted units from the actor's
            // x, whatever the texture's width. The draw is skipped when the lookup yields null.
            batch.draw(iconImage, getX() + ImageAssets.convert(201.6f) - iconImage.getRegionWidth(), getY() + ImageAssets.convert(142.9f));
        }
    }
}
