/*
 * Checks banner placement. showBannerAd(true) fills the banner_top slot and showBannerAd(false)
 * moves the banner into banner_bottom, while the content view keeps a single child. hideBannerAd
 * empties the content view again. With no fill nothing is added and a failed event reaches the
 * game.
 */
package com.quarovo.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;

import com.jingying.kxtyx.mi.MainActivity;
import com.jingying.kxtyx.mi.R;
import com.miui.zeus.mimo.sdk.ad.AdWorkerFactory;

import org.junit.Test;

import java.util.Arrays;

public class BannerTest extends AdsTestBase {
    @Test
    public void bannerFillsTheChosenSlotUntilHidden() throws Exception {
        MainActivity activity = launch();
        ViewGroup content = activity.findViewById(android.R.id.content);

        HDFace.showBannerAd(true);
        ViewGroup top = activity.findViewById(R.id.banner_top);
        assertEquals(1, top.getChildCount());
        // The slot that was not chosen must stay empty.
        assertEquals(0, ((ViewGroup) activity.findViewById(R.id.banner_bottom)).getChildCount());
        assertTrue(HDFace.hasBannerAd());

        HDFace.showBannerAd(false);
        assertEquals(1, ((ViewGroup) activity.findViewById(R.id.banner_bottom)).getChildCount());
        assertEquals(0, ((ViewGroup) activity.findViewById(R.id.banner_top)).getChildCount());
        // Switching slots must not stack a second layout into the content view.
        assertEquals(1, content.getChildCount());
        // Each show call loads afresh, so two calls give two loaded events.
        assertEquals(Arrays.asList("onBannerAdLoaded YOUR_BANNER_AD_CODE", "onBannerAdLoaded YOUR_BANNER_AD_CODE"),
                adEvents());

        HDFace.hideBannerAd();
        assertEquals(0, content.getChildCount());
        assertFalse(HDFace.hasBannerAd());
    }

    @Test
    public void noFillReportsBannerFailed() throws Exception {
        launch();
        // No fill is set after launch so that init still succeeds and only the banner load fails.
        AdWorkerFactory.noFill(true);
        HDFace.showBannerAd(false);
        assertFalse(HDFace.hasBannerAd());
        assertEquals("onBannerAdFailed YOUR_BANNER_AD_CODE no fill", adEvents().get(0));
    }
}
