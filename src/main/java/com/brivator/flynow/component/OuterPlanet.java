/*
 * Distant planet backdrop showing one of four planet frames chosen at random, scaled by 7. The
 * constructor sets no position, and the planet stays hidden until the camera reaches it.
 */
package com.brivator.flynow.component;

import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.Stage;

public class OuterPlanet extends SceneryActor {
    public OuterPlanet(TextureAtlas textureAtlas, Stage stage,OrthographicCamera orthographicCamera) {
        super(textureAtlas, stage,orthographicCamera);
        String[] stringArr={"brownPlanet","ovalPlanet","flowerPlanet","blackPlanet"};
        setDisplayFrame(stringArr[random(0,stringArr.length-1)]);
        deepResize();
        setSizeWithScale(7);
    }
}
