/* Stand-in for Xiaomi's Mimo ad SDK (see MimoSdk): the kinds of ad that HDFace asks for. */
package com.xiaomi.ad.common.pojo;

public enum AdType {
    AD_BANNER, AD_INTERSTITIAL, AD_FLOAT_AD, AD_REWARDED_VIDEO, AD_STIMULATE_DOWNLOAD
}
