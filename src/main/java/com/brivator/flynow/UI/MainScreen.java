/*
 * Runs the title menu on top of GameScreen. The constructor hides the gameplay controls by lifting
 * the HUD group and moving kacakBtn and the pause row below the bottom edge, then adds the title,
 * the tap prompt, the credit button, the settings row and the shop button. The first touch fades
 * the title out and removes it, slides the gameplay controls back into place and pushes the menu
 * items away. Whether the title is still on stage is the only started flag, read by isStartGame,
 * isPausableState and onBackKeyTap. Ads are set up once the video listener is set.
 */
package com.brivator.flynow.UI;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.brivator.flynow.DefaultPack.SuperActor;
import com.brivator.flynow.DefaultPack.function.RateUsFunction;
import com.brivator.flynow.DefaultPack.function.ShowLeaderBoardFunction;
import com.brivator.flynow.DefaultPack.function.SoundFunction;
import com.brivator.flynow.DefaultPack.mydrawf.MyDebugger;
import com.brivator.flynow.DefaultPack.staticPack.AudioBoss;
import com.brivator.flynow.DefaultPack.staticPack.GC;
import com.brivator.flynow.DefaultPack.staticPack.MyActions;
import com.brivator.flynow.DefaultPack.staticPack.StrongMan;
import com.brivator.flynow.DefaultPack.ui.SuperLabel;
import com.brivator.flynow.DefaultPack.ui.SuperTable;
import com.brivator.flynow.MyGdxGame;

public class MainScreen extends GameScreen {
    public static float showMessageY;
    SuperActor shopBtn;
    SuperActor title;
    SuperLabel directionLabel;
    SuperTable btnRow;
    SuperActor credit;
    /**
     * Offset in unscaled units. The constructor lifts hudGroup by this times gcRatio, and the
     * first touch lowers it by the same amount.
     */
    float gameHudMoveCons = 120;
    float hidePauseDistance;

    public MainScreen(final MyGdxGame game) {
        super(game);

        hudGroup.moveBy(0, gameHudMoveCons * gcRatio);

        // Centers kacakBtn, then places it just below the screen at Y = -(height + borderPadding).
        // hidePauseDistance stores that same distance for hiding and later restoring the pause
        // row.
        kacakBtn.toCenter(getHudStage());
        kacakBtn.setY(0);
        kacakBtn.moveBy(0, -kacakBtn.getHeight() - borderPadding);
        hidePauseDistance = kacakBtn.getHeight() + borderPadding;
        pauseRow.moveBy(0, -hidePauseDistance);

        createTitle();
        createDirectionLabel();
        createCredit();
        createBtnRow();
        createShopBtn();
    }

    private void createShopBtn() {
        shopBtn = superActor("mainShopBtn", () -> createShop());

        addIntoHud(shopBtn);
        shopBtn.setPosition(GC.GAME_WIDTH - shopBtn.getWidth() - borderPadding, GC.GAME_HEIGHT / 1.65f);
    }



    private void createBtnRow() {
        btnRow = new SuperTable(game.getUiSkin());
        // Five buttons with spaceEach padded on each side leaves ten gaps. For example, a width of
        // 720 with buttons 100 wide gives (720 - 500) / 10 = 22.
        float spaceEach = (GC.GAME_WIDTH - superActor("mainRateUsBtn").getWidth() * 5) / 10;

        ImageButton soundBtnLC=imageButton("sound", new SoundFunction(game));
        // The checked state means sound off; the saved volume is applied to AudioBoss at the same
        // time.
        soundBtnLC.setChecked(game.getUser().isSoundOff());
        AudioBoss.soundVolume = game.getUser().getSoundVolume();

        // Toggles the music setting, stops or plays the game music to match, then saves the user.
        ImageButton musicBtnLC=imageButton("bgm", () -> {

            game.getUser().turnMusicVolume();
            if (game.getUser().isMusicOff())
                AudioBoss.MUSIC_GAME.stop();
            else
                AudioBoss.MUSIC_GAME.play();

            game.getMemoryManager().saveUser();
        });

        musicBtnLC.setChecked(game.getUser().isMusicOff());


        btnRow.fix(soundBtnLC).pad(spaceEach);
        btnRow.fix(musicBtnLC).pad(spaceEach);
        btnRow.fix(imageButton("noAds", () -> createCashShop())).pad(spaceEach);
        btnRow.fix(imageButton("rateUs", new RateUsFunction(game))).pad(spaceEach);
        btnRow.fix(imageButton("records", new ShowLeaderBoardFunction(game))).pad(spaceEach);
        btnRow.setWidth(GC.GAME_WIDTH);

        addIntoHud(btnRow);

        // The row is lifted by its own height to clear a banner only when an Android task exists
        // and ads are not removed; otherwise it is lifted by 0.
        float bannerHeight = game.getAndroidTask() == null ? 0 : (game.getUser().isRemoveAds()) ? 0 : btnRow.getHeight();

        btnRow.setY(borderPadding + bannerHeight);

    }

    private void createCreditTable() {
        CreditTable creditTable = new CreditTable(game.getUiSkin());
        creditTable.setToCenter(getHudStage());
        creditTable.setOrigin(Align.center);
        // Starts at scale 0 about its center; a click anywhere on the table hides it.
        creditTable.setScale(0);

        creditTable.show(getHudStage());

        creditTable.addListener(new ClickListener(){
            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);
                creditTable.hide();
            }
        });
    }

    private void createCredit() {

        credit = superActor("creditBtn", () -> createCreditTable());
        addIntoHud(credit);
        // Top-left corner, inset by twice the border padding.
        credit.pos(borderPadding * 2, GC.GAME_HEIGHT - credit.getHeight() - borderPadding * 2);
    }

    private void createDirectionLabel() {
        directionLabel = new SuperLabel("TAP TO PLAY!", game.getUiSkin(), "small", gcRatio * 1.6f);
        directionLabel.toCenter(getHudStage());
        addIntoHud(directionLabel);

        directionLabel.setY(GC.GAME_HEIGHT / 4);
        // Squeezes the prompt in an endless loop.
        directionLabel.addAction(Actions.forever(MyActions.squeeze(0.1f, 0.1f, 2)));
    }

    private void createTitle() {
        title = superActor("gameTitle");
        addIntoHud(title);
        title.toCenter(getHudStage());
        // A Y of H - 1.8h puts the title's top 0.8 title-heights below the screen top.
        title.setY(GC.GAME_HEIGHT - title.getHeight() * 1.8f);
    }


    @Override
    protected void onMainStageTouchDown(InputEvent event, float x, float y, int pointer, int button) {
        super.onMainStageTouchDown(event, x, y, pointer, button);

        // Runs once: during the fade the title has actions, and afterwards it is off stage.
        if (title.hasActions() || title.getStage() == null)
            return;

        // Rises and fades over 0.25 s, then removeActor sets title.getStage() to null, which marks
        // the game as started.
        title.addAction(Actions.sequence(
                Actions.parallel(
                        Actions.moveBy(0, title.getHeight(), 0.25f, Interpolation.fade),
                        Actions.alpha(0, 0.25f, Interpolation.fade)),
                Actions.removeActor(title)));
        // Undoes the upward HUD shift made in the constructor.
        hudGroup.addAction(Actions.moveBy(0, -gameHudMoveCons * gcRatio, 0.25f, Interpolation.exp5Out));
        checkBannerTopHeight();

        refreshPauseRow();

        if (game.getAndroidTask() != null)
            game.getAndroidTask().moveBannerAd(true);

        // Moves up by h + 3 * borderPadding from -(h + borderPadding), landing at Y = 2 *
        // borderPadding.
        kacakBtn.addAction(Actions.moveBy(0, kacakBtn.getHeight() + borderPadding*3, 0.25f, Interpolation.exp5Out));
        // Returns the pause row to its original position.
        pauseRow.addAction(Actions.moveBy(0, hidePauseDistance, 0.25f, Interpolation.exp5Out));

        StrongMan.push(shopBtn, 2, 0.25f);
        StrongMan.push(directionLabel, 3, 0.25f);
        StrongMan.push(btnRow, 3, 0.25f);
        StrongMan.push(credit, 1, 0.25f);
    }

    private void refreshPauseRow() {
        // Syncs the pause-row toggles with settings that may have changed on the menu.
        getPauseRowMusicBtn().setChecked(game.getUser().isMusicOff());
        getPauseRowSoundBtn().setChecked(game.getUser().isSoundOff());
    }

    @Override
    protected boolean isPausableState() {
        // Pausing is allowed only after the title has gone.
        return super.isPausableState() && title.getStage() == null;
    }

    SuperActor textBackgroun;
    @Override
    public void onBackKeyTap() {
        super.onBackKeyTap();

        // A back press while the previous prompt is still more than half opaque exits the app.
        // Otherwise, on the menu, a new prompt appears just below the title.
        if (textBackgroun!=null && textBackgroun.getOpacity() > 0.5f) Gdx.app.exit();

        if (!isStartGame()) {
            textBackgroun = showMessage("back again to exit");
            float y = title.getY() - textBackgroun.getHeight() * 1.2f;
            textBackgroun.setY(y);
        }

    }

    protected boolean isStartGame() {

        if (title.getStage() == null) return true; //game is starting

        return false; //game not start yet
    }

    @Override
    protected void onVideoListenerSet() {
        super.onVideoListenerSet();

        // The new thread only posts the work; the ad setup itself runs on the render thread.
        // Interstitial and banner ads are set up only when ads are not removed, while the reward
        // ad is always set up.
        new Thread(() -> Gdx.app.postRunnable(() -> {
            MyDebugger.d("ads set up");

            /** Set up ad **/
            if (!game.getUser().isRemoveAds()) {
                game.getAndroidTask().setUpInterstitialAd("YOUR_INTERSTITIAL_PLACEMENT_ID");
                game.getAndroidTask().showBannerAd();
            }

            game.getAndroidTask().setupRewardAd("YOUR_REWARDED_PLACEMENT_ID");
        })).start();

    }



}
