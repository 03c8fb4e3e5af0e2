/* Stand-in for Xiaomi's Mimo ad SDK (see MimoSdk): the events of a rewarded-video worker. */
package com.miui.zeus.mimo.sdk.listener;

public interface MimoRewardVideoListener extends MimoAdListener {
    void onVideoStart();

    void onVideoPause();

    void onVideoComplete();
}
