/*
 * Game root: after the inherited create it shows a LoadingLogoScreen first, and it can hide the
 * banner through the AndroidTask given to the constructor.
 */
package com.brivator.flynow;

import com.brivator.flynow.DefaultPack.SuperGame;
import com.brivator.flynow.DefaultPack.myinterface.AndroidTask;
import com.brivator.flynow.UI.LoadingLogoScreen;

public class MyGdxGame extends SuperGame {

    public MyGdxGame(AndroidTask task) {
        super(task);
    }

    public MyGdxGame() {

    }

    @Override
    public void create() {
        super.create();
        setScreen(new LoadingLogoScreen(this));
    }

    public void removeBannerAds() {
        // Without a task this call does nothing.
        if (getAndroidTask() != null)
            getAndroidTask().hideBannerAd();
    }
}
