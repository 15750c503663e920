/*
 * Shows the details of the currently selected map location in a clipped table panel, driven by
 * game state notifications. update receives selected-location events and rebuilds the table either
 * as a mission description or as a "no mission selected" placeholder. A click on the panel is
 * honoured only while the expand icon is visible. It animates the panel between a compact box and
 * a larger one that grows leftwards and upwards. The table, its cells, the divider rectangles and
 * the icon all move together over 0.25 seconds, and expanded records which state the last
 * animation aimed at.
 */
package org.fenbelia.studios.maquis.screen.actors.locationdetail;

import static com.badlogic.gdx.scenes.scene2d.actions.Actions.moveTo;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.parallel;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.run;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.sequence;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.sizeTo;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Cell;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Scaling;

import org.fenbelia.studios.maquis.assets.Assets;
import org.fenbelia.studios.maquis.assets.FontAssets;
import org.fenbelia.studios.maquis.assets.ImageAssets;
import org.fenbelia.studios.maquis.model.GameState;
import org.fenbelia.studios.maquis.model.ObservableEvent;
import org.fenbelia.studios.maquis.model.enums.LocationType;
import org.fenbelia.studios.maquis.model.locations.Location;
import org.fenbelia.studios.maquis.screen.actors.ExpandCollapseIconActor;
import org.fenbelia.studios.maquis.screen.actors.ManagedObserver;
import org.fenbelia.studios.maquis.screen.actors.generic.RectangleActor;
import org.fenbelia.studios.maquis.utils.GameStateChangeProducer;

public class LocationDetailActor extends Group implements ManagedObserver {

    private static final float HEIGHT = 308;
    private static final float WIDTH = 290;
    /**
     * Extra width in unconverted units when expanded. The panel also shifts left by the same
     * amount, so its right edge stays put: x + 290 both ways.
     */
    private static final float WIDTH_ADD_OPEN = 220;
    private static final float ICON_X = 248;

    private final GameState gameState;
    private final ShapeRenderer shapeRenderer;

    private Table table;
    /**
     * Divider actors are kept so expand and collapse can stretch them. missionRectangle1 is set
     * whenever a mission is shown, while missionRectangle2 stays null until a location with a
     * detail actions image is shown.
     */
    private Actor missionRectangle1;
    private Actor missionRectangle2;
    /**
     * Unconverted collapsed position, which collapse reuses to move the panel back.
     */
    private float x;
    private float y;
    private boolean expanded = false;

    private ExpandCollapseIconActor expandIconActor;

    public LocationDetailActor(GameState gameState, float x, float y,ShapeRenderer shapeRenderer) {
        this.gameState = gameState;
        this.x = x;
        this.y = y;
        this.shapeRenderer = shapeRenderer;
        // Subscribes to gameState before the panel is built; deleteObservers must be called to
        // unsubscribe.
        registerObservers();
        setBounds(ImageAssets.convert(x), ImageAssets.convert(y), ImageAssets.convert(WIDTH), ImageAssets.convert(HEIGHT));

        table = new Table();
        table.setBounds(0, 0, getWidth(), getHeight());
        table.padBottom(ImageAssets.convert(5));
        table.defaults().width(getWidth() - ImageAssets.convert(20));
        table.setClip(true);
        table.setBackground(ImageAssets.boxBackground);
        addActor(table);

        expandIconActor = new ExpandCollapseIconActor(ICON_X,10);
        addActor(expandIconActor);

        // Must come after expandIconActor is created, because the placeholder hides it.
        createNoLocationSelected();

        addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                // The icon is visible only while a mission is shown, so this guard also ensures
                // missionRectangle1 exists before expand or collapse stretches it.
                if(expandIconActor.isVisible()) {
                    if(expanded) {
                        collapse();
                    } else {
                        expand();
                    }

                }
            }
        });
    }

    private void expand() {
        // Grows to 510 by 1132 unconverted units and moves to x - 220, y 10, both in parallel over
        // 0.25 seconds.
        addAction(parallel(sizeTo(ImageAssets.convert(WIDTH+WIDTH_ADD_OPEN), ImageAssets.convert(1132), .25f), moveTo(ImageAssets.convert(x - WIDTH_ADD_OPEN), ImageAssets.convert(10), .25f)));
        // The table resizes first. Only after that resize ends does the runnable widen every
        // existing cell to 490 (510 - 20) and re-derive the defaults from the group's width, so
        // rows added later match.
        table.addAction(sequence(sizeTo(ImageAssets.convert(WIDTH+WIDTH_ADD_OPEN), ImageAssets.convert(1132), .25f), run(new Runnable() {
            @Override
            public void run() {
                for (Cell cell : table.getCells()) {
                    cell.width(ImageAssets.convert(WIDTH + WIDTH_ADD_OPEN - 20));
                }
                table.defaults().width(getWidth() - ImageAssets.convert(20));
                table.invalidate();
            }
        })));
        missionRectangle1.addAction(sizeTo(ImageAssets.convert(WIDTH+WIDTH_ADD_OPEN), missionRectangle1.getHeight(), 0.25f));
        if(missionRectangle2 != null) {
            missionRectangle2.addAction(sizeTo(ImageAssets.convert(WIDTH + WIDTH_ADD_OPEN), missionRectangle2.getHeight(), 0.25f));
        }
        expanded = true;
        // Flips the icon's look and slides it right by the same 220 units, keeping it in place
        // relative to the panel's right edge.
        expandIconActor.toggle();
        expandIconActor.addAction(Actions.moveTo(ImageAssets.convert(ICON_X + WIDTH_ADD_OPEN), expandIconActor.getY(), 0.25f));
    }

    private void collapse() {
        // The reverse of expand: the panel goes back to 290 by 308 at the constructor's position,
        // and cells are set to 270 once the table's resize ends.
        addAction(parallel(sizeTo(ImageAssets.convert(WIDTH), ImageAssets.convert(HEIGHT), .25f), moveTo(ImageAssets.convert(x), ImageAssets.convert(y), .25f)));
        table.addAction(sequence(sizeTo(ImageAssets.convert(WIDTH), ImageAssets.convert(HEIGHT), .25f), run(new Runnable() {
            @Override
            public void run() {
                for (Cell cell : table.getCells()) {
                    cell.width(ImageAssets.convert(WIDTH - 20));
                }
                table.defaults().width(getWidth() - ImageAssets.convert(20));
                table.invalidate();
            }
        })));

        missionRectangle1.addAction(sizeTo(ImageAssets.convert(WIDTH), missionRectangle1.getHeight(), 0.25f));
        if(missionRectangle2 != null) {
            missionRectangle2.addAction(sizeTo(ImageAssets.convert(WIDTH), missionRectangle2.getHeight(), 0.25f));
        }
        expanded = false;
        expandIconActor.toggle();
        expandIconActor.addAction(Actions.moveTo(ImageAssets.convert(ICON_X), expandIconActor.getY(), 0.25f));
    }

    private void createNoLocationSelected() {
        // Removes all rows before adding the single centred message.
        table.clear();
        table.center();

        Label label = new Label(Assets.textsBundle.get("LocationDetailActor.noMissionSelected"), new Label.LabelStyle(FontAssets.locationDetailText, Color.BLACK));
        label.setBounds(0, 0, getWidth(), getHeight());
        label.setAlignment(Align.center);
        label.setWrap(true);
        table.add(label);
        table.row();

        expandIconActor.setVisible(false);
        // Collapses a panel left expanded by the previous mission, so the placeholder shows in the
        // compact box.
        if(expanded) {
            collapse();
        }
    }

    /**
     * Builds the rows from the top: a title from the location id's text, a divider, an optional
     * actions image with a second divider, and finally the wrapping detail text keyed by the id
     * plus ".detail".
     */
    private void createMissionLocationSelected(Location locationSelected) {
        table.clear();
        table.top();

        final Label.LabelStyle labelStyle = new Label.LabelStyle(FontAssets.locationDetailText, Color.BLACK);
        Label label = new Label(Assets.textsBundle.get(locationSelected.getId()), labelStyle);
        label.setAlignment(Align.center);
        label.setWrap(true);
        table.add(label);
        table.row();

        missionRectangle1 = new RectangleActor(0,0, ImageAssets.convert(200), ImageAssets.convert(5), shapeRenderer, Color.BLACK);
        table.add(missionRectangle1);
        table.row();


        // The image and the second divider are added only when a texture exists for the id plus
        // ".detailactions". Scaling.none keeps the image at its native size, and the row height
        // follows it.
        if(ImageAssets.getGameObjectTexture(locationSelected.getId()+".detailactions") != null){
            Image image = new Image(ImageAssets.getGameObjectTexture(locationSelected.getId()+".detailactions"));
            image.setScaling(Scaling.none);
            table.add(image).height(image.getHeight()).pad(ImageAssets.convert(10),0,ImageAssets.convert(10),0);
            table.row();

            missionRectangle2 = new RectangleActor(0,0, ImageAssets.convert(200), ImageAssets.convert(5), shapeRenderer, Color.BLACK);
            table.add(missionRectangle2);
            table.row();
        }

        label = new Label(Assets.textsBundle.get(locationSelected.getId()+".detail"), labelStyle);
        label.setAlignment(Align.topLeft);
        label.setWrap(true);
        table.add(label).fill();
        table.row();

        expandIconActor.setVisible(true);
    }

    @Override
    public void update(GameStateChangeProducer observable, Object arg) {
        ObservableEvent event = (ObservableEvent) arg;
        // Other events are ignored. A null payload, or a location whose type isn't MISSION, shows
        // the placeholder.
        if(ObservableEvent.isSelectedLocationChange(event)){
            Location locationSelected = (Location) event.getPayload();
            if(locationSelected != null && locationSelected.type == LocationType.MISSION){
                createMissionLocationSelected(locationSelected);
            } else {
                createNoLocationSelected();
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
