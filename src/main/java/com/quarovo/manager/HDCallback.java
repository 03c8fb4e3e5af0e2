package com.quarovo.manager;

/**
 * Ad events that HDFace reports to the game; initAds takes the game's implementation.
 */
public interface HDCallback {
    void onSdkInitialized(boolean success, String info);

    void onBannerAdLoaded(String adCode);

    void onBannerAdFailed(String adCode, String error);

    void onInterstitialLoaded(String adCode);

    void onInterstitialDisplayed(String adCode);

    void onInterstitialDismissed(String adCode);

    void onRewardedAdLoaded(String adCode);

    void onRewardedAdFailed(String adCode, String error);

    void onRewardedAdComplete(String adCode);

    void onRewardedAdClosed(String adCode);

    void onRewardedAdReceived(String adCode);
}
