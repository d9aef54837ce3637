/*
 * Shows the logo on a blue background while the base splash loads. When loading finishes, it
 * smooths the UI skin and three fonts, adjusts the small font, signs in through the Android task
 * when one exists, and opens MainScreen.
 */
package com.brivator.flynow.UI;

import com.badlogic.gdx.graphics.Color;
import com.brivator.flynow.DefaultPack.ui.screen.SuperSplashScreen;
import com.brivator.flynow.MyGdxGame;

public class SplashScreen extends SuperSplashScreen {

    public SplashScreen(MyGdxGame gdxGame) {
        super(gdxGame);

        setLogo("brivator");
        Color color = new Color(42 / 255f, 121 / 255f, 241 / 255f, 1);
        setBackgroundColor(color);

        game.getAndroidTask();

    }




    @Override
    public void onFinishLoading() {
        super.onFinishLoading();

        smoothSkin(game.getUiSkin());
        smoothFont(game.getUiSkin(), "default-font");
        smoothFont(game.getUiSkin(), "small-font");
        smoothFont(game.getUiSkin(), "clear-font");


        modifyFont(game.getUiSkin(), "small-font", 7, 7, 10);

        // When no Android task is set, sign-in is skipped.
        if (game.getAndroidTask()!=null)
        game.getAndroidTask().signIn();

        game.setScreen(new MainScreen(game));
    }

    @Override
    protected void preSet() {

    }

}
