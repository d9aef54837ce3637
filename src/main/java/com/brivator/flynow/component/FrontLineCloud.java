/*
 * Drifting foreground cloud tied to a camera. The reset methods place it at a random height inside
 * the camera view, either just off the left edge or one game height higher, and restart a slow
 * rightward move. Its actions advance only while it overlaps the camera vertically. repel dips it
 * briefly and emits a cloud puff.
 */
package com.brivator.flynow.component;

import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.brivator.flynow.DefaultPack.SuperActor;
import com.brivator.flynow.DefaultPack.staticPack.GC;
import com.brivator.flynow.DefaultPack.staticPack.MyActions;

public class FrontLineCloud extends SuperActor {
    OrthographicCamera cam;

    public FrontLineCloud(TextureAtlas textureAtlas, Stage stage,OrthographicCamera cam) {
        super(textureAtlas, stage);
        this.cam=cam;
        // Picks one of the numbered cloud frames at random.
        setDisplayFrame("cloud" + random(1, 5));

        deepResize();
    }

    @Override
    public void act(float delta) {

        // Skipping super.act pauses every action, including the move, while the cloud is outside
        // the camera.
        if(isVerticallyInsideCam(cam))
            super.act(delta);

    }

    public void resetToSameScreen() {
        float camHalfHeight=cam.viewportHeight/2;

        // This y range keeps the whole cloud in view: from the camera bottom to its top minus the
        // cloud height.
        setPosition(-getWidth(), random(cam.position.y-camHalfHeight, cam.position.y + camHalfHeight-getHeight()));
        resetActions();
    }

    public void resetToNextScreen() {
        float camHalfHeight=cam.viewportHeight/2;

        // The same height band is shifted up by GC.GAME_HEIGHT. x ranges from one cloud width off
        // the left edge to flush with the right edge.
        setPosition(random(-getWidth(), GC.GAME_WIDTH - getWidth()),
                random(cam.position.y-camHalfHeight, cam.position.y + camHalfHeight-getHeight())+GC.GAME_HEIGHT
                );
        resetActions();
    }


    /**
     * True once the cloud's top edge is below the camera's bottom edge.
     */
    public boolean isBelowCam()
    {
        return getY()+getHeight()<cam.position.y-cam.viewportHeight/2;
    }





    /**
     * Clearing first stops an earlier move from stacking with the new one.
     */
    private void resetActions() {
        clearActions();
        addAction(actionMoving());
    }

    /**
     * A forever-looping squeeze with random x and y ratios within ±0.2 and a random duration of
     * 8–20 s.
     */
    public Action actionSquuzing() {
        return Actions.forever(MyActions.squeeze(random(-.2f, .2f), random(-.2f, .2f), random(8f, 20f)));
    }

    /**
     * Moving GAME_WIDTH plus its own width carries a cloud from x = -width to x = GAME_WIDTH, just
     * past the right edge, over 30–60 s.
     */
    public Action actionMoving() {
        return Actions.moveBy(
                GC.GAME_WIDTH+getWidth(), 0,
                random(30f,60f)
        );
    }

    /**
     * Drops by halfHeight/2 with exp5Out and rises back with exp5In, taking 2 × duration in all.
     * The effect is added to the stage before centring, so the cloud must be on a stage.
     */
    public void repel(float duration)
    {
        addAction(Actions.sequence(
                Actions.moveBy(0,-halfHeight/2,duration,Interpolation.exp5Out),
                Actions.moveBy(0,halfHeight/2,duration,Interpolation.exp5In)
        ));
        CloudParticleEffect effect = new CloudParticleEffect();
        getStage().addActor(effect);
        effect.centerAtActor(this);
        effect.start();
    }
}
