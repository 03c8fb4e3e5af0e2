/*
 * Checks init. On success both init reports say true, and later loads report loaded ads. When the
 * Mimo init fails, both listeners are told false and no ad workers are built, so the loads report
 * nothing and no interstitial or video counts as ready.
 */
package com.quarovo.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.miui.zeus.mimo.sdk.MimoSdk;

import org.junit.Test;

import java.util.Arrays;

public class StartTest extends AdsTestBase {
    @Test
    public void startInitsTheSdkAndBuildsTheWorkers() throws Exception {
        launch();
        // Launch loads neither ad, so the loads are called here.
        HDFace.loadInterstitialAd();
        HDFace.loadRewardedVideo();
        assertEquals(Arrays.asList("onInited true Sdk init success.", "onSdkInitialized true Sdk init success.",
                "onInterstitialLoaded YOUR_INTERSTITIAL_AD_CODE", "onRewardedAdLoaded YOUR_VIDEO_AD_CODE"), events());
    }

    @Test
    public void failedInitBuildsNoWorker() throws Exception {
        // Set before launch, because init runs in onCreate.
        MimoSdk.failInit(true);
        launch();
        HDFace.loadInterstitialAd();
        HDFace.loadRewardedVideo();
        assertEquals(Arrays.asList("onInited false Sdk init failed.", "onSdkInitialized false Sdk init failed."),
                events());
        assertFalse(HDFace.hasInterstitialAd());
        assertFalse(HDFace.hasRewardedVideo());
    }
}
