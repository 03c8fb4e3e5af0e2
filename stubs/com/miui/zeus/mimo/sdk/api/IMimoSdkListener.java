/* Stand-in for Xiaomi's Mimo ad SDK (see MimoSdk): the SDK init result. */
package com.miui.zeus.mimo.sdk.api;

public interface IMimoSdkListener {
    void onSdkInitSuccess();

    void onSdkInitFailed();
}
