package org.fenbelia.studios.maquis.desktop;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration;
import com.badlogic.gdx.pay.android.googlebilling.PurchaseManagerGoogleBilling;

import org.fenbelia.studios.maquis.Maquis;
import org.fenbelia.studios.maquis.utils.ActionResolver;

/**
 * Stand-in for the phone (screen, GPU, touch, speakers): runs the real game in a 1920x1152 desktop
 * window with the billing stand-in, and logs the platform actions that Android would start.
 */
public class DesktopLauncher {

    public static void main(String[] args) {
        Lwjgl3ApplicationConfiguration config = new Lwjgl3ApplicationConfiguration();
        config.setTitle("Maquis");
        config.setWindowedMode(1920, 1152);
        config.setResizable(false);
        new Lwjgl3Application(new Maquis(new DesktopActionResolver(), new PurchaseManagerGoogleBilling(null)), config);
    }

    /** Logs the requests that open a browser or the market app on Android. */
    static class DesktopActionResolver implements ActionResolver {

        @Override
        public void isFullGame() {
        }

        @Override
        public void openHyperlink(String url) {
            Gdx.app.log("ActionResolver", "openHyperlink " + url);
        }

        @Override
        public void launchMarket() {
            Gdx.app.log("ActionResolver", "launchMarket");
        }
    }
}
