/*
 * Launches AndroidLauncher under Robolectric and checks its Android jobs: sign-in and the games
 * clients, banner, interstitial and rewarded ads with their click limits, billing through the cash
 * shop, sharing, links and device queries. Each test gets a freshly built activity from launch().
 * The GL side is driven by hand: startGame() hands the backend a mocked GL and a 540x960 surface,
 * then frames() alternates one drawn frame with running the main looper. Touches use the game's
 * y-up coordinates. The declared/field/setField helpers reach private state by reflection, in the
 * activity, its libraries and the screens.
 */
package com.brivator.flynow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.mockito.ArgumentMatchers.any;
import static org.mockito.ArgumentMatchers.anyBoolean;
import static org.mockito.Mockito.doAnswer;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.never;
import static org.mockito.Mockito.times;
import static org.mockito.Mockito.verify;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.accounts.AccountManager;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.os.Vibrator;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.android.AndroidGraphics;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.pay.PurchaseManager;
import com.badlogic.gdx.pay.PurchaseObserver;
import com.badlogic.gdx.pay.android.googlebilling.PurchaseManagerGoogleBilling;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.brivator.flynow.DefaultPack.User;
import com.brivator.flynow.DefaultPack.mydrawf.MemoryManager;
import com.brivator.flynow.UI.CashShop;
import com.brivator.flynow.UI.GameOverWindow;
import com.brivator.flynow.UI.GameScreen;
import com.brivator.flynow.UI.HeadlessGame;
import com.brivator.flynow.UI.MainScreen;
import com.brivator.flynow.UI.ShopCashBox;
import com.facebook.ads.AdSettings;
import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.facebook.ads.RewardedVideoAd;
import com.facebook.ads.RewardedVideoAdListener;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.games.AchievementsClient;
import com.google.android.gms.games.LeaderboardsClient;
import com.google.firebase.analytics.FirebaseAnalytics;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.io.File;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.List;
import java.util.concurrent.Callable;

import javax.microedition.khronos.opengles.GL10;

/** The Android half's jobs, through AndroidLauncher as Robolectric launches it. */
@RunWith(RobolectricTestRunner.class)
public class AndroidLauncherTest {
    /**
     * Keys into the activity's interstitial and rewarded ad maps, and the ids passed to its ready
     * and show calls.
     */
    static final String INTERSTITIAL = "YOUR_INTERSTITIAL_PLACEMENT_ID", REWARDED = "YOUR_REWARDED_PLACEMENT_ID";
    /**
     * Kept so a test can drive the lifecycle, as the sign-in test does with pause() and resume().
     */
    ActivityController<AndroidLauncher> controller;
    AndroidLauncher activity;
    /**
     * Handed to the renderer callbacks, which need a GL10 argument; the game's own GL calls go
     * through Gdx.gl, set in startGame().
     */
    GL10 gl10 = mock(GL10.class);

    @Before
    public void launch() throws Exception {
        // The device's media player plays the placeholder music as a one-second track.
        ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        // One process per app on a phone: the provider's roots cached by an earlier test's app go.
        ((java.util.Map<?, ?>) field(androidx.core.content.FileProvider.class, "sCache")).clear();
        // setup() takes the activity through create, start and resume before the test reads it.
        controller = Robolectric.buildActivity(AndroidLauncher.class).setup();
        activity = controller.get();
        // Runs what the launch posted to the main thread, so the ads and clients it set up are in
        // place when a test begins.
        idle();
    }

    /** A declared field of the owner's class or a superclass; a Class owner means a static field. */
    static Field declared(Object owner, String name) throws Exception {
        // The search starts at the owner itself when it is a Class, and otherwise at its runtime
        // class. It then climbs superclasses until getSuperclass() returns null, so a private
        // field declared in a base class is found through a subclass instance.
        for (Class<?> c = owner instanceof Class ? (Class<?>) owner : owner.getClass(); c != null; c = c.getSuperclass()) {
            try {
                Field f = c.getDeclaredField(name);
                f.setAccessible(true);
                return f;
            } catch (NoSuchFieldException e) {
                // look in the superclass
            }
        }
        // Reached only when no class in the chain declares the name.
        throw new NoSuchFieldException(name);
    }

    static Object field(Object owner, String name) throws Exception {
        // A Class owner reads with a null receiver, the form Field.get takes for a static field
        // such as the provider's cache or the ads SDK's flags.
        return declared(owner, name).get(owner instanceof Class ? null : owner);
    }

    static void setField(Object owner, String name, Object value) throws Exception {
        // Passes the owner even when it is a Class; Field.set ignores the receiver of a static
        // field, so both cases work.
        declared(owner, name).set(owner, value);
    }

    void idle() {
        // Runs the tasks already due on the main looper without moving its clock.
        shadowOf(Looper.getMainLooper()).idle();
    }

    AndroidGraphics graphics() {
        // On Android the launcher's graphics are an AndroidGraphics, whose renderer callbacks and
        // view the helpers use directly.
        return (AndroidGraphics) activity.getGraphics();
    }

    /** The GL thread's part on a phone: a 540x960 surface, then the game's create() and frames. */
    void startGame() throws Exception {
        // Both GL slots get the same mock before the surface exists, since Robolectric has no GL
        // context to give the game.
        Gdx.gl = Gdx.gl20 = HeadlessGame.mockGl();
        // Presets the graphics' cached extension string to empty, so later extension checks see no
        // extensions.
        setField(graphics(), "extensions", "");
        // The first surface change is what leads the backend to call the game's create(), at the
        // same 540x960 size that touch() assumes.
        graphics().onSurfaceChanged(gl10, 540, 960);
        // The assets load on the asset manager's own thread while the frames go on.
        long end = System.currentTimeMillis() + 60000;
        while (!(activity.game.getScreen() instanceof MainScreen) && System.currentTimeMillis() < end) frames(1);
        // Fails the test if the main screen hasn't appeared within the 60 seconds of the loop
        // above.
        assertTrue(activity.game.getScreen() instanceof MainScreen);
        // Ten more frames let the menu finish appearing before a test taps it.
        frames(10);
    }

    /** One frame of 1/60 s on the GL thread, then the main thread's queue. */
    void frames(int count) {
        for (int i = 0; i < count; i++) {
            // Moves the main looper's clock 16 ms per frame, so delayed work such as ad reloads
            // comes due in step with the frames.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            graphics().onDrawFrame(gl10);
            // Runs whatever the frame posted back to the main thread, such as ad or sign-in
            // requests.
            idle();
        }
    }

    void frameUntil(Callable<Boolean> condition) throws Exception {
        // Stops at 1500 frames, 24 seconds of looper time at 16 ms each; the last assert reports a
        // condition that never came true.
        for (int i = 0; i < 1500 && !condition.call(); i++) frames(1);
        assertTrue(condition.call());
    }

    /** A finger on the game view at game coordinates (y up), processed by the next frames. */
    void touch(float x, float y) {
        View view = graphics().getView();
        long now = SystemClock.uptimeMillis();
        // Android's view y grows downward from the top, so game y 400 becomes view y 560 on the
        // 960-pixel-high surface.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, 960 - y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, 960 - y, 0));
        // Thirty frames let the game handle the tap and play out the windows or actions it starts.
        frames(30);
    }

    void touch(Actor actor) {
        // The actor's centre, taken in its own coordinates and carried up to the stage, which
        // touch() treats as game coordinates.
        Vector2 p = actor.localToStageCoordinates(new Vector2(actor.getWidth() / 2, actor.getHeight() / 2));
        touch(p.x, p.y);
    }

    GameScreen screen() {
        // The cast holds only once startGame() has reached a screen; the main menu is itself a
        // GameScreen.
        return (GameScreen) activity.game.getScreen();
    }

    /**
     * Depth-first over the group's children in order: a child group is searched completely before
     * its later siblings, the first match wins, and null means none was found.
     */
    static <T> T find(Group group, Class<T> type) {
        for (Actor actor : group.getChildren()) {
            if (type.isInstance(actor)) return type.cast(actor);
            if (actor instanceof Group) {
                T found = find((Group) actor, type);
                if (found != null) return found;
            }
        }
        return null;
    }

    void gameOver() throws Exception {
        // A tap in the middle of the screen starts a run, and with no further taps the run ends by
        // itself; the wait then lasts until the game-over window is somewhere on the HUD stage.
        touch(270, 400);
        frameUntil(() -> find(screen().getHudStage().getRoot(), GameOverWindow.class) != null);
    }

    void signIn(String account) {
        // signIn() starts the sign-in activity for a result; the helper checks that request and
        // answers it.
        activity.signIn();
        ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(GoogleSignInClient.ACTION_SIGN_IN, request.intent.getAction());
        // An OK result carrying an account name signs in; with a null account the result has no
        // name, which the launcher treats as a sign-in that gave no account.
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK,
                account == null ? new Intent() : new Intent().putExtra(AccountManager.KEY_ACCOUNT_NAME, account));
    }

    void assertSignInAsked() {
        // Takes the next pending request, so each call checks one sign-in request and removes it.
        assertEquals(GoogleSignInClient.ACTION_SIGN_IN, shadowOf(activity).getNextStartedActivityForResult().intent.getAction());
    }

    @SuppressWarnings("unchecked")
    List<android.util.Pair<String, android.os.Bundle>> analyticsEvents() throws Exception {
        // The analytics instance keeps its logged events as (name, bundle) pairs in a private
        // field named events.
        return (List<android.util.Pair<String, android.os.Bundle>>) field(FirebaseAnalytics.getInstance(activity), "events");
    }

    @Test
    public void launchWiresTheGameViewServicesBillingABottomBannerAndAsksForSignIn() throws Exception {
        // The game view is the layout's first child, and the banner is added to the same layout,
        // pinned to its bottom edge.
        assertEquals(graphics().getView(), activity.layout.getChildAt(0));
        assertNotNull(field(activity, "firebaseAnalytics"));
        assertNotNull(field(activity, "mGoogleSignInClient"));
        // The Audience Network SDK must be initialized, with child-directed treatment set, by the
        // end of the launch.
        assertTrue((Boolean) field(AudienceNetworkAds.class, "initialized"));
        assertTrue((Boolean) field(AdSettings.class, "childDirected"));
        assertTrue(activity.game.purchaseManager instanceof PurchaseManagerGoogleBilling);
        assertEquals(activity.layout, activity.bannerAdView.getParent());
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) activity.bannerAdView.getLayoutParams();
        assertEquals(RelativeLayout.TRUE, params.getRule(RelativeLayout.ALIGN_PARENT_BOTTOM));
        // The sign-in request is looked for only after the game has reached its main menu.
        startGame();
        assertSignInAsked();
    }

    @Test
    public void signInResultConnectsResumeSignsInSilentlyAndSignOutClears() throws Exception {
        assertFalse(activity.isSignedIn());
        signIn("Pingu");
        assertTrue(activity.isSignedIn());
        assertNotNull(field(activity, "mLeaderboardsClient"));

        // With the client cleared, a pause and resume with no sign-in result has to bring it back,
        // which shows that resuming signs in again silently.
        setField(activity, "mLeaderboardsClient", null);
        controller.pause().resume();
        assertNotNull(field(activity, "mLeaderboardsClient"));

        // Signing out drops both games clients as well as the signed-in state.
        activity.signOut();
        assertFalse(activity.isSignedIn());
        assertNull(field(activity, "mLeaderboardsClient"));
        assertNull(field(activity, "mPlayersClient"));
    }

    @Test
    public void cancelledSignInClearsTheGamesClients() throws Exception {
        signIn("Pingu");
        // A second result with no account, after a good one, must clear the clients that the first
        // one made.
        signIn(null);
        assertNull(field(activity, "mLeaderboardsClient"));
        assertNull(field(activity, "mPlayersClient"));
    }

    @Test
    public void leaderboardAsksForSignInThenShowsTheBestSubmittedScore() throws Exception {
        activity.showLeaderboard();
        assertSignInAsked();
        signIn("Pingu");
        setField(activity, "mLeaderboardsClient", null); // as at launch, before the silent sign-in ends
        activity.submitScore("YOUR_LEADERBOARD_ID", 7);
        // The lower score comes second, and the board still shows 7, so the best score is the one
        // kept.
        activity.submitScore("YOUR_LEADERBOARD_ID", 3);
        activity.showLeaderboard();
        Intent board = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(LeaderboardsClient.ACTION_SHOW_LEADERBOARD, board.getAction());
        // The leaderboard intent carries the shown score as a long extra named score.
        assertEquals(7, board.getLongExtra("score", 0));
    }

    @Test
    public void achievementsAskForSignInThenUnlockAndShow() throws Exception {
        activity.showAchievement();
        assertSignInAsked();
        signIn("Pingu");
        setField(activity, "mGoogleSignInAccount", null); // as after a restart, before the silent sign-in ends
        // The unlock must reach the list shown next, even though the account was cleared just
        // before.
        activity.unlockAchievement("YOUR_ACHIEVEMENT_ID_SUN");
        activity.showAchievement();
        Intent list = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(AchievementsClient.ACTION_SHOW_ACHIEVEMENTS, list.getAction());
        assertTrue(list.getStringArrayListExtra("unlocked").contains("YOUR_ACHIEVEMENT_ID_SUN"));
    }

    @Test
    public void bannerShowsHidesMovesAndIsHiddenOnceItsClickIsRecorded() throws Exception {
        startGame();
        activity.showBannerAd();
        idle();
        assertTrue(activity.isBannerAdsVisible());
        assertTrue(activity.getBannerHeight() > 0);
        // true moves the banner to the top of the layout, replacing its bottom rule.
        activity.moveBannerAd(true);
        idle();
        assertEquals(RelativeLayout.TRUE, ((RelativeLayout.LayoutParams) activity.bannerAdView.getLayoutParams()).getRule(RelativeLayout.ALIGN_PARENT_TOP));
        activity.hideBannerAd();
        idle();
        assertFalse(activity.isBannerAdsVisible());

        activity.showBannerAd();
        idle();
        int events = analyticsEvents().size();
        // A click must add one banner record to the click history and log exactly one analytics
        // event.
        activity.bannerAdView.performClick();
        idle();
        assertEquals(1, activity.game.getAdsClickHistory().banner.getLastestRecord());
        assertEquals(events + 1, analyticsEvents().size());
        // After a click the banner is hidden, and a new show request doesn't bring it back while
        // the click history blocks banners.
        assertFalse(activity.isBannerAdsVisible());
        activity.showBannerAd();
        idle();
        assertFalse(activity.isBannerAdsVisible());
        // The click is saved at once in preferences "memory1" under key "ch", so a fresh
        // MemoryManager reads it back.
        assertEquals(1, new MemoryManager("memory1").loadAdsClickHistory("ch").banner.getLastestRecord());
    }

    @Test
    public void interstitialIsReadyShownAndReloaded() throws Exception {
        startGame();
        assertTrue(activity.isInterstitialReady(INTERSTITIAL));
        activity.showIntestitial(INTERSTITIAL);
        InterstitialAd ad = activity.interstitialAdHashMap.get(INTERSTITIAL);
        // Right after showing, the shown ad counts as not loaded, so the slot isn't ready.
        idle();
        assertFalse(ad.isAdLoaded());
        assertFalse(activity.isInterstitialReady(INTERSTITIAL));
        // The second idle runs the reload that the show queued, making the slot ready again.
        idle();
        assertTrue(activity.isInterstitialReady(INTERSTITIAL));
    }

    @Test
    public void threeClicksOnOneInterstitialRecordOneClickAndDropTheAd() throws Exception {
        startGame();
        InterstitialAd ad = activity.interstitialAdHashMap.get(INTERSTITIAL);
        InterstitialAdListener listener = (InterstitialAdListener) field(ad, "listener");
        // The first two clicks on the same ad record nothing; the third records one click and
        // removes the ad from the map.
        listener.onAdClicked(ad);
        listener.onAdClicked(ad);
        assertEquals(0, activity.game.getAdsClickHistory().intestial.getLastestRecord());
        listener.onAdClicked(ad);
        assertEquals(1, activity.game.getAdsClickHistory().intestial.getLastestRecord());
        assertFalse(activity.interstitialAdHashMap.containsKey(INTERSTITIAL));
        assertFalse(activity.isInterstitialReady(INTERSTITIAL));
    }

    @Test
    public void clickHistoryPastItsLimitMakesNoAdReady() throws Exception {
        startGame();
        assertTrue(activity.isRewardsAdsReady(REWARDED));
        // A single record in each history is enough to turn both ready checks false, although the
        // ads themselves are loaded.
        activity.game.getAdsClickHistory().rewards.addRecords();
        activity.game.getAdsClickHistory().intestial.addRecords();
        assertFalse(activity.isRewardsAdsReady(REWARDED));
        assertFalse(activity.isInterstitialReady(INTERSTITIAL));
    }

    @Test
    public void rewardedVideoAfterGameOverGrantsThirtyCoinsAndReloads() throws Exception {
        startGame();
        assertTrue(activity.isRewardsAdsReady(REWARDED));
        // The coins are read after the run ends, so whatever the run collected is already in the
        // base.
        gameOver();
        int coins = activity.game.getUser().getCoin();
        Object firstAd = activity.rewardedVideoAdHashMap.get(REWARDED);
        activity.showRewardsAds(REWARDED);
        idle();
        // The reward adds exactly 30 coins to the user, and the same total is saved in
        // preferences.
        assertEquals(coins + 30, activity.game.getUser().getCoin());
        assertEquals(coins + 30, new MemoryManager("memory1").loadUser("bobi").getCoin());
        // A new ad object replaces the shown one and is ready straight away.
        assertNotSame(firstAd, activity.rewardedVideoAdHashMap.get(REWARDED));
        assertTrue(activity.isRewardsAdsReady(REWARDED));
    }

    @Test
    public void threeClicksOnARewardedVideoCloseItAndDropTheAd() throws Exception {
        startGame();
        RewardedVideoAd ad = activity.rewardedVideoAdHashMap.get(REWARDED);
        RewardedVideoAdListener listener = (RewardedVideoAdListener) field(ad, "listener");
        // Three clicks record one rewarded click, drop the ad from the map and invalidate it.
        for (int i = 0; i < 3; i++) listener.onAdClicked(ad);
        assertEquals(1, activity.game.getAdsClickHistory().rewards.getLastestRecord());
        assertFalse(activity.rewardedVideoAdHashMap.containsKey(REWARDED));
        assertTrue(ad.isAdInvalidated());
    }

    CashShop openCashShop() throws Exception {
        MainScreen menu = (MainScreen) screen();
        // The third child of the menu's button row opens the cash shop on the HUD stage.
        touch(((Group) field(menu, "btnRow")).getChildren().get(2));
        CashShop shop = find(menu.getHudStage().getRoot(), CashShop.class);
        assertNotNull(shop);
        // Thirty frames let the shop finish appearing before its items are tapped.
        frames(30);
        return shop;
    }

    @Test
    public void coinPackThroughTheStoreAnswersUnpaid() throws Exception {
        startGame();
        CashShop shop = openCashShop();
        // With the default purchase manager the pack comes back unpaid, so the coins stay at 0 and
        // ads stay on.
        touch(find(shop, ShopCashBox.class));
        assertEquals(0, activity.game.getUser().getCoin());
        assertFalse(activity.game.getUser().isRemoveAds());
    }

    @Test
    public void aStoreThatFailsToInstallIsNotSetUpOverAndOver() throws Exception {
        startGame();
        PurchaseManager store = mock(PurchaseManager.class);
        // A store whose install reports an install error straight away, standing for a store that
        // can't be reached.
        doAnswer(i -> {
            ((PurchaseObserver) i.getArgument(0)).handleInstallError(new Exception("no network"));
            return null;
        }).when(store).install(any(), any(), anyBoolean());
        // The store is swapped in before the shop opens, so the shop's install call goes to the
        // mock.
        activity.game.purchaseManager = store;
        CashShop shop = openCashShop();
        // Opening the shop installs once; tapping a pack afterwards neither installs again nor
        // attempts a purchase.
        verify(store, times(1)).install(any(), any(), anyBoolean());
        touch(find(shop, ShopCashBox.class));
        verify(store, times(1)).install(any(), any(), anyBoolean());
        verify(store, never()).purchase(any());
    }

    @Test
    public void paidCoinPackAddsItsCoinsRemovesAdsAndHidesTheBanner() throws Exception {
        startGame();
        // Setting the default purchase manager's paid flag makes its purchases succeed.
        setField(activity.game.purchaseManager, "paid", true);
        CashShop shop = openCashShop();
        touch(find(shop, ShopCashBox.class));
        User user = new MemoryManager("memory1").loadUser("bobi");
        // From the fresh start of 0 coins the pack grants 800, ads are removed, and the banner is
        // hidden.
        assertEquals(800, user.getCoin());
        assertTrue(user.isRemoveAds());
        assertFalse(activity.isBannerAdsVisible());
    }

    @Test
    public void shareAsksForStoragePermissionThenSendsTheBundledImage() {
        // Without the storage permission the call only requests it: nothing is sent.
        activity.shareInternalFile("FLY NOW", "I have scored 3");
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
        assertNotEquals(Intent.ACTION_SEND, shadowOf(activity).getNextStartedActivity().getAction());

        shadowOf(activity).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        activity.shareInternalFile("FLY NOW", "I have scored 3");
        // With the permission, the image is shared as a content URI through the app's file
        // provider, with the text as EXTRA_TEXT.
        Intent send = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("I have scored 3", send.getStringExtra(Intent.EXTRA_TEXT));
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", stream.getScheme());
        assertEquals("com.brivator.flynow.provider", stream.getAuthority());
        // The bundled image is first copied to share/share.jpg under external storage.
        assertTrue(new File(Gdx.files.getExternalStoragePath(), "share/share.jpg").exists());
    }

    @Test
    public void screenshotIsSharedWithTheGamesStoreLink() throws Exception {
        // The permission is granted beforehand, so the share goes out without a request.
        shadowOf(activity).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        startGame();
        // A tap starts a run, which brings up the camera button that is then tapped.
        touch(270, 400);
        touch(cameraButton());
        // Sixty frames give the screenshot time to be written and the share to be posted to the
        // main thread.
        frames(60);
        Intent send = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, send.getAction());
        // The shared text carries the game's store-page address.
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains("details?id=com.brivator.flynow"));
        assertNotNull(send.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    Actor cameraButton() throws Exception {
        // The camera button is read from a private field of the current screen.
        return (Actor) field(screen(), "kacakBtn");
    }

    @Test
    public void meteorAchievementUnlocksOnceSignedIn() throws Exception {
        startGame();
        signIn("Pingu");
        GameScreen game = screen();
        // The sky's colour counter is put at its last threshold; the test then waits for the
        // user's meteor flag and checks that the unlock reached the signed-in achievements list.
        setField(game, "colorScoreCounter", ((Object[]) field(game, "colorChangeScores")).length - 1);
        frameUntil(() -> activity.game.getUser().isAchievement_Meteor());
        activity.showAchievement();
        assertTrue(shadowOf(activity).getNextStartedActivityForResult().intent
                .getStringArrayListExtra("unlocked").contains("YOUR_ACHIEVEMENT_ID_METEOR"));
    }

    @Test
    public void rateAndLinksOpenViewIntents() {
        // Rating opens the game's store page as a VIEW intent; openLink passes the URL through
        // unchanged.
        activity.rateGame();
        Intent rate = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=com.brivator.flynow", rate.getDataString());
        activity.openLink("https://example.org/flynow");
        assertEquals("https://example.org/flynow", shadowOf(activity).getNextStartedActivity().getDataString());
    }

    @Test
    public void vibrateVolumeAndOnlineCheckReadTheDevice() {
        activity.vibrate(50);
        // The vibrator receives the requested 50 ms.
        assertEquals(50, shadowOf((Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE)).getMilliseconds());

        ((AudioManager) activity.getSystemService(Context.AUDIO_SERVICE)).setStreamVolume(AudioManager.STREAM_MUSIC, 4, 0);
        // The reported volume is the music stream's current index.
        assertEquals(4, activity.getDeviceVolume());

        ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        // A connected Wi-Fi network reads as online; no active network reads as offline.
        assertTrue(activity.isOnline());
        shadowOf(cm).setActiveNetworkInfo(null);
        assertFalse(activity.isOnline());
    }
}
