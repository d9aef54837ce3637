/*
 * Cloud-puff particle effect sized to the screen ratio. The first emitter's particle size gets the
 * ratio once through scaleEffect and again through scaleSize.
 */
package com.brivator.flynow.component;

import com.brivator.flynow.DefaultPack.ParticleActor;
import com.brivator.flynow.DefaultPack.staticPack.GC;

public class CloudParticleEffect extends ParticleActor {
    public CloudParticleEffect() {
        super("cloudPE", "");
        GC.setSizeRelativeToScreenRatio(this,true,false);
        getEffect().scaleEffect(GC.getScreenRatio(true,false));
        getEffect().getEmitters().first().scaleSize(GC.getScreenRatio(true,false));
    }
}
