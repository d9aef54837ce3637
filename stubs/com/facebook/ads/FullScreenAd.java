// Part of the Facebook Audience Network stand-in (the SDK can't be had here): what interstitial
// and rewarded video ads share. Loading completes at once; callbacks come on the main thread.
package com.facebook.ads;

import android.os.Handler;
import android.os.Looper;

abstract class FullScreenAd<L extends AdListener> implements Ad {
    final Handler main = new Handler(Looper.getMainLooper());
    L listener;
    private boolean loaded;
    private boolean invalidated;

    public void setAdListener(L adListener) {
        listener = adListener;
    }

    public void loadAd() {
        invalidated = false;
        main.post(() -> {
            loaded = true;
            listener.onAdLoaded(this);
        });
    }

    public boolean isAdLoaded() {
        return loaded;
    }

    public boolean isAdInvalidated() {
        return invalidated;
    }

    /** A loaded ad is shown once: it reports what a viewer would see, then needs a new load. */
    public boolean show() {
        if (!loaded || invalidated) return false;
        loaded = false;
        main.post(this::play);
        return true;
    }

    abstract void play();

    public void destroy() {
        loaded = false;
        invalidated = true;
    }
}
