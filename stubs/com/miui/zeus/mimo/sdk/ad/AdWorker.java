/*
 * Stand-in for Xiaomi's Mimo ad SDK (see MimoSdk): one ad. A load makes it ready; loadAndShow
 * puts a plain solid-colour view into the container (a float ad at FloatAd's gravity) until
 * recycle; show of a full-screen ad reports it presented and then closed at once, as a user
 * closing it would.
 */
package com.miui.zeus.mimo.sdk.ad;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.miui.zeus.mimo.sdk.listener.MimoAdListener;
import com.miui.zeus.mimo.sdk.listener.MimoRewardVideoListener;
import com.xiaomi.ad.common.pojo.AdType;

class AdWorker implements IAdWorker, IRewardVideoAdWorker {
    private final Context context;
    private final ViewGroup container;
    private final AdType type;
    private MimoAdListener listener;
    private boolean ready;
    private View shown;

    AdWorker(Context context, ViewGroup container, MimoAdListener listener, AdType type) {
        this.context = context;
        this.container = container;
        this.listener = listener;
        this.type = type;
    }

    @Override
    public void setListener(MimoRewardVideoListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean isReady() {
        return ready;
    }

    @Override
    public void load() {
        load(null);
    }

    @Override
    public void load(String adCode) {
        if (AdWorkerFactory.noFill) {
            listener.onAdFailed("no fill");
            return;
        }
        ready = true;
        listener.onAdLoaded(1);
    }

    @Override
    public void loadAndShow(String adCode) {
        load(adCode);
        if (!ready) return;
        ready = false;
        shown = new View(context);
        if (type == AdType.AD_FLOAT_AD) {
            shown.setBackgroundColor(Color.rgb(255, 152, 0));
            container.addView(shown, new FrameLayout.LayoutParams(160, 160, FloatAd.gravity));
        } else {
            shown.setBackgroundColor(Color.rgb(33, 150, 243));
            container.addView(shown, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 150));
        }
        listener.onAdPresent();
    }

    @Override
    public void show() {
        if (!ready) return;
        ready = false;
        listener.onAdPresent();
        if (listener instanceof MimoRewardVideoListener) {
            ((MimoRewardVideoListener) listener).onVideoComplete();
        }
        listener.onAdDismissed();
    }

    @Override
    public void recycle() {
        ready = false;
        if (shown != null) {
            container.removeView(shown);
            shown = null;
        }
    }
}
