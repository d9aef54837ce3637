/*
 * Half-moon backdrop sized 1400×1400 before deepResize. pos() then places its bottom on the
 * camera's top edge, and it stays hidden until it scrolls into view.
 */
package com.brivator.flynow.component;

import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.Stage;

public class HalfMoon extends SceneryActor {
    public HalfMoon(TextureAtlas textureAtlas, Stage stage,OrthographicCamera orthographicCamera) {
        super(textureAtlas, stage,orthographicCamera);
        setDisplayFrame("halfMoon");
        setSize(1400, 1400);

        deepResize();

        pos();
    }
}
