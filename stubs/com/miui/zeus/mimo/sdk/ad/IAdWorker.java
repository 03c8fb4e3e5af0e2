/* Stand-in for Xiaomi's Mimo ad SDK (see MimoSdk): a banner, float, interstitial or download ad. */
package com.miui.zeus.mimo.sdk.ad;

public interface IAdWorker {
    boolean isReady();

    void load(String adCode);

    void loadAndShow(String adCode);

    void show();

    void recycle();
}
