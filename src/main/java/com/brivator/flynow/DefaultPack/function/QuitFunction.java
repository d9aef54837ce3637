/*
 * Action that asks the libGDX application to exit; needs no game.
 */
package com.brivator.flynow.DefaultPack.function;

import com.badlogic.gdx.Gdx;

public class QuitFunction implements Function {

    @Override
    public void run() {
        Gdx.app.exit();
    }
}
