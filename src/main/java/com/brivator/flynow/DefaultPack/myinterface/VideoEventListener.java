/*
 * Rewarded-video lifecycle callbacks: loaded, closed, failed to load and completed.
 */
package com.brivator.flynow.DefaultPack.myinterface;

public interface VideoEventListener {

    void onRewardedVideoAdLoadedEvent();
    void onRewardedVideoAdClosedEvent();
    void onRewardedVideoFailedToLoadEvent();
    void onRewardedVideoCompletedEvent();
}
