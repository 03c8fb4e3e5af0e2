/*
 * Static facade over the Mimo SDK that creates, loads, shows and recycles float, banner,
 * interstitial, rewarded-video and download-reward ad workers for one Activity. initSDK starts SDK
 * initialisation and fetches a JSON ad config on a background thread into selfAdData. initAds then
 * stores the Activity and callback in static fields that every later method reads, and builds most
 * workers, while the banner worker is created lazily on first show. Interstitials are rate-limited
 * by a shared counter checked against intervals from selfAdData, and rewarded-video loads are
 * throttled to one per minute through a Handler. SDK events are forwarded to HDCallback with the
 * matching AdsConfig code as the ad id.
 */
package com.quarovo.manager;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.alibaba.fastjson.JSONObject;
import com.jingying.kxtyx.mi.R;
import com.miui.zeus.mimo.sdk.MimoSdk;
import com.miui.zeus.mimo.sdk.ad.AdWorkerFactory;
import com.miui.zeus.mimo.sdk.ad.FloatAd;
import com.miui.zeus.mimo.sdk.ad.IAdWorker;
import com.miui.zeus.mimo.sdk.ad.IRewardVideoAdWorker;
import com.miui.zeus.mimo.sdk.api.IMimoSdkListener;
import com.miui.zeus.mimo.sdk.listener.MimoAdListener;
import com.miui.zeus.mimo.sdk.listener.MimoRewardVideoListener;
import com.xiaomi.ad.common.pojo.AdType;

public class HDFace {
    private static final String TAG = "HDSDK: ";
    private static Activity mContext;
    private static HDCallback mCallback;
    /**
     * Starts true, so an initAds call that runs before the SDK init listener fires still builds
     * the ad workers; the listener later overwrites this with the real result.
     */
    private static boolean mInit = true;
    private static String mInitInfo = "finish";
    /**
     * Fallback counts for canShowInterstitialAd, used whenever selfAdData is null or lacks the
     * matching interval key.
     */
    private static int DEF_INTERVAL_INTERSTITIAL_WIN = 3;
    private static int DEF_INTERVAL_INTERSTITIAL_LOST = 1;
    private static int DEF_DELAY_INTERSTITIAL = 0;
    private static int curIntervalInterstitial = 0;        // 未展示插屏的次数
    private static boolean curDelayInterstitial = false;    // 为 true 时不展示插屏
    private static JSONObject selfAdData;
    /**
     * Delayed rewarded-video loads are posted here, so they run on the looper of the thread that
     * first loads this class.
     */
    private static Handler handler = new Handler(Looper.myLooper());
    /**
     * Time in milliseconds of the last rewarded-video load call; 0 means no load has happened yet,
     * which lets the first loadRewardedVideo call load immediately.
     */
    private static long loadVideoTime = 0;
    private static boolean videoIsReady;
    private static IAdWorker mFloatAdWorker;
    private static IAdWorker mDownloadReward;
    /**
     * Ad count from the download-reward worker's last onAdLoaded; hasDownloadRewardAd reports
     * false while it is 0.
     */
    private static int mAdSize;
    private static IAdWorker mInterstitialAd;
    private static RelativeLayout mInterstitialLayout;
    private static RelativeLayout mBannerLayout;
    /**
     * Layout resource id that mBannerLayout was inflated from; asking getBannerAdContainer for a
     * different id forces the layout to be rebuilt.
     */
    private static int mCurBannerLayoutType;
    private static boolean mHasBanner;
    private static RelativeLayout mCrossPromotionLayout;
    private static IAdWorker mBannerAd;
    private static IRewardVideoAdWorker mRewardVideoAd;

    /**
     * Must run before initAds so the SDK can report its result; the config fetch runs in parallel
     * and its result is read later by isReview and canShowInterstitialAd.
     */
    public static void initSDK(Context context, final HDManager.HDInitListener listener) {
        // 小米debug模式
        MimoSdk.setDebug(AdsConfig.DEBUG);
        // The listener overwrites mInit and mInitInfo, which initAds then uses to decide whether
        // to build workers and what to report to its callback.
        MimoSdk.init(context, AdsConfig.XIAOMI_APP_ID, "fake_app_key", "fake_app_token", new IMimoSdkListener() {
            @Override
            public void onSdkInitSuccess() {
                mInit = true;
                mInitInfo = "Sdk init success.";
                listener.onInited(true, mInitInfo);
            }

            @Override
            public void onSdkInitFailed() {
                mInit = false;
                mInitInfo = "Sdk init failed.";
                listener.onInited(false, mInitInfo);
            }
        });
        // selfAdData stays null until this request returns, and every reader falls back to its
        // defaults while it is null.
        new Thread(new Runnable() {
            @Override
            public void run() {
                Log.i("HDSDK", "self_app_id: " + AdsConfig.SELF_APP_ID);
                Log.i("HDSDK", "self_app_channel: " + AdsConfig.SELF_APP_CHANNEL);
                Log.i("HDSDK", "self_app_version: " + AdsConfig.SELF_APP_VERSION);
                selfAdData = HDUtils.requestSelfAdData(AdsConfig.SELF_APP_ID, AdsConfig.SELF_APP_CHANNEL,
                        AdsConfig.SELF_APP_VERSION);
            }
        }).start();
    }

    /**
     * Stores the Activity and callback that all later show, hide and listener code reads, so it
     * has to run before any other ad call except initSDK.
     */
    public static void initAds(Activity context, HDCallback callback) {
        mContext = context;
        mCallback = callback;
        if (mInit) {
            initFloatAd();
            initInterstitial();
            initRewardVideo(callback);
            initDownloadReward(callback);
        }
        // The callback hears the current init state even when mInit is false and no workers were
        // built.
        if (mCallback != null) mCallback.onSdkInitialized(mInit, mInitInfo);
    }

    /**
     * Returns true when the config has not arrived or lacks the flag key, otherwise the flag's
     * boolean value; for example a config containing the flag set to false yields false.
     */
    public static boolean isReview() {
        if (selfAdData == null || !selfAdData.containsKey("ad_review")) return true;
        return selfAdData.getBooleanValue("ad_review");
    }

    /**
     * The worker attaches to the window's decor view and starts fetching at once; any exception is
     * printed, which can leave mFloatAdWorker null so showFloatAd does nothing.
     */
    public static void initFloatAd() {
        try {
            mFloatAdWorker = AdWorkerFactory.getAdWorker(mContext, (ViewGroup) mContext.getWindow().getDecorView(),
                    new MimoAdListener() {
                        @Override
                        public void onAdLoaded(int count) {
                        }

                        @Override
                        public void onAdPresent() {
                            Log.e(TAG, "initFloat AdonAdPresent");
                        }

                        @Override
                        public void onAdClick() {
                            Log.e(TAG, "initFloatAd onAdClick");
                        }

                        @Override
                        public void onAdDismissed() {
                            Log.e(TAG, "initFloatAd onAdDismissed");
                        }

                        @Override
                        public void onAdFailed(String error) {
                            Log.e(TAG, "initFloatAd onAdFailed : " + error);
                        }

                        @Override
                        public void onStimulateSuccess() {
                        }
                    }, AdType.AD_FLOAT_AD);
            mFloatAdWorker.load(AdsConfig.AD_CODE_FLOATAD);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Gravity is set on the FloatAd class before showing, so the ad sits vertically centred at the
     * left edge; nothing is shown until the worker reports ready.
     */
    public static void showFloatAd() {
        try {
            FloatAd.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
            if (mFloatAdWorker != null) {
                if (mFloatAdWorker.isReady()) {
                    mFloatAdWorker.loadAndShow(AdsConfig.AD_CODE_FLOATAD);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Hiding first recycles the old worker and nulls mBannerAd, so showCommonBanner always builds
     * a fresh worker in the requested position.
     */
    public static void showBannerAd(boolean isTop) {
        Log.i("HDSDK", "Call banner ad show");
        hideBannerAd();
        showCommonBanner(isTop);
    }

    /**
     * Detaches the banner layout from the content root, recycles the worker and clears mHasBanner,
     * leaving both fields null so the next show starts from scratch.
     */
    public static void hideBannerAd() {
        Log.i("HDSDK", "Call banner ad hide");
        if (mBannerLayout != null) {
            mBannerLayout.removeAllViews();
            final FrameLayout parent = getRootContent(mContext);
            if (parent != null) parent.removeView(mBannerLayout);
            mBannerLayout = null;
        }
        if (mBannerAd != null) {
            try {
                mBannerAd.recycle();
            } catch (Exception e) {
                e.printStackTrace();
            }
            mBannerAd = null;
        }
        mHasBanner = false;
    }

    public static boolean hasBannerAd() {
        return mHasBanner;
    }

    public static boolean hasCrossPromotion() {
        return mCrossPromotionLayout != null;
    }

    public static void showCrossPromotion(float width, float height) {
    }

    public static void hideCrossPromotion() {
    }

    /**
     * Reports false both when no worker exists and when isReady throws.
     */
    public static boolean hasInterstitialAd() {
        boolean hasAd = false;
        try {
            if (mInterstitialAd != null) {
                hasAd = mInterstitialAd.isReady();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        Log.i("HDSDK", "Has interstitial: " + hasAd);
        return hasAd;
    }

    /**
     * Recycles the current interstitial before loading; the mInterstitialAd reference is kept,
     * unlike the banner's, so the same worker is loaded again.
     */
    public static void loadInterstitialAd() {
        Log.i("HDSDK", "Call interstitial ad load");
        hideInterstitialAd();
        loadCommonInterstitial();
    }

    /**
     * Any pos containing the substring "win" uses the win interval and every other pos uses the
     * lost interval. With the win default of 3: the counter at 1 gives curInterval 2, which is
     * below 3, so the answer is false; the counter at 2 gives 3, which passes to the readiness
     * check. With the lost default of 1, curInterval is always at least 1, so only readiness
     * decides.
     */
    public static boolean canShowInterstitialAd(String pos) {
        int curInterval = curIntervalInterstitial + 1;
        int totalInterval = 0;
        if(pos.contains("win")){
            totalInterval = DEF_INTERVAL_INTERSTITIAL_WIN;
            if(selfAdData != null && selfAdData.containsKey("interval_interstitial_win")){
                totalInterval = selfAdData.getIntValue("interval_interstitial_win");
            }
        }else {
            totalInterval = DEF_INTERVAL_INTERSTITIAL_LOST;
            if(selfAdData != null && selfAdData.containsKey("interval_interstitial_lost")){
                totalInterval = selfAdData.getIntValue("interval_interstitial_lost");
            }
        }
        Log.i("HDSDK", "Can show interstitial ad: " + curInterval + "," + totalInterval);
        if(curInterval < totalInterval){
            return false;
        }
        // An exception from isReady is printed and does not stop the check, so the method then
        // returns true.
        try {
            if(mInterstitialAd == null || !mInterstitialAd.isReady()){
                Log.i("HDSDK", "无插屏可用: mInterstitialAd == null -> " + (mInterstitialAd == null));
                return false;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return true;
    }

    /**
     * A declined show increments the shared counter and requests a reload, so the ad is ready when
     * the interval is reached. An accepted show resets the counter to 0 before showing.
     */
    public static void showInterstitialAd(String pos) {
        if (curDelayInterstitial) {
            return;
        }
        if(!canShowInterstitialAd(pos)) {
            curIntervalInterstitial ++;
            loadInterstitialAd();
            return;
        }
        Log.d("HDSDK: ", "showInterstitialAd........");
        curIntervalInterstitial = 0;
        try{
            // If the worker stopped being ready after the check, a load is requested before show
            // is called.
            if(mInterstitialAd != null && !mInterstitialAd.isReady()){
                loadInterstitialAd();
                mInterstitialAd.show();
            }else{
                mInterstitialAd.show();
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Recycles the worker but keeps the reference, which loadCommonInterstitial relies on to load
     * into the same worker.
     */
    public static void hideInterstitialAd() {
        if (mInterstitialLayout != null) {
            mInterstitialLayout.removeAllViews();
            final FrameLayout parent = getRootContent(mContext);
            if (parent != null) parent.removeView(mInterstitialLayout);
            mInterstitialLayout = null;
        }
        if (mInterstitialAd != null) {
            try {
                mInterstitialAd.recycle();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Built on the application context with no container view; onAdLoaded records the ad count
     * that hasDownloadRewardAd checks, and creation or load errors are dropped without logging.
     */
    private static void initDownloadReward(HDCallback callback) {
        try {
            mDownloadReward = AdWorkerFactory.getAdWorker(mContext.getApplicationContext(), null,
                    new MimoAdListener() {
                        @Override
                        public void onAdLoaded(int count) {
                            Log.e(TAG, "onAdLoaded : " + count);
                            mAdSize = count;
                        }

                        @Override
                        public void onAdPresent() {
                            Log.e(TAG, "onAdPresent");
                        }

                        @Override
                        public void onAdClick() {
                            Log.e(TAG, "onAdClick");
                        }

                        @Override
                        public void onAdDismissed() {
                            Log.e(TAG, "onAdDismissed");
                        }

                        @Override
                        public void onAdFailed(String error) {
                            Log.e(TAG, "onAdFailed : " + error);
                        }

                        @Override
                        public void onStimulateSuccess() {
                            Log.e(TAG, "onStimulateSuccess");
                        }
                    }, AdType.AD_STIMULATE_DOWNLOAD);
            mDownloadReward.load(AdsConfig.AD_CODE_DOWNLOAD);
        } catch (Exception e) {

        }
    }

    /**
     * Needs both a positive loaded count and a ready worker; any exception yields false.
     */
    public static boolean hasDownloadRewardAd() {
        try {
            if (mDownloadReward != null && mAdSize > 0) {
                return mDownloadReward.isReady();
            }
        } catch (Exception e) {
        }
        return false;
    }

    public static void showDownloadRewardAd() {
        try {
            if (mDownloadReward != null) {
                if (mDownloadReward.isReady()) {
                    mDownloadReward.show();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The worker is created here without a load; loading starts only through loadRewardedVideo.
     * Events go to the callback passed in, not to mCallback.
     */
    private static void initRewardVideo(final HDCallback callback) {
        try {
            mRewardVideoAd = AdWorkerFactory.getRewardVideoAdWorker(mContext,
                    AdsConfig.AD_CODE_VIDEO, AdType.AD_REWARDED_VIDEO);
            mRewardVideoAd.setListener(new MimoRewardVideoListener() {
                @Override
                public void onVideoStart() {
                }

                @Override
                public void onVideoPause() {
                }

                @Override
                public void onVideoComplete() {
                    Log.d("HDSDK:", "onVideoComplete...");
                    if(callback != null){
                        callback.onRewardedAdComplete(AdsConfig.AD_CODE_VIDEO);
                    }
                }

                @Override
                public void onAdLoaded(int count) {
                    if(callback != null){
                        callback.onRewardedAdLoaded(AdsConfig.AD_CODE_VIDEO);
                    }
                }

                @Override
                public void onAdPresent() {
                }

                @Override
                public void onAdClick() {
                }

                // Each dismissal reports closed and then received, whether or not onVideoComplete
                // fired before it.
                @Override
                public void onAdDismissed() {
                    Log.d("HDSDK:", "onAdDismissed...");
                    if(callback != null){
                        callback.onRewardedAdClosed(AdsConfig.AD_CODE_VIDEO);
                        callback.onRewardedAdReceived(AdsConfig.AD_CODE_VIDEO);
                    }
                }

                @Override
                public void onAdFailed(String error) {
                    Log.d("HDSDK:", "video err: " + error);
                    if(callback != null){
                        callback.onRewardedAdFailed(AdsConfig.AD_CODE_VIDEO, error);
                    }
                }

                @Override
                public void onStimulateSuccess() {
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static boolean hasRewardedVideo() {
        if(mRewardVideoAd != null)
            return mRewardVideoAd.isReady();
        return false;
    }

    /**
     * Throttles loads to one per 60 seconds. The first call loads at once; a call inside the
     * window posts a delayed load for the remaining time, for example a call 45000 ms after the
     * last load waits 15000 ms; a call after the window loads at once. loadVideoTime changes only
     * when a load actually runs.
     */
    public static void loadRewardedVideo() {

        Log.i("HDSDK", "Rewarded ad loadVideoTime: " + loadVideoTime);

        try {
            // The worker is recycled on every call before the throttle decides whether to load.
            mRewardVideoAd.recycle();
            if(loadVideoTime == 0){
                if(!mRewardVideoAd.isReady()){
                    mRewardVideoAd.load();
                    loadVideoTime = System.currentTimeMillis();
                }
            }else{
                long lt = System.currentTimeMillis() - loadVideoTime;
                Log.i("HDSDK", "Rewarded ad load limit time :" + lt);
                if(lt > 60000){ // 一分钟后才能重新load
                    if(!mRewardVideoAd.isReady()){
                        mRewardVideoAd.load();
                        loadVideoTime = System.currentTimeMillis();
                    }
                }else{
                    lt = 60000 - lt;
                    Log.i("HDSDK", "Rewarded ad load delay time :" + lt);
                    final Runnable load = new Runnable() {
                        @Override
                        public void run() {
                            // Readiness is checked again when the delayed load runs, so an ad that
                            // became ready in the meantime is not reloaded.
                            if(!mRewardVideoAd.isReady()) {
                                try {
                                    mRewardVideoAd.load();
                                    loadVideoTime = System.currentTimeMillis();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    };
                    handler.postDelayed(load, lt);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows only when the worker is ready and does not start a load itself; pos is not used.
     */
    public static void showRewardedVideo(String pos) {
        Log.i("HDSDK", "Rewarded ad call videoIsReady " + videoIsReady);

        if(mRewardVideoAd != null && mRewardVideoAd.isReady()) {
            try {
                mRewardVideoAd.show();
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }

    /**
     * Gets a top or bottom container in the common banner layout; if the Activity has no content
     * root, no worker is created and mBannerAd stays null. mHasBanner turns true on load and false
     * on dismiss or failure.
     */
    private static void initCommonBanner(boolean isTop) {
        final FrameLayout adContainer = getBannerAdContainer(mContext, isTop, R.layout.layout_common_banner_content);
        if (adContainer == null) return;
        try {
            mBannerAd = AdWorkerFactory.getAdWorker(mContext, adContainer,
                    new MimoAdListener() {
                        @Override
                        public void onAdLoaded(int count) {
                            mHasBanner = true;
                            Log.d("HDSDK:", "banner loaded: " + count);
                            if(mCallback != null){
                                mCallback.onBannerAdLoaded(AdsConfig.AD_CODE_BANNER);
                            }
                        }

                        @Override
                        public void onAdPresent() {
                            Log.e(TAG, "onAdPresent");
                        }

                        @Override
                        public void onAdClick() {
                            Log.e(TAG, "onAdClick");
                        }

                        @Override
                        public void onAdDismissed() {
                            mHasBanner = false;
                        }

                        @Override
                        public void onAdFailed(String error) {
                            mHasBanner = false;
                            Log.d("HDSDK:", "banner failed: " + error);
                            if(mCallback != null){
                                mCallback.onBannerAdFailed(AdsConfig.AD_CODE_BANNER, error);
                            }
                        }

                        @Override
                        public void onStimulateSuccess() {
                        }
                    }, AdType.AD_BANNER);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The worker is created only when none exists, so isTop affects placement only on that
     * creation; hideBannerAd clears it, forcing a new one each time showBannerAd runs.
     */
    private static void showCommonBanner(boolean isTop) {
        if (mBannerAd == null) {
            initCommonBanner(isTop);
        }
        try{
            if(mBannerAd != null){
                mBannerAd.loadAndShow(AdsConfig.AD_CODE_BANNER);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Attached to the decor view. Both dismissal and failure recycle the worker, but only
     * dismissal notifies the callback; load and display are forwarded too.
     */
    private static void initInterstitial() {
        try {
            mInterstitialAd = AdWorkerFactory.getAdWorker(mContext, (ViewGroup) mContext.getWindow().getDecorView(),
                    new MimoAdListener() {
                        @Override
                        public void onAdLoaded(int count) {
                            Log.e(TAG, "ad loaded");
                            if(mCallback != null){
                                mCallback.onInterstitialLoaded(AdsConfig.AD_CODE_INTERSTITIAL);
                            }
                        }

                        @Override
                        public void onAdPresent() {
                            Log.e(TAG, "onAdPresent");
                            if(mCallback != null){
                                mCallback.onInterstitialDisplayed(AdsConfig.AD_CODE_INTERSTITIAL);
                            }
                        }

                        @Override
                        public void onAdClick() {
                            Log.e(TAG, "onAdClick");
                        }

                        @Override
                        public void onAdDismissed() {
                            Log.e(TAG, "onAdDismissed");
                            try {
                                mInterstitialAd.recycle();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            if(mCallback != null){
                                mCallback.onInterstitialDismissed(AdsConfig.AD_CODE_INTERSTITIAL);
                            }
                        }

                        @Override
                        public void onAdFailed(String error) {
                            Log.e(TAG, "onAdFailed");
                            Log.d("HDSDK:", "insterstitial err: " + error);
                            try {
                                mInterstitialAd.recycle();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onStimulateSuccess() {
                        }
                    }, AdType.AD_INTERSTITIAL);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A ready ad is left in place rather than replaced by a new load; if the worker is null the
     * exception is printed and nothing loads.
     */
    private static void loadCommonInterstitial() {
        try{
            if(!mInterstitialAd.isReady()){
                mInterstitialAd.load(AdsConfig.AD_CODE_INTERSTITIAL);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Caches one inflated layout keyed by its resource id: a different id removes and rebuilds it,
     * the same id reuses it. The layout is inflated without a parent and then added to the
     * Activity's content root. The returned view is the banner_top or banner_bottom child, so the
     * layout must contain both ids.
     */
    private static FrameLayout getBannerAdContainer(final Activity context, boolean isTop, int layoutId) {
        if (mCurBannerLayoutType != layoutId && mBannerLayout != null) {
            mBannerLayout.removeAllViews();
            final FrameLayout parent = getRootContent(context);
            if (parent != null) parent.removeView(mBannerLayout);
            mBannerLayout = null;
        }
        if (mBannerLayout == null) {
            final FrameLayout parent = getRootContent(context);
            if (parent == null) return null;
            mBannerLayout = (RelativeLayout) LayoutInflater.from(context).inflate(layoutId, null);
            mCurBannerLayoutType = layoutId;
            parent.addView(mBannerLayout);
        }
        return isTop ? mBannerLayout.findViewById(R.id.banner_top)
                : mBannerLayout.findViewById(R.id.banner_bottom);
    }

    /**
     * Looks up the Activity's content FrameLayout, the root that banner layouts are added to and
     * removed from.
     */
    private static FrameLayout getRootContent(final Activity context) {
        return context.getWindow().getDecorView().findViewById(android.R.id.content);
    }
}
