/*
 * Android entry point. It sets up a full-screen, immersive window and builds the game with the
 * Android action resolver and a Google Play billing manager. The libGDX view is placed inside a
 * relative layout, which becomes the content view.
 */
package org.fenbelia.studios.maquis.android;

import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.badlogic.gdx.pay.android.googlebilling.PurchaseManagerGoogleBilling;

import org.fenbelia.studios.maquis.Maquis;

public class AndroidLauncher extends AndroidApplication {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        final AndroidApplicationConfiguration config = new AndroidApplicationConfiguration();
        config.useImmersiveMode = true;
        final RelativeLayout layout = new RelativeLayout(this);


        // The title-bar request has to come before setContentView, or Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);

        // The base context serves the link intents, while the activity itself serves the store
        // intent and the toasts.
        Maquis maquis = new Maquis(new AndroidActionResolver(getBaseContext(), this), new PurchaseManagerGoogleBilling(this));
        // initializeForView returns the view instead of setting it as content, so it can be placed
        // inside the layout.
        View gameView = initializeForView(maquis, config);

        // Layout parameters aligned to the bottom right corner; the game view is added on its own.
        final RelativeLayout.LayoutParams adParams =
                new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                        RelativeLayout.LayoutParams.WRAP_CONTENT);
        adParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        adParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);

        layout.addView(gameView);
        setContentView(layout);
    }
}
