package com.quarovo.manager;

public class HDManager {
    /**
     * Told the result of HDFace.initSDK.
     */
    public interface HDInitListener {
        void onInited(boolean success, String info);
    }
}
