/*
 * Checks rewarded video. A show with nothing loaded tells the game nothing. After a load, a show
 * reports complete, closed and received, then clears the video. A second load right after the
 * first leaves nothing ready and is held on the main looper until a minute has passed. A load with
 * no fill reports failed.
 */
package com.quarovo.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.miui.zeus.mimo.sdk.ad.AdWorkerFactory;

import org.junit.Test;

import java.time.Duration;
import java.util.Arrays;
import java.util.Collections;

public class RewardedVideoTest extends AdsTestBase {
    static final String LOADED = "onRewardedAdLoaded YOUR_VIDEO_AD_CODE";

    @Test
    public void loadedVideoShowsAndRewards() throws Exception {
        launch();
        // The position string here has no effect, since nothing is loaded yet.
        HDFace.showRewardedVideo("none ready");
        assertEquals(Collections.emptyList(), adEvents());

        HDFace.loadRewardedVideo();
        assertTrue(HDFace.hasRewardedVideo());
        HDFace.showRewardedVideo("shop");
        assertEquals(Arrays.asList(LOADED, "onRewardedAdComplete YOUR_VIDEO_AD_CODE",
                "onRewardedAdClosed YOUR_VIDEO_AD_CODE", "onRewardedAdReceived YOUR_VIDEO_AD_CODE"),
                adEvents());
        assertFalse(HDFace.hasRewardedVideo());
    }

    @Test
    public void secondLoadWaitsOutTheMinute() throws Exception {
        launch();
        HDFace.loadRewardedVideo();
        // A load within the minute does not run at once, and afterwards no video counts as ready.
        HDFace.loadRewardedVideo();
        assertFalse(HDFace.hasRewardedVideo());

        // Robolectric's clock moves 50 s: still only the first load's event.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(50));
        assertEquals(Collections.singletonList(LOADED), adEvents());
        // At 60 s the held load runs and reports a second LOADED.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertEquals(Arrays.asList(LOADED, LOADED), adEvents());
        assertTrue(HDFace.hasRewardedVideo());
    }

    @Test
    public void noFillReportsFailed() throws Exception {
        launch();
        // No fill is set after launch so that only the video load fails.
        AdWorkerFactory.noFill(true);
        HDFace.loadRewardedVideo();
        assertEquals(Collections.singletonList("onRewardedAdFailed YOUR_VIDEO_AD_CODE no fill"),
                adEvents());
    }
}
