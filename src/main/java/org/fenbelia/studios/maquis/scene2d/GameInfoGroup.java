/*
 * Info bar: a filled rectangle with a centered black label on top whose text callers replace
 * through setText.
 */
package org.fenbelia.studios.maquis.scene2d;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;

import org.fenbelia.studios.maquis.assets.FontAssets;
import org.fenbelia.studios.maquis.assets.ImageAssets;
import org.fenbelia.studios.maquis.screen.actors.generic.RectangleActor;

public class GameInfoGroup extends Group {

  private Label label;

  public GameInfoGroup(final ShapeRenderer shapeRenderer, final float x, final float y) {
    setPosition(x, y);

    // Background drawn from the group's own origin, 900 by 100 converted units, in a pale cream
    // colour.
    final RectangleActor rectangle = new RectangleActor(
        0f,
        0f,
        ImageAssets.convert(900),
        ImageAssets.convert(100),
        shapeRenderer,
        new Color(1f, 0.961f, 0.82f, 1f));
    addActor(rectangle);

    final float width = ImageAssets.convert(900);
    final float height = ImageAssets.convert(70);
    // A 70-unit label raised 15 units leaves 15 units above and below inside the 100-unit bar,
    // centering the text vertically.
    final float labelY = ImageAssets.convert(15);

    // Starts empty until setText is called.
    label = new Label("", new Label.LabelStyle(FontAssets.fontNormal, Color.BLACK));
    label.setAlignment(Align.center);
    label.setBounds(
        0f,
        labelY,
        width,
        height);

    addActor(label);
  }

  public void setText(final String text) {
    label.setText(text);
  }
}
