/*
 * Medium penguin variant: its face overlay, legs shrunk to 80% before placement, and the hand hung
 * partly off the left edge.
 */
package com.brivator.flynow.component.characters.challenge;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.brivator.flynow.component.face.MediumPneguinNormalFace;

public class MediumPenguin extends ChallengePenguin {
    MediumPneguinNormalFace normalFace;

    public MediumPenguin(TextureAtlas textureAtlas, Group parentGroup) {
        super(textureAtlas, parentGroup, "mediumPenguin");
        normalFace=new MediumPneguinNormalFace(textureAtlas,getWidth(),getHeight());
        addActor(normalFace);
        setDrawParentAtBack(true);
        getHand().setY(halfHeight/1.2f);
        getHand().setX(-getHand().halfWidth/1.6f);
        // Scaling must come before setUpLegs, which places the legs from their sizes.
        frontLeg.setSizeWithScale(0.8f);backLeg.setSizeWithScale(0.8f);
        setUpLegs();
    }
    public void faceLeft(){
        super.faceLeft();
        normalFace.faceLeft();
        // Exact mirror of the left-side offset: x becomes width - (-halfWidth/1.6) - handWidth.
        getHand().setX(getWidth()+getHand().halfWidth/1.6f-getHand().getWidth());
    }
}
