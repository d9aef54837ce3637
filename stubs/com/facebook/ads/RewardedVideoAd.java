// Stand-in for Facebook Audience Network's RewardedVideoAd (the SDK can't be had here): a shown
// video is counted, played to its end and closed.
package com.facebook.ads;

import android.content.Context;

public class RewardedVideoAd extends FullScreenAd<RewardedVideoAdListener> {

    public RewardedVideoAd(Context context, String placementId) {
    }

    @Override
    void play() {
        listener.onLoggingImpression(this);
        listener.onRewardedVideoCompleted();
        listener.onRewardedVideoClosed();
    }
}
