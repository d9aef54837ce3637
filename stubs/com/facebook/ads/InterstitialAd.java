// Stand-in for Facebook Audience Network's InterstitialAd (the SDK can't be had here): a shown ad
// is displayed, counted and dismissed, as nobody looks at it.
package com.facebook.ads;

import android.content.Context;

public class InterstitialAd extends FullScreenAd<InterstitialAdListener> {

    public InterstitialAd(Context context, String placementId) {
    }

    @Override
    void play() {
        listener.onInterstitialDisplayed(this);
        listener.onLoggingImpression(this);
        listener.onInterstitialDismissed(this);
    }
}
