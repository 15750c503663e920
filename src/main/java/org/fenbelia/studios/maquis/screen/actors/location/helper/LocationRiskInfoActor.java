/*
 * Shows a risk badge over a location, an icon with a number, by listening to game-state events
 * about enemy pawn placements. Each such event carries a LocationRiskHolder: update reads this
 * location's value from it, stores it, sets the label text and chooses between the placement icon
 * and the arrest icon. isVisible shows the badge only while the stored risk is positive and at
 * least one resistance pawn is still unused this turn, and it is checked on every frame.
 */
package org.fenbelia.studios.maquis.screen.actors.location.helper;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;

import org.fenbelia.studios.maquis.assets.FontAssets;
import org.fenbelia.studios.maquis.assets.ImageAssets;
import org.fenbelia.studios.maquis.model.GameState;
import org.fenbelia.studios.maquis.model.LocationRiskHolder;
import org.fenbelia.studios.maquis.model.ObservableEvent;
import org.fenbelia.studios.maquis.model.locations.Location;
import org.fenbelia.studios.maquis.screen.ScreenConstants;
import org.fenbelia.studios.maquis.screen.actors.ManagedObserver;
import org.fenbelia.studios.maquis.utils.GameStateChangeProducer;

public class LocationRiskInfoActor extends Group implements ManagedObserver {

    private static Label.LabelStyle STYLE = new Label.LabelStyle(FontAssets.mapLocationNames, Color.BLACK);

    private GameState gameState;
    private Location location;
    private Image placementImage;
    private Image arrestImage;
    private Label label;

    /**
     * Raw risk as received, including the 100 offset used for arrest risks; isVisible only checks
     * whether it is positive.
     */
    private int locationRisk;

    public LocationRiskInfoActor() {
    }

    public LocationRiskInfoActor(GameState gameState, Location location) {
        this(gameState, location, ScreenConstants.LOCATION_RISK_X, ScreenConstants.LOCATION_RISK_Y);
    }

    public LocationRiskInfoActor(GameState gameState, Location location, float x, float y) {
        this.gameState = gameState;
        this.location = location;
        registerObservers();
        setPosition(ImageAssets.convert(x), ImageAssets.convert(y));

        // Both icons are added at the group's origin and start visible, overlapping until the
        // first non-zero risk picks one of them.
        placementImage = new Image(ImageAssets.getGameObjectTexture("highRiskIcon"));
        addActor(placementImage);

        arrestImage = new Image(ImageAssets.getGameObjectTexture("highRiskIconArrest"));
        addActor(arrestImage);

        label = new Label("",STYLE);
        addActor(label);
        // Sized to the placement icon so that the centered number sits in the middle of the badge.
        label.setBounds(0, 0, ImageAssets.getGameObjectTexture("highRiskIcon").getRegionWidth(), ImageAssets.getGameObjectTexture("highRiskIcon").getRegionHeight());
        label.setAlignment(Align.center);
    }

    @Override
    public boolean isVisible() {
        return super.isVisible() && locationRisk > 0 && gameState.pawnState.resistanceUnusedThisTurn.size() > 0;
    }

    @Override
    public void update(GameStateChangeProducer producer, Object event) {
        ObservableEvent gameEvent = (ObservableEvent) event;
        if (ObservableEvent.isEnemyPawnPlaced(gameEvent)) {
            LocationRiskHolder locationRiskHolder = (LocationRiskHolder)gameEvent.getPayload();
            Integer locationRisk = locationRiskHolder.getRisk(location);
            // A missing or zero risk hides the whole group through isVisible rather than by
            // toggling the icons.
            if (locationRisk == null || locationRisk == 0) {
                this.locationRisk = 0;
                label.setText("");
            } else if (locationRisk > 100) {
                // Values above 100 mark an arrest risk; the label shows the value without the 100 offset
                this.locationRisk = locationRisk;
                // For example, a risk of 135 shows 35 with the arrest icon.
                label.setText(""+(locationRisk-100));
                placementImage.setVisible(false);
                arrestImage.setVisible(true);
            } else {
                this.locationRisk = locationRisk;
                label.setText(""+locationRisk);
                placementImage.setVisible(true);
                arrestImage.setVisible(false);
            }
        }
    }

    @Override
    public void registerObservers() {
        gameState.addObserver(this);
    }

    @Override
    public void deleteObservers() {
        gameState.deleteObserver(this);
    }
}
