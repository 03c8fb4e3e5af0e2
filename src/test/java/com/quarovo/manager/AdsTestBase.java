package com.quarovo.manager;

import com.jingying.kxtyx.mi.MainActivity;
import com.miui.zeus.mimo.sdk.MimoSdk;
import com.miui.zeus.mimo.sdk.ad.AdWorkerFactory;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * Starts the app as its launcher does. HDFace keeps its state in statics, which outlive one test
 * in Robolectric's sandbox, so each test begins from a fresh process's values.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AdsTestBase {
    static final String DEFAULT_SELF_AD_URL = AdsConfig.SELF_AD_URL;

    @Before
    public void freshProcess() throws Exception {
        MimoSdk.failInit(false);
        AdWorkerFactory.noFill(false);
        AdsConfig.SELF_AD_URL = DEFAULT_SELF_AD_URL;
        setStatic("mInit", true);
        setStatic("mInitInfo", "finish");
        setStatic("curIntervalInterstitial", 0);
        setStatic("loadVideoTime", 0L);
        setStatic("mAdSize", 0);
        for (String name : new String[]{"selfAdData", "mFloatAdWorker", "mDownloadReward", "mInterstitialAd",
                "mRewardVideoAd", "mBannerAd", "mBannerLayout"}) {
            setStatic(name, null);
        }
    }

    private static void setStatic(String name, Object value) throws Exception {
        Field field = HDFace.class.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, value);
    }

    /** Launches the launcher Activity and waits for the self-ad fetch that initSDK starts. */
    static MainActivity launch() throws InterruptedException {
        Set<Thread> before = Thread.getAllStackTraces().keySet();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            if (!before.contains(thread) && thread.getName().startsWith("Thread-")) thread.join(10000);
        }
        return activity;
    }

    /** What the game was told so far, in order. */
    static List<String> events() {
        return logs("Game");
    }

    static List<String> logs(String tag) {
        List<String> messages = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) messages.add(item.msg);
        return messages;
    }

    /** What the game was told after the two init reports. */
    static List<String> adEvents() {
        List<String> events = events();
        return events.subList(2, events.size());
    }
}
