/*
 * Fixed-size box describing one mission, built from a mission id: a centered title, a black
 * divider and a vertically scrolling detail area. The id is the text bundle key for the title and
 * the prefix for the detail image, the optional actions image and the detail text keys.
 * resetToDefault scrolls the detail area back to the top.
 */
package org.fenbelia.studios.maquis.screen.actors;

import static org.fenbelia.studios.maquis.assets.ImageAssets.convert;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Scaling;

import org.fenbelia.studios.maquis.assets.Assets;
import org.fenbelia.studios.maquis.assets.FontAssets;
import org.fenbelia.studios.maquis.assets.ImageAssets;
import org.fenbelia.studios.maquis.model.missions.MissionFactory;
import org.fenbelia.studios.maquis.screen.actors.generic.RectangleActor;

public class MissionDetailActor extends Table {

	public static final int WIDTH = 500;
	public static final int HEIGHT = 350;
	private static final int SPACING = 10;

	/**
	 * This shared style reads FontAssets.locationDetailText once, when the class is initialized.
	 */
	private static final Label.LabelStyle TEXT_LABEL_STYLE = new Label.LabelStyle(FontAssets.locationDetailText,
			Color.BLACK);

	private ScrollPane scrollPane;

	public MissionDetailActor(MissionFactory.Type type, ShapeRenderer shapeRenderer) {
		// The type constructor delegates to the string constructor with the type's missionId.
		this(type.missionId, shapeRenderer);
	}

	public MissionDetailActor(String missionId, ShapeRenderer shapeRenderer) {
		setSize(convert(WIDTH), convert(HEIGHT));
		setBackground(ImageAssets.boxBackground);
		this.add(createTitle(missionId));
		row();
		add(new RectangleActor(0, 0, convert(WIDTH), convert(5), shapeRenderer, Color.BLACK));
		row();
		scrollPane = new ScrollPane(createDetail(missionId));
		// Only vertical scrolling is allowed, and overscroll is off in both directions.
		scrollPane.setScrollingDisabled(true, false);
		scrollPane.setOverscroll(false, false);
		this.add(scrollPane);
	}

	private Actor createTitle(String missionId) {
		Label titleLabel = new Label(Assets.textsBundle.get(missionId), TEXT_LABEL_STYLE);
		titleLabel.setAlignment(Align.center);
		return titleLabel;
	}

	private Actor createDetail(String missionId) {
		Table detailTable = new Table();
		// Each detail cell defaults to the box width minus 10, with a SPACING gap above it.
		detailTable.defaults().width(convert(WIDTH - 10)).spaceTop(convert(SPACING));

		Actor imageActor = createDetailImage(missionId);
		// The cell height comes from the image's own size, since Scaling.none keeps the image
		// unscaled.
		detailTable.add(imageActor).height(imageActor.getHeight());
		detailTable.row();

		Actor detailActions = createDetailActions(missionId);
		// The actions row is left out when no ".detailactions2" texture is returned for this
		// mission.
		if (detailActions != null) {
			detailTable.add(detailActions).height(detailActions.getHeight());
			detailTable.row();
		}

		Label detailLabel = createDetailText(missionId);
		// The text cell narrows from the default width to 460 and adds bottom padding after the
		// last line.
		detailTable.add(detailLabel).width(convert(460)).padBottom(convert(SPACING));
		detailTable.row();

		return detailTable;
	}

	private Actor createDetailImage(String missionId) {
		Image image = new Image(ImageAssets.getGameObjectTexture(missionId + ".detail_image"));
		image.setScaling(Scaling.none);
		return image;
	}

	private Actor createDetailActions(String missionId) {
		TextureRegion actionsTexture = ImageAssets.getGameObjectTexture(missionId + ".detailactions2");
		if (actionsTexture != null) {
			Image actions = new Image(actionsTexture);
			actions.setScaling(Scaling.none);
			return actions;
		}
		return null;
	}

	private Label createDetailText(String missionId) {
		Label label = new Label(Assets.textsBundle.get(missionId + ".detail"), TEXT_LABEL_STYLE);
		label.setAlignment(Align.topLeft);
		label.setWrap(true);
		return label;
	}

	public void resetToDefault() {
		// In a ScrollPane a scroll Y of 0 is the top, so this returns the detail to its start.
		scrollPane.setScrollY(0f);
	}
}
