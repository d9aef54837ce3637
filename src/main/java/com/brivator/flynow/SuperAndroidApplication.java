/*
 * Connects a libGDX game to Android services: it lays out the game view, runs Audience Network
 * banner, interstitial and rewarded-video ads, Google Play Games sign-in, leaderboards and
 * achievements, Firebase Analytics events, in-app billing, sharing, links, volume, network state
 * and vibration. onCreate builds the game and a RelativeLayout, and the ad and service setup
 * methods then rely on both. The game calls the AndroidTask methods from its own thread, so
 * anything that touches views or ads is posted with runOnUiThread. Ad callbacks arrive on the UI
 * thread and update the shared concurrent maps and a per-format click history held by the game,
 * which decides whether ads may still be loaded or shown.
 */
package com.brivator.flynow;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.badlogic.gdx.backends.android.AndroidGraphics;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.pay.android.googlebilling.PurchaseManagerGoogleBilling;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSettings;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.facebook.ads.RewardedVideoAd;
import com.facebook.ads.RewardedVideoAdListener;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.games.Games;
import com.google.android.gms.games.GamesClient;
import com.google.android.gms.games.LeaderboardsClient;
import com.google.android.gms.games.Player;
import com.google.android.gms.games.PlayersClient;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.brivator.flynow.DefaultPack.mydrawf.MyDebugger;
import com.brivator.flynow.DefaultPack.myinterface.AdsEventListener;
import com.brivator.flynow.DefaultPack.myinterface.AndroidTask;

import java.io.File;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Subclasses return the libGDX configuration through onSettingConfig and choose which services to
 * start by calling the protected setup methods. setupGooglePlayService has to run before the first
 * onResume, because signInSilently uses the sign-in client it creates.
 */
public abstract class SuperAndroidApplication extends AndroidApplication implements AndroidTask {
    private static final String TAG = "ContentValues";
    /**
     * Created in onCreate. setUpIAP and every ad callback use it, so none of them can run before
     * onCreate.
     */
    MyGdxGame game;
    private LeaderboardsClient mLeaderboardsClient;
    private PlayersClient mPlayersClient;
    private static final int requestCode = 1;
    private GoogleSignInClient mGoogleSignInClient;
    private GoogleSignInAccount mGoogleSignInAccount;
    private static final int RC_ACHIEVEMENT_UI = 9003;
    private static final int RC_LEADERBOARD_UI = 9004;
    //ads
    AdView bannerAdView;
    /**
     * Records the side the banner is on. moveBannerAd compares against it, so a request for the
     * current side does nothing.
     */
    boolean bannerAtTop;
    // The game thread reads these maps while the UI thread's ad callbacks change them.
    ConcurrentHashMap<String, InterstitialAd> interstitialAdHashMap = new ConcurrentHashMap<String, InterstitialAd>();
    ConcurrentHashMap<String, RewardedVideoAd> rewardedVideoAdHashMap = new ConcurrentHashMap<String, RewardedVideoAd>();
    ConcurrentHashMap<String, Boolean> rewardedVideoAdLoadStatusHashMap = new ConcurrentHashMap<>();
    /**
     * Holds false from setup or dismissal until onAdLoaded sets it to true. isInterstitialReady
     * reads it together with the ad's invalidation state.
     */
    ConcurrentHashMap<String, Boolean> intestialAdLoadStatusHashMap = new ConcurrentHashMap<>();
    RelativeLayout layout;
    private int loadVideoAttempt = 0;
    /**
     * A single counter shared by interstitial and rewarded ads. It goes up on each click and is
     * reset to 0 when the ad closes, so one close records at most one click, however many clicks
     * there were.
     */
    private int adsClickCounter;
    private AdsEventListener eventListener;
    private FirebaseAnalytics firebaseAnalytics;
    public static String FBA_INVALID_CLICK = "ADS_CLICK";
    Context context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        // Turns off the accelerometer and compass and asks for 8 bits per colour and alpha
        // channel, before the subclass gets a chance to change any of it.
        AndroidApplicationConfiguration config = new AndroidApplicationConfiguration();
        config.useAccelerometer = false;
        config.useCompass = false;
        config.a = 8;
        config.b = 8;
        config.g = 8;
        config.r = 8;
        // The subclass may change the passed object or return a new one. Whichever it returns is
        // the configuration the view is built with.
        config = onSettingConfig(config);
        // The game needs this activity as its AndroidTask, so it is created here, before
        // initializeForView starts the libGDX loop that will call back into it.
        game = new MyGdxGame(this);
        View gameView = initializeForView(game, config);
        layout = new RelativeLayout(this);
        // The game view fills the layout, and banners added later go on top of it.
        layout.addView(gameView, RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        setContentView(layout);
    }

    protected abstract AndroidApplicationConfiguration onSettingConfig(AndroidApplicationConfiguration config);

    @Override
    public void setTrackerScreenName(String screenName) {
    }

    protected void setUpFirebaseAnalytic() {
        // Obtain the FirebaseAnalytics instance.
        firebaseAnalytics = FirebaseAnalytics.getInstance(this);
    }

    protected void setUpIAP() {
        game.purchaseManager = new PurchaseManagerGoogleBilling(this);
    }


    protected void setupFAN() {
        AudienceNetworkAds.initialize(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the sign-in result is handled. Achievement and leaderboard screens return under
        // their own codes and are only passed to super.
        if (requestCode == RC_SIGN_IN) {
            Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(data);
            try {
                // getResult throws ApiException when sign-in failed or was cancelled, and the
                // catch block then clears the game clients.
                GoogleSignInAccount account = task.getResult(ApiException.class);
                onConnected(account);
            } catch (ApiException apiException) {
                onDisconnected();
                MyDebugger.d("bobi: sign in failed.");
            }
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Sets the popup position again each time the activity becomes visible, for the account
        // from the last successful sign-in.
        if (isSignedIn()) {
            Games.getGamesClient(this,
                GoogleSignIn.getLastSignedInAccount(this)).setGravityForPopups(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
        }
    }

    @Override
    protected void onDestroy() {
        // Releases the banner and every ad still in the maps before the activity goes away. Ads
        // already removed after reaching the click limit were destroyed at that point.
        if (bannerAdView != null) {
            bannerAdView.destroy();
        }
        for (RewardedVideoAd rewardedVideoAd : rewardedVideoAdHashMap.values()) {
            rewardedVideoAd.destroy();
        }
        for (InterstitialAd interstitialAd : interstitialAdHashMap.values()) {
            interstitialAd.destroy();
        }

        super.onDestroy();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    public void setUpInterstitialAd(final String adUnit) {
        final InterstitialAd interstitialAd = new InterstitialAd(this, adUnit);
        // Marks the unit as not loaded before loading starts, so isInterstitialReady never unboxes
        // a missing value for this unit.
        intestialAdLoadStatusHashMap.put(adUnit, false);
        InterstitialAdListener interstitialAdListener = new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
                // Interstitial displayed callback
                MyDebugger.d("intestial displayed");
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                MyDebugger.d("Interstitial ad dismiss.");
                // Once shown, the ad no longer counts as ready. A new load happens only through
                // isInterstitialReady or showIntestitial.
                intestialAdLoadStatusHashMap.put(adUnit, false);
                // Writes at most one click record per dismissal and saves the history at once, so
                // the limit still holds after a restart.
                if (adsClickCounter > 0) {
                    MyDebugger.d("intertital click event recorded");
                    adsClickCounter = 0;
                    game.getAdsClickHistory().intestial.addRecords();
                    game.getMemoryManager().saveAdsClickHistory();
                }
                // When the history refuses new interstitials, the unit is dropped from the map.
                // After that containsKey is false, so the show and ready methods do nothing for
                // it.
                if (!game.getAdsClickHistory().intestial.canLoadNewAds()) {
                    interstitialAdHashMap.remove(adUnit);
                    interstitialAd.destroy();
                } else {
                    MyDebugger.d("intestial has been removed");
                }
            }

            @Override
            public void onError(Ad ad, AdError adError) {
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Interstitial ad is loaded and ready to be displayed
                intestialAdLoadStatusHashMap.put(adUnit, true);
            }

            @Override
            public void onAdClicked(Ad ad) {
                // Ad clicked callback
                Log.d(TAG, "Interstitial ad clicked!");
                // eventListener has to be set through setVideoEventListener before any click can
                // arrive, because it is used here without a null check.
                eventListener.onIntestialClick();
                if (firebaseAnalytics != null) {
                    logFBA(FBA_INVALID_CLICK, "ads click");
                }
                adsClickCounter++;
                // too many clicks on one ad: treat it as dismissed
                if (adsClickCounter > 2) {
                    // Example: the third click raises the counter to 3, which is above 2, so the
                    // dismissal path runs early, writes one record, resets the counter to 0 and
                    // may remove the ad.
                    onInterstitialDismissed(ad);
                }
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Ad impression logged callback
                MyDebugger.d("intestial impression counted");

            }
        };
        interstitialAd.setAdListener(interstitialAdListener);
        // Loading starts before the ad is put in the map. The map holds one ad per unit key, so
        // setting up the same unit again replaces the entry.
        loadIntersitialAd(interstitialAd);
        interstitialAdHashMap.put(adUnit, interstitialAd);

    }


    private void loadIntersitialAd(InterstitialAd interstitialAd) {
        interstitialAd.loadAd();
    }

    @Override
    public void showIntestitial(final String adUnit) {
        // The check runs on the game thread. The UI task reads the map again because a dismissal
        // could have removed the unit in between.
        if (interstitialAdHashMap.containsKey(adUnit)) {
            MyDebugger.d("contain key and show intestial");
            this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    InterstitialAd interstitialAd = interstitialAdHashMap.get(adUnit);
                    if (interstitialAd != null) showIntestitial(interstitialAd);
                }
            });
        }
    }

    private void showIntestitial(InterstitialAd interstitialAd) {
        // Shows only a loaded, valid ad. An invalidated ad is reloaded instead. An ad that is
        // still loading is left alone, so the call does nothing.
        if (interstitialAd.isAdLoaded() && !interstitialAd.isAdInvalidated()) {
            interstitialAd.show();
        } else if (interstitialAd.isAdInvalidated()) {
            loadIntersitialAd(interstitialAd);
        }

    }

    @Override
    public boolean isInterstitialReady(final String adUnit) {
        // A unit that is missing, or one the click history has blocked, is reported as not ready
        // and is not reloaded.
        if (interstitialAdHashMap.containsKey(adUnit) && game.getAdsClickHistory().intestial.canLoadNewAds()) {
            // Ready means onAdLoaded has fired since the last dismissal and the ad has not
            // expired.
            if (intestialAdLoadStatusHashMap.get(adUnit) && !interstitialAdHashMap.get(adUnit).isAdInvalidated()) {
                return true;
            }

            // When the ad is not ready, a reload is posted and false is returned at once. A later
            // call can return true once onAdLoaded sets the flag.
            this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // The ad may have left the map on dismissal since the check above.
                    InterstitialAd interstitialAd = interstitialAdHashMap.get(adUnit);
                    if (interstitialAd != null && (!interstitialAd.isAdLoaded() || interstitialAd.isAdInvalidated())) {
                        loadIntersitialAd(interstitialAd);
                    }
                }
            });
        }
        return false;
    }

    @Override
    public void showRewardsAds(String adUnit) {
        if (rewardedVideoAdHashMap.containsKey(adUnit)) {
            MyDebugger.d("hash map contain this reward");
            processRewardsAds(adUnit);
        }
    }

    @Override
    public boolean isRewardsAdsReady(final String adUnit) {
        // Follows the same rules as isInterstitialReady but uses the rewarded maps and the rewards
        // click history.
        if (rewardedVideoAdHashMap.containsKey(adUnit) && game.getAdsClickHistory().rewards.canLoadNewAds()) {
            RewardedVideoAd rewardedVideoAd = rewardedVideoAdHashMap.get(adUnit);
            if (rewardedVideoAdLoadStatusHashMap.get(adUnit) && !rewardedVideoAd.isAdInvalidated()) {
                return true;
            }
            this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    RewardedVideoAd rewardedVideoAd1 = rewardedVideoAdHashMap.get(adUnit);
                    if (rewardedVideoAd1 != null && (!rewardedVideoAd1.isAdLoaded() || rewardedVideoAd1.isAdInvalidated())) {
                        loadRewardedVideoAd(rewardedVideoAd1, adUnit);
                    }
                }
            });
        }
        return false;
    }

    public void loadRewardedVideoAd(RewardedVideoAd rewardedVideoAd, String adUnit) {
        MyDebugger.d("reward ads reload");
        rewardedVideoAd.loadAd();

    }


    @Override
    public void setupRewardAd(final String id) {
        loadVideoAttempt = 0;
        final RewardedVideoAd rewardedVideoAd = new RewardedVideoAd(this, id);
        // As with interstitials, the status starts at false so that isRewardsAdsReady always finds
        // an entry for this id.
        rewardedVideoAdLoadStatusHashMap.put(id, false);
        RewardedVideoAdListener rewardedVideoAdListener = new RewardedVideoAdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {
                // Rewarded Video View Error
                eventListener.onRewardedVideoFailedToLoadEvent();
                MyDebugger.d("video load error");
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Rewarded Video View is Loaded
                MyDebugger.d("video loaded");
                eventListener.onRewardedVideoAdLoadedEvent();
                // From here until the video closes, isRewardsAdsReady returns true for this id as
                // long as the ad is not invalidated.
                rewardedVideoAdLoadStatusHashMap.put(id, true);

            }

            @Override
            public void onAdClicked(Ad ad) {
                // Rewarded Video View Clicked
                MyDebugger.d("video click");
                // Counted before the limit check, so the third click on one video is the one that
                // forces the close.
                adsClickCounter++;
                eventListener.onRewardsAdsClick();
                // too many clicks on one ad: treat it as closed
                if (adsClickCounter > 2) {
                    // The close path is started directly, so the click is recorded and the ad is
                    // destroyed and replaced or removed, as if the user had closed it.
                    onRewardedVideoClosed();
                }
                if (firebaseAnalytics != null) {
                    logFBA(FBA_INVALID_CLICK, "ads click");
                }
            }

            @Override
            public void onLoggingImpression(Ad ad) {
            }

            @Override
            public void onRewardedVideoCompleted() {
                // Fires the completion event and then hands the game the unit id, so the game can
                // tell which placement earned the reward.
                eventListener.onRewardedVideoCompletedEvent();
                MyDebugger.d("video completed");
                // Rewarded Video View Complete - the video has been played to the end.
                eventListener.onRewarded(id);
                MyDebugger.d("rewarded from ad id: " + id);
            }

            @Override
            public void onRewardedVideoClosed() {
                eventListener.onRewardedVideoAdClosedEvent();
                // The Rewarded Video ad was closed - this can occur during the video
                // by closing the app, or closing the end card.
                Log.d(TAG, "Rewarded video ad closed!");
                // Cleared first, so the closed ad cannot be reported as ready while it is replaced
                // or removed.
                rewardedVideoAdLoadStatusHashMap.put(id, false);
                // Banner clicks add a record on every click, but here a whole viewing adds only
                // one record, and the shared counter is reset for the next ad.
                if (adsClickCounter > 0) {
                    MyDebugger.d("reward video click event recorded");
                    adsClickCounter = 0;
                    game.getAdsClickHistory().rewards.addRecords();
                    game.getMemoryManager().saveAdsClickHistory();
                }
                // The history decides whether this id keeps an ad. When it says no, the id leaves
                // the map, so showRewardsAds and isRewardsAdsReady ignore it.
                if (!game.getAdsClickHistory().rewards.canLoadNewAds()) {
                    //no need to load any data
                    MyDebugger.d("rewarded mao remove this rewards");
                    rewardedVideoAd.destroy();
                    rewardedVideoAdHashMap.remove(id);

                } else {
                    // Destroys this ad and builds a new RewardedVideoAd for the same id in its map
                    // entry, so each shown video is followed by a new load.
                    rewardedVideoAd.destroy();
                    setupRewardAd(id);
                }

            }
        };
        rewardedVideoAd.setAdListener(rewardedVideoAdListener);
        // The new ad is loading before it goes into the map. When setupRewardAd is called again
        // from the close callback, this put replaces the destroyed ad under the same id.
        loadRewardedVideoAd(rewardedVideoAd, id);
        rewardedVideoAdHashMap.put(id, rewardedVideoAd);

    }

    @Override
    public void processRewardsAds(final String adUnit) {
        // The ad is fetched on the calling thread. A video closed before the UI task runs would
        // leave a destroyed ad in this reference.
        final RewardedVideoAd rewardedVideoAd1 = rewardedVideoAdHashMap.get(adUnit);
        if (rewardedVideoAd1 != null) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (rewardedVideoAd1.isAdLoaded() && !rewardedVideoAd1.isAdInvalidated()) {
                        rewardedVideoAd1.show();
                    } else if (!rewardedVideoAd1.isAdLoaded() || rewardedVideoAd1.isAdInvalidated()) {
                        loadRewardedVideoAd(rewardedVideoAd1, adUnit);
                    }
                }

            });
        }
    }

    @Override
    public void shareInternalFile(String title, String description, String internalFileName) {
        if (internalFileName != null) {
            FileHandle fileHandle = Gdx.files.internal(internalFileName);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // From API 23 the permission is checked at runtime. When it is missing, a request
                // is made and the method returns without copying or sharing anything on this call.
                int permissionCheck = this.checkSelfPermission("android.permission.WRITE_EXTERNAL_STORAGE");
                if (permissionCheck != PackageManager.PERMISSION_GRANTED) {
                    this.requestPermissions(new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, 43);
                    return;
                }
            }

            // Copies the bundled asset to the same relative path in external storage, because only
            // external files are shared. Example: "share/share.jpg" becomes that path under the
            // external storage root.
            fileHandle.copyTo(Gdx.files.external(internalFileName));
            shareExternalFile(title, description, internalFileName);
        }

    }

    @Override
    public void shareExternalFile(String title, String description, String filePath) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int permissionCheck = this.checkSelfPermission("android.permission.WRITE_EXTERNAL_STORAGE");
            if (permissionCheck != PackageManager.PERMISSION_GRANTED) {
                this.requestPermissions(new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, 43);
                return;
            }
        }
        Uri screenshotUri = null;

        if (filePath != null) {
            // Builds the absolute path from the external storage root plus the relative path. This
            // matches where shareInternalFile copied the file.
            File imageFile = new File(new FileHandle(Gdx.files.getExternalStoragePath() + filePath).toString());

            // From API 24 a plain file Uri cannot be shared, so a content Uri comes from the
            // provider registered under the package name plus ".provider".
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
                screenshotUri = GenericFileProvider.getUriForFile(context, context.getApplicationContext().getPackageName() + ".provider", imageFile);
                // Grants read and write access on the Uri to this app's own package.
                context.grantUriPermission(context.getPackageName(), screenshotUri, Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
            } else {
                screenshotUri = Uri.fromFile(imageFile);
            }
        }

        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_SEND);
        // With a null path the intent carries only the subject and text, and no stream.
        intent.setType("image/*");
        intent.putExtra(Intent.EXTRA_TEXT, description);
        intent.putExtra(Intent.EXTRA_SUBJECT, title);

        if (screenshotUri != null) {
            intent.putExtra(Intent.EXTRA_STREAM, screenshotUri);
        }
        this.startActivity(intent);

    }

    @Override
    public void shareInternalFile(String title, String description) {
        // The fixed asset path shared when the caller gives no file name.
        String path = "share/share.jpg";
        shareInternalFile(title, description, path);
    }

    @Override
    public void openLink(String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // The caller's string is parsed as a Uri as it is. If nothing can handle it, startActivity
        // throws.
        intent.setData(Uri.parse(url));
        startActivity(intent);
    }

    @Override
    public int getDeviceVolume() {
        AudioManager audio = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        // Returns the media stream's raw volume index, from 0 up to the device's maximum for that
        // stream, not a percentage.
        return audio.getStreamVolume(AudioManager.STREAM_MUSIC);

    }

    @Override
    public boolean isOnline() {
        ConnectivityManager cm =
            (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        // getActiveNetworkInfo returns null when there is no network, which counts as offline. A
        // network that is still connecting counts as online.
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        return netInfo != null && netInfo.isConnectedOrConnecting();

    }

    protected void setTargetAllGroup() {

    }

    @Override
    public void setVideoEventListener(AdsEventListener listener) {
        // Has to be set before any ad loads, since the rewarded and interstitial callbacks use it
        // without checking for null.
        eventListener = listener;
    }

    @Override
    public void showBannerAd() {
        // Once the banner click limit is reached, the show request is dropped. Hiding stays
        // possible, because hideBannerAd has no such check.
        if (game.getAdsClickHistory().banner.canLoadNewAds()) {
            this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    MyDebugger.d("here showing banner");
                    showFBBanner(bannerAdView);
                }
            });
        }
    }

    private void showFBBanner(final AdView bannerAdView) {
        // Does nothing until setUpBannerAds has created the banner.
        if (bannerAdView != null) {
            bannerAdView.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public void hideBannerAd() {
        this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (bannerAdView != null) {
                    // INVISIBLE keeps the banner's space in the layout, and isBannerAdsVisible
                    // then reports false.
                    bannerAdView.setVisibility(View.INVISIBLE);
                }
            }
        });

    }


    @Override
    public void rateGame() {
        // Opens the game's store page through a VIEW intent, in whichever app handles the link.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.brivator.flynow"));
        startActivity(intent);

    }

    @Override
    public void showAchievement() {
        // If the user is not signed in, only the sign-in screen is started. The achievements
        // screen is not opened after sign-in, so the game has to ask again.
        if (isSignedIn()) {
            Games.getAchievementsClient(this, GoogleSignIn.getLastSignedInAccount(this))
                .getAchievementsIntent()
                .addOnSuccessListener(new OnSuccessListener<Intent>() {
                    @Override
                    public void onSuccess(Intent intent) {
                        startActivityForResult(intent, RC_ACHIEVEMENT_UI);
                    }
                });
        } else {
            signIn();
        }
    }

    /**
     * Builds the games sign-in client that signIn, signInSilently and signOut all use. It has to
     * run before the first onResume.
     */
    public void setupGooglePlayService() {
        // Create the client used to sign in.
        mGoogleSignInClient = GoogleSignIn.getClient(this,
            new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_GAMES_SIGN_IN)
                .build());


    }

    @Override
    public void setUpBannerAds(String adUnit, boolean atTop) {
        //banner ads
        bannerAtTop = atTop;
        // The chosen rule pins the banner to the top or bottom edge of the layout created in
        // onCreate, so this must be called after onCreate.
        if (atTop) {
            bannerAdView = createBannerAds(adUnit, RelativeLayout.ALIGN_PARENT_TOP);
        } else {
            bannerAdView = createBannerAds(adUnit, RelativeLayout.ALIGN_PARENT_BOTTOM);
        }

    }

    /**
     * Adds a full-width, 50dp-high banner to the layout and starts loading it. The banner is added
     * to the layout straight away, so it appears once loaded, even without showBannerAd. It
     * changes views, so it must be called on the UI thread.
     */
    public AdView createBannerAds(String adUnit, int layoutAlignment) {
        MyDebugger.d("banner createBanner here");
        final RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        params.addRule(layoutAlignment);
        AdView adView = new AdView(this, adUnit, AdSize.BANNER_HEIGHT_50);
        adView.setBackgroundColor(0xff);
        layout.addView(adView, params);
        AdListener listener = new AdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {
                MyDebugger.d("banner error " + adError.getErrorMessage());
            }

            @Override
            public void onAdLoaded(Ad ad) {
                MyDebugger.d("banner loaded");
            }

            @Override
            public void onAdClicked(Ad ad) {
                // Each banner click adds a record and saves it at once. When the limit is reached,
                // the banner is hidden, and later showBannerAd calls are ignored.
                game.getAdsClickHistory().banner.addRecords();
                game.getMemoryManager().saveAdsClickHistory();
                if (firebaseAnalytics != null) {
                    logFBA(FBA_INVALID_CLICK, "ads click");
                }
                if (!game.getAdsClickHistory().banner.canLoadNewAds()) {
                    hideBannerAd();
                }
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                MyDebugger.d("banner logging impression ");
            }
        };

        adView.setAdListener(listener);
        adView.loadAd();
        return adView;
    }

    @Override
    public void moveBannerAd(final boolean top) {
        // The layout params are built on the calling thread and applied on the UI thread.
        // bannerAtTop changes right away, so a repeated call for the same side does nothing even
        // before the UI task has run.
        final RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        if (bannerAdView == null) {
            return;
        }
        if (bannerAtTop != top) {
            bannerAtTop = top;
            if (top) {
                params.addRule(RelativeLayout.ALIGN_PARENT_TOP);

            } else {
                params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            }
            this.runOnUiThread(new Runnable() {

                @Override
                public void run() {
                    bannerAdView.setLayoutParams(params);
                }
            });
        }
    }

    @Override
    public boolean isBannerAdsVisible() {
        // A banner that has not been created counts as not visible. So does one hidden with
        // INVISIBLE, or one in any other state that is not VISIBLE.
        if (bannerAdView == null) {
            return false;
        } else if (bannerAdView.getVisibility() == View.VISIBLE) {
            return true;
        }
        return false;
    }

    @Override
    public void logFBA(String id, String name) {
        // Every event goes out as SELECT_CONTENT with the id and name as parameters.
        // firebaseAnalytics has to be set by setUpFirebaseAnalytic first, which is why the ad
        // callbacks check it for null.
        Bundle params = new Bundle();
        params.putString(FirebaseAnalytics.Param.ITEM_ID, id);
        params.putString(FirebaseAnalytics.Param.ITEM_NAME, name);
        firebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, params);
    }

    private static final int RC_SIGN_IN = 9001;

    private void startSignInIntent() {
        // The result comes back through onActivityResult under RC_SIGN_IN.
        startActivityForResult(mGoogleSignInClient.getSignInIntent(), RC_SIGN_IN);
    }

    @Override
    public void signOut() {
        // Signed-in state comes from the last stored account, so calling this while signed out
        // only logs a warning.
        if (!isSignedIn()) {
            Log.w(TAG, "signOut() called, but was not signed in!");
            return;
        }

        // Clears the game clients once sign-out finishes, whether or not it succeeded.
        mGoogleSignInClient.signOut().addOnCompleteListener(this,
            new OnCompleteListener<Void>() {
                @Override
                public void onComplete(@NonNull Task<Void> task) {
                    task.isSuccessful();

                    onDisconnected();
                }
            });
    }

    @Override
    public void signInSilently() {

        // Runs on every onResume. Success sets up the game clients again through onConnected, and
        // failure clears them, without any sign-in screen.
        mGoogleSignInClient.silentSignIn().addOnCompleteListener(this,
            new OnCompleteListener<GoogleSignInAccount>() {
                @Override
                public void onComplete(@NonNull Task<GoogleSignInAccount> task) {
                    if (task.isSuccessful()) {
                        onConnected(task.getResult());
                    } else {

                        onDisconnected();
                    }
                }
            });
    }

    @Override
    public boolean isSignedIn() {
        // Looks only at the stored last account, not at the client fields. So it can be true while
        // those fields are null, which is why the game methods fetch fresh clients.
        return GoogleSignIn.getLastSignedInAccount(this) != null;
    }

    // is call when successful sign in
    private void onConnected(GoogleSignInAccount googleSignInAccount) {
        // Keeps the account and the clients made for it. The popup setup below waits for the
        // current-player request to finish.
        mGoogleSignInAccount = googleSignInAccount;
        mLeaderboardsClient = Games.getLeaderboardsClient(this, googleSignInAccount);
        mPlayersClient = Games.getPlayersClient(this, googleSignInAccount);

        Task<Player> task = mPlayersClient.getCurrentPlayer();
        task.addOnCompleteListener(new OnCompleteListener<Player>() {
            @Override
            public void onComplete(@NonNull Task<Player> task) {
                if (task.isSuccessful()) {
                    task.getResult().getDisplayName();

                } else {
                    Exception e = task.getException();
                    handleException(e, "player exception");
                }

                // When the player request completes, whether it succeeded or failed, achievement
                // popups are attached to the libGDX view and shown at the top centre.
                GamesClient gc = Games.getGamesClient(SuperAndroidApplication.this,
                    mGoogleSignInAccount);
                gc.setGravityForPopups(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
                gc.setViewForPopups(((AndroidGraphics) getGraphics()).getView());

            }
        });

    }

    private void onDisconnected() {
        // Clears only the two client fields. The game methods do not rely on them, because they
        // check isSignedIn.
        mLeaderboardsClient = null;
        mPlayersClient = null;
    }

    private void handleException(Exception e, String details) {
        if (e instanceof ApiException) {
            ApiException apiException = (ApiException) e;
            apiException.getStatusCode();
        }
    }

    @Override
    public void signIn() {
        startSignInIntent();
    }

    @Override
    public void submitScore(String leaderboardId, int score) {
        if (isSignedIn()) {
            // The last-signed-in account's client, so a score is kept while the silent sign-in is
            // pending or after it failed.
            Games.getLeaderboardsClient(this, GoogleSignIn.getLastSignedInAccount(this))
                .submitScore(leaderboardId, score);
        }
    }

    @Override
    public void showLeaderboard(String leaderboardId) {
        Log.d(TAG, "showLeaderboard IN= " + leaderboardId);

        // When the user is signed in, the leaderboard screen opens if the intent is fetched, and a
        // failure is only logged. When signed out, the sign-in screen starts instead.
        if (isSignedIn()) {
            Log.d(TAG, "showLeaderboard OUT= " + leaderboardId);
            Games.getLeaderboardsClient(this, GoogleSignIn.getLastSignedInAccount(this))
                .getLeaderboardIntent(leaderboardId)
                .addOnSuccessListener(new OnSuccessListener<Intent>() {
                    @Override
                    public void onSuccess(Intent intent) {
                        startActivityForResult(intent, RC_LEADERBOARD_UI);
                    }
                }).addOnFailureListener(new OnFailureListener() {
                @Override
                public void onFailure(@NonNull Exception e) {
                    MyDebugger.d("exception " + e.getMessage());
                }
            });
        } else {
            signIn();
        }


    }

    @Override
    public void showLeaderboard() {
        showLeaderboard("YOUR_LEADERBOARD_ID");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Tries to sign in silently each time the activity returns to the foreground, so the game
        // clients are ready without asking the user.
        signInSilently();
    }

    @Override
    public void unlockAchievement(String id) {
        if (isSignedIn()) {
            // Before unlocking, the popup is attached to the activity's content view at the top
            // centre, so the unlock notice appears over the game.
            GoogleSignInAccount account = GoogleSignIn.getLastSignedInAccount(this);
            GamesClient gamesClient = Games.getGamesClient(SuperAndroidApplication.this, account);
            gamesClient.setViewForPopups(SuperAndroidApplication.this.findViewById(android.R.id.content));
            gamesClient.setGravityForPopups(Gravity.TOP | Gravity.CENTER_HORIZONTAL);

            Games.getAchievementsClient(this, account)
                .unlock(id);
        }
    }

    @Override
    public void vibrate(int time) {
        Vibrator v = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
        // From API 26 the one-shot effect with the default amplitude is used, and older versions
        // use the deprecated duration call. The time is in milliseconds.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            v.vibrate(VibrationEffect.createOneShot(time, VibrationEffect.DEFAULT_AMPLITUDE));
        } else {
            v.vibrate(time);
        }
    }

    @Override
    public float getBannerHeight() {
        if (bannerAdView != null) {
            // The height is in pixels and is 0 until the banner has been laid out. With no banner
            // it is also 0.
            return bannerAdView.getHeight();
        }
        return 0;
    }

    public void allow13() {
        // Marks this app's ad requests as child-directed through the library's global setting.
        AdSettings.setIsChildDirected(true);
    }

}
