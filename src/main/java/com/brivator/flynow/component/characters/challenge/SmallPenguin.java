/*
 * Small penguin variant: its face overlay, legs shrunk to 60%, and the base hand placement kept
 * for both directions.
 */
package com.brivator.flynow.component.characters.challenge;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.brivator.flynow.component.face.SmallPenguinNormalFace;

public class SmallPenguin extends ChallengePenguin {
    SmallPenguinNormalFace normalFace;

    public SmallPenguin(TextureAtlas textureAtlas, Group parentGroup) {
        super(textureAtlas, parentGroup, "smallPenguin");
        normalFace=new SmallPenguinNormalFace(textureAtlas,getWidth(),getHeight());
        addActor(normalFace);
        setDrawParentAtBack(true);
        // Shrunk before setUpLegs so placement uses the scaled sizes.
        frontLeg.setSizeWithScale(0.6f);
        backLeg.setSizeWithScale(0.6f);
        setUpLegs();
    }
    public void faceLeft(){
        super.faceLeft();
        normalFace.faceLeft();
    }
}
