package org.fenbelia.studios.maquis;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;

import org.fenbelia.studios.maquis.screen.MainMenuScreen;
import org.fenbelia.studios.maquis.screen.SplashScreen;
import org.junit.After;
import org.junit.Test;

public class StartTest {

    private GameHost host;

    @After
    public void exit() {
        host.exit();
    }

    @Test
    public void splashLoadsTheAssetsThenTheMainMenuShowsItsButtons() {
        host = new GameHost(null);
        assertTrue(host.screen() instanceof SplashScreen);
        host.stepUntil(MainMenuScreen.class, 10);

        host.find(host.text("MainMenuScreen.newGameButton"));
        host.find(host.text("MainMenuScreen.rulesButton"));
        host.find(host.text("MainMenuScreen.buyFullGameButton"));
        host.find(host.text("OurGamesPromo.text1"));
        Actor resume = host.find(host.text("MainMenuScreen.resumeButton"));
        assertEquals(Touchable.disabled, host.call(() -> resume.getTouchable()));
        assertEquals(3, (int) host.call(() -> GameHost.all(host.stage().getRoot(), ImageButton.class).size()));
    }
}
