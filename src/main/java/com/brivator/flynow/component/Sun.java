/*
 * Sun backdrop sized 2048×2048 before deepResize and placed by pos() just above the camera view.
 * It spins at 20 degrees per second on top of the SceneryActor show-and-fade behaviour.
 */
package com.brivator.flynow.component;

import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.Stage;

public class Sun extends SceneryActor {
    public Sun(TextureAtlas textureAtlas, Stage stage,OrthographicCamera orthographicCamera) {
        super(textureAtlas, stage,orthographicCamera);
        setDisplayFrame("sun");
        setSize(2048,2048);
        deepResize();

        pos();
    }

    @Override
    public void act(float delta) {
        super.act(delta);
        rotateBy(delta*20);
    }
}
