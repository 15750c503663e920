/*
 * Draws the map picture of the mission held by a mission location, tinted by the actor's colour
 * and the parent alpha.
 */
package org.fenbelia.studios.maquis.screen.actors.location.helper;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Actor;

import org.fenbelia.studios.maquis.assets.ImageAssets;
import org.fenbelia.studios.maquis.model.locations.MissionLocation;

public class MissionLocationImageActor extends Actor {
    private MissionLocation location;

    public MissionLocationImageActor(MissionLocation location, float x, float y) {
        this.location = location;
        // The bounds are 208 by 219 design units, converted, but draw uses the texture's own
        // region size.
        setBounds(ImageAssets.convert(x), ImageAssets.convert(y), ImageAssets.convert(208), ImageAssets.convert(219));
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        super.draw(batch, parentAlpha);
        Color color = getColor();
        batch.setColor(color.r, color.g, color.b, color.a * parentAlpha);
        // The texture is looked up by the mission's mapObjectId on every frame, so a changed
        // mission shows up without the actor being rebuilt.
        batch.draw(ImageAssets.getGameObjectTexture(location.mission.mapObjectId), getX(), getY());
    }
}
