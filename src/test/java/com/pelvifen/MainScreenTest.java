/*
 * Robolectric tests of the launch and main screens. The launcher intent must resolve to
 * LoadingAppActivity, which must open MainActivity once five seconds have passed, and open nothing
 * if it is left earlier. On the main screen, the banner must get an ad request and only ungranted
 * permissions may be requested. Each store or policy control must start a VIEW intent with its
 * expected uri.
 */
package com.pelvifen;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.google.android.gms.ads.AdView;
import com.melbevio.animemangacamera.R;
import com.pelvifen.Utils.Utils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    @Test
    public void launcherOpensMainAfterFiveSecondsAndFinishes() {
        Intent launch = AppStart.launchIntent();
        assertEquals(LoadingAppActivity.class.getName(), launch.getComponent().getClassName());
        Activity splash = Robolectric.buildActivity(LoadingAppActivity.class, launch).setup().get();

        // At 4.9 s nothing has started yet. 100 ms later, at exactly 5 s, MainActivity must start.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(4900));
        assertNull(shadowOf(splash).peekNextStartedActivity());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        AppStart.next(splash, MainActivity.class);
        // The splash finishes, so going back from the main screen does not return to it.
        assertTrue(splash.isFinishing());
    }

    @Test
    public void splashLeftBeforeFiveSecondsOpensNothing() {
        ActivityController<LoadingAppActivity> controller =
                Robolectric.buildActivity(LoadingAppActivity.class, AppStart.launchIntent()).setup();
        // The splash is left after 1 s by back and destroy. Idling 5 more seconds then passes the
        // 5 s mark, and still no screen may start.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        controller.get().onBackPressed();
        controller.pause().stop().destroy();

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertNull(shadowOf(controller.get()).peekNextStartedActivity());
    }

    @Test
    public void mainLoadsBannerAndAsksOnlyForMissingPermissions() {
        // CAMERA is granted first, so only the two storage permissions should be requested, in the
        // order the app lists them.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        MainActivity main = AppStart.main();

        // isLoaded here only records that loadAd was called on the banner.
        assertTrue(((AdView) main.findViewById(R.id.adView)).isLoaded());
        assertArrayEquals(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE},
                shadowOf(main).getLastRequestedPermission().requestedPermissions);
    }

    @Test
    public void storeLinksViewTheirPages() {
        MainActivity main = AppStart.main();

        assertLink(main, R.id.btnRateUs, "market://details?id=com.melbevio.animemangacamera");
        assertLink(main, R.id.imgGetMore, "market://search?q=pub:" + Utils.DEV_ACC_NAME);
        int[] apps = {R.id.imgApp1, R.id.imgApp2, R.id.imgApp3, R.id.imgApp4};
        for (int i = 0; i < apps.length; i++) {
            assertLink(main, apps[i], "market://details?id=com.example.app" + (i + 1));
        }
        assertLink(main, R.id.tvPolicy, "https://docs.google.com/document/d/e/EXAMPLE_DOCUMENT_ID/pub");
    }

    /**
     * Clicks the view and checks the one intent it starts. getNextStartedActivity removes that
     * intent from the queue, so each click in a loop is checked against its own intent.
     */
    private static void assertLink(Activity main, int viewId, String uri) {
        main.findViewById(viewId).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals(uri, intent.getDataString());
    }
}
