/*
 * Action that holds the game, but its run does nothing when called.
 */
package com.brivator.flynow.DefaultPack.function;

import com.brivator.flynow.MyGdxGame;

public class NoAdsFunction extends SystemFunction {

    public NoAdsFunction(MyGdxGame game) {
        super(game);
    }

    @Override
    public void run() {
    }
}
