/*
 * Large, rotated galaxy backdrop whose alpha pulses between 0.6 and 1 on a 6 s loop. As a
 * SceneryActor, it stays hidden until the camera reaches it.
 */
package com.brivator.flynow.component;

import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;

public class Galaxy extends SceneryActor {
    public Galaxy(TextureAtlas textureAtlas, Stage stage,OrthographicCamera orthographicCamera) {
        super(textureAtlas, stage,orthographicCamera);
        setDisplayFrame("galaxy");
        deepResize();
        // After scaling by 7, the width is stretched a further 1.5 times, widening it without
        // changing its height.
        setSizeWithScale(7);
        setWidth(getWidth()*1.5f);

        addAction(Actions.forever(Actions.parallel(
                        Actions.sequence(
                                Actions.alpha(0.6f,3),
                                Actions.alpha(1,3)
                        ))

        ));

        // Unlike Moon or Sun, it does not call pos(), so this constructor sets no position.
        setRotation(45);
    }





}
