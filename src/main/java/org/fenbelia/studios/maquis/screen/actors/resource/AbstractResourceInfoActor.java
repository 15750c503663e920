/*
 * A scene2d group showing one resource type's icon and briefly flashing a plus or minus overlay
 * whenever that resource's count changes. The constructor caches the current count, places the
 * group in converted coordinates, adds the icon and registers the actor as an observer of the
 * ResourceState. update() filters incoming events down to resource updates for its own type,
 * compares the new count with the cached one, and animates a temporary overlay. Subclasses add
 * their own count display after calling this constructor, and deleteObservers() detaches the actor
 * from the state.
 */
package org.fenbelia.studios.maquis.screen.actors.resource;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

import org.fenbelia.studios.maquis.assets.ImageAssets;
import org.fenbelia.studios.maquis.model.ObservableEvent;
import org.fenbelia.studios.maquis.model.ResourceState;
import org.fenbelia.studios.maquis.model.enums.ResourceType;
import org.fenbelia.studios.maquis.screen.actors.ManagedObserver;
import org.fenbelia.studios.maquis.utils.GameStateChangeProducer;

import static com.badlogic.gdx.scenes.scene2d.actions.Actions.alpha;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.delay;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.fadeOut;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.run;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.sequence;
import static org.fenbelia.studios.maquis.assets.ImageAssets.convert;

public abstract class AbstractResourceInfoActor extends Group implements ManagedObserver {
    /**
     * Plus and minus overlay regions are shared by every instance and loaded once, when the class
     * is initialised.
     */
    private static final TextureRegion RES_PLUS = ImageAssets.getGameObjectTexture("res_plus");
    private static final TextureRegion RES_MINUS = ImageAssets.getGameObjectTexture("res_minus");

    protected final ResourceState resourceState;
    /**
     * Count seen at the last change, used only to tell whether the next update went up or down.
     */
    protected int currentCount;
    protected final ResourceType resourceType;

    public AbstractResourceInfoActor(final ResourceState resourceState, ResourceType resourceType,float x, float y) {
        this.resourceState = resourceState;
        this.resourceType = resourceType;
        this.currentCount = resourceState.getResourceCount(resourceType);
        setPosition(convert(x), convert(y));

        addActor(new Image(ImageAssets.getGameObjectTexture(resourceType.objectId)));

        registerObservers();
    }

    @Override
    public void update(GameStateChangeProducer producer, Object arg) {
        // Any argument that is not an ObservableEvent makes this cast throw a ClassCastException.
        ObservableEvent event = (ObservableEvent) arg;
        if (!ObservableEvent.isResourceUpdate(event)) return;
        ResourceType resType = (ResourceType) event.getPayload();
        // Updates for other resource types are ignored and leave the cached count untouched.
        if (!resourceType.equals(resType)) return;
        int newCount = resourceState.getResourceCount(resType);
        final Image flashImage;
        // With a cached count of 2, a new count of 3 picks the plus overlay and 1 picks the minus
        // overlay. An equal count returns with no flash and no cache change.
        if (newCount > currentCount) {
            flashImage = new Image(RES_PLUS);
        } else if(newCount < currentCount) {
            flashImage = new Image(RES_MINUS);
        } else {
            return;
        }
        // The cache is updated before animating, so the next update compares against this value.
        currentCount = newCount;
        addActor(flashImage);
        // The first fadeOut makes the overlay transparent at once, then it rises to 75% alpha over
        // 0.2s, holds 0.1s and fades over 0.2s, for about 0.5s in all. The final run removes the
        // overlay so overlays don't pile up in the group, though quick successive changes can show
        // several at once.
        flashImage.addAction(sequence(fadeOut(0.0001f), alpha(0.75f, 0.2f), delay(0.1f), fadeOut(0.2f), run(new Runnable() {
            @Override
            public void run() {
                flashImage.remove();
            }
        })));
    }


    @Override
    public void registerObservers() {
        resourceState.addObserver(this);
    }

    @Override
    public void deleteObservers() {
        resourceState.deleteObserver(this);
    }
}
