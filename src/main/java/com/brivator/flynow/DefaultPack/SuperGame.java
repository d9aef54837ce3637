/*
 * Sets up the game's shared state at start-up and keeps the ad-click history current. create makes
 * a MemoryManager, loads the user and the ad-click history and, if either load throws, creates a
 * fresh one; it then refreshes the history by the hour and saves it, and resume repeats that
 * refresh and save whenever the app comes back. Screens reach the user, assets, skin, Android
 * bridge and history through the getters.
 */
package com.brivator.flynow.DefaultPack;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.assets.loaders.resolvers.InternalFileHandleResolver;
import com.badlogic.gdx.pay.PurchaseManager;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.brivator.flynow.DefaultPack.mydrawf.MemoryManager;
import com.brivator.flynow.DefaultPack.mydrawf.MyDebugger;
import com.brivator.flynow.DefaultPack.myinterface.AndroidTask;

public class SuperGame extends Game {

    private User user;

    private AdsClickHistory adsClickHistory;

    private AssetManager assetManager = new AssetManager(new InternalFileHandleResolver());

    private MemoryManager memoryManager;

    private AndroidTask androidTask;
    public PurchaseManager purchaseManager;
    private Skin uiSkin;

    public SuperGame() {
        // With no AndroidTask, getAndroidTask returns null and showBannerAdsSuper does nothing.
        this.androidTask = null;
    }

    public SuperGame(AndroidTask androidTask) {
        this.androidTask = androidTask;
    }



    @Override
    public void resume() {
        super.resume();

        adsClickHistory.refresh();
        memoryManager.saveAdsClickHistory();


    }

    @Override
    public void dispose() {
        // Hides the current screen, then frees every loaded asset.
        super.dispose();
        assetManager.dispose();
    }

    @Override
    public void create() {

        memoryManager = new MemoryManager("memory1");


        // load user
        try {
            // Any exception from the load replaces the user with a new one under the same key.
            user = memoryManager.loadUser("bobi");
        } catch (Exception e) {
            MyDebugger.d("LOAD USER ERROR:\n" + e.getMessage());
            user = memoryManager.createNewUser("bobi");
        }

        try {
            adsClickHistory = memoryManager.loadAdsClickHistory("ch");
        } catch (Exception e) {

            MyDebugger.d("loading ch failed with "+e.getMessage());
            adsClickHistory = memoryManager.newAdsClickHistory("ch");
        }

        // Runs on every start, so windows that aged while the app was closed are shifted or
        // flushed and the result is saved at once.
        adsClickHistory.refresh();
        memoryManager.saveAdsClickHistory();

    }

    public void addCoins() {
    }

    public User getUser() {
        return user;
    }

    public AssetManager getAssetManager() {
        return assetManager;
    }

    public MemoryManager getMemoryManager() {
        return memoryManager;
    }

    public Skin getUiSkin() {
        return uiSkin;
    }

    public void setUiSkin(Skin uiSkin) {
        this.uiSkin = uiSkin;
    }

    /**
     * Attached to an actor, it cancels each touch-down so the event stops there and no other
     * listener handles it.
     */
    protected InputListener ignoreTouchDown = new InputListener() {
        @Override
        public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
            event.cancel();
            return false;
        }
    };

    public AndroidTask getAndroidTask() {
        return androidTask;
    }

    public void showBannerAdsSuper() {

        // A banner is shown only when the bridge exists, reports online, and the user's removeAds
        // flag is off.
        if (getAndroidTask() != null)
            if (getAndroidTask().isOnline())
                if (!getUser().isRemoveAds())
                    getAndroidTask().showBannerAd();

    }

    public AdsClickHistory getAdsClickHistory() {
        return adsClickHistory;
    }


}
