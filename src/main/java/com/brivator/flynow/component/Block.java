/*
 * Shows a cloud block sprite that, when bounced on, squeezes and emits a cloud particle puff onto
 * its stage.
 */
package com.brivator.flynow.component;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.utils.Align;
import com.brivator.flynow.DefaultPack.SuperActor;
import com.brivator.flynow.DefaultPack.staticPack.MyActions;

public class Block extends SuperActor {


    public Block(TextureAtlas textureAtlas, Stage stage) {
        super(textureAtlas, stage);
        setDisplayFrame("cloudBlock");

        deepResize();

        // A bottom-centre origin keeps squeezes and scaling anchored at the block's base.
        setOrigin(Align.bottom);
    }

    /**
     * The block must already be on a stage, since the particle effect is added through getStage().
     */
    public void playBounceAnimation()
    {
        addAction(MyActions.squeeze(0,.1f,.25f));
        CloudParticleEffect effect =new CloudParticleEffect();
        effect.centerAtActor(this);
        getStage().addActor(effect.start());
    }
}
