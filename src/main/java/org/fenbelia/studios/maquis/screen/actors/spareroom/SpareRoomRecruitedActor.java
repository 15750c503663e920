/*
 * A dark, 80% opaque rectangle with a red, centred "recruited" label that covers a spare room card
 * exactly. It shows only while the room's recruited flag is set.
 */
package org.fenbelia.studios.maquis.screen.actors.spareroom;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;

import org.fenbelia.studios.maquis.assets.Assets;
import org.fenbelia.studios.maquis.assets.FontAssets;
import org.fenbelia.studios.maquis.model.SpareRoom;
import org.fenbelia.studios.maquis.screen.actors.generic.RectangleActor;

import static org.fenbelia.studios.maquis.assets.ImageAssets.convert;

public class SpareRoomRecruitedActor extends Group {
    private final SpareRoom spareRoom;

    public SpareRoomRecruitedActor(SpareRoom spareRoom, ShapeRenderer shapeRenderer) {
        this.spareRoom = spareRoom;

        // The bounds sit at the card's origin with the card's converted size, so the rectangle
        // covers the whole card.
        setBounds(0,0, convert(SpareRoomChooserItemActor.WIDTH), convert(SpareRoomChooserItemActor.HEIGHT));
        addActor(new RectangleActor(getX(), getY(), getWidth(), getHeight(), shapeRenderer, new Color(0,0,0, 0.8f)));

        Label title = new Label(Assets.textsBundle.get("GameScreen.SpareRoomChooserActor.recruited"), new Label.LabelStyle(FontAssets.fontNormal, Color.RED));
        // The label spans the full width at height 160, and centre alignment places the text
        // midway across the card.
        title.setBounds(0, convert(160), getWidth(), convert(30));
        title.setAlignment(Align.center);
        addActor(title);
    }

    /**
     * The parent group checks isVisible when drawing its children, so the overlay appears as soon
     * as the recruited flag is set, with no listener involved.
     */
    @Override
    public boolean isVisible() {
        return super.isVisible() && spareRoom.recruited;
    }
}
