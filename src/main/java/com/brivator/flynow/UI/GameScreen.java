/*
 * Runs one round of an endless upward jumping game on libGDX scene2d: taps make the main penguin
 * jump, the camera climbs at a speed that grows with each rescued little penguin, and swinging
 * obstacle rows, coins and hidden penguins are spawned ahead of it. update dispatches on
 * GameState. PLAY acts both stages and runs, in order, landing, scenery, collision, out-of-camera,
 * row spawn and cleanup, rescue, cloud or star, meteor, coin and camera steps, while
 * WAIT_GAME_OVER and GAME_OVER only animate and let the camera follow. A second stage with its own
 * camera draws the sun, moon, planet, galaxy and meteors behind the main stage and moves at half
 * the main camera's translation. Ending a round adds the round's totals to the User, saves it and
 * opens a GameOverWindow whose choices open shops, share, rate, play a rewarded ad or start a
 * fresh GameScreen. Ad, leaderboard and achievement calls run only when the game has an Android
 * task.
 */
package com.brivator.flynow.UI;

import com.badlogic.gdx.Input;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.viewport.StretchViewport;
import com.badlogic.gdx.utils.viewport.Viewport;
import com.brivator.flynow.DefaultPack.SuperActor;
import com.brivator.flynow.DefaultPack.User;
import com.brivator.flynow.DefaultPack.component.SuperShopItem;
import com.brivator.flynow.DefaultPack.mydrawf.IAPHelper;
import com.brivator.flynow.DefaultPack.mydrawf.MyDebugger;
import com.brivator.flynow.DefaultPack.myinterface.AdsEventListener;
import com.brivator.flynow.DefaultPack.myinterface.KacakListener;
import com.brivator.flynow.DefaultPack.staticPack.AudioBoss;
import com.brivator.flynow.DefaultPack.staticPack.GC;
import com.brivator.flynow.DefaultPack.staticPack.MyActions;
import com.brivator.flynow.DefaultPack.ui.SuperLabel;
import com.brivator.flynow.DefaultPack.ui.screen.PausableScreen;
import com.brivator.flynow.DefaultPack.ui.screen.SuperScreen;
import com.brivator.flynow.MyGdxGame;
import com.brivator.flynow.component.Block;
import com.brivator.flynow.component.Coin;
import com.brivator.flynow.component.ColorChangeScore;
import com.brivator.flynow.component.DelayCaller;
import com.brivator.flynow.component.FrontLineCloud;
import com.brivator.flynow.component.Galaxy;
import com.brivator.flynow.component.HalfMoon;
import com.brivator.flynow.component.Meteor;
import com.brivator.flynow.component.Moon;
import com.brivator.flynow.component.OuterPlanet;
import com.brivator.flynow.component.Star;
import com.brivator.flynow.component.Sun;
import com.brivator.flynow.component.SwingSet;
import com.brivator.flynow.component.characters.challenge.ChallengePenguin;
import com.brivator.flynow.component.characters.main.MainLilPenguin;
import com.brivator.flynow.component.characters.main.MainPenguin;

import java.util.ArrayList;

public class GameScreen extends PausableScreen implements AdsEventListener,KacakListener {
    public static Color BlueSky =new Color(0.33333334f, 0.6313726f, 1, 1);
    /**
     * Current phase read by update. It starts in PLAY, so frames advance as soon as the screen
     * shows, but the camera stays still until startCamMovement is set.
     */
    GameState gameState = GameState.PLAY;
    /**
     * Phase that resumeFromPauseState restores. pauseGame writes it only when the state is not
     * already PAUSE, so a second pause cannot overwrite the real phase with PAUSE.
     */
    GameState stateB4Pause;
    User player;
    //stages
    Stage sceneryStage;
    /**
     * A StretchViewport sized in real device pixels, separate from the main stage's viewport.
     * onBeforeStageDraw draws this stage before the main stage, so scenery sits behind the
     * gameplay actors.
     */
    Viewport sceneryVp;
    OrthographicCamera sceneryCam;

    //actors
    MainPenguin mainPenguin;
    /**
     * The starting cloud the penguin stands on. updateMainPenguin uses it as a floor at 30% of its
     * height.
     */
    FrontLineCloud baseCloud;
    /**
     * Static, so every new GameScreen overwrites it in its constructor with the base cloud's image
     * centre.
     */
    public static float LandY;
    /**
     * Set in the constructor to 2.5 block widths, taken from a throwaway Block.
     */
    public static float freeGapDis;
    /**
     * Front-line clouds that updateClouds recycles. The list is emptied when the background
     * reaches its last colour stage and stars take over.
     */
    ArrayList<FrontLineCloud> clouds;
    /**
     * Challenge penguins that checkCollision tests against the main penguin. createSwingSet and
     * createMember add to it, and updateSwingSets drops the penguins of rows that fell below the
     * camera.
     */
    ArrayList<ChallengePenguin> penguinActors;
    /**
     * Every little penguin created, including the icon penguin passed to the game-over window.
     * updateMainLilPenguin walks this list to detect rescues.
     */
    ArrayList<MainLilPenguin> mainLilPenguins;
    ArrayList<Coin> coins;

    //hud
    SuperLabel scoreLabel,coinLabel;
    SuperActor coinIcon;
    /**
     * Set to gcRatio in preSet, so HUD text scales with the screen ratio.
     */
    float hudTextScale;
    /**
     * Holds the score and coin labels and the coin icon. It is hidden during game over and while
     * the capture button's listener is running.
     */
    protected Group hudGroup;

    //star arraylist
    ArrayList<Star> stars;
    /**
     * One seventh of GAME_HEIGHT, set in preSet and added to every vertical step between spawned
     * rows.
     */
    float challengeGap;
    /**
     * Static, so it keeps counting finished rounds across new GameScreen instances.
     * createGameOverTable resets it to 0 whenever an interstitial is considered.
     */
    static int numOfPlay = 0;

    //add ons
    float meteorDurationMax,meteorDurationMin,meteorTimer;

    GameOverWindow gameOverWindow;
    CashShop cashShop;
    ItemShop itemShop;

    /**
     * newLabelImg is created only on a new high score. kacakBtn is the HUD button that calls kacak
     * with this screen as listener.
     */
    SuperActor newLabelImg,kacakBtn;
    //properties
    int score,totalCoin;

    //add ons
    Sun sun;Moon moon;HalfMoon halfMoon;OuterPlanet outerPlanet;Galaxy galaxy;
    /**
     * Each *Rise flag turns true once, when its body passes below the scenery camera, and
     * checkAchievement reads them. startCamMovement is set by the first valid touch or SPACE, and
     * the camera does not move before it.
     */
    boolean sunRise,
            moonRise,
            meteorRise,
            cresentMoonRise,
            outerPlanetRise,
            startCamMovement,
            galaxyRise;
    final int sunScore=10,moonScore=30,meteorScore=50;


    //number tings
    int totalPengSaved,
            totalCloud=0;
    /**
     * Longest follower chain. Penguins rescued beyond it follow the main penguin directly and are
     * never added to followers.
     */
    int maxShowLilPeng;
    /**
     * Number of clouds that should be on screen at once. Recycled clouds go to the current screen
     * while fewer than this are visible.
     */
    int totalShowCloud = 4;

    /**
     * camSpeedScaleConstant multiplies the camera's base upward speed. It rises by 0.05 per rescue
     * and is clamped to 1..3, so it reaches its cap after 40 rescues (1 + 40 × 0.05 = 3).
     */
    float camSpeedScaleConstant,camSpeedIncreaseConstant;
    /**
     * Chain of penguins following the main penguin in order. Each new one follows the current last
     * element.
     */
    ArrayList<MainLilPenguin> followers;
    /**
     * Number of challenge rows to create before the next bonus coin column. It starts at 3..5 and
     * is re-drawn as 4..7 after each column.
     */
    int coinNextRound;
    /**
     * Pool for the coin column length: seven entries are 5, two are 6 and one is 7.
     */
    int[] coinsAvailable;
    /**
     * challengeDifficulitesCounter counts rows ever created and picks the pattern pool.
     * createChallengeCounter is rows created minus rescues, and updateSwingSets spawns while it is
     * below 2. createBonusCoinCounter counts rows since the last coin column.
     */
    int challengeDifficulitesCounter,
    createChallengeCounter,
    createBonusCoinCounter;
    /**
     * Case numbers of the switch in createDoubleChallenge, grouped by difficulty.
     */
    int[] easy,medium,hard;
    int testP;
    int totalStars;


    //rewards
    boolean rewardAdsReady,landed;
    /**
     * Builds the round in dependency order: base cloud first (LandY and the penguin's start height
     * read it), then the penguin, HUD labels, capture button, coin HUD, seven clouds and the
     * scenery bodies. The lists, cameras and scenery stage used here are created in preSet, so
     * this body relies on preSet having run.
     */
    public GameScreen(MyGdxGame game) {
        super(game);
        int i;
        maxShowLilPeng=10;
        //num rand things
        camSpeedScaleConstant = 1;
        camSpeedIncreaseConstant = 0.05f;
        followers = new ArrayList<MainLilPenguin>();

        // The first coin column comes after 3 to 5 challenge rows.
        coinNextRound=random(3,5);
        coinsAvailable = new int[]{5,5,5,5,5,5,5,6,6,7};//take reference while spawning
        challengeDifficulitesCounter = 0;
        createChallengeCounter=0;
        createBonusCoinCounter=0;


        easy = new int[]{0,2,4,13};
        medium = new int[]{1,5,6,7,9,10,12};
        hard = new int[]{3,8,11};
        testP=-1;



        //get the extra tings
        sunRise=moonRise=
        meteorRise=cresentMoonRise
                =outerPlanetRise=false;

        meteorDurationMax=8;
        meteorDurationMin=5;
        meteorTimer=meteorDurationMax;
        hudGroup = new Group();
        // This Block has a null second argument and is kept only for its width and height, which
        // the spacing and hiding code reads.
        blockData = new Block(getTextureAtlas(),null);
        gradientBackground = new SuperScreen.GradientBackground(bgStartColorBottom,bgStartColorTop);
        setUseGradientBackground(true);
        addGradientBackground(gradientBackground);
        // The first challenge row is spawned one screen height up. setupChallengeRow only adds to
        // this value once prevSet exists.
        latestSpawnHeight = GC.GAME_HEIGHT;
        freeGapDis = new Block(getTextureAtlas(),null).getWidth()*2.5f;
        //create cloud first
        createBaseCloud();
        LandY = baseCloud.getImageCenterY();
        //create penguin
        createMainPenguin();
        setBackgroundColor(Color.BLACK);

        //create score label
        createScoreLabel();
        createKacak();
        //create coin label
        createCoinIcon();
        //create the clouds
        for(i=0;i<7;i++){
            if(totalCloud<totalShowCloud){
                createCloud();
            }else{
                createCloud().resetToNextScreen();
            }
        }
        //create sun thing
        createSceneryThingy();
        // Added after the labels and icon are filled in, so the whole HUD group enters the HUD
        // stage at once.
        addIntoHud(hudGroup);

        if(!game.getUser().isMusicOff()){
            AudioBoss.MUSIC_GAME.play();
        }

    }

    @Override
    public void onRewardedVideoAdLoadedEvent() {
        // Set by the ad service when a rewarded video is ready, and cleared again on a load
        // failure.
        rewardAdsReady = true;
    }

    @Override
    public void onRewardedVideoAdClosedEvent() {

    }

    @Override
    public void onRewardedVideoCompletedEvent() {

            // Grants 30 coins, stores the hour that starts the six-hour wait and saves both at once.
            // Hides the button so the reward can't be claimed twice from this window.
            gameOverWindow.setRewardsFromAds(30);
            game.getUser().addCoin(30);
            game.getUser().setRewardHour(GC.getHours());
            game.getMemoryManager().saveUser();
            gameOverWindow.getAdsForCoinsBtn().setVisible(false);


    }

    @Override
    public void onRewardedVideoFailedToLoadEvent() {
        d("here");
        // A failed load clears the flag, so the ready state only comes from a later load event.
        this.rewardAdsReady=false;
    }

    @Override
    public void onRewardsAdsClick() {

    }

    @Override
    public void onRewarded(String adUnit) {

    }

    /**
     * True after an interstitial is shown at game over. While true, the window's restart choice
     * does nothing. onIntestialClick and resume clear it.
     */
    boolean intestialPause;
    @Override
    public void onIntestialClick() {
        intestialPause = false;
    }

    /**
     * Starts the capture: hides the HUD, the pause row and the button, and forces PAUSE so update
     * stops acting the main and scenery stages. If the game was already paused, the dark overlay
     * is hidden so it does not appear in the capture.
     */
    @Override
    public void onKacaking() {
        if(gameState==GameState.PAUSE){
            darkOverlay.setVisible(false);

        }
        pauseRow.setVisible(false);
        gameState=GameState.PAUSE;
        hudGroup.setVisible(false);
        kacakBtn.setVisible(false);
        AudioBoss.SOUDN_CAMERA.play(game.getUser().getSoundVolume());

    }

    /**
     * Sets PLAY and then calls pauseGame, so stateB4Pause records PLAY and the round comes back
     * paused instead of running straight on.
     */
    @Override
    public void onKacakFinish() {
        gameState = GameState.PLAY;
        pauseGame();
        hudGroup.setVisible(true);
        kacakBtn.setVisible(true);

        pauseRow.setVisible(true);
    }

    /**
     * The scenery stage is drawn after the base class's pre-draw work and before the main stage,
     * and it is skipped while it has no actors.
     */
    @Override
    protected void onBeforeStageDraw() {
        super.onBeforeStageDraw();
        if(sceneryStage.getActors().size>0){
            sceneryStage.draw();
        }
    }
    /**
     * Builds the capture button. It is centred on the HUD stage, lifted three border paddings from
     * the bottom and scaled to 1.1.
     */
    private void createKacak(){

        kacakBtn = superActor("cameraBtn",()-> {
            kacak(GameScreen.this,"screenshoot.png");
        });

        if(!game.getUser().isRemoveAds()&&game.getAndroidTask()!=null){
            game.getAndroidTask().getBannerHeight();
        }
        kacakBtn.toCenter(getHudStage());

        kacakBtn.setScale(1.1f);
        kacakBtn.setY(borderPadding*3);
        addIntoHud(kacakBtn);


    }

    /**
     * Places each body at a fixed multiple of GAME_HEIGHT above the scenery centre: sun at 6.5,
     * one of moon or half moon at 17 (a coin flip decides, so the other stays null), outer planet
     * at 22 and galaxy at 30. checkSceneryStatus fires when the climbing scenery camera passes
     * each one.
     */
    private void createSceneryThingy(){
        sun=new Sun(getTextureAtlas(),sceneryStage,sceneryCam);
        sun.toCenter(sceneryStage);
        sun.moveBy(0,GC.GAME_HEIGHT*6.5f);

        if(randomBoolean()){
            moon=new Moon(getTextureAtlas(),sceneryStage,sceneryCam);
            moon.toCenter(sceneryStage);
            moon.moveBy(0,GC.GAME_HEIGHT*17f);
        }else{

            halfMoon = new HalfMoon(getTextureAtlas(),sceneryStage,sceneryCam);
            halfMoon.toCenter(sceneryStage);
            halfMoon.moveBy(0,GC.GAME_HEIGHT*17f);
        }

        outerPlanet=new OuterPlanet(getTextureAtlas(),sceneryStage,sceneryCam);
        outerPlanet.toCenter(sceneryStage);
        outerPlanet.moveBy(0,GC.GAME_HEIGHT*22f);
        //add Galaxy here
        galaxy = new Galaxy(getTextureAtlas(),sceneryStage,sceneryCam);
        galaxy.toCenter(sceneryStage);
        galaxy.moveBy(0,GC.GAME_HEIGHT*30f);
    }

    /**
     * Creates the scenery camera, viewport, stage and all actor lists before the constructor body
     * uses them. It registers this screen for video ad events only when an Android task exists.
     */
    @Override
    protected void preSet() {
        challengeGap = GC.GAME_HEIGHT/7;
        if(game.getAndroidTask()!=null){


            game.getAndroidTask().setVideoEventListener(this);
            onVideoListenerSet();
        }
        player = game.getUser();
        sceneryCam = new OrthographicCamera();
        sceneryVp = new StretchViewport(GC.REAL_DEVICE_WIDTH,GC.REAL_DEVICE_HEIGHT,sceneryCam);
        sceneryStage = new Stage(sceneryVp);
        stars = new ArrayList<>();
        // Forwards every main-stage touch to onMainStageTouchDown before the default click
        // handling, so jumps react on touch-down rather than on release.
        getMainStage().addListener(new ClickListener(){
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                onMainStageTouchDown(event,x,y,pointer,button);
                return super.touchDown(event, x, y, pointer, button);
            }
        });
        swingSets = new ArrayList<SwingSet>();
        penguinActors = new ArrayList<ChallengePenguin>();
        mainLilPenguins = new ArrayList<MainLilPenguin>();
        coins = new ArrayList<Coin>();
        clouds = new ArrayList<FrontLineCloud>();
        hudTextScale = gcRatio;
    }

    /**
     * Empty hook, called right after this screen is registered as the video listener.
     */
    protected void onVideoListenerSet() {

    }

    /**
     * Opens the item shop sliding in from the right: it is placed one screen width to the right,
     * then moved back by GAME_WIDTH over 0.25 s with exp5Out.
     */
    protected ItemShop createShop(){
        itemShop = new ItemShop(game.getUiSkin(),game.getUser()){
            @Override
            protected void onChangePenguin(SuperShopItem item) {
                super.onChangePenguin(item);
                mainPenguin.remove();
                createMainPenguin();
                game.getMemoryManager().saveUser();
            }
            @Override
            protected void onBuyItemFailed() {
                super.onBuyItemFailed();
                createCashShop();
            }

            @Override
            protected void onBuyItemSuccess(SuperShopItem item) {
                super.onBuyItemSuccess(item);
                if(game.getAndroidTask()!=null){
                    checkAchievement();
                }

            }

            @Override
            public void result(int choice) {
                super.result(choice);
                if(choice==1){
                    if(cashShop!=null)cashShop.remove();
                    createCashShop();
                }
            }
        };
        addIntoHud(itemShop);
        itemShop.setX(GC.GAME_WIDTH);
        itemShop.addAction(Actions.moveBy(-GC.GAME_WIDTH,0,0.25f, Interpolation.exp5Out));
        return itemShop;
    }
    protected CashShop createCashShop(){
        // Cancels touch focus so a touch still held on the previous window does not keep reaching
        // its actors after the shop opens.
        getHudStage().cancelTouchFocus();
        CashShop shop = cashShop = new CashShop(game.getUiSkin(),game.getUser(),game){
            @Override
            protected void onIAPSuccess(String productId, SuperShopItem item) {
                super.onIAPSuccess(productId, item);
                game.getUser().setRemoveAds(true);
                game.removeBannerAds();
                game.getMemoryManager().saveUser();
            }
        };

        addIntoHud(shop);
        shop.setX(GC.GAME_WIDTH);
        shop.addAction(Actions.moveBy(-GC.GAME_WIDTH,0,0.25f, Interpolation.exp5Out));
        return shop;
    }
    private void createBaseCloud(){
        baseCloud = new FrontLineCloud(getTextureAtlas(),getMainStage(),getCam());
        baseCloud.toCenter(getMainStage());
    }
    private void createCoinIcon(){
        coinIcon = new SuperActor(getTextureAtlas(),hudGroup);
        coinIcon.setDisplayFrame("coinIcon");

        coinIcon.deepResize();
        coinLabel = new SuperLabel("0",game.getUiSkin(),"small",hudTextScale);
        hudGroup.addActor(coinLabel);
        refreshCoin();
    }


    /**
     * Right-aligns the icon and count as one block. Example: icon 40 wide, label 30 wide, padding
     * 10 gives a total of 90. The icon goes at GAME_WIDTH − 90 and the label at GAME_WIDTH − 40,
     * leaving one padding at the right edge. The 0.75 scale does not change getWidth, so the
     * unscaled icon width is used.
     */
    private void refreshCoin(){
        //change the label here
        coinLabel.setText(totalCoin+"");
        coinLabel.pack();
        float toTotalWidth = coinIcon.getWidth()+coinLabel.getWidth()+borderPadding*2;
        coinLabel.setY(GC.GAME_HEIGHT-coinLabel.getHeight());
        coinIcon.setScale(0.75f);
        coinIcon.setPosition(GC.GAME_WIDTH-toTotalWidth,0);
        // Centres the icon vertically on the label using each actor's half height.
        coinIcon.setY(coinLabel.getY()+coinLabel.halfHeight-coinIcon.halfHeight);
        coinLabel.setX(coinIcon.getX()+coinIcon.getWidth()+borderPadding);
    }

    private void createScoreLabel(){
        scoreLabel = new SuperLabel("0",game.getUiSkin(),"small",hudTextScale);
        hudGroup.addActor(scoreLabel);
        refreshScore();
    }

    /**
     * Shows totalPengSaved, not score. The label is centred horizontally, shifted left by one
     * padding and pinned to the top edge.
     */
    private void refreshScore(){
        scoreLabel.setText(totalPengSaved+"");
        scoreLabel.setPosition((GC.GAME_WIDTH-scoreLabel.getWidth())/2-borderPadding,GC.GAME_HEIGHT-scoreLabel.getHeight());
    }
    /**
     * Reads the in-use penguin id each time, so the shop's penguin change can rebuild it. It
     * starts at the base cloud's image centre.
     */
    private void createMainPenguin() {
        mainPenguin = new MainPenguin(getTextureAtlas(),game.getUser().getInUsePengId(),getMainStage());
        mainPenguin.toCenter(getMainStage());
        mainPenguin.setY(baseCloud.getImageCenterY());

    }
    /**
     * Input counts only in PLAY and outside the pause bar. The first such touch starts the camera,
     * and jumps stop once the penguin has been knocked off.
     */
    protected void onMainStageTouchDown(InputEvent event, float x, float y, int pointer, int button){
        if(gameState==GameState.PLAY){
            if(!isClickedOnPauseBar((int) x,(int) y)){
                startCamMovement=true;
                if(!mainPenguin.isFlyOff()){
                    mainPenguin.jump(game.getUser().getSoundVolume());
                }
            }
        }
    }
    /**
     * M spawns a meteor. SPACE starts the camera and jumps without the knocked-off check. Once a
     * game-over window exists, SPACE also replaces this screen with a fresh GameScreen.
     */
    @Override
    public boolean keyDown(int keyCode) {
        if(keyCode==Input.Keys.M){
            new Meteor(getTextureAtlas(),sceneryStage,sceneryCam);
        }
        if(keyCode==Input.Keys.SPACE){
            startCamMovement=true;
            mainPenguin.jump(game.getUser().getSoundVolume());

            if(gameOverWindow!=null){
                game.setScreen(new GameScreen(game));
            }
        }
        return super.keyDown(keyCode);
    }
    @Override
    public void update(float delta) {
        // The HUD stage acts in every state, so the pause controls, shops and game-over window
        // keep animating while gameplay is frozen.
        getHudStage().act(delta);

        switch (gameState){
            case PLAY:
                getMainStage().act(delta);
                sceneryStage.act(delta);

                updateMainPenguin();
                checkSceneryStatus();
                checkCollision();
                checkPenguinOutOfCam();
                updateSwingSets();
                updateMainLilPenguin(delta);
                //sun moon rendering things

                if(colorScoreCounter<colorChangeScores.length-1){
                    updateClouds();
                }else{
                    if(clouds.size()>0){
                        removeClouds();
                        generateStars();
                    }
                }
                if(stars.size()>0){
                    updateStars();
                }
                updateMeteors(delta);

                checkGetCoin();
                if(startCamMovement)updateCam(delta);
                break;
            // After a collision, the window waits until the knocked-off penguin leaves the main
            // stage's bounds. The camera still catches up but gets no constant push, because
            // updateCam adds that only in PLAY.
            case WAIT_GAME_OVER:
                getMainStage().act(delta);
                sceneryStage.act(delta);

                if(mainPenguin.isOutOfBound(getMainStage())){
                    createGameOverTable();
                    gameState= GameState.GAME_OVER;
                }
                if(startCamMovement)updateCam(delta);
                break;
            case GAME_OVER:
                getMainStage().act(delta);
                sceneryStage.act(delta);

                if(startCamMovement)updateCam(delta);
                break;
        }
    }

    /**
     * Called on a new screen before it is shown. When a banner is visible and ads are on, the HUD
     * slides down by the banner's height.
     */
    protected void checkBannerTopHeight(){
        if(game.getAndroidTask()==null)return;
        if(!game.getUser().isRemoveAds()&&game.getAndroidTask().isBannerAdsVisible()){
            hudGroup.addAction(Actions.moveBy(0,-game.getAndroidTask().getBannerHeight(),0.25f, Interpolation.exp5Out));
        }
    }

    /**
     * Meteors start only once stars exist, one each time the timer expires. After 40 rescues, the
     * branch where random(0,5) is below 2 hands spawning to a DelayCaller on the main stage, and
     * its onActivity creates the meteors.
     */
    private void updateMeteors(float delta){
        if(stars.size()>0){
            meteorTimer -=delta;
            if(meteorTimer<0){
                meteorTimer = random(meteorDurationMin,meteorDurationMax);
                if(random(0,5)<2&&totalPengSaved>40){
                    new DelayCaller(0.25f,random(5,10),getMainStage()){
                        @Override
                        public void onActivity() {
                            super.onActivity();
                            new Meteor(getTextureAtlas(),sceneryStage,sceneryCam);
                        }
                    };
                }else{
                    new Meteor(getTextureAtlas(),sceneryStage,sceneryCam);
                }

                // Runs on Android until checkAchievement has unlocked the meteor achievement and set
                // the user's flag, then saves.
                if(!game.getUser().isAchievement_Meteor()&&game.getAndroidTask()!=null){
                    meteorRise = true;
                    checkAchievement();
                    game.getMemoryManager().saveUser();
                }

            }
        }
    }


    /**
     * Each body counts as risen once its image centre is below the scenery camera's y. The flag
     * makes this happen once per body per round. moon and halfMoon are null-checked because only
     * one of them is created.
     */
    private void checkSceneryStatus(){
        float camHeight = sceneryCam.position.y;
        if(!sunRise&&sun.getImageCenterY()<camHeight){
            sunRise=true;
            checkAchievement();
        }

        if(moon!=null&&!moonRise&&moon.getImageCenterY()<camHeight){
            moonRise = true;
            checkAchievement();
        }

        if(halfMoon!=null&&!cresentMoonRise&&halfMoon.getImageCenterY()<camHeight){
            cresentMoonRise = true;
            checkAchievement();
        }
        if(!galaxyRise&&galaxy.getImageCenterY()<camHeight){
            galaxyRise = true;
            checkAchievement();
        }

        if(!outerPlanetRise&&outerPlanet.getImageCenterY()<camHeight){
            outerPlanetRise= true;
            checkAchievement();
        }
    }

    /**
     * Each cloud fades over 2 s and then removes itself. The list is emptied at once, so
     * updateClouds no longer touches the fading clouds.
     */
    private void removeClouds(){
        for(FrontLineCloud cloud:clouds){
            cloud.addAction(Actions.sequence(Actions.alpha(0,2f, Interpolation.fade),
                    Actions.removeActor(cloud)));
        }
        clouds.clear();
    }

    /**
     * Acts as the floor: the penguin cannot sink below the base cloud's y plus 30% of its height.
     * The cloud's repel plays only on the first frame of contact and only when the cloud has no
     * action running.
     */
    private void updateMainPenguin(){
        if(mainPenguin.getY()<baseCloud.getY()+baseCloud.getHeight()*0.3f){
            if(!landed&&!baseCloud.hasActions()){
                baseCloud.repel(0.25f);
            }
            mainPenguin.setY(baseCloud.getY()+baseCloud.getHeight()*0.3f);
            landed = true;
        }else{
            landed=false;
        }
    }



    /**
     * The alive flag stops a coin from counting twice while its pickup animation plays and it
     * still overlaps the penguin. Each pickup updates the HUD, plays a sound and, on Android,
     * vibrates.
     */
    private void checkGetCoin() {
        for(Coin coin:coins){
            if(coin.overlapCircle(mainPenguin)&&coin.isAlive()){
                totalCoin++;
                coin.playGetAnimation();
                coin.setAlive(false);
                refreshCoin();
                mainPenguin.getCoin(coin);
                AudioBoss.SOUND_GETCOIN.play(game.getUser().getSoundVolume());
                if(game.getAndroidTask()!=null){
                    game.getAndroidTask().vibrate(50);
                }
            }
        }
    }

    /**
     * A little penguin counts as rescued when the main penguin's centre rises above its own, it
     * has no leader yet and it is not the game-over icon.
     */
    private void updateMainLilPenguin(float delta){

        for(int i=0;i<mainLilPenguins.size();i++){
            MainLilPenguin lilPenguin = mainLilPenguins.get(i);
            if(!lilPenguin.hasLeader()&&lilPenguin.getImageCenterY()<mainPenguin.getImageCenterY()&&
                    !lilPenguin.isIcon()){

                // Up to maxShowLilPeng (10) rescued penguins form a chain, each following the
                // previous last one. Later ones follow the main penguin with a tenth of their jump
                // speed and stay out of followers.
                if(followers.size()==0){
                    lilPenguin.follow(mainPenguin);
                    followers.add(lilPenguin);
                }else if(followers.size()<maxShowLilPeng){

                    lilPenguin.follow(followers.get(followers.size()-1));//last penguin
                    followers.add(lilPenguin);
                }else{
                    lilPenguin.follow(mainPenguin);
                    lilPenguin.setJumpSpeed(lilPenguin.getJumpSpeed()/10);
                }
                AudioBoss.SOUND_PENGUINJOIN.play(game.getUser().getSoundVolume());
                lilPenguin.getHideBlock().playBounceAnimation();

                // Each rescue raises the score, speeds the camera by 0.05 (for example, after 10
                // rescues the factor is 1.5), frees a row-spawn slot by lowering
                // createChallengeCounter and advances the background colour.
                totalPengSaved++;
                camSpeedScaleConstant+=camSpeedIncreaseConstant;
                camSpeedScaleConstant = clamp(camSpeedScaleConstant,1,3);//max speed allowed is 3
                createChallengeCounter--;
                refreshScore();
                updateBg();
            }

            // Penguins outside the camera's vertical span are hidden. The ones that have a leader
            // but are not in followers (the overflow beyond the chain) are also removed from the
            // stage and the list, while chain members are only hidden.
            if(!lilPenguin.isVerticallyInsideCam(getCam())){
                lilPenguin.setVisible(false);

                if(lilPenguin.hasLeader()&&!followers.contains(lilPenguin)){
                    MyDebugger.d("removed");
                    lilPenguin.setLeaderPenguin(null);
                    lilPenguin.remove();
                    mainLilPenguins.remove(lilPenguin);
                }
            }else{
                if(!lilPenguin.isVisible()){
                    lilPenguin.setVisible(true);
                }
            }
        }

    }
    private void checkSceneryOccurrence(){
        if(totalPengSaved>10&&!sunRise){
            new Sun(getTextureAtlas(),sceneryStage,sceneryCam);
            sunRise = true;
        }else if(totalPengSaved>30&&
                !moonRise&&!cresentMoonRise){
            if(randomBoolean()){//decide which moon rises
                new Moon(getTextureAtlas(),sceneryStage,sceneryCam);
                moonRise = true;
            }else{
                new HalfMoon(getTextureAtlas(),sceneryStage,sceneryCam);
                cresentMoonRise = true;
            }
        }else if(totalPengSaved>50&&!meteorRise){
            new Meteor(getTextureAtlas(),sceneryStage,sceneryCam);
            meteorRise = true;
            if(game.getAndroidTask()!=null){
                checkAchievement();
            }
        }

    }

    /**
     * Runs once per rescue, so totalPengSaved grows by one between calls and a single index step
     * is enough. Example: the 6th rescue sees 6 > 5 at index 0, moves to index 1 (threshold 10),
     * gets a segment width of 10 − 5 = 5 and blends step 1 of 5. After 40 rescues it returns early
     * and the colours stay fixed.
     */
    private void updateBg(){
        int testCount = 0;
        if(isReachColorChangeMaxHigh()){
            return;
        }

        if(colorScoreCounter<=colorChangeScores.length){
            // testCount becomes the width of the current segment, taken after any advance: at
            // index 2 (score 15) it is 15 - 10 = 5. colorChangeScore.counter counts the rescues made
            // inside that segment.
            if(isOverCurrentColorChangeScore(colorChangeScores[colorScoreCounter])){
                colorScoreCounter++;
            }
            testCount =colorChangeScores[colorScoreCounter].getScore();
            if(colorScoreCounter>0){
                testCount-=colorChangeScores[colorScoreCounter-1].getScore();
            }

            ColorChangeScore colorChangeScore = colorChangeScores[colorScoreCounter];
            colorChangeScore.counter++;
            // The bottom edge blends toward the entry's first colour and the top edge toward its
            // second, both by the same step count within the same segment width.
            changeColorBySegment(gradientBackground.getColorBottomLeft(),
                    colorChangeScore.getColor(),testCount,colorChangeScore.counter);

            changeColorBySegment(gradientBackground.getColorTopLeft(),colorChangeScore.getColor2(),
                    testCount, colorChangeScore.counter);
        }


    }
    private boolean isOverCurrentColorChangeScore(ColorChangeScore currentScore){
        return totalPengSaved>currentScore.getScore();
    }

    /**
     * True once totalPengSaved exceeds the last threshold (40).
     */
    private boolean isReachColorChangeMaxHigh(){
        return!(totalPengSaved<=colorChangeScores[colorChangeScores.length-1].getScore());
    }
    ArrayList<SwingSet> swingSets;
    /**
     * A set is dropped once its top plus one block height is below the camera's bottom edge. Its
     * challenge penguin and those of its member sets leave penguinActors, so collisions stop
     * testing them.
     */
    private void updateSwingSets(){
        for(int i=0;i<swingSets.size();i++){
            SwingSet swingSet = swingSets.get(i);
            if((swingSet.getY()+swingSet.getHeight()+blockData.getHeight())<(getCam().position.y-getCam().viewportHeight/2)){
                swingSet.remove();
                swingSets.remove(swingSet);
                penguinActors.remove(swingSet.getPenguinActor());

                if(swingSet.hasMember()){

                    for(SwingSet memSwing:swingSet.getMemberSwingSets()){
                        penguinActors.remove(memSwing.getPenguinActor());
                    }
                }
            }
        }
        // Keeps at most about two pending rows ahead of rescues, and spawns nothing before the
        // penguin's first jump.
        if(createChallengeCounter<2){
            if(!mainPenguin.isFirstJump()){

                setupChallengeRow();
            }
        }


    }

    /**
     * Counts a row once: the penguin must be above the target block's centre, and the block must
     * be above the highest mark reached so far. That mark then moves up to the block.
     */
    private void updateScoresFromChallengeRow(SwingSet swingSet,MainPenguin penguin){
        Block targetBlock = swingSet.getBlockRow().getTargetBlock();
        if(targetBlock.getImageCenterY()<penguin.getImageCenterY()&&
                penguin.getHeighestMark()<targetBlock.getImageCenterY()){
            penguin.setHeighestMark(targetBlock.getImageCenterY());
            score++;
            refreshScore();
            swingSet.getBlockRow().playScoringAnimation();
            if(swingSet.hasPartner()){
                swingSet.getPartner().getBlockRow().playScoringAnimation();
            }
        }
    }

    /**
     * Returns the target-block centre of the first set, in spawn order, that lies above the given
     * height.
     */
    private float getNextTargetCenterY(float height){
        for(int i=0;;i++){
            Block targetBlock = swingSets.get(i).getBlockRow().getTargetBlock();
            if(targetBlock.getImageCenterY()>height){
                return targetBlock.getImageCenterY();
            }
        }
    }

    /**
     * Last row created. Its height sets the spacing to the next row.
     */
    SwingSet prevSet=null;
    private float latestSpawnHeight;
    /**
     * Fixed minimum gap of one tenth of GAME_HEIGHT, added on top of challengeGap between rows.
     */
    final float minChallengeGap = (GC.GAME_HEIGHT/10);

    /**
     * Each new row rises by the previous row's height (the taller partner for a double row) plus
     * one block, the minimum gap and challengeGap. Example with GAME_HEIGHT 800, a 300-high row
     * and a 60-high block: 300 + 60 + 80 + 114.3 = 554.3 units. coinNextRound is at least 3, so
     * the first call always creates a row and prevSet is set before the coin branch reads it.
     */
    private void setupChallengeRow(){
        if(prevSet!=null){
            if(prevSet.hasPartner()&&
                    prevSet.getPartner().getHeight()>prevSet.getHeight()){
                prevSet = prevSet.getPartner();
            }
            latestSpawnHeight+=prevSet.getHeight()+blockData.getHeight()+minChallengeGap+challengeGap;
        }
        // Instead of a row, this branch stacks a coin column. It creates no row and leaves
        // createChallengeCounter unchanged, so updateSwingSets calls again on the next frame and a
        // row follows straight above the coins.
        if(createBonusCoinCounter==coinNextRound){
            coinNextRound = random(4,7);
            createBonusCoinCounter=0;
            //spawn a column of bonus coins
            float toSpawnHeight = latestSpawnHeight;
            float coinSeparateGap = gcRatio*50f;
            // The bound is drawn again on every pass, so the column holds at least 5 and at most 7
            // coins, each one coin height plus gcRatio × 50 above the last.
            for(int i=0;i<coinsAvailable[random(0,coinsAvailable.length-1)];i++){
                Coin coin = createCoin(toSpawnHeight);
                coin.moveBy(0,i*(coin.getHeight()+coinSeparateGap));
                latestSpawnHeight+=coin.getHeight()+coinSeparateGap;
            }
            latestSpawnHeight+=challengeGap;
            // prevSet is unchanged, so the next call adds the same row spacing again. Subtracting
            // it here stops that spacing from being counted twice.
            latestSpawnHeight-=prevSet.getHeight()+blockData.getHeight()+minChallengeGap+challengeGap;
        }else{
            createChallengeRow(latestSpawnHeight);
        }
    }

    /**
     * Chooses a single or double row with equal odds, sometimes adds a coin at the newest set's
     * target block height, and records the last set added as prevSet.
     */
    private void createChallengeRow(float height){
        createBonusCoinCounter++;
        createChallengeCounter++;
        challengeDifficulitesCounter++;
        if(randomBoolean()){
            createSingleChallenge(height);
        }else{
            createDoubleChallenge(height);
        }

        if(randomBoolean()){
            createCoin(swingSets.get(swingSets.size()-1).getBlockRow().getTargetBlock().getY());
        }
        prevSet=swingSets.get(swingSets.size()-1);//the latest member
    }
    /**
     * Picks a pattern by rows created so far. Under 5 rows only easy patterns are used. From 5 to
     * 9, an easy one is used when random(0,3) returns 0, otherwise a medium one. From 10 on, any
     * number 0..18 is used, and numbers without a case (such as 8 or 14) take the default pattern.
     */
    private void createDoubleChallenge(float height){
        int method=0;
        if(challengeDifficulitesCounter<5){//especially for beginners
            method = easy[random(0,easy.length-1)];

        }else if(challengeDifficulitesCounter<10){
            if(random(0,3)==0){

                method = easy[random(0,easy.length-1)];

            }else{
                method = medium[random(0,medium.length-1)];

            }
        }else{
            method=random(0,18);
        }
        SwingSet leftSet=null,rightSet=null;

        MainLilPenguin lilPenguin = createMainLilPenguin();

        boolean leftHasPen=true;
        switch (method){
            case 0:
                leftSet = createSwingSet(height,true,0,stringScales[5]);
                rightSet = createSwingSet(height,false,0,stringScales[5]);

                leftSet.swingLeftRight(true,3,16);
                rightSet.swingLeftRight(false,3,16);
                break;
            case 1:
                // In the patterns that draw leftHasPen, that value is the isLeft argument of the
                // first set and its negation the second's, so the two sets swap sides at random.
                leftHasPen=randomBoolean();
                leftSet = createSwingSet(height,
                        leftHasPen,
                        0,stringScales[2]);

                rightSet = createSwingSet(height,
                        !leftHasPen,
                        0,stringScales[5]);

                leftSet.swingLeftRight(true,3,40);
                rightSet.swingLeftRight(true,3,40);

                break;
            case 2:
                leftHasPen =randomBoolean();

                leftSet = createSwingSet(height,
                        leftHasPen,
                        1,stringScales[1]);

                rightSet = createSwingSet(height,
                        !leftHasPen,
                        0,stringScales[5]);


                leftSet.swingLeftRight(true,3,40);
                rightSet.swingLeftRight(true,3,40);
                break;
            case 3:
                leftSet = createSwingSet(height,true,2,stringScales[3]);
                rightSet = createSwingSet(height,false,2,stringScales[3]);

                leftSet.swingLeftRight(true,8.5f,30f);
                rightSet.swingLeftRight(true,8.5f,30f);

                break;
            case 4:
                leftSet = createSwingSet(height,true,1,stringScales[3]);
                rightSet = createSwingSet(height,false,1,stringScales[3]);

                leftSet.swingLeftRight(true,3,20);
                rightSet.swingLeftRight(false,3,20);
                break;
            case 5:
                leftHasPen = randomBoolean();
                leftSet = createSwingSet(height,
                        leftHasPen,
                        2,stringScales[2]);

                rightSet = createSwingSet(height,
                        !leftHasPen,
                        0,stringScales[2]);
                leftSet.swingLeftRight(true,5f,5);
                rightSet.swingLeftRight(true,1.75f,45);
                break;
            case 6:
                leftHasPen = randomBoolean();
                leftSet = createSwingSet(height,
                        leftHasPen,
                        2,stringScales[1]);

                rightSet = createSwingSet(height,
                        !leftHasPen,
                        1,stringScales[4]);
                leftSet.swingLeftRight(false,4,30);
                rightSet.swingLeftRight(true,2,30);
                break;
            case 7:
                leftHasPen = randomBoolean();
                leftSet = createSwingSet(height,
                        leftHasPen,
                        1,stringScales[1]);

                rightSet = createSwingSet(height,
                        !leftHasPen,
                        0,stringScales[7]);
                leftSet.swingLeftRight(true,5f,50);
                rightSet.swingLeftRight(true,2.5f,30);

                break;
            case 9:
                leftHasPen=randomBoolean();
                leftSet = createSwingSet(height,
                        leftHasPen,
                        1,stringScales[4]);

                rightSet = createSwingSet(height,
                        !leftHasPen,
                        1,stringScales[4]);

                leftSet.swingLeftRight(true,1.5f,16);
                rightSet.swingLeftRight(false,2f,16);
                break;
            case 10:
                leftSet = createSwingSet(height,true,1,stringScales[8]);
                rightSet = createSwingSet(height,false,1,stringScales[8]);

                leftSet.swingLeftRight(true,4,70);
                rightSet.swingLeftRight(true,4,70);
                break;
            case 11:
                 leftHasPen =randomBoolean();
                leftSet = createSwingSet(height,
                        leftHasPen,
                        0,stringScales[8]+0.1f);
                // Hangs a member set with its own penguin from the first set. The block row is
                // then brought to the front so it draws over the member.
                SwingSet mem1 = createMember(leftSet,2,stringScales[2]);
                rightSet = createSwingSet(height,
                        !leftHasPen,
                        1,stringScales[6]);

                leftSet.swingLeftRight(true,3,25);
                mem1.swingLeftRight(true,3,25);
                leftSet.getBlockRow().toFront();
                rightSet.swingLeftRight(true,3,25);
                break;
            case 12:
                leftHasPen=randomBoolean();
                leftSet = createSwingSet(height,
                        leftHasPen,
                        1,stringScales[4]);

                rightSet = createSwingSet(height,
                        !leftHasPen,
                        1,stringScales[8]);

                leftSet.swingLeftRight(true,1.2f,20);
                rightSet.swingLeftRight(true,1.2f,15);

                // This pattern adds its own coin, three coin heights above the first set's y.
                Coin coin = createCoin(leftSet.getY());
                coin.moveBy(0,coin.getHeight()*3);


                break;
            case 13:
                leftSet = createSwingSet(height,true,2,stringScales[3]);
                rightSet = createSwingSet(height,false,2,stringScales[3]);

                leftSet.swingLeftRight(true,4,15);
                rightSet.swingLeftRight(false,4,15);
                break;

            default:
                leftHasPen=randomBoolean();
                leftSet = createSwingSet(height,
                        leftHasPen,
                        2,stringScales[1]);

                rightSet = createSwingSet(height,
                        !leftHasPen,
                        2,stringScales[7]);
                leftSet.swingLeftRight(true,2.6f,40);
                rightSet.swingLeftRight(false,2.6f,20);
                break;

        }
        // Partners link both ways. setupChallengeRow uses the link to space by the taller set, and
        // scoring plays the animation on both rows.
        if(leftSet!=null){
            leftSet.setPartner(rightSet);
        }
        if(rightSet!=null){
            rightSet.setPartner(leftSet);
        }
        // The rescued penguin hides behind one of the two target blocks, chosen at random, and is
        // lifted by half a block height.
        if(randomBoolean()){
            lilPenguin.hide(leftSet.getBlockRow().getTargetBlock());
        }else{
            lilPenguin.hide(rightSet.getBlockRow().getTargetBlock());
        }
        lilPenguin.moveBy(0,blockData.halfHeight);

    }
    /**
     * Registers the new member's penguin for collision checks and returns the member just
     * appended.
     */
    private SwingSet createMember(SwingSet swingSet,int colorIndex,float scale){
        swingSet.addMember(colorIndex,scale);
        ArrayList<SwingSet> members = swingSet.getMemberSwingSets();
        penguinActors.add(swingSet.getMemberSwingSets().get(members.size()-1).getPenguinActor());
        return swingSet.getMemberSwingSets().get(members.size()-1);//last member
    }

    private void randomDoubleChallenge(float height){
        boolean swingAtLeft = randomBoolean();
        int colorIndexLeft = random(0,2);
        int colorIndexRight = random(0,2);
        float scaleBaseLeft = stringScales[random(0,4)];
        float scaleBaseRight = stringScales[random(0,4)];
        float maxRotationAngle = random(50,60)-colorIndexLeft*2.5f;
        float dura = random(2.5f,4f)*scaleBaseLeft;

        SwingSet leftSet,rightSet;
        leftSet = createSwingSet(height,true,colorIndexLeft,scaleBaseLeft);
        rightSet = createSwingSet(height,false,colorIndexRight,scaleBaseRight);
        boolean cWise = randomBoolean();
        if(swingAtLeft){//same dura faster time interval
            leftSet.swingLeftRight(cWise,dura*1.4f,maxRotationAngle);
            rightSet.swingLeftRight(cWise,dura*1.4f,maxRotationAngle);
        }else{
            //same time interval but slower dura
            leftSet.swingLeftRight(cWise,dura,maxRotationAngle-30);
            rightSet.swingLeftRight(!cWise,dura,maxRotationAngle-30);

        }

    }
    /**
     * Early rows swing longer. denominator = clamp(rows / 20, 0.5, 1), so at row 6 it is 0.5 and
     * from row 20 on it is 1. Example: scale 1.4, colour 2, base 2 s gives (1.4 + 0.4) / 0.5 × 2 =
     * 7.2 s at row 6 and 3.6 s from row 20. The angle is 40..70, minus 2.5 per colour index.
     */
    private void createSingleChallenge(float height){
        boolean swingAtLeft = randomBoolean();
        int colorIndex = random(0,2);

        SwingSet swingSet = null;
        MainLilPenguin lilPenguin = createMainLilPenguin();
        float scaleBase = stringScales[random(1,5)];
        float dura;
        float maxRotationAngle = random(40,maxRotationForString),
                dura2=0,
                maxRotationAngle2=0;

        maxRotationAngle2 = maxRotationAngle-colorIndex*2.5f;
        dura2 = random(1.5f,3f);

        float denomintator = clamp(challengeDifficulitesCounter/20f,0.5f,1f);
        float durationScale = (scaleBase+colorIndex/5f)/denomintator;
        dura=dura2*durationScale;


        swingSet = createSwingSet(height,swingAtLeft,colorIndex,scaleBase);
        swingSet.swingLeftRight(randomBoolean(),dura,maxRotationAngle2);

        // Advances the new set's actions by up to one second, so rows do not all start their swing
        // in the same phase.
        swingSet.act(random(0f,1f));
        lilPenguin.hide(swingSet.getBlockRow().getTargetBlock());
        lilPenguin.moveBy(0,blockData.halfHeight);

    }
    /**
     * Every little penguin goes into mainLilPenguins, so the rescue loop sees it, including the
     * icon created at game over.
     */
    private MainLilPenguin createMainLilPenguin(){
        MainLilPenguin lilPenguin = new MainLilPenguin(getTextureAtlas(),game.getUser().getInUsePengId(),getMainStage());
        mainLilPenguins.add(lilPenguin);
        return lilPenguin;
    }
    /**
     * Registers both the set and its penguin, so cleanup and collision checks see every created
     * set.
     */
    private SwingSet createSwingSet(float height,boolean isLeft,int colorIndex,
                                    float scaleBase){
        SwingSet swingSet = new SwingSet(getTextureAtlas(),getMainStage(),height,
                isLeft,colorIndex,scaleBase);
        penguinActors.add(swingSet.getPenguinActor());
        swingSets.add(swingSet);
        return swingSet;
    }

    /**
     * Works only when signed in, and each achievement is unlocked once behind its User flag. The
     * play-count checks form an else-if chain, so at most one of the 50, 100 and 1000 tiers
     * unlocks per call. Any exception is logged and the remaining checks are skipped. The flags
     * are not saved here, and callers save the User when needed.
     */
    private void checkAchievement(){
        if(game.getAndroidTask()!=null&&game.getAndroidTask().isSignedIn()){
            User user = game.getUser();
            try{

                if(user.getNumOfPlay()>0&&!user.isAchievement_firstWonderfulFly()){
                    game.getAndroidTask().unlockAchievement("YOUR_ACHIEVEMENT_ID_FIRST_WONDERFUL_FLY");
                    user.setAchievement_firstWonderfulFly(true);
                }
                if(user.getOwnPengCodes().size()>=15&&!user.isAchievement_penguinFan()){
                    game.getAndroidTask().unlockAchievement("YOUR_ACHIEVEMENT_ID_PENGUIN_FAN");
                    user.setAchievement_penguinFan(true);
                }
                if(user.getNumOfPlay()>=50&& !user.isAchievement_GreatPenguin()){
                    game.getAndroidTask().unlockAchievement("YOUR_ACHIEVEMENT_ID_GREAT_PENGUIN");
                    user.setAchievement_GreatPenguin(true);
                }else if(user.getNumOfPlay()>=100&&!user.isAchievement_AwesomePenguin()){
                    game.getAndroidTask().unlockAchievement("YOUR_ACHIEVEMENT_ID_AWESOME_PENGUIN");
                    user.setAchievement_AwesomePenguin(true);
                }else if(user.getNumOfPlay()>=1000&&!user.isAchievement_YouArePenguin()){
                    game.getAndroidTask().unlockAchievement("YOUR_ACHIEVEMENT_ID_YOU_ARE_PENGUIN");
                    user.setAchievement_YouArePenguin(true);
                }
                if(meteorRise&&!user.isAchievement_Meteor()){
                    game.getAndroidTask().unlockAchievement("YOUR_ACHIEVEMENT_ID_METEOR");
                    user.setAchievement_Meteor(true);
                }
                if(cresentMoonRise&& !user.isAchievement_HalfMoon()){
                    game.getAndroidTask().unlockAchievement("YOUR_ACHIEVEMENT_ID_HALF_MOON");
                    user.setAchievement_HalfMoon(true);
                }
                if(moonRise&&!user.isAchievement_Moon()){
                    game.getAndroidTask().unlockAchievement("YOUR_ACHIEVEMENT_ID_MOON");
                    user.setAchievement_Moon(true);
                }
                if(sunRise&&!user.isAchievement_Sun()){
                    game.getAndroidTask().unlockAchievement("YOUR_ACHIEVEMENT_ID_SUN");
                    user.setAchievement_Sun(true);
                }
                if(!user.isAchievement_OuterPlanet()&&outerPlanetRise){
                    game.getAndroidTask().unlockAchievement("YOUR_ACHIEVEMENT_ID_OUTER_PLANET");
                    user.setAchievement_OuterPlanet(true);
                }
                if(!user.isAchievement_Galaxy()&&galaxyRise){
                    game.getAndroidTask().unlockAchievement("YOUR_ACHIEVEMENT_ID_GALAXY");
                    user.setAchievement_Galaxy(true);
                }
                if(!user.isAchievement_King()&&game.getUser().getOwnPengCodes().contains("bking")){
                    game.getAndroidTask().unlockAchievement("YOUR_ACHIEVEMENT_ID_KING_PENGUIN");
                    user.setAchievement_King(true);
                }
            }catch(Exception e){
                d("achievement error "+e.getMessage());
            }

        }
    }
    /**
     * When online, builds an IAPHelper for one product and starts the purchase once the helper
     * reports ready. On success it stores the no-ads flag, saves and hides the banner.
     */
    private void purchaseLogic(){

        if(game.getAndroidTask().isOnline()){
            new IAPHelper(game.purchaseManager,new String[]{"remove_ads_pack"}){
                @Override
                public void onIAPHelperSuccess(String productId) {
                    super.onIAPHelperSuccess(productId);
                    game.getUser().setRemoveAds(true);
                    game.getMemoryManager().saveUser();
                    game.getAndroidTask().hideBannerAd();

                }

                @Override
                public void onIAPHelperReady() {
                    super.onIAPHelperReady();
                    game.purchaseManager.purchase("remove_ads_pack");
                }
            };
        }
    }
    /**
     * Every coin is centred horizontally on the main stage and tracked in coins for pickup checks.
     */
    private Coin createCoin(float height){
        Coin coin = new Coin(getTextureAtlas(),getMainStage());
        coin.toCenter(getMainStage());
        coin.setY(height);
        coins.add(coin);
        return coin;

    }




    /**
     * x is drawn between one cloud width left of the screen and half a cloud width before the
     * right edge, so clouds can hang off either side. toBack keeps them behind gameplay actors.
     */
    private FrontLineCloud createCloud(){
        FrontLineCloud cloud = new FrontLineCloud(getTextureAtlas(),getMainStage(),getCam());
        cloud.resetToSameScreen();
        totalCloud++;
        cloud.toBack();

        cloud.setX(random(-cloud.getWidth(),GC.GAME_WIDTH-cloud.halfWidth));
        clouds.add(cloud);
        return cloud;
    }



    /**
     * All 15 stars start on the next screen, and updateStars moves them back into view as needed.
     */
    private void generateStars(){
        for(int i=0;i<15;i++){
            createStar().resetToNextScreen();
        }
    }
    private Star createStar(){
        Star star = new Star(getTextureAtlas(),getMainStage(),getCam());
        star.resetToSameScreen();
        totalStars++;
        star.toBack();
        star.setX(random(-star.getWidth(),GC.GAME_WIDTH-star.halfWidth));
        stars.add(star);

        return star;
    }
    /**
     * The first pass counts stars inside the camera and sends them to z-index 0. The second pass
     * recycles stars that left the right edge or fell below the camera: to the current screen
     * while fewer than totalShowStars (5) are visible, otherwise to the next screen.
     */
    private void updateStars(){
        totalStars=0;
        for(Star star : stars){
            if(star.isVerticallyInsideCam(getCam())){
                totalStars++;
                if(star.getZIndex()!=0){
                    star.setZIndex(0);
                }
            }
        }

        for(Star star:stars){
            if(star.getX()>GC.GAME_WIDTH||
                    star.isBelowCam()){
                if(totalStars<totalShowStars){
                    star.resetToSameScreen();

                }else{
                    star.resetToNextScreen();
                }
            }
            if(!star.isVerticallyInsideCam(getCam())){
                star.setVisible(false);

            }else{
              star.setVisible(true);
            }
        }
    }
    /**
     * Same scheme as updateStars with a target of totalShowCloud (4). Visibility is toggled so
     * off-camera clouds are not drawn.
     */
    private void updateClouds(){
        totalCloud=0;
        for(FrontLineCloud cloud : clouds){
            if(cloud.isVerticallyInsideCam(getCam())){
                totalCloud++;
                if(cloud.getZIndex()!=0){
                    cloud.setZIndex(0);
                }
            }
        }

        for(FrontLineCloud cloud:clouds){
            if(cloud.getX()>GC.GAME_WIDTH||
                    cloud.isBelowCam()){
                if(totalCloud<totalShowCloud){
                    cloud.resetToSameScreen();

                }else{
                    cloud.resetToNextScreen();
                }
            }
            if(!cloud.isVerticallyInsideCam(getCam())){
                cloud.setVisible(false);

            }else{
                cloud.setVisible(true);
            }
        }
    }
    /**
     * The state check makes createGameOverTable run only once, even though the penguin stays out
     * of view on later frames.
     */
    private void checkPenguinOutOfCam(){
        if(!mainPenguin.isVerticallyInsideCam(getCam())) {
            if(gameState!= GameState.WAIT_GAME_OVER&&
                    gameState!= GameState.GAME_OVER) {
                createGameOverTable();
                gameState = GameState.GAME_OVER;
            }
        }
    }

    /**
     * Stops at the first hit. The penguin flies off toward the side away from the other penguin,
     * chosen by comparing the other penguin's stage centre with the main penguin's image centre.
     * It is brought to the front so it draws over the rows.
     */
    private void checkCollision(){
        for(ChallengePenguin otherPenguin: penguinActors){
            if(mainPenguin.isCollideWith(otherPenguin)){
                //game over
                gameState = GameState.WAIT_GAME_OVER;
                mainPenguin.flyOff(otherPenguin.getStageCenterPos().x<mainPenguin.getImageCenterX());
                mainPenguin.toFront();
                AudioBoss.SOUND_KNOCKBACK.play(game.getUser().getSoundVolume());
                break;
            }
        }
    }
    /**
     * Wraps a label in a SuperActor sized to it and centres it on the HUD. It stays 1 s, fades
     * over 1 s and removes itself.
     */
    protected SuperActor showMessage(String msg){
        Label label = new Label(msg,game.getUiSkin());
        label.setFontScale(gcRatio*0.75f);
        label.pack();
        SuperActor superActor = new SuperActor(getTextureAtlas(),getHudStage());
        superActor.setSize(label);
        superActor.addActor(label);
        superActor.toCenter(getHudStage());
        superActor.addAction(Actions.sequence(Actions.delay(1),
               Actions.alpha(0,1,Interpolation.fade),
               Actions.removeActor(superActor)));

        return superActor;
    }
    /**
     * Each frame the camera moves by the larger of two terms: catch-up, 2 × (penguin − camera) ×
     * delta, and, in PLAY only, a push of camPressureSpeed × scale × delta. Example with
     * GAME_HEIGHT 800, scale 1.5 and delta 1/60: the push is 40 × 1.5 / 60 = 1 unit, and a penguin
     * 30 units above gives 2 × 30 / 60 = 1 as well.
     */
    private void updateCam(float delta){
        float camCurrentY = getCam().position.y;
        float scoreBasedSpeedIncrease= 0;
        float constSpeed=0;
        if(mainPenguin.getImageCenterY()>camCurrentY){
            scoreBasedSpeedIncrease = (mainPenguin.getImageCenterY()-camCurrentY)*delta*2;
        }
        if(gameState==GameState.PLAY) {
            constSpeed= (delta)*camPressureSpeed;
            constSpeed*=camSpeedScaleConstant;

        }
        if(scoreBasedSpeedIncrease>constSpeed){
            constSpeed = scoreBasedSpeedIncrease;
        }

        getCam().translate(0,constSpeed);
        // The scenery camera moves half as far, so scenery drifts more slowly than the gameplay
        // layer.
        sceneryCam.translate(0,constSpeed/2);//parallax

    }

    @Override
    public void resume() {
        super.resume();

        if(!game.getUser().isMusicOff()){
            AudioBoss.MUSIC_GAME.play();
        }
        // Coming back to the app clears the interstitial block, so restart works after an
        // interstitial.
        intestialPause=false;
    }

    @Override
    public void onBackKeyTap() {
        super.onBackKeyTap();
        // Back leaves for the main menu only after the game-over window is shown.
        if(gameState== GameState.GAME_OVER){
            game.setScreen(new MainScreen(game));
        }

    }

    @Override
    protected void pauseGame() {
        super.pauseGame();
        if(gameState!= GameState.PAUSE){
            stateB4Pause = gameState;
        }

        gameState= GameState.PAUSE;

    }

    /**
     * Overridden so pause-row buttons play no click sound.
     */
    @Override
    protected void pauseRowBtnCLickSound() {
        return;
    }

    /**
     * Only a running round can be paused, so pausing during game over or an existing pause is
     * refused.
     */
    @Override
    protected boolean isPausableState() {
        return gameState== GameState.PLAY;
    }

    @Override
    protected void resumeFromPauseState() {
        gameState = stateB4Pause;
    }

    /**
     * Ends the round in this order: hide the controls, halve the music, count the play on the
     * static counter and the User, add rescues and coins to the User, run the Android-only
     * achievement, banner, interstitial and leaderboard steps, update the high score, open the
     * window and save the User last so all of it persists.
     */
    private void createGameOverTable(){
        kacakBtn.setVisible(false);
        pauseRow.setVisible(false);
        if(!game.getUser().isMusicOff()) {
            AudioBoss.MUSIC_GAME.setVolume(0.5f);
        }

        numOfPlay++;
        game.getUser().addNumOfPlay();
        darkOverlay.setVisible(true);
        hudGroup.setVisible(false);
        game.getUser().addTotalHunt(totalPengSaved);
        game.getUser().addCoin(totalCoin);
        d("num of play "+numOfPlay);
        if(game.getAndroidTask()!=null){
            checkAchievement();
            if(!game.getUser().isRemoveAds()){
                game.getAndroidTask().moveBannerAd(false);

                //show interstitial on a good score or every 3 plays
                if(totalPengSaved>=10 ||numOfPlay>=3){
                    numOfPlay=0;

                    if(game.getAndroidTask()!=null&&game.getAndroidTask().isInterstitialReady("YOUR_INTERSTITIAL_PLACEMENT_ID")){
                        game.getAndroidTask().showIntestitial("YOUR_INTERSTITIAL_PLACEMENT_ID");
                        intestialPause=true;
                    }
                }
            }
            //submit score to the leaderboard
            try{
                // Leaderboard errors are logged, so they do not stop the window from opening.
                game.getAndroidTask().submitScore("YOUR_LEADERBOARD_ID",totalPengSaved);
            }catch(Exception e){
                d("submit score exception "+e.getMessage());
            }
        }
        boolean newHighScore = false;
        if(game.getUser().getHighScore()<totalPengSaved){
            newHighScore = true;
            game.getUser().setHighScore(totalPengSaved);
        }
        //redirect back to gameScreen for next
        gameOverWindow = new GameOverWindow(game.getUiSkin(), totalPengSaved,
                game.getUser(),
                (MainLilPenguin) createMainLilPenguin().setIcon(true),
                totalPengSaved>=5&&effectiveCanLoadREwards()){
            @Override
            public void result(int choice) {
                super.result(choice);

                switch (choice){
                    case 1:
                        if(itemShop!=null)itemShop.remove();
                        createShop();
                        break;
                    case 2:
                        //share score
                        if(game.getAndroidTask()!=null)
                            game.getAndroidTask().shareInternalFile("FLY NOW","I have scored "+
                                totalPengSaved+" in #FLY NOW!!\n\nCome and fly with me!!!\nhttps://play.google.com/store/apps/details?id=com.brivator.flynow");
                        break;
                    case 4:
                        createCashShop();
                        break;
                    case 5:
                        if(game.getAndroidTask()!=null&&game.getAndroidTask().isRewardsAdsReady("YOUR_REWARDED_PLACEMENT_ID"))
                            game.getAndroidTask().showRewardsAds("YOUR_REWARDED_PLACEMENT_ID");

                        break;
                    // Restart is ignored while an interstitial is pending. Otherwise the banner
                    // moves back to the top, the new screen shifts its HUD below it and the new
                    // screen replaces this one.
                    case 0:
                        if(!intestialPause){
                            if(game.getAndroidTask()!=null){
                                if(!game.getUser().isRemoveAds())game.getAndroidTask().moveBannerAd(true);

                            }
                            GameScreen gameScreen = new GameScreen(game);
                            gameScreen.checkBannerTopHeight();

                            game.setScreen(gameScreen);
                        }
                        break;
                    case 3:
                        if(game.getAndroidTask()!=null)
                            game.getAndroidTask().rateGame();
                        break;

                }
            }
        };

        gameOverWindow.show(getHudStage(),null);
        // The badge is placed at the position the window reports for it and pulses with a
        // repeating shining action.
        if(newHighScore){
            newLabelImg = new SuperActor(getTextureAtlas(),getHudStage());
            newLabelImg.setDisplayFrame("newLabel");
            addIntoHud(newLabelImg);
            newLabelImg.setPosition(gameOverWindow.getToAddNewLAbelPosition());
            newLabelImg.addAction(Actions.forever(MyActions.shining(1f)));
            newLabelImg.deepResize();
        }
        AudioBoss.SOUND_GAMEOVER_POPOUT.play(game.getUser().getSoundVolume());
        game.getMemoryManager().saveUser();


    }
    /**
     * A reward needs an Android task, a ready ad and six hours since the last reward by
     * GC.getHours. Example: a reward at hour 10 allows the next from hour 16.
     */
    private boolean effectiveCanLoadREwards(){
        return game.getAndroidTask()!=null&&
                game.getAndroidTask().isRewardsAdsReady("YOUR_REWARDED_PLACEMENT_ID")&&
                game.getUser().getRewardHour()+6<=GC.getHours();
    }
    @Override
    public void pause() {
        super.pause();
        if(!game.getUser().isMusicOff()){

            AudioBoss.MUSIC_GAME.pause();
        }
    }


    //other tings
    float camPressureSpeed = GC.GAME_HEIGHT/20;//base upward speed of the camera



    Block blockData;
    /**
     * Upper bound of the swing angle drawn in createSingleChallenge.
     */
    float maxRotationForString = 70;
    /**
     * Rope scales chosen by index in the row patterns. Each step adds 0.2, from 0.8 at index 0.
     */
    float[] stringScales = new float[]{
            0.8f,1f,1.2f,1.4f,1.6f,1.8f,2f,2.2f,2.4f,2.6f,2.8f,3f,3.2f,3.4f,3.6f,3.8f,4f,4.2f
    };

    /**
     * Number of stars that should be on screen. Recycled stars go to the current screen while
     * fewer are visible.
     */
    int totalShowStars =5;

    SuperScreen.GradientBackground gradientBackground;


    //tings taken from bg related
    Color bgStartColorTop = new Color(168f/255f,218f/255f,252f/255f,1f);
    /**
     * Starting colours of the gradient's top and bottom edges. updateBg blends them toward each
     * stage's colours.
     */
    Color bgStartColorBottom = new Color(245f/255f,254f/255f,1,1);
    //tings taken from bg
    ColorChangeScore colorChangeScore1 = new ColorChangeScore(5,
            198,230,252,
            124,208,252);
    /**
     * Entries whose two colours match hold the gradient steady through their segment, while the
     * others blend toward a new colour.
     */
    ColorChangeScore colorChangeScore1_ = new ColorChangeScore(10,
            124,208,252,
            124,208,252
    );
    ColorChangeScore colorChangeScore2 = new ColorChangeScore(15,
            124,208,252,
            253,211,79
    );
    ColorChangeScore colorChangeScore2_ = new ColorChangeScore(20,
            253,211,79,
            253,211,79
    );
    ColorChangeScore colorChangeScore3 = new ColorChangeScore(25,
            253,211,79,
            253,138,0
    );
    ColorChangeScore colorChangeScore3_ = new ColorChangeScore(30,
            253,138,0,
            253,138,0
    );
    ColorChangeScore colorChangeScore4 = new ColorChangeScore(35,
            253,138,0,
            49,115,223
    );
    ColorChangeScore colorChangeScore5 = new ColorChangeScore(40,
            0,0,0,
            0,0,0
    );

    /**
     * updateBg walks this array by index, so the thresholds must ascend. The last entry (40) marks
     * where the colours stop changing, and reaching its index switches clouds to stars.
     */
    ColorChangeScore[] colorChangeScores = new ColorChangeScore[]{colorChangeScore1,
            colorChangeScore1_,
            colorChangeScore2,
            colorChangeScore2_,
            colorChangeScore3,
            colorChangeScore3_,
            colorChangeScore4,
            colorChangeScore5
    };
    /**
     * Index of the current colour stage. It only rises, one step per rescue that passes a
     * threshold.
     */
    int colorScoreCounter=0;

    /**
     * PLAY moves to WAIT_GAME_OVER on a collision, or straight to GAME_OVER when the penguin
     * leaves the camera. PAUSE returns to the state saved in stateB4Pause.
     */
    enum GameState {
        PAUSE,
        PLAY,
        WAIT_GAME_OVER,
        GAME_OVER
    }
}
