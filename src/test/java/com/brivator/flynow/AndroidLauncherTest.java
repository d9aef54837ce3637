package com.brivator.flynow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.mockito.Mockito.mock;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.android.AndroidGraphics;
import com.badlogic.gdx.pay.android.googlebilling.PurchaseManagerGoogleBilling;
import com.brivator.flynow.UI.HeadlessGame;
import com.brivator.flynow.UI.MainScreen;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.time.Duration;
import java.util.concurrent.Callable;

import javax.microedition.khronos.opengles.GL10;

@RunWith(RobolectricTestRunner.class)
public class AndroidLauncherTest {
    ActivityController<AndroidLauncher> controller;
    AndroidLauncher activity;
    GL10 gl10 = mock(GL10.class);

    @Before
    public void launch() {
        ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        controller = Robolectric.buildActivity(AndroidLauncher.class).setup();
        activity = controller.get();
        idle();
    }

    void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The GL thread's part on a phone: a 540x960 surface, then the game's create() and frames. */
    void startGame() throws Exception {
        Gdx.gl = Gdx.gl20 = HeadlessGame.mockGl();
        java.lang.reflect.Field extensions = AndroidGraphics.class.getDeclaredField("extensions");
        extensions.setAccessible(true);
        extensions.set(graphics(), "");
        graphics().onSurfaceChanged(gl10, 540, 960);
        frameUntil(() -> activity.game.getScreen() instanceof MainScreen);
    }

    AndroidGraphics graphics() {
        return (AndroidGraphics) activity.getGraphics();
    }

    /** One frame of 1/60 s on the GL thread, then the main thread's queue. */
    void frame() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
        graphics().onDrawFrame(gl10);
        idle();
    }

    void frameUntil(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 5000 && !condition.call(); i++) frame();
        assertTrue(condition.call());
    }

    @Test
    public void launchWiresTheGameViewBillingAndABottomBanner() {
        assertEquals(graphics().getView(), activity.layout.getChildAt(0));
        assertTrue(activity.game.purchaseManager instanceof PurchaseManagerGoogleBilling);
        assertNotNull(activity.bannerAdView);
        assertEquals(activity.layout, activity.bannerAdView.getParent());
        assertFalse(activity.bannerAtTop);
    }

    @Test
    public void gameStarts() throws Exception {
        startGame();
        assertNotNull(activity.game.getAdsClickHistory());
    }
}
