/*
 * Queues the logo texture, polls the asset manager each frame, and once loading is finished sets
 * linear filtering on the texture and switches to SplashScreen.
 */
package com.brivator.flynow.UI;

import com.badlogic.gdx.graphics.Texture;
import com.brivator.flynow.DefaultPack.ui.screen.SuperScreen;
import com.brivator.flynow.MyGdxGame;

public class LoadingLogoScreen extends SuperScreen {
    public LoadingLogoScreen(MyGdxGame game) {
        super(game);
        game.getAssetManager().load("brivator.png", Texture.class);
    }


    @Override
    public void update(float time) {
        super.update(time);

        // update() returns true only when every queued asset has loaded.
        if (game.getAssetManager().update()) {
            game.getAssetManager().get("brivator.png", Texture.class).setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
            game.setScreen(new SplashScreen(game));
        }

    }

    @Override
    protected void preSet() {

    }
}
