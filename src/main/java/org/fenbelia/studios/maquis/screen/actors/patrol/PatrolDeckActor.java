/*
 * Full-screen overlay that lists the patrol deck as two horizontally scrolling rows of card
 * actors, with the draw pile in the left panel and the discard pile in the right. The constructor
 * creates one PatrolCardActor per card in patrolCardsAll, keyed by card id, and lays out the
 * static panels. update must be called to fill the rows from the current PatrolDeckState, and it
 * reuses those actors rather than making new ones. The back button hides the overlay through
 * gameScreen.
 */
package org.fenbelia.studios.maquis.screen.actors.patrol;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.HorizontalGroup;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.utils.Align;

import java.util.HashMap;
import java.util.Map;

import org.fenbelia.studios.maquis.Maquis;
import org.fenbelia.studios.maquis.assets.Assets;
import org.fenbelia.studios.maquis.assets.FontAssets;
import org.fenbelia.studios.maquis.assets.ImageAssets;
import org.fenbelia.studios.maquis.assets.SoundAssets;
import org.fenbelia.studios.maquis.model.PatrolCard;
import org.fenbelia.studios.maquis.model.PatrolDeckState;
import org.fenbelia.studios.maquis.scene2d.DefaultBackButton;
import org.fenbelia.studios.maquis.screen.GameScreen;
import org.fenbelia.studios.maquis.screen.actors.ScreenTitleActor;
import org.fenbelia.studios.maquis.screen.actors.generic.RectangleActor;
import org.fenbelia.studios.maquis.utils.Colors;

public class PatrolDeckActor extends Group {

    private static final float SPACING = 20;

    private PatrolDeckState patrolDeckState;
    private HorizontalGroup drawDeckGroup;
    private HorizontalGroup discardDeckGroup;
    /**
     * Maps each card id to its single actor. A scene2d actor has one parent, so adding it to a row
     * moves it out of any other.
     */
    private Map<String,PatrolCardActor> patrolCardActors;

    public PatrolDeckActor(final GameScreen gameScreen, PatrolDeckState patrolDeckState, float x, float y, ShapeRenderer shapeRenderer) {
        this.patrolDeckState = patrolDeckState;

        patrolCardActors = new HashMap<>();
        for (PatrolCard patrolCard : patrolDeckState.patrolCardsAll) {
            patrolCardActors.put(patrolCard.getId(), new PatrolCardActor(patrolCard));
        }

        // Shifts y up by half the difference between the stage height and the virtual height,
        // centring the overlay vertically on taller stages.
        setBounds(ImageAssets.convert(x), ImageAssets.convert(y) + (gameScreen.getStage().getHeight() - Maquis.VIRTUAL_HEIGHT)/2, Maquis.VIRTUAL_WIDTH, Maquis.VIRTUAL_HEIGHT - getY() * 2);


        // The backdrop spans the stage width and the stage height less twice the overlay's y
        // offset.
        RectangleActor shapeActor = new RectangleActor(0,0,gameScreen.getStage().getWidth(),gameScreen.getStage().getHeight() - getY() * 2, shapeRenderer, Colors.BACKGROUND2);
        addActor(shapeActor);

        final Group group = new Group();
        // Centres the 1920-unit content column horizontally by offsetting it by half the spare
        // stage width.
        group.setPosition((gameScreen.getStage().getWidth() - ImageAssets.convert(1920)) / 2, 0);
        addActor(group);

        // title
        ScreenTitleActor title = new ScreenTitleActor(Assets.textsBundle.get("GameScreen.PatrolDeckActor.title"), 780);
        group.addActor(title);

        // back button
        DefaultBackButton backButton = new DefaultBackButton(ImageAssets.buttonBack, SPACING, 780) {
            @Override
            protected void onClick() {
                SoundAssets.click();
                gameScreen.setVisibilityPatrolDeckGroup(false);
            }
        };
        group.addActor(backButton);

        final Label.LabelStyle labelStyle = new Label.LabelStyle(FontAssets.fontNormal, Color.BLACK);

        Image backgroundImageDraw = new Image(ImageAssets.boxBackground);
        backgroundImageDraw.setBounds(ImageAssets.convert(215), ImageAssets.convert(20), ImageAssets.convert(705), ImageAssets.convert(740));
        group.addActor(backgroundImageDraw);

        Label label = new Label(Assets.textsBundle.get("GameScreen.PatrolDeckActor.draw.title"), labelStyle);
        label.setPosition(ImageAssets.convert(215), ImageAssets.convert(680));
        label.setWidth(ImageAssets.convert(705));
        label.setAlignment(Align.center);
        group.addActor(label);

        drawDeckGroup = new HorizontalGroup();
        drawDeckGroup.space(ImageAssets.convert(SPACING));
        drawDeckGroup.pad(ImageAssets.convert(SPACING));

        ScrollPane scrollPane = new ScrollPane(drawDeckGroup);
        // Inset 10 units inside the 705-wide panel and ending below the heading at 680, so cards
        // scroll beneath the title.
        scrollPane.setBounds(ImageAssets.convert(225), ImageAssets.convert(20), ImageAssets.convert(685), ImageAssets.convert(660));

        group.addActor(scrollPane);


        Image backgroundImageDiscard = new Image(ImageAssets.boxBackground);
        backgroundImageDiscard.setBounds(ImageAssets.convert(940), ImageAssets.convert(20), ImageAssets.convert(705), ImageAssets.convert(740));
        group.addActor(backgroundImageDiscard);

        label = new Label(Assets.textsBundle.get("GameScreen.PatrolDeckActor.discard.title"), labelStyle);
        label.setPosition(ImageAssets.convert(940), ImageAssets.convert(680));
        label.setWidth(ImageAssets.convert(705));
        label.setAlignment(Align.center);
        group.addActor(label);

        discardDeckGroup = new HorizontalGroup();
        discardDeckGroup.space(ImageAssets.convert(SPACING));
        discardDeckGroup.pad(ImageAssets.convert(SPACING));

        ScrollPane scrollPaneDiscard = new ScrollPane(discardDeckGroup);
        scrollPaneDiscard.setBounds(ImageAssets.convert(950), ImageAssets.convert(20), ImageAssets.convert(685), ImageAssets.convert(660));

        group.addActor(scrollPaneDiscard);
    }

    public void update(){
        // Both rows are rebuilt from scratch on each call; a draw pile of [A, B] shows A and then
        // B.
        drawDeckGroup.clearChildren();
        for (PatrolCard patrolCard : patrolDeckState.patrolCardsDraw) {
            drawDeckGroup.addActor(patrolCardActors.get(patrolCard.getId()));
        }

        // update discard
        discardDeckGroup.clearChildren();
        // The discard pile is listed backwards, so the last entry of patrolCardsDiscard appears
        // first at the left. For example, C in [A, B, C] comes first.
        for (int i = patrolDeckState.patrolCardsDiscard.size() - 1 ; i >= 0; i--) {
            discardDeckGroup.addActor(patrolCardActors.get(patrolDeckState.patrolCardsDiscard.get(i).getId()));
        }
    }
}
