/*
 * Large penguin variant: large body and hand sprites, a face overlay sized to the body, the hand
 * lowered and hung half off the left edge, and full-size legs. Facing left moves the hand to a
 * fixed offset of halfWidth/1.75.
 */
package com.brivator.flynow.component.characters.challenge;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.brivator.flynow.component.face.LargePenguinNormalFace;

public class LargePenguin extends ChallengePenguin {
    LargePenguinNormalFace normalFace;

    public LargePenguin(TextureAtlas textureAtlas, Group parentGroup) {
        super(textureAtlas, parentGroup, "largePenguin");
        normalFace=new LargePenguinNormalFace(textureAtlas,getWidth(),getHeight());
        addActor(normalFace);
        setDrawParentAtBack(true);
        getHand().setY(halfHeight/1.25f);
        getHand().setX(-getHand().halfWidth);
        setUpLegs();
    }

    public void faceLeft(){
        super.faceLeft();
        normalFace.faceLeft();
        getHand().setX(halfWidth/1.75f);
    }
}
