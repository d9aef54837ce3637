package com.brivator.flynow.component;

import com.badlogic.gdx.graphics.g2d.ParticleEmitter;
import com.brivator.flynow.DefaultPack.ParticleActor;
import com.brivator.flynow.DefaultPack.staticPack.GC;

public class GetCoinPE extends ParticleActor {
    public GetCoinPE() {
        super("getCoinPE", "");
        // Only the first emitter gets its particle size scaled.
        getEffect().scaleEffect(GC.getScreenRatio(true,false));
        ((ParticleEmitter)(getEffect().getEmitters().first())).scaleSize(GC.getScreenRatio(true,false));
        ((ParticleEmitter)(getEffect().getEmitters().first())).getVelocity().setHigh(GC.GAME_HEIGHT/5f,GC.GAME_HEIGHT);
    }
}
