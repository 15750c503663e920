/*
 * Shows the single pawn standing on one location and animates pawns arriving there. It observes
 * the location, and each pawn-placed event does one of three things: it clears the pawn, swaps the
 * new one in at once, or flies a temporary Image from a fixed start point onto this actor and
 * swaps the pawn in only when that flight ends. While currentPawn is null the actor reports itself
 * invisible, so nothing is drawn for an empty location. The constructor registers with the
 * location, and deleteObservers detaches it again.
 */
package org.fenbelia.studios.maquis.screen.actors.location.helper;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

import java.util.Map;

import org.fenbelia.studios.maquis.assets.ImageAssets;
import org.fenbelia.studios.maquis.model.ObservableEvent;
import org.fenbelia.studios.maquis.model.enums.PawnType;
import org.fenbelia.studios.maquis.model.locations.Location;
import org.fenbelia.studios.maquis.model.pawns.Pawn;
import org.fenbelia.studios.maquis.screen.ScreenConstants;
import org.fenbelia.studios.maquis.screen.actors.ManagedObserver;
import org.fenbelia.studios.maquis.utils.GameStateChangeProducer;

public class LocationPawnActor extends Actor implements ManagedObserver {

    private Location location;
    private Pawn currentPawn;

    /**
     * Leaves location null, and registerObservers and deleteObservers both dereference it, so this
     * form suits only instances that never call them.
     */
    public LocationPawnActor() {
    }

    public LocationPawnActor(Location location) {
        this(location, ScreenConstants.LOCATION_PAWN_X, ScreenConstants.LOCATION_PAWN_Y);
    }

    public LocationPawnActor(Location location, float x, float y) {
        this.location = location;
        registerObservers();
        setBounds(ImageAssets.convert(x), ImageAssets.convert(y), ImageAssets.convert(ScreenConstants.PAWN_WIDTH), ImageAssets.convert(ScreenConstants.PAWN_HEIGHT));
        setOrigin(getWidth() / 2, getHeight() / 2);
        // Starts from whatever pawn the location already holds, so an actor built mid-game shows
        // that pawn without waiting for an event.
        currentPawn = location.getOccupiedByPawn();
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        super.draw(batch, parentAlpha);
        Color color = getColor();
        batch.setColor(color.r, color.g, color.b, color.a * parentAlpha);
        // Uses the full draw overload so that scale and rotation act around the origin the
        // constructor set at the actor's centre.
        batch.draw(ImageAssets.getGameObjectTexture(currentPawn), getX(), getY(), getOriginX(), getOriginY(), getWidth(), getHeight(), getScaleX(), getScaleY(), getRotation());
    }

    @Override
    public boolean isVisible() {
        return super.isVisible() && currentPawn != null;
    }

    @Override
    public void update(GameStateChangeProducer producer, Object event) {
        // Any event that is not an ObservableEvent throws ClassCastException here; events other
        // than pawn placements are ignored.
        ObservableEvent gameEvent = (ObservableEvent) event;
        if (ObservableEvent.isPawnPlaced(gameEvent)) {
            Map<String, Object> payload = (Map<String, Object>) gameEvent.getPayload();
            Pawn placed = (Pawn) payload.get(ObservableEvent.PAWN_PLACED_DATA_PAWN);
            // Unboxing means the payload must hold the animate flag; a missing entry throws
            // NullPointerException.
            boolean animate = (Boolean) payload.get(ObservableEvent.PAWN_PLACED_DATA_ANIMATE);

            // A null pawn clears the location at once, which makes isVisible return false.
            if (placed == null) {
                currentPawn = null;
            } else if (placed.type == PawnType.POLICEMAN || placed.type == PawnType.SOLDIER) {
                // Police throw
                Group upperGroup = getParent().getParent().getParent();
                // Policemen and soldiers always fly in, whatever the animate flag says, starting
                // from a fixed converted point in the great-grandparent group's coordinates.
                Vector2 beginPosition = new Vector2(ImageAssets.convert(25), ImageAssets.convert(856));
                // This actor's own bottom-left corner, expressed in the target group's
                // coordinates, so the flying image lands where draw will place the pawn.
                Vector2 endPosition = localToAscendantCoordinates(upperGroup, new Vector2(0f, 0f));

                final Image policeman = new Image(ImageAssets.getGameObjectTexture(placed));
                policeman.setZIndex(Integer.MAX_VALUE);
                policeman.setPosition(beginPosition.x, beginPosition.y);
                upperGroup.addActor(policeman);
                policeman.addAction(Actions.sequence(Actions.moveTo(endPosition.x, endPosition.y, 0.5f), Actions.run(new Runnable() {
                    @Override
                    public void run() {
                        // The pawn is swapped in and the temporary image removed only after the
                        // 0.5-second move, so the previous pawn, or nothing, stays shown during
                        // the flight.
                        currentPawn = placed;
                        policeman.remove();
                    }
                })));
            } else if (placed.type == PawnType.RESISTANCE) {
                // Resistance pawns fly only when the flag asks for it, from a different fixed
                // point and into the grandparent group; otherwise they appear at once.
                if (animate) {
                    Group upperGroup = getParent().getParent();
                    Vector2 beginPosition = new Vector2(ImageAssets.convert(664.2f), ImageAssets.convert(85.7f));
                    Vector2 endPosition = localToAscendantCoordinates(upperGroup, new Vector2(0f, 0f));

                    final Image resistance = new Image(ImageAssets.getGameObjectTexture(placed));
                    resistance.setZIndex(Integer.MAX_VALUE);
                    resistance.setPosition(beginPosition.x, beginPosition.y);
                    upperGroup.addActor(resistance);
                    resistance.addAction(Actions.sequence(Actions.moveTo(endPosition.x, endPosition.y, 0.5f), Actions.run(new Runnable() {
                        @Override
                        public void run() {
                            currentPawn = placed;
                            resistance.remove();
                        }
                    })));
                }
                else {
                    currentPawn = placed;
                }
            } else if (placed.type == PawnType.SOLDIER_GRAY) {
                // Gray soldiers always appear without animation; any other pawn type leaves the
                // current pawn unchanged.
                currentPawn = placed;
            }
        }
    }

    @Override
    public void registerObservers() {
        location.addObserver(this);
    }

    @Override
    public void deleteObservers() {
        location.deleteObserver(this);
    }
}
