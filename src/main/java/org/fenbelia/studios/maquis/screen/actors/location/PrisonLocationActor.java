/*
 * Shows the prison with its name and the arrested resistance pawns, and flashes a highlight image
 * whenever the pawn state reports an arrest. The actor observes pawnState from construction, so
 * deleteObservers has to be called when it leaves the board to stop updates reaching it. Arrests
 * that arrive while a flash is playing are chained onto the running sequence.
 */
package org.fenbelia.studios.maquis.screen.actors.location;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

import org.fenbelia.studios.maquis.assets.Assets;
import org.fenbelia.studios.maquis.assets.ImageAssets;
import org.fenbelia.studios.maquis.model.GameState;
import org.fenbelia.studios.maquis.model.ObservableEvent;
import org.fenbelia.studios.maquis.screen.actors.ManagedObserver;
import org.fenbelia.studios.maquis.screen.actors.location.helper.LocationNameLabel;
import org.fenbelia.studios.maquis.screen.actors.location.helper.MultipleLocationPawnActor;
import org.fenbelia.studios.maquis.utils.GameStateChangeProducer;

public class PrisonLocationActor extends LocationActor implements ManagedObserver {

    private final GameState gameState;
    private final Image flashImage;

    public PrisonLocationActor(GameState gameState, float x, float y) {
        // No Location is passed; the prison image and name are looked up by a fixed id instead.
        super(gameState, null, x, y);
        this.gameState = gameState;
        registerObservers();

        Image image = new Image(ImageAssets.getGameObjectTexture("location_prison"));
        image.setPosition(0, 0);
        this.addActor(image);
        this.addActor(new LocationNameLabel(Assets.textsBundle.get("location_prison"), 0f, 4f));
        Actor pawns = new MultipleLocationPawnActor(gameState.pawnState.resistanceArrested, 30.7f, 35.0f);
        pawns.setScale(0.75f);
        this.addActor(pawns);

        flashImage = new Image(ImageAssets.getGameObjectTexture("location_prison_highlight"));
        flashImage.setPosition(ImageAssets.convert(10.9f), ImageAssets.convert(3.3f));
        // A near-instant fade leaves the highlight invisible until the first arrest.
        flashImage.addAction(Actions.fadeOut(0.0001f));
        this.addActor(flashImage);
    }

    @Override
    public void update(GameStateChangeProducer gameStateChangeProducer, Object updateMessage) {
        // Every message from pawnState is cast to ObservableEvent, and only arrest events act.
        ObservableEvent event = (ObservableEvent)updateMessage;
        if(ObservableEvent.isArrested(event)) {
            if(flashImage.getActions().size == 0) {
                // One flash rises to 75% opacity over 0.2 s, holds 0.1 s, then fades out over 0.2
                // s.
                flashImage.addAction(Actions.sequence(Actions.alpha(0.75f, 0.2f), Actions.delay(0.1f), Actions.fadeOut(0.2f), Actions.fadeOut(0.0001f)));
            } else {
                // queue another flash after the one already running
                ((SequenceAction)flashImage.getActions().get(0)).addAction(Actions.sequence(Actions.delay(0.1f), Actions.alpha(0.75f, 0.2f), Actions.delay(0.1f), Actions.fadeOut(0.2f), Actions.fadeOut(0.0001f)));
            }
        }
    }

    @Override
    public void registerObservers() {
        gameState.pawnState.addObserver(this);
    }

    /**
     * Counterpart of registerObservers; removes this actor from pawnState.
     */
    @Override
    public void deleteObservers() {
        gameState.pawnState.deleteObserver(this);
    }
}
