/*
 * Falling meteor backdrop with a pulsing glow child. It starts at the top right of the camera
 * view, tilted 20–40 degrees clockwise. Each frame it accelerates along its tilt, and it is
 * removed once it drops below the camera.
 */
package com.brivator.flynow.component;

import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.brivator.flynow.DefaultPack.SuperActor;
import com.brivator.flynow.DefaultPack.staticPack.GC;

public class Meteor extends SceneryActor {


    SuperActor shining;

    public Meteor(TextureAtlas textureAtlas, Stage stage,OrthographicCamera orthographicCamera) {
        super(textureAtlas, stage,orthographicCamera);
        setDisplayFrame("meteor");

        deepResize();

        shining = superActor("shining");
        shining.toCenter(this);
        // Sets the glow's y to minus its own halfHeight/1.3, overriding the vertical centring.
        shining.setY(-shining.halfHeight/1.3f);
        // The glow swells by 0.65 in 0.25 s and shrinks back in 0.25 s, forever.
        shining.addAction(Actions.forever(
                Actions.sequence(
                        Actions.scaleBy(.65f,.65f,0.25f, Interpolation.exp5Out),
                        Actions.scaleBy(-.65f,-.65f,0.25f, Interpolation.exp5In))
        ));

        pos();
        setDrawParentAtBack(true);
        setY(cam.position.y+ cam.viewportHeight / 2);
        // Replaces pos()'s horizontal centring with a position flush against the right side of the
        // game width.
        setX(GC.GAME_WIDTH-getWidth());
        // A negative rotation tilts the meteor clockwise.
        setRotation(-random(20f,40f));

        initPhysicData();
        // Acceleration is three game heights per second squared.
        setAcceleration(GC.GAME_HEIGHT*3);
        setScale(.5f);

    }

    @Override
    public void act(float delta) {
        super.act(delta);
        applyPhysics(delta);
        // Accelerates at 90 degrees below its facing, so a rotation of -30 gives -120 degrees,
        // which points down and to the left.
        accelerateAtAngle(getRotation()-90);
        if(isBelowCam(cam))
            remove();
    }
}
