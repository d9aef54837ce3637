/*
 * Contract the shared game code calls for platform services: game sign-in, leaderboards and
 * achievements, banner, interstitial and rewarded ads, sharing, vibration, volume, links and
 * analytics logging. Ads are set up, checked for readiness and shown by ad unit string. Outcomes
 * of ad actions come back through the AdsEventListener given to setVideoEventListener rather than
 * as return values, because the show methods return void.
 */
package com.brivator.flynow.DefaultPack.myinterface;

public interface AndroidTask {

    void signIn();
    void rateGame();
    void signInSilently();
    void signOut();
    void showLeaderboard();
    void showLeaderboard(String boardId);
    void showAchievement();
    void submitScore(String leaderboardId, int score);
    void unlockAchievement(String achievementId);
    boolean isSignedIn();
    boolean isOnline();
    /**
     * Rewarded-ad outcomes, including onRewarded with the ad unit, reach the caller only through
     * the listener passed here.
     */
    void setVideoEventListener(AdsEventListener listener);
    void setupRewardAd(String adUnit);
    void showBannerAd();
    void moveBannerAd(boolean onTop);
    void hideBannerAd();
    boolean isBannerAdsVisible();
    /**
     * atTop chooses the initial banner position; moveBannerAd can change it later and hideBannerAd
     * or showBannerAd toggle it.
     */
    void setUpBannerAds(String adUnit, boolean atTop);
    void setUpInterstitialAd(String adUnit);
    void showIntestitial(String adUnit);
    boolean isInterstitialReady(String adUnit);
    /**
     * Rewarded ads are keyed by their ad unit, checked and shown with the same ad unit.
     */
    boolean isRewardsAdsReady(String adUnit);
    void showRewardsAds(String adUnit);
    void processRewardsAds(String adUnit);
    float getBannerHeight();
    void setTrackerScreenName(String screenName);
    void vibrate(int time);
    int getDeviceVolume();
    void shareExternalFile(String title, String description, String filePath);
    void shareInternalFile(String title, String description);
    void shareInternalFile(String title, String description, String internalFileName);
    void openLink(String url);
    void logFBA(String id, String name);
}
