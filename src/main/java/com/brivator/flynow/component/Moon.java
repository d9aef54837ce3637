/*
 * Full-moon backdrop sized 1400×1400 before deepResize. pos() puts it just above the camera view,
 * and it stays hidden until it scrolls in.
 */
package com.brivator.flynow.component;

import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.Stage;

public class Moon extends SceneryActor {
    public Moon(TextureAtlas textureAtlas, Stage stage,OrthographicCamera orthographicCamera) {
        super(textureAtlas, stage,orthographicCamera);
        setDisplayFrame("moon");
        setSize(1400, 1400);
        deepResize();

        pos();
    }


}
