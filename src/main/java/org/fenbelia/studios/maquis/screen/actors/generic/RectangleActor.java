/*
 * Draws one filled rectangle with the ShapeRenderer it is given, in the middle of the stage's
 * batch drawing. Its alpha fades along with its parents.
 */
package org.fenbelia.studios.maquis.screen.actors.generic;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.scenes.scene2d.Actor;

/**
 * A filled rectangle; its colour's alpha is multiplied by the parents' alpha.
 */
public class RectangleActor extends Actor {

    private final ShapeRenderer shapeRenderer;

    public RectangleActor(float x, float y, float width, float height, ShapeRenderer shapeRenderer, Color color) {
        this.shapeRenderer = shapeRenderer;
        setBounds(x, y, width, height);
        setColor(color);
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        // The batch and the ShapeRenderer cannot draw at the same time, so the batch is ended here
        // and begun again at the end for the actors drawn after this one.
        batch.end();
        Gdx.gl.glEnable(GL20.GL_BLEND);
        Gdx.gl.glBlendFunc(GL20.GL_SRC_ALPHA, GL20.GL_ONE_MINUS_SRC_ALPHA);
        // The batch's matrices are copied so the rectangle lands at the actor's stage position
        // under the same camera and parent transforms.
        shapeRenderer.setProjectionMatrix(batch.getProjectionMatrix());
        shapeRenderer.setTransformMatrix(batch.getTransformMatrix());
        shapeRenderer.begin(ShapeRenderer.ShapeType.Filled);
        Color color = getColor();
        // With blending on, an alpha of 0.5 under a parent alpha of 0.5 draws at 0.25.
        shapeRenderer.setColor(color.r, color.g, color.b, color.a * parentAlpha);
        shapeRenderer.rect(getX(), getY(), getWidth(), getHeight());
        shapeRenderer.end();
        batch.begin();
    }
}
