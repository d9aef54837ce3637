/*
 * Swinging seat sprite; setUp hangs it a string length below a point and moves its rotation origin
 * up to that hanging point.
 */
package com.brivator.flynow.component;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.brivator.flynow.DefaultPack.SuperActor;

public class Seat extends SwingTarget{

    SuperActor stringBack;
    SuperActor stringFront;

    float stringDis;

    public Seat(TextureAtlas textureAtlas, Group parentGroup) {
        super(textureAtlas,parentGroup);
        setDisplayFrame("seat");


        deepResize();

    }

    public void setUp(float stringDis,float centerX,float centerY)
    {
        toCenter(centerX, centerY);
        moveBy(0,-stringDis);
        // The origin lies stringDis above the seat's top edge. For height 100 and stringDis 200 it
        // sits 300 above the seat's bottom, so rotations swing the seat like a pendulum.
        setOrigin(halfWidth,getHeight()+stringDis);

    }

}
