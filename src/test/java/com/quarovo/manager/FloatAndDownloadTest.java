/*
 * Checks that the float ad is added as one more child of the window's decor view, placed
 * centre-left. Also checks that the download reward ad is ready straight after launch without an
 * explicit load, and that showing it uses it up.
 */
package com.quarovo.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.jingying.kxtyx.mi.MainActivity;

import org.junit.Test;

import java.util.Arrays;

public class FloatAndDownloadTest extends AdsTestBase {
    @Test
    public void floatAdShowsCentredOnTheLeft() throws Exception {
        MainActivity activity = launch();
        ViewGroup window = (ViewGroup) activity.getWindow().getDecorView();
        // The count is taken first, so the new view can be found at that index.
        int before = window.getChildCount();

        HDFace.showFloatAd();
        assertEquals(before + 1, window.getChildCount());
        View ad = window.getChildAt(before);
        // The Mimo worker takes its gravity from FloatAd.gravity, whose default is CENTER, so this
        // passes only if HDFace sets the gravity first.
        assertEquals(Gravity.CENTER_VERTICAL | Gravity.LEFT, ((FrameLayout.LayoutParams) ad.getLayoutParams()).gravity);
    }

    @Test
    public void downloadRewardAdIsThereAndShows() throws Exception {
        launch();
        assertTrue(HDFace.hasDownloadRewardAd());

        HDFace.showDownloadRewardAd();
        // These lines are logged under the tag "HDSDK: ", including its colon and space.
        assertEquals(Arrays.asList("onAdLoaded : 1", "onAdPresent", "onAdDismissed"), logs("HDSDK: "));
        assertFalse(HDFace.hasDownloadRewardAd());
    }
}
