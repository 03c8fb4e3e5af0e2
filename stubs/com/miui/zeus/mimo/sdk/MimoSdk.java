/*
 * Stand-in for Xiaomi's Mimo ad SDK, an ad service that is not rebuilt here: only the members that
 * HDFace calls, doing just enough for its code to run. Init reports success at once unless a
 * test has called failInit(true).
 */
package com.miui.zeus.mimo.sdk;

import android.content.Context;

import com.miui.zeus.mimo.sdk.api.IMimoSdkListener;

public class MimoSdk {
    private static boolean initFails;

    public static void setDebug(boolean on) {
        // The stand-in writes no debug output.
    }

    public static void init(Context context, String appId, String appKey, String appToken,
                            IMimoSdkListener listener) {
        if (initFails) listener.onSdkInitFailed();
        else listener.onSdkInitSuccess();
    }

    /** For tests only: makes the following inits report failure. */
    public static void failInit(boolean fail) {
        initFails = fail;
    }
}
