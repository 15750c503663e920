/*
 * Base for screens that share the game's camera and sprite batch through a stage holding three
 * layered groups: background, main content and top. Each frame clears to black, then acts and
 * draws the stage; resizing shifts the main group so content designed for the virtual size stays
 * centered in the extra area the extend viewport reveals. Subclasses call initDefaultScreen to add
 * the standard background, title and back button, and may add the promo banner.
 */
package org.fenbelia.studios.maquis.screen;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.viewport.ExtendViewport;

import org.fenbelia.studios.maquis.Maquis;
import org.fenbelia.studios.maquis.assets.Assets;
import org.fenbelia.studios.maquis.assets.FontAssets;
import org.fenbelia.studios.maquis.assets.ImageAssets;
import org.fenbelia.studios.maquis.assets.SoundAssets;
import org.fenbelia.studios.maquis.scene2d.BackButtonAction;
import org.fenbelia.studios.maquis.scene2d.DefaultBackButton;
import org.fenbelia.studios.maquis.screen.actors.ScreenTitleActor;
import org.fenbelia.studios.maquis.screen.helper.CenteredBackgroundImage;
import org.fenbelia.studios.maquis.utils.MyPrefs;

public abstract class AbstractScreen implements Screen {

  public final Maquis game;
  protected final Stage stage;
  /**
   * Groups are added in this order, so later ones draw over earlier ones and receive touches
   * first.
   */
  protected final Group backgroundGroup;
  protected final Group mainStageGroup;
  protected final Group topGroup;

  public AbstractScreen(final Maquis game) {
    this.game = game;

    stage = new Stage(new ExtendViewport(Maquis.VIRTUAL_WIDTH, Maquis.VIRTUAL_HEIGHT, game.camera), game.batch);

    backgroundGroup = new Group();
    stage.addActor(backgroundGroup);

    mainStageGroup = new Group();
    stage.addActor(mainStageGroup);
    topGroup = new Group();
    stage.addActor(topGroup);
  }

  @Override
  public void render(float deltaTimeSec) {
    Gdx.gl.glClearColor(0, 0, 0, 1);
    Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

    stage.act(deltaTimeSec);
    stage.draw();
  }


  @Override
  public void resize(int width, int height) {
    // Passing true recenters the camera on the virtual area.
    stage.getViewport().update(width, height, true);

    // visible stage width when the virtual height fills the screen
    float visibleWidth = Maquis.VIRTUAL_HEIGHT / height * width;

    if (visibleWidth > Maquis.VIRTUAL_WIDTH) {
      float offsetX = (visibleWidth - Maquis.VIRTUAL_WIDTH) / 2f;
      mainStageGroup.setPosition(offsetX, 0f);
    } else if (visibleWidth < Maquis.VIRTUAL_WIDTH) {
      // Narrower screens extend height instead, so the group is raised by half the extra height.
      float visibleHeight = Maquis.VIRTUAL_WIDTH / width * height;
      float offsetY = Math.abs(visibleHeight - Maquis.VIRTUAL_HEIGHT) / 2f;
      mainStageGroup.setPosition(0, offsetY);
    } else {
      mainStageGroup.setPosition(0f, 0f);
    }

  }

  @Override
  public void show() {
    // Catching the back key keeps Android from closing the app so the stage listeners can handle
    // it.
    Gdx.input.setCatchBackKey(true);
    Gdx.input.setInputProcessor(stage);
  }

  @Override
  public void hide() {

  }

  @Override
  public void pause() {

  }

  @Override
  public void resume() {
    // Resuming re-runs show to reclaim the input processor and back key handling.
    this.show();
  }

  @Override
  public void dispose() {
    stage.dispose();
  }

  protected void initDefaultScreen(final String titleBundleKey, final BackButtonAction backButtonAction) {
    // background
    backgroundGroup.addActor(
        new CenteredBackgroundImage(ImageAssets.defaultBackground, stage.getWidth(), stage.getHeight()));

    // title
    mainStageGroup.addActor(
        new ScreenTitleActor(Assets.textsBundle.get(titleBundleKey), 980f, ImageAssets.boxBackground));

    // Button sits at 20, 980 before conversion; it plays the click sound before running the shared
    // action.
    final DefaultBackButton backButton = new DefaultBackButton(ImageAssets.buttonBack, 20, 980) {
      @Override
      protected void onClick() {
        SoundAssets.click();
        backButtonAction.action();
      }
    };
    mainStageGroup.addActor(backButton);
  }

  /**
   * Returns the promo group, or null on a full game where nothing is added.
   */
  protected Group initOurAppPromo() {

    Group promo = null;
    if (!MyPrefs.isFullGame()) {

      int offsetX = 0;
      if ("hu".equals(MyPrefs.getLocale().getLanguage())) {
        offsetX = 25;
      }

      promo = new Group();
      // Anchored to the right edge of the stage; Hungarian text widens the box by 25 units and
      // shifts the image to match.
      promo.setPosition(stage.getWidth() - ImageAssets.convert(1050 + offsetX), ImageAssets.convert(0));
      promo.addListener(new ClickListener() {
        @Override
        public void clicked(final InputEvent event, final float x, final float y) {
          game.actionResolver.openHyperlink("market://search?q=pub:Example Publisher");
        }
      });

      Image bg = new Image(ImageAssets.boxBackground);
      bg.setSize(ImageAssets.convert(1050 + offsetX), ImageAssets.convert(150));
      promo.addActor(bg);

      Image mainImage = new Image(ImageAssets.ourGamesPromo);
      mainImage.setPosition(ImageAssets.convert(671.5f + offsetX), ImageAssets.convert(20));
      promo.addActor(mainImage);

      Label.LabelStyle style1 = new Label.LabelStyle(FontAssets.fontNormal, Color.BLACK);
      Label text1 = new Label(Assets.textsBundle.get("OurGamesPromo.text1"), style1);
      text1.setPosition(ImageAssets.convert(25), ImageAssets.convert(70));
      promo.addActor(text1);

      Label.LabelStyle style2 = new Label.LabelStyle(FontAssets.statusLog, Color.BLACK);
      Label text2 = new Label(Assets.textsBundle.get("OurGamesPromo.text2"), style2);
      text2.setPosition(ImageAssets.convert(25), ImageAssets.convert(25));
      promo.addActor(text2);

      // Added straight to the stage, after all three groups, so it draws above them and ignores
      // the main group's resize offset.
      stage.addActor(promo);
    }
    return promo;
  }

  public Stage getStage() {
    return stage;
  }
}
