/*
 * Builds a real AppActivity under Robolectric, treats the content view's first child as the
 * banner, and advances the main looper so the stub AdView's delayed load can finish; tests then
 * check visibility and the log lines sent toward native code.
 */
package org.cocos2dx.cpp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdView;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/** The start, and the banner that the native game shows and hides. */
@RunWith(RobolectricTestRunner.class)
public class AppActivityTest {
    private View banner;

    @Before
    public void start() {
        AppActivity activity = Robolectric.buildActivity(AppActivity.class).setup().get();
        ViewGroup content = activity.findViewById(android.R.id.content);
        // The banner must be the first view added to the content frame, since the stub engine
        // activity sets no content view.
        banner = content.getChildAt(0);
    }

    private void runPastLoad() {
        // Two seconds passes the stub AdView's one-second load delay, so onAdLoaded has run by the
        // time this returns.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    @Test
    public void startAddsHiddenBannerAndReportsItReady() {
        assertTrue(banner instanceof AdView);
        assertEquals(View.GONE, banner.getVisibility());

        runPastLoad();
        assertEquals("isBannerAdIsReady true", ShadowLog.getLogsForTag("JavaTocpp").get(0).msg);
    }

    @Test
    public void loadedBannerShowsAndHides() {
        runPastLoad();
        AppActivity.showBannerAd();
        assertEquals(View.VISIBLE, banner.getVisibility());
        AppActivity.hideBannerAd();
        assertEquals(View.GONE, banner.getVisibility());
    }

    @Test
    public void showBeforeLoadStaysHiddenAndSendsNoSecondRequest() {
        AppActivity.showBannerAd();
        assertEquals(View.GONE, banner.getVisibility());

        runPastLoad();
        // One ready report only: a second one would mean a second load had finished.
        assertEquals(1, ShadowLog.getLogsForTag("JavaTocpp").size());
        assertEquals(View.GONE, banner.getVisibility());
    }
}
