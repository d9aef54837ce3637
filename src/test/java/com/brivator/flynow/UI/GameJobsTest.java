/*
 * Plays the desktop game through HeadlessGame as a player would: taps, keys and frames, with no
 * Android tasks present. Each test gets a new MyGdxGame whose create() first wipes the "memory1"
 * preferences, so every run starts with a new user and an empty click history. Game state is read
 * and changed through headless.call and headless.run, and input goes through headless.tap and
 * headless.key, while frames() moves the game on. Most tests wait in menu() for the main screen,
 * tap to play, and then check the screen's fields, the saved user and the actors on its stages.
 * stop() exits the backend after each test.
 */
package com.brivator.flynow.UI;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.mockito.ArgumentMatchers.any;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.verify;
import static org.mockito.Mockito.when;

import com.badlogic.gdx.Audio;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.brivator.flynow.DefaultPack.User;
import com.brivator.flynow.DefaultPack.mydrawf.MemoryManager;
import com.brivator.flynow.DefaultPack.staticPack.AudioBoss;
import com.brivator.flynow.DefaultPack.ui.SuperTable;
import com.brivator.flynow.MyGdxGame;
import com.brivator.flynow.component.characters.challenge.MediumPenguin;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/** The game's jobs on the desktop (no AndroidTask), as a player drives them. */
public class GameJobsTest {
    HeadlessGame headless;
    MyGdxGame game;

    @Before
    public void start() {
        // Clearing happens on the game's own thread, before super.create() loads the user, so
        // nothing saved by an earlier test is read.
        game = new MyGdxGame() {
            @Override
            public void create() {
                Gdx.app.getPreferences("memory1").clear();
                Gdx.app.getPreferences("memory1").flush();
                super.create();
            }
        };
        // Building the HeadlessGame starts the backend, which calls create() above.
        headless = new HeadlessGame(game);
    }

    @After
    public void stop() {
        headless.exit();
    }

    MainScreen menu() {
        // Waits up to 60 seconds for the assets to load and the main screen to appear, then 30
        // more frames let it settle.
        long end = System.currentTimeMillis() + 60000;
        while (!headless.call(() -> game.getScreen() instanceof MainScreen) && System.currentTimeMillis() < end)
            headless.frames(1);
        headless.frames(30);
        return (MainScreen) game.getScreen();
    }

    /** Taps the centre of an actor through the screen's input, as a finger would. */
    void tap(Actor actor) {
        // Worked out on the game thread, since the actor belongs to the game's stage.
        Vector2 p = headless.call(() -> actor.localToStageCoordinates(new Vector2(actor.getWidth() / 2, actor.getHeight() / 2)));
        // Input y counts down from the top, so the stage y is flipped against the screen height.
        headless.tap(p.x, HeadlessGame.HEIGHT - p.y);
        headless.frames(30);
    }

    void tapToPlay() {
        // A tap at the horizontal middle, 60% of the way down from the top.
        headless.tap(HeadlessGame.WIDTH / 2f, HeadlessGame.HEIGHT * 0.6f);
        headless.frames(30);
    }

    @Test
    public void startLoadsAssetsAndOpensTheMainMenu() {
        MainScreen menu = menu();
        // The atlas comes from AssetFinder's path, and the skin is loaded as well.
        assertTrue(headless.call(() -> game.getAssetManager().isLoaded("Atlas/assets.atlas", TextureAtlas.class)));
        assertTrue(headless.call(() -> game.getAssetManager().isLoaded("skin/mySkin.json", Skin.class)));
        assertNotNull(game.getUiSkin());
        assertNotNull(AudioBoss.MUSIC_GAME);
        assertNotNull(menu.title.getStage());
        assertEquals(GameScreen.GameState.PLAY, menu.gameState);
    }

    @Test
    public void firstTapStartsPlayAndSlidesTheMenuAway() {
        MainScreen menu = menu();
        assertFalse(menu.isStartGame());
        // The penguin's height is taken before the tap; the first tap must move it up as the
        // camera starts moving.
        float y = headless.call(() -> menu.mainPenguin.getY());
        tapToPlay();
        assertTrue(headless.call(menu::isStartGame));
        assertTrue(menu.startCamMovement);
        assertTrue(headless.call(() -> menu.mainPenguin.getY()) > y);
    }

    @Test
    public void fallingOutOfViewEndsTheRunAndSavesTheStats() {
        MainScreen menu = menu();
        tapToPlay();
        // Waits up to 3000 frames for the run to end with no further input.
        headless.renderUntil(() -> menu.gameState == GameScreen.GameState.GAME_OVER, 3000);
        assertNotNull(menu.gameOverWindow);
        // The score table sits in its stroke: the stroke is at x 0, the table's x equals its y,
        // and the stroke is 2x wider; for a 300-wide stroke and a 260-wide table, x is 20.
        SuperTable scoreTable = menu.gameOverWindow.scoreTable;
        Actor stroke = scoreTable.getBuildedGroup().getChildren().first();
        assertEquals(0, stroke.getX(), 0);
        assertEquals(scoreTable.getX(), scoreTable.getY(), 0);
        assertEquals(stroke.getWidth() - scoreTable.getWidth(), 2 * scoreTable.getX(), 1e-3);
        // The run's play count is already saved when the window appears.
        User saved = headless.call(() -> new MemoryManager("memory1").loadUser("bobi"));
        assertEquals(1, saved.getNumOfPlay());

        // Restart opens a plain GameScreen, not another menu.
        tap(menu.gameOverWindow.restartBtn);
        assertTrue(game.getScreen() instanceof GameScreen);
        assertFalse(game.getScreen() instanceof MainScreen);
    }

    @Test
    public void spaceFliesAndMSpawnsAMeteor() {
        MainScreen menu = menu();
        tapToPlay();
        float y = headless.call(() -> menu.mainPenguin.getY());
        int scenery = headless.call(() -> menu.sceneryStage.getActors().size);
        // SPACE flies the penguin up, and M adds exactly one actor, a meteor, to the scenery
        // stage.
        headless.key(Input.Keys.SPACE);
        headless.key(Input.Keys.M);
        headless.frames(10);
        assertTrue(headless.call(() -> menu.mainPenguin.getY()) > y);
        assertEquals(scenery + 1, (int) headless.call(() -> menu.sceneryStage.getActors().size));
    }

    /** Brings the next hidden little penguin below the player's penguin, which rescues it. */
    void rescueNext(MainScreen menu) {
        // The first little penguin with no leader is moved 200 units below the player's penguin;
        // two frames let the rescue register.
        headless.run(() -> menu.mainLilPenguins.stream().filter(p -> !p.hasLeader()).findFirst().get()
                .setY(menu.mainPenguin.getY() - 200));
        headless.frames(2);
    }

    @Test
    public void coinsAndRescuedPenguinsCountAndFollow() {
        MainScreen menu = menu();
        tapToPlay();
        // Each rescue frees a slot for the next row. A row may bring a coin, and a column of coins
        // follows the 3rd, 4th or 5th row, so at most four rescues bring one on every run.
        int rescued = 0;
        do {
            rescueNext(menu);
            rescued++;
        } while (headless.call(() -> menu.coins.isEmpty()) && rescued < 4);
        headless.run(() -> {
            // The coin is centred on the penguin's image, so the next frame collects it.
            com.brivator.flynow.component.Coin coin = menu.coins.get(0);
            coin.setPosition(menu.mainPenguin.getImageCenterX() - coin.getWidth() / 2, menu.mainPenguin.getImageCenterY() - coin.getHeight() / 2);
        });
        headless.frames(1);
        // One coin collected and dead; counters and followers equal the rescues; the camera speed
        // grows 0.05 per rescue, so 3 rescues give 1.15.
        assertEquals(1, menu.totalCoin);
        assertFalse(menu.coins.get(0).isAlive());
        assertEquals(rescued, menu.totalPengSaved);
        assertEquals(rescued, menu.followers.size());
        assertTrue(menu.followers.get(0).hasLeader());
        assertEquals(1 + 0.05f * rescued, menu.camSpeedScaleConstant, 1e-4);
    }

    @Test
    public void aRescuePastAColourThresholdStepsTheSkyTowardsTheNextColour() {
        MainScreen menu = menu();
        tapToPlay();
        // The saved count is set to the first colour threshold, so the next rescue passes it.
        headless.run(() -> menu.totalPengSaved = menu.colorChangeScores[0].getScore());
        Color before = headless.call(() -> menu.gradientBackground.getColorBottomLeft().cpy());
        rescueNext(menu);
        // Seventy frames let the sky's colour move away from its starting colour.
        headless.frames(70);
        assertEquals(1, menu.colorScoreCounter);
        assertNotEquals(before, headless.call(() -> menu.gradientBackground.getColorBottomLeft().cpy()));
    }

    @Test
    public void aMediumPenguinFacingLeftMirrorsItsHand() {
        MainScreen menu = menu();
        headless.run(() -> {
            MediumPenguin right = new MediumPenguin(menu.getTextureAtlas(), new Group());
            MediumPenguin left = new MediumPenguin(menu.getTextureAtlas(), new Group());
            left.faceLeft();
            // Facing left mirrors the hand across the body: with a width of 100 and a right-facing
            // hand at x 10, 20 wide, the left-facing hand sits at 70.
            assertEquals(left.getWidth() - right.getHand().getX() - right.getHand().getWidth(), left.getHand().getX(), 1e-3);
        });
    }

    @Test
    public void pauseRowPausesResumesAndTogglesAndTheAppGoingAwayPauses() {
        MainScreen menu = menu();
        tapToPlay();
        Table row = (Table) menu.getPauseRowMusicBtn().getParent();
        Actor pauseBtn = row.getChildren().get(2);
        // A right mouse button press doesn't press the button.
        Vector2 p = headless.call(() -> pauseBtn.localToStageCoordinates(new Vector2(pauseBtn.getWidth() / 2, pauseBtn.getHeight() / 2)));
        // A right-button press must neither scale nor tint the button, and it is released before
        // the real tap.
        headless.run(() -> headless.input.touchDown((int) p.x, (int) (HeadlessGame.HEIGHT - p.y), 0, Input.Buttons.RIGHT));
        assertEquals(1, pauseBtn.getScaleX(), 0);
        assertEquals(Color.WHITE, pauseBtn.getColor());
        headless.run(() -> headless.input.touchUp((int) p.x, (int) (HeadlessGame.HEIGHT - p.y), 0, Input.Buttons.RIGHT));
        // Pausing shows the pause row's sound button; tapping it turns sound off, and pressing
        // pause again resumes play and hides the button.
        tap(pauseBtn);
        assertEquals(GameScreen.GameState.PAUSE, menu.gameState);
        assertTrue(menu.getPauseRowSoundBtn().isVisible());
        tap(menu.getPauseRowSoundBtn());
        assertTrue(game.getUser().isSoundOff());
        tap(row.getChildren().get(2));
        assertEquals(GameScreen.GameState.PLAY, menu.gameState);
        assertFalse(menu.getPauseRowSoundBtn().isVisible());

        // The app going to the background pauses a running game.
        headless.run(game::pause);
        assertEquals(GameScreen.GameState.PAUSE, menu.gameState);
    }

    @Test
    public void menuSoundAndMusicTogglesAreSavedWithTheUser() {
        MainScreen menu = menu();
        // The first two buttons of the row toggle sound and music; both are saved, and the audio
        // volume follows the saved sound volume.
        tap(menu.btnRow.getChildren().get(0));
        tap(menu.btnRow.getChildren().get(1));
        User saved = headless.call(() -> new MemoryManager("memory1").loadUser("bobi"));
        assertTrue(saved.isSoundOff());
        assertTrue(saved.isMusicOff());
        assertEquals(saved.getSoundVolume(), AudioBoss.soundVolume, 0);
    }

    @Test
    public void penguinShopBuysChoosesAndSendsShortCoinsToTheCashShop() {
        MainScreen menu = menu();
        // With 60 coins the second item, at 50, is bought, owned and chosen, leaving 10.
        headless.run(() -> game.getUser().setCoin(60));
        tap(menu.shopBtn);
        ItemShop shop = menu.itemShop;
        assertNotNull(shop);
        Actor penguin = menu.mainPenguin;
        tap(shop.scrollTable.getChildren().get(1));
        assertEquals(10, game.getUser().getCoin());
        assertTrue(game.getUser().getOwnPengCodes().contains("bon"));
        assertEquals("bon", game.getUser().getInUsePengId());
        // Choosing a penguin replaces the player's penguin actor on the stage.
        assertNull(penguin.getStage());
        assertNotNull(menu.mainPenguin.getStage());

        // Choosing the first item switches back to it.
        tap(shop.scrollTable.getChildren().get(0));
        assertEquals("bii", game.getUser().getInUsePengId());

        // The third item costs more than the 10 coins left, so the coins stay and the cash shop
        // opens.
        tap(shop.scrollTable.getChildren().get(2));
        assertEquals(10, game.getUser().getCoin());
        assertNotNull(menu.cashShop);
    }

    @Test
    public void addCoinsOpensOneCashShopAndItsBackButtonClosesIt() {
        MainScreen menu = menu();
        tap(menu.shopBtn);
        // The third child of the coin row opens the cash shop.
        tap(menu.itemShop.coinRow.getChildren().get(2));
        CashShop first = menu.cashShop;
        assertNotNull(first);
        // Opening it again replaces the first cash shop with a new one on the stage.
        headless.run(() -> menu.itemShop.result(1));
        headless.frames(30);
        assertNull(first.getStage());
        assertNotNull(menu.cashShop.getStage());

        // On the desktop a coin pack grants nothing, so the coins stay at 0.
        tap(menu.cashShop.itemsTable.getChildren().get(0));
        assertEquals(0, game.getUser().getCoin());
        // The top row's first child is the back button, which closes the shop.
        tap(menu.cashShop.topRow.getChildren().get(0));
        assertNull(menu.cashShop.getStage());
    }

    @Test
    public void creditsOpenFromTheMenuAndCloseOnATap() {
        MainScreen menu = menu();
        tap(menu.credit);
        // The credits are looked up among the HUD stage's top-level actors.
        CreditTable credits = headless.call(() -> {
            for (Actor a : menu.getHudStage().getActors()) if (a instanceof CreditTable) return (CreditTable) a;
            return null;
        });
        assertNotNull(credits);
        tap(credits);
        assertNull(credits.getStage());
    }

    @Test
    public void hidingOrDisablingATablesDarkOverlayTakesItOffTheStage() {
        MainScreen menu = menu();
        Stage hud = menu.getHudStage();
        SuperTable table = headless.call(() -> new SuperTable(game.getUiSkin()));
        headless.run(() -> {
            // Enabling returns the overlay actor; hiding the table removes it from the stage.
            Actor overlay = table.setEnableDarkOverlay(true);
            table.show(hud, null);
            table.hide(null);
            assertNull(overlay.getStage());

            table.show(hud, null);
            // Disabling the overlay while the table is shown removes only the overlay; the table
            // stays.
            table.setEnableDarkOverlay(false);
            assertNull(overlay.getStage());
            assertNotNull(table.getStage());
        });
    }

    @Test
    public void switchingTheMusicTrackDisposesTheOldOne() {
        menu();
        Music first = headless.call(() -> {
            // AudioBoss is built first with the asset manager; then Gdx.audio is replaced by a
            // mock whose newMusic returns a new mock music on each call.
            new AudioBoss(game.getAssetManager());
            Gdx.audio = mock(Audio.class);
            when(Gdx.audio.newMusic(any())).thenAnswer(i -> mock(Music.class));
            return AudioBoss.playMusic("happyPositive.mp3");
        });
        // Playing again, even the same file, stops and disposes the first track.
        headless.run(() -> AudioBoss.playMusic("happyPositive.mp3"));
        verify(first).stop();
        verify(first).dispose();
    }

    @Test
    public void screenshotIsWrittenAsPngAndLeavesTheGamePaused() {
        MainScreen menu = menu();
        tapToPlay();
        // The old file is deleted first, so the exists check proves a new write.
        headless.run(() -> Gdx.files.external("screenshoot.png").delete());
        // The camera button writes the screenshot and leaves the run paused.
        tap(menu.kacakBtn);
        assertTrue(headless.call(() -> Gdx.files.external("screenshoot.png").exists()));
        assertEquals(GameScreen.GameState.PAUSE, menu.gameState);
        headless.run(() -> Gdx.files.external("screenshoot.png").delete());
    }

    @Test
    public void backKeyAfterGameOverReturnsToTheMenuAndTwiceOnTheMenuExits() throws Exception {
        MainScreen menu = menu();
        tapToPlay();
        headless.renderUntil(() -> menu.gameState == GameScreen.GameState.GAME_OVER, 3000);
        // The A key after game over opens a new main screen, not the old one.
        headless.key(Input.Keys.A);
        assertTrue(game.getScreen() instanceof MainScreen);
        assertFalse(game.getScreen() == menu);

        java.util.concurrent.CountDownLatch exited = new java.util.concurrent.CountDownLatch(1);
        // The listener counts down on dispose, which the backend reaches when the app exits.
        headless.app.addLifecycleListener(new com.badlogic.gdx.LifecycleListener() {
            public void pause() { }
            public void resume() { }
            public void dispose() { exited.countDown(); }
        });
        MainScreen next = (MainScreen) game.getScreen();
        // The first A on the menu shows a text background rather than exiting.
        headless.key(Input.Keys.A);
        assertNotNull(next.textBackgroun);
        headless.frames(5);
        // The second A goes straight to the screen's keyDown on the game thread; the app must then
        // exit within 30 seconds.
        headless.app.postRunnable(() -> next.keyDown(Input.Keys.A));
        assertTrue(exited.await(30, java.util.concurrent.TimeUnit.SECONDS));
    }

    @Test
    public void starsReplaceCloudsAndThoseInViewAreCountedAfresh() {
        MainScreen menu = menu();
        // With the colour counter at its last threshold, two frames replace the clouds with 15
        // stars.
        headless.run(() -> menu.colorScoreCounter = menu.colorChangeScores.length - 1);
        headless.frames(2);
        assertTrue(menu.clouds.isEmpty());
        assertEquals(15, menu.stars.size());
        // The star count must equal the stars that are inside the camera vertically, counted on
        // the game thread.
        int inView = headless.call(() -> (int) menu.stars.stream().filter(star -> star.isVerticallyInsideCam(menu.getCam())).count());
        assertEquals(inView, menu.totalStars);
    }
}
