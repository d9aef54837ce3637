/*
 * Coin-pickup particle burst scaled by the screen ratio; the first emitter's high velocity range
 * runs from a fifth of the game height up to the full game height.
 */
package com.brivator.flynow.component;

import com.brivator.flynow.DefaultPack.ParticleActor;
import com.brivator.flynow.DefaultPack.staticPack.GC;

public class GetCoinPE extends ParticleActor {
    public GetCoinPE() {
        super("getCoinPE", "");
        getEffect().scaleEffect(GC.getScreenRatio(true,false));
        getEffect().getEmitters().first().scaleSize(GC.getScreenRatio(true,false));
        getEffect().getEmitters().first().getVelocity().setHigh(GC.GAME_HEIGHT/5f,GC.GAME_HEIGHT);
    }
}
