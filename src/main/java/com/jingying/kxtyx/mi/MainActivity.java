/*
 * Starts the ad facade when the Activity is created: initSDK runs first with a listener for its
 * result, then initAds registers a callback for every ad event. Each handler only writes the event
 * name and its arguments as one line under TAG. The tests read these lines back in order, so this
 * log text is what they check.
 */
package com.jingying.kxtyx.mi;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;

import com.quarovo.manager.HDCallback;
import com.quarovo.manager.HDFace;
import com.quarovo.manager.HDManager;

/**
 * The launcher Activity: starts the ad facade the way the game does. The game engine is not part
 * of this project, so its side only logs each event it is told.
 */
public class MainActivity extends Activity {
    /**
     * The tests read the game's events from exactly this tag, so a rename here leaves them seeing
     * no events.
     */
    static final String TAG = "Game";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The tests expect the onInited line before onSdkInitialized, e.g. "onInited true Sdk init
        // success." then "onSdkInitialized true Sdk init success.", and they skip exactly these
        // two lines to reach the ad events.
        HDFace.initSDK(this, new HDManager.HDInitListener() {
            @Override
            public void onInited(boolean success, String info) {
                Log.i(TAG, "onInited " + success + " " + info);
            }
        });
        // Each handler must log exactly one line, because the tests compare the whole event list
        // in order and an extra line would shift every later entry.
        HDFace.initAds(this, new HDCallback() {
            @Override
            public void onSdkInitialized(boolean success, String info) {
                Log.i(TAG, "onSdkInitialized " + success + " " + info);
            }

            @Override
            public void onBannerAdLoaded(String adCode) {
                Log.i(TAG, "onBannerAdLoaded " + adCode);
            }

            @Override
            public void onBannerAdFailed(String adCode, String error) {
                // On no fill the line reads "onBannerAdFailed YOUR_BANNER_AD_CODE no fill", with
                // the error text added after the ad code.
                Log.i(TAG, "onBannerAdFailed " + adCode + " " + error);
            }

            @Override
            public void onInterstitialLoaded(String adCode) {
                Log.i(TAG, "onInterstitialLoaded " + adCode);
            }

            @Override
            public void onInterstitialDisplayed(String adCode) {
                Log.i(TAG, "onInterstitialDisplayed " + adCode);
            }

            @Override
            public void onInterstitialDismissed(String adCode) {
                Log.i(TAG, "onInterstitialDismissed " + adCode);
            }

            @Override
            public void onRewardedAdLoaded(String adCode) {
                Log.i(TAG, "onRewardedAdLoaded " + adCode);
            }

            @Override
            public void onRewardedAdFailed(String adCode, String error) {
                Log.i(TAG, "onRewardedAdFailed " + adCode + " " + error);
            }

            @Override
            public void onRewardedAdComplete(String adCode) {
                // For a shown video the tests expect complete, then closed, then received, in that
                // order.
                Log.i(TAG, "onRewardedAdComplete " + adCode);
            }

            @Override
            public void onRewardedAdClosed(String adCode) {
                Log.i(TAG, "onRewardedAdClosed " + adCode);
            }

            @Override
            public void onRewardedAdReceived(String adCode) {
                Log.i(TAG, "onRewardedAdReceived " + adCode);
            }
        });
    }
}
