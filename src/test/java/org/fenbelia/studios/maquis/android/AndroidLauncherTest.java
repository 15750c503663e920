/*
 * Starts the activity named by the manifest's launch intent under Robolectric. It checks the
 * full-screen window flag, that the libGDX GL view comes first in the content layout, that the
 * Maquis listener has the Android resolver and the Google billing manager, and the app label.
 */
package org.fenbelia.studios.maquis.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.badlogic.gdx.backends.android.AndroidGraphics;
import com.badlogic.gdx.pay.android.googlebilling.PurchaseManagerGoogleBilling;

import org.fenbelia.studios.maquis.Maquis;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AndroidLauncherTest {

    @Test
    public void launcherIntentStartsTheGameFullScreen() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // The class comes from the manifest's launcher entry, so the cast below fails if that
        // entry is not AndroidLauncher.
        Class<? extends Activity> type = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        AndroidLauncher launcher = (AndroidLauncher) Robolectric.buildActivity(type, launch).create().get();

        assertTrue((launcher.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
        ViewGroup layout = (ViewGroup) ((ViewGroup) launcher.findViewById(android.R.id.content)).getChildAt(0);
        // The content view's first child is a layout, and that layout's first child must be the GL
        // view itself.
        assertSame(((AndroidGraphics) launcher.getGraphics()).getView(), layout.getChildAt(0));
        Maquis maquis = (Maquis) launcher.getApplicationListener();
        assertTrue(maquis.actionResolver instanceof AndroidActionResolver);
        assertTrue(maquis.getPurchaseManager() instanceof PurchaseManagerGoogleBilling);
        // The label shown for the app must be the app_name string.
        assertEquals(launcher.getString(R.string.app_name), launcher.getApplicationInfo().loadLabel(launcher.getPackageManager()).toString());
    }
}
