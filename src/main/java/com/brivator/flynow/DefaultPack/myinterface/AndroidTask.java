package com.brivator.flynow.DefaultPack.myinterface;

/**
 * Bridge the shared game code calls for platform services such as sign-in, leaderboards, ads,
 * sharing and vibration.
 */
public interface AndroidTask {

    void signIn();
    void rateGame();
    void signInSilently();
    void signOut();
    void showLeaderboard();
    /**
     * Overload that takes a specific board id; the no-arg form picks the board itself.
     */
    void showLeaderboard(String boardId);
    void showAchievement();
    void submitScore(String boardII, int highscore);
    void unlockAchievement(String achievementId);
    boolean isSignedIn();
    boolean isOnline();
    void setVideoEventListener(AdsEventListener videoEventListener);
    void setupRewardAd(String unitID);
    void showBannerAd();
    void moveBannerAd(boolean onTop);
    void hideBannerAd();
    boolean isBannerAdsVisible();
    void setUpBannerAds(String bannerId, boolean show);
    void setUpInterstitialAd(String interstitialId);
    /**
     * Interstitials are addressed by id, so readiness and showing must use the same id.
     */
    void showIntestitial(String caughtId);
    boolean isInterstitialReady(String caughtId);
    /**
     * Rewarded ads are keyed by a String tag, checked and shown with the same tag.
     */
    boolean isRewardsAdsReady(String tag);
    void showRewardsAds(String tag);
    void processRewardsAds(String adsNo);
    float getBannerHeight();
    void setTrackerScreenName(String tag);
    /**
     * The unit of time is decided by the implementation.
     */
    void vibrate(int time);
    int getDeviceVolume();
    void shareExternalFile(String filePath, String title, String body);
    void shareInternalFile(String content, String title);
    void shareInternalFile(String filePath, String title, String text);
    void openLink(String url);
    void logFBA(String tag, String tagg);
}
