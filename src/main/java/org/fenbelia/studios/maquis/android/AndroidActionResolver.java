/*
 * Carries out the game's platform requests on Android: opening a link in a matching app and
 * opening the game's store page.
 */
package org.fenbelia.studios.maquis.android;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.widget.Toast;

import org.fenbelia.studios.maquis.utils.ActionResolver;

public class AndroidActionResolver implements ActionResolver {

    private final AndroidLauncher activity;
    private Context appContext;
    /**
     * Bound to the looper of the thread that creates this object, the UI thread when it is made in
     * the launcher's onCreate; posted work runs there.
     */
    private Handler handler;

    public AndroidActionResolver(Context appContext, AndroidLauncher activity) {
        this.activity = activity;
        this.appContext = appContext;
        this.handler = new Handler();
    }

    @Override
    public void isFullGame() {
    }

    @Override
    public void openHyperlink(final String hyperlink) {
        // Posted so that the intent is started on the handler's thread rather than on the thread
        // calling in from the game.
        handler.post(new Runnable() {
            @Override
            public void run() {
                Uri uri = Uri.parse(hyperlink);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                // Needed because the activity is started from an application context, not from an
                // activity.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                appContext.startActivity(intent);
            }
        });
    }

    @Override
    public void launchMarket() {
        Uri uri = Uri.parse("market://details?id=" + activity.getPackageName());
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        // Throws when no installed app handles the market scheme; a toast is shown instead of
        // crashing. The toast is posted to the UI looper, as the render thread has none.
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(activity, "Unable to find market app", Toast.LENGTH_LONG).show();
                }
            });
        }
    }
}
