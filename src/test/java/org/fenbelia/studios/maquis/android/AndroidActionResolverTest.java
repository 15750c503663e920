/*
 * Checks under Robolectric what AndroidActionResolver starts: a view intent for a link once the
 * main looper runs, the market page of the app's own package, and a toast when no activity can
 * take the market intent, even if the call comes from a thread with no looper.
 */
package org.fenbelia.studios.maquis.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AndroidActionResolverTest {

    private AndroidLauncher launcher;
    private AndroidActionResolver resolver;

    @Before
    public void start() {
        launcher = Robolectric.buildActivity(AndroidLauncher.class).create().get();
        resolver = new AndroidActionResolver(launcher.getBaseContext(), launcher);
    }

    @Test
    public void hyperlinkOpensOnceThePostedRunnableRuns() {
        resolver.openHyperlink("https://example.org/rules");
        // Nothing is started before the main looper idles; peek leaves the queue as it is.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idle();

        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("https://example.org/rules", intent.getDataString());
        // Android requires FLAG_ACTIVITY_NEW_TASK to start an activity from a context that is not
        // an Activity.
        assertTrue((intent.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
    }

    @Test
    public void marketOpensThisPackagesPage() {
        resolver.launchMarket();
        Intent intent = shadowOf(launcher).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("market://details?id=org.fenbelia.studios.maquis.android", intent.getDataString());
    }

    @Test
    public void marketWithoutMarketAppShowsToast() throws InterruptedException {
        // Robolectric then throws ActivityNotFoundException when no activity matches an intent, as
        // happens when there is no market app.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        // the game calls it from its render thread, which has no looper
        Thread renderThread = new Thread(resolver::launchMarket);
        renderThread.start();
        renderThread.join();
        // Idling the main looper runs the work the call queued there before the toast text is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Unable to find market app", ShadowToast.getTextOfLatestToast());
    }
}
