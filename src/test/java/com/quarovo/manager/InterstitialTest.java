/*
 * Checks when interstitials show. For "win" each call loads an ad, and by default only every third
 * call displays it. A server value interval_interstitial_win of 2 makes it every second call. Any
 * other position shows at once, but only if an ad is already loaded.
 */
package com.quarovo.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import java.util.Arrays;

import selfad.SelfAdServer;

public class InterstitialTest extends AdsTestBase {
    static final String LOADED = "onInterstitialLoaded YOUR_INTERSTITIAL_AD_CODE";
    static final String DISPLAYED = "onInterstitialDisplayed YOUR_INTERSTITIAL_AD_CODE";
    static final String DISMISSED = "onInterstitialDismissed YOUR_INTERSTITIAL_AD_CODE";

    @Test
    public void winShowsOnEveryThirdCall() throws Exception {
        launch();
        // Calls 1 and 2 only load, and each one logs LOADED.
        HDFace.showInterstitialAd("win");
        HDFace.showInterstitialAd("win");
        assertEquals(Arrays.asList(LOADED, LOADED), adEvents());
        HDFace.showInterstitialAd("win");
        // On the third call the Mimo worker displays the ad and closes it at once, so DISPLAYED
        // and DISMISSED arrive together.
        assertEquals(Arrays.asList(LOADED, LOADED, DISPLAYED, DISMISSED), adEvents());

        HDFace.loadInterstitialAd();
        assertTrue(HDFace.hasInterstitialAd());
        // After a show the count starts over, so this fourth call is count 1 of a new cycle and
        // does not display, even with an ad loaded.
        HDFace.showInterstitialAd("win");
        assertFalse(adEvents().subList(4, adEvents().size()).contains(DISPLAYED));
    }

    @Test
    public void serverIntervalReplacesTheDefault() throws Exception {
        // The server must be running before launch, because the self-ad fetch happens during
        // initSDK.
        SelfAdServer server = SelfAdDataTest.serve("{\"interval_interstitial_win\": 2}");
        try {
            launch();
        } finally {
            server.stop();
        }
        HDFace.showInterstitialAd("win");
        HDFace.showInterstitialAd("win");
        // With an interval of 2, the second call displays.
        assertEquals(Arrays.asList(LOADED, DISPLAYED, DISMISSED), adEvents());
    }

    @Test
    public void otherPosShowsAtOnceWhenLoaded() throws Exception {
        launch();
        assertFalse(HDFace.hasInterstitialAd());
        // Launch loads no interstitial, so another position cannot show yet.
        assertFalse(HDFace.canShowInterstitialAd("lost"));

        HDFace.loadInterstitialAd();
        assertTrue(HDFace.canShowInterstitialAd("lost"));
        HDFace.showInterstitialAd("lost");
        assertEquals(Arrays.asList(LOADED, DISPLAYED, DISMISSED), adEvents());
        // Showing uses up the loaded ad.
        assertFalse(HDFace.hasInterstitialAd());
    }
}
