// Stand-in for Facebook Audience Network's InterstitialAd (the SDK can't be had here): loading
// completes at once; a shown ad is displayed, counted and dismissed, as nobody looks at it.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class InterstitialAd implements Ad {
    private final Handler main = new Handler(Looper.getMainLooper());
    private InterstitialAdListener listener;
    private boolean loaded;
    private boolean invalidated;

    public InterstitialAd(Context context, String placementId) {
    }

    public void setAdListener(InterstitialAdListener interstitialAdListener) {
        listener = interstitialAdListener;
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

    public boolean show() {
        if (!loaded || invalidated) return false;
        loaded = false;
        main.post(() -> {
            listener.onInterstitialDisplayed(this);
            listener.onLoggingImpression(this);
            listener.onInterstitialDismissed(this);
        });
        return true;
    }

    public void destroy() {
        loaded = false;
        invalidated = true;
    }
}
