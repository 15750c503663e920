/*
 * Builds scene2d widgets that share one look: the normal font from FontAssets with black text.
 * Each widget built from a Skin gets its own new Skin holding only its style under the name
 * "default", which the Skin-taking constructors look up. The image button is built straight from
 * its style instead. Button backgrounds come from ImageAssets unless the caller passes them in.
 */
package org.fenbelia.studios.maquis.screen.helper;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.ui.CheckBox;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.ImageTextButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.List;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.SelectBox;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.utils.Align;

import org.fenbelia.studios.maquis.assets.FontAssets;
import org.fenbelia.studios.maquis.assets.ImageAssets;

public class ButtonHelper {

    /**
     * Uses btnEnabled for the up and checked states and btnEnabledPressed2 while pressed, so a
     * checked button looks the same as an unpressed one.
     */
    public static ImageTextButton createImageTextBtn(String text) {
        return createImageTextBtn(text,
                ImageAssets.btnEnabled,
                ImageAssets.btnEnabledPressed2,
                ImageAssets.btnEnabled);
    }

    public static ImageTextButton createImageTextBtn(String text, Drawable up, Drawable down, Drawable checked) {
        ImageTextButton.ImageTextButtonStyle textButtonStyle = new ImageTextButton.ImageTextButtonStyle(
                up, down, checked, FontAssets.fontNormal);
        textButtonStyle.fontColor = Color.BLACK;
        Skin buttonSkin = new Skin();
        // The name "default" matters: the ImageTextButton(String, Skin) constructor fetches its
        // style by that name, so a style stored under any other name would not be found.
        buttonSkin.add("default", textButtonStyle);
        return new ImageTextButton(text, buttonSkin);
    }

    /**
     * The given image is drawn over the background in the up, pressed and checked states alike;
     * only the background changes when pressed.
     */
    public static ImageButton createImageBtn(Drawable image) {
        ImageButton.ImageButtonStyle imageButtonStyle = new ImageButton.ImageButtonStyle(
                ImageAssets.btnEnabled,
                ImageAssets.btnEnabledPressed2,
                ImageAssets.btnEnabled,
                image,
                image,
                image);
        return new ImageButton(imageButtonStyle);
    }

    public static CheckBox createCheckBox(String text, Drawable checkOff, Drawable checkOn) {
        CheckBox.CheckBoxStyle checkBoxStyle = new CheckBox.CheckBoxStyle(checkOff, checkOn, FontAssets.fontNormal, Color.BLACK);
        Skin skin = new Skin();
        skin.add("default", checkBoxStyle);
        return new CheckBox(text, skin);
    }

    public static Label createLabel(String text) {
        Label label = new Label(text, new Label.LabelStyle(FontAssets.fontNormal, Color.BLACK));
        label.setAlignment(Align.center);
        return label;
    }

    /**
     * listBackground serves as the closed box background, the list's selection highlight, and the
     * scroll pane background and horizontal bar parts; scrollBackground fills the vertical bar and
     * knob. Selected and unselected items are both black, so only the highlight marks the
     * selection. The box starts with no items.
     */
    public static SelectBox<String> createSelectionList(Drawable listBackground, Drawable scrollBackground) {

        //List need style
        List.ListStyle listStyle = new List.ListStyle(
                FontAssets.fontNormal,
                Color.BLACK,
                Color.BLACK,
                listBackground);
        //Scroll pane
        ScrollPane.ScrollPaneStyle scrollPaneStyle = new ScrollPane.ScrollPaneStyle(
                listBackground,
                listBackground,
                listBackground,
                scrollBackground,
                scrollBackground);

        //Selectbox needs style
        SelectBox.SelectBoxStyle selectBoxStyle = new SelectBox.SelectBoxStyle(
                FontAssets.fontNormal,
                Color.BLACK,
                listBackground,
                scrollPaneStyle,
                listStyle);

        Skin skin = new Skin();
        skin.add("default", selectBoxStyle);

        return new SelectBox<String>(skin);
    }
}
