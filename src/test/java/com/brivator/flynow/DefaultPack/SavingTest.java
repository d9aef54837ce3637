/*
 * Checks that the user and the ad click history survive a restart through Preferences. start()
 * runs a SuperGame on a headless backend, waits until create() has run, and stops the loop, so
 * each call is a fresh launch that reads whatever is saved. freshStorage() clears "memory1" before
 * each test. The tests save through the game's MemoryManager, start again, and read the values
 * back, or write unreadable JSON and expect new defaults.
 */
package com.brivator.flynow.DefaultPack;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.headless.HeadlessApplication;
import com.badlogic.gdx.backends.headless.HeadlessApplicationConfiguration;
import com.brivator.flynow.UI.HeadlessGame;

import org.junit.Before;
import org.junit.Test;

import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

/** The user and the ad-click history kept in Preferences "memory1" across starts. */
public class SavingTest {

    /** Starts the game root as the backend does and waits for its create(). */
    static SuperGame start() throws Exception {
        SuperGame game = new SuperGame();
        HeadlessApplicationConfiguration config = new HeadlessApplicationConfiguration();
        // Uses HeadlessGame's preferences directory, the one the other headless tests use.
        config.preferencesDirectory = HeadlessGame.PREFS_DIR;
        HeadlessApplication app = new HeadlessApplication(game, config);
        CompletableFuture<Void> created = new CompletableFuture<>();
        // The headless loop runs posted runnables only after create(), so completing the future
        // shows that create() has run.
        app.postRunnable(() -> created.complete(null));
        // Waits at most 30 seconds; a timeout throws and fails the test.
        created.get(30, TimeUnit.SECONDS);
        // Stops the backend's loop; the returned game object keeps its loaded state for the test
        // to read.
        app.exit();
        return game;
    }

    @Before
    public void freshStorage() throws Exception {
        Gdx.graphics = HeadlessGame.mockGraphics();
        // One start is needed so that Gdx.app exists; clearing and flushing then wipes anything
        // saved by earlier tests.
        start();
        Gdx.app.getPreferences("memory1").clear();
        Gdx.app.getPreferences("memory1").flush();
    }

    @Test
    public void userAndClickHistoryAreReadBackOnTheNextStart() throws Exception {
        SuperGame first = start();
        User user = first.getUser();
        user.setCoin(120);
        user.setHighScore(9);
        user.addNumOfPlay();
        user.addItem("bon");
        user.setInUsePengId("bon");
        user.turnSoundVolume();
        user.setRemoveAds(true);
        // The user and the click history are saved by separate calls; each must be made before the
        // next start.
        first.getMemoryManager().saveUser();
        first.getAdsClickHistory().banner.addRecords();
        first.getMemoryManager().saveAdsClickHistory();

        SuperGame second = start();
        User read = second.getUser();
        assertEquals(120, read.getCoin());
        assertEquals(9, read.getHighScore());
        assertEquals(1, read.getNumOfPlay());
        assertTrue(read.getOwnPengCodes().contains("bon"));
        assertEquals("bon", read.getInUsePengId());
        assertTrue(read.isSoundOff());
        assertFalse(read.isMusicOff());
        assertTrue(read.isRemoveAds());
        // The banner click is read back and still blocks new banners.
        assertEquals(1, second.getAdsClickHistory().banner.getLastestRecord());
        assertFalse(second.getAdsClickHistory().banner.canLoadNewAds());
    }

    @Test
    public void unreadableSavesStartANewUserAndHistory() throws Exception {
        SuperGame first = start();
        first.getUser().setCoin(50);
        first.getMemoryManager().saveUser();
        // Both saved entries are overwritten with text that isn't valid JSON.
        Gdx.app.getPreferences("memory1").putString("bobi", "{not json");
        Gdx.app.getPreferences("memory1").putString("ch", "{not json");
        Gdx.app.getPreferences("memory1").flush();

        SuperGame second = start();
        // The second start falls back to a new user with 0 coins and an empty click history.
        assertEquals(0, second.getUser().getCoin());
        assertTrue(second.getAdsClickHistory().banner.canLoadNewAds());
    }
}
