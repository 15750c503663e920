/*
 * Builds the face of one patrol card from three parts: the card's own texture, a fixed title, and
 * one wrapping label per entry in patrolCard.locations.
 */
package org.fenbelia.studios.maquis.screen.actors.patrol;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

import org.fenbelia.studios.maquis.assets.Assets;
import org.fenbelia.studios.maquis.assets.FontAssets;
import org.fenbelia.studios.maquis.assets.ImageAssets;
import org.fenbelia.studios.maquis.model.PatrolCard;
import org.fenbelia.studios.maquis.model.locations.Location;
import org.fenbelia.studios.maquis.screen.ScreenConstants;

public class PatrolCardActor extends Group {

    public PatrolCardActor(PatrolCard patrolCard) {
        setSize(ImageAssets.convert(ScreenConstants.PATROL_CARD_WIDTH), ImageAssets.convert(ScreenConstants.PATROL_CARD_HEIGHT));
        Image backgroundImage = new Image(ImageAssets.getGameObjectTexture(patrolCard));
        addActor(backgroundImage);

        Label label = new Label(Assets.textsBundle.get("GameScreen.PatrolDeckActor.patrolCard.title"), new Label.LabelStyle(FontAssets.fontNormal, Color.BLACK));
        label.setPosition(ImageAssets.convert(50), ImageAssets.convert(511));
        addActor(label);

        final Label.LabelStyle labelStyle = new Label.LabelStyle(FontAssets.fontSmall, Color.BLACK);
        // The labels share one style object, and each label's text comes from the location's id.
        for (int i = 0; i < patrolCard.locations.length; i++) {
            Location location = patrolCard.locations[i];
            Label locationLabel = new Label(Assets.textsBundle.get(location.getId()), labelStyle);
            // Locations stack upwards in steps of 145 units: index 0 sits at 145 and index 1 at
            // 290. Each is lowered by the height its glyph layout reports, so the text hangs below
            // the mark. Labels wrap at 200 units, starting at x 240.
            locationLabel.setPosition(ImageAssets.convert(240), ImageAssets.convert(145 * (i + 1)) - locationLabel.getGlyphLayout().height);
            locationLabel.setWidth(ImageAssets.convert(200));
            locationLabel.setWrap(true);
            addActor(locationLabel);
        }
    }
}
