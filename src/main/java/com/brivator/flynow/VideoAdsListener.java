/*
 * Answers the Audience Network rewarded-video callbacks for load, click, impression, completion,
 * close and error with empty bodies, so ads play but the game reacts to none of them.
 */
package com.brivator.flynow;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.RewardedVideoAdListener;

public class VideoAdsListener implements RewardedVideoAdListener {
    @Override
    public void onRewardedVideoCompleted() {

    }

    @Override
    public void onRewardedVideoClosed() {

    }

    @Override
    public void onError(Ad ad, AdError adError) {

    }

    @Override
    public void onAdLoaded(Ad ad) {

    }

    @Override
    public void onAdClicked(Ad ad) {

    }

    @Override
    public void onLoggingImpression(Ad ad) {

    }
}
