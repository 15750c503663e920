/*
 * Credits screen that lists design, art, extra missions, app and music entries in a skinned table,
 * with clickable links opening bundle-supplied addresses. The escape or back key and the on-screen
 * back button share one action that returns to the main menu. The table grows when an order id is
 * stored or the locale is Spanish, and the shared app promo is added last.
 */
package org.fenbelia.studios.maquis.screen;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;

import org.fenbelia.studios.maquis.Maquis;
import org.fenbelia.studios.maquis.assets.Assets;
import org.fenbelia.studios.maquis.assets.ImageAssets;
import org.fenbelia.studios.maquis.scene2d.BackButtonAction;
import org.fenbelia.studios.maquis.scene2d.BackButtonInputListener;
import org.fenbelia.studios.maquis.scene2d.LinkButton;
import org.fenbelia.studios.maquis.utils.MyPrefs;

public class AboutScreen extends AbstractScreen {

  public AboutScreen(final Maquis game) {
    super(game);

    final BackButtonAction backAction = new BackButtonAction() {
      @Override
      public void action() {
        game.setScreen(new MainMenuScreen(game));
      }
    };

    // Keyboard back handling is attached to the stage, while initDefaultScreen wires the same
    // action to the drawn button.
    stage.addListener(new BackButtonInputListener(backAction));
    initDefaultScreen("AboutScreen.title", backAction);

    float tableHeight = 760f;
    float tableY = 200f;
    // With a stored order id the table gains 120 units of height and drops 120, so its top stays
    // at 960 (200 + 760 = 80 + 880) and the extra row fits below.
    if (MyPrefs.getPreferences().contains("orderid")) {
      tableHeight = 880f;
      tableY = 80f;
    }

    // Spanish text gets another 20 units the same way, again keeping the top edge fixed.
    if ("es".equals(MyPrefs.getLocale().getLanguage())) {
      tableHeight += 20f;
      tableY -= 20f;
    }

    final Table table = new Table(Assets.tableSkin);
    table.setBounds(
        ImageAssets.convert(95),
        ImageAssets.convert(tableY),
        ImageAssets.convert(1730),
        ImageAssets.convert(tableHeight));

    table.setBackground(ImageAssets.boxBgTransparent1);
    table.align(Align.topLeft).pad(ImageAssets.convert(50));
    mainStageGroup.addActor(table);

    // Every cell is top-left aligned with 40 units below and 20 to the right unless a row
    // overrides it.
    table.defaults().align(Align.topLeft).padBottom(ImageAssets.convert(40)).padRight(ImageAssets.convert(20));
    // game design
    table.add(Assets.textsBundle.get("AboutScreen.gameDesign.label"), "label");
    table.add(createGameDesignLink());
    table.row();
    // game art
    table.add(Assets.textsBundle.get("AboutScreen.gameArt.label"), "label");
    table.add(createGameArtLink());
    table.row();
    // extra missions
    table.add(Assets.textsBundle.get("AboutScreen.extraMissions.label"), "label");
    table.add(Assets.textsBundle.get("AboutScreen.extraMissions.value"));
    table.row();
    // android app
    table.add(Assets.textsBundle.get("AboutScreen.androidApp.label"), "label");
    table.add(createAndroidAppLink());
    // This row overrides the bottom padding to 10 so the music hint below sits closer to its link.
    table.row().padBottom(ImageAssets.convert(10));
    // music
    table.add(Assets.textsBundle.get("AboutScreen.music.label"), "label");
    table.add(createMusicLink());
    table.row();
    // Empty first cell places the hint under the link column.
    table.add();
    table.add(Assets.textsBundle.get("AboutScreen.music.value2"), "hint");

    if (MyPrefs.getPreferences().contains("orderid")) {
      table.row();
      table.add(Assets.textsBundle.get("AboutScreen.orderid"), "label");
      table.add(MyPrefs.loadStringSettings("orderid", ""), "label");
    }

    initOurAppPromo();
  }

  /**
   * Each link method builds a LinkButton from a bundle label and opens the matching bundle address
   * through Gdx.net.openURI when clicked.
   */
  private Actor createGameDesignLink() {
    LinkButton link = new LinkButton(Assets.textsBundle.get("AboutScreen.gameDesign.value"));
    link.addListener(new ClickListener() {
      @Override
      public void clicked(InputEvent event, float x, float y) {
        Gdx.net.openURI(Assets.textsBundle.get("AboutScreen.gameDesign.link"));
      }
    });
    return link;
  }

  private Actor createGameArtLink() {
    LinkButton link = new LinkButton(Assets.textsBundle.get("AboutScreen.gameArt.value"));
    link.addListener(new ClickListener() {
      @Override
      public void clicked(InputEvent event, float x, float y) {
        Gdx.net.openURI(Assets.textsBundle.get("AboutScreen.gameArt.link"));
      }
    });
    return link;
  }
  private Actor createAndroidAppLink() {
    LinkButton link = new LinkButton(Assets.textsBundle.get("AboutScreen.androidApp.value"));
    link.addListener(new ClickListener() {
      @Override
      public void clicked(InputEvent event, float x, float y) {
        Gdx.net.openURI(Assets.textsBundle.get("AboutScreen.androidApp.link"));
      }
    });
    return link;
  }

  private Actor createMusicLink() {
    LinkButton link = new LinkButton(Assets.textsBundle.get("AboutScreen.music.value"));
    link.addListener(new ClickListener() {
      @Override
      public void clicked(InputEvent event, float x, float y) {
        Gdx.net.openURI(Assets.textsBundle.get("AboutScreen.music.link"));
      }
    });
    return link;
  }

}
