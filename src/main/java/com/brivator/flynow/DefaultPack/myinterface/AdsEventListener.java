/*
 * Callbacks through which ad code reports interstitial clicks and the rewarded-video lifecycle
 * (loaded, closed, failed, completed, clicked, rewarded with its ad unit).
 */
package com.brivator.flynow.DefaultPack.myinterface;

public interface AdsEventListener {

    void onIntestialClick();
    void onRewardedVideoAdLoadedEvent();
    void onRewardedVideoAdClosedEvent();
    void onRewardedVideoFailedToLoadEvent();
    void onRewardedVideoCompletedEvent();
    void onRewardsAdsClick();
    void onRewarded(String adUnit);
}
