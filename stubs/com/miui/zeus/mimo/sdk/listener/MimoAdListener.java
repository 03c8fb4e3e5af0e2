/* Stand-in for Xiaomi's Mimo ad SDK (see MimoSdk): the events of one ad worker. */
package com.miui.zeus.mimo.sdk.listener;

public interface MimoAdListener {
    void onAdLoaded(int count);

    void onAdPresent();

    void onAdClick();

    void onAdDismissed();

    void onAdFailed(String error);

    void onStimulateSuccess();
}
