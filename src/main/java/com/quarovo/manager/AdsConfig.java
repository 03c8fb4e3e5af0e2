/*
 * Constants for the ad layer: the app identity sent with the self-ad config request, the debug
 * switch handed to the Mimo SDK, and the ad unit codes that HDFace passes to its ad workers and
 * reports back through HDCallback.
 */
package com.quarovo.manager;

public class AdsConfig {
    /**
     * These three identity values are logged and passed to HDUtils.requestSelfAdData from the
     * background thread started in HDFace.initSDK.
     */
    public static final String SELF_APP_ID = "2011";
    public static final String SELF_APP_CHANNEL = "XiaoMi";
    public static final String SELF_APP_VERSION = "1.0.0";
    //自有广告配置服务器地址
    public static String SELF_AD_URL = "http://127.0.0.1:8765/selfad";

    //开启debug调试输出
    public static final boolean DEBUG = false;
    public static final String APP_NAME = "开心跳一下";
    public static final String APP_DESC = "模版描述";

    //小米应用id
    public static final String XIAOMI_APP_ID = "YOUR_XIAOMI_APP_ID";
    public static final String XIAOMI_APP_KEY = "YOUR_XIAOMI_APP_KEY";

    //Mimo Ads
    public static final String AD_CODE_SPLASH             = "ADC_CODE_SPLASH";
    public static final String AD_CODE_BANNER             = "YOUR_BANNER_AD_CODE";
    public static final String AD_CODE_FLOATAD            = "ADC_CODE_FLOATAD";
    public static final String AD_CODE_INTERSTITIAL       = "YOUR_INTERSTITIAL_AD_CODE";
    public static final String AD_CODE_NATIVE_BANNER      = "ADC_CODE_NATIVE_BANNER";
    public static final String AD_CODE_NATIVE_INTERSTITIAL= "ADC_CODE_NATIVE_INTERSTITIAL";
    public static final String AD_CODE_VIDEO              = "YOUR_VIDEO_AD_CODE";
    public static final String AD_CODE_VIDEO_FULL         = "YOUR_VIDEO_AD_CODE_FULL";
    public static final String AD_CODE_DOWNLOAD           = "ADC_CODE_DOWNLOAD";

}
