/* Stand-in for Xiaomi's Mimo ad SDK (see MimoSdk): where float ads are placed on the window. */
package com.miui.zeus.mimo.sdk.ad;

import android.view.Gravity;

public class FloatAd {
    static int gravity = Gravity.CENTER;

    public static void setGravity(int g) {
        gravity = g;
    }
}
