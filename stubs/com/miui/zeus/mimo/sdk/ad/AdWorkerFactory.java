/*
 * Stand-in for Xiaomi's Mimo ad SDK (see MimoSdk): makes the ad workers. Every load fills unless
 * a test has called noFill(true).
 */
package com.miui.zeus.mimo.sdk.ad;

import android.content.Context;
import android.view.ViewGroup;

import com.miui.zeus.mimo.sdk.listener.MimoAdListener;
import com.xiaomi.ad.common.pojo.AdType;

public class AdWorkerFactory {
    static boolean noFill;

    public static IAdWorker getAdWorker(Context context, ViewGroup container, MimoAdListener listener,
                                        AdType type) {
        return new AdWorker(context, container, listener, type);
    }

    public static IRewardVideoAdWorker getRewardVideoAdWorker(Context context, String adCode, AdType type) {
        return new AdWorker(context, null, null, type);
    }

    /** For tests only: makes the following loads fail with no fill. */
    public static void noFill(boolean none) {
        noFill = none;
    }
}
