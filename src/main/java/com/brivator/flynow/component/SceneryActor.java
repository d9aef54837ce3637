/*
 * Base for camera-tracked backdrops: each starts hidden and turns visible once it overlaps the
 * camera vertically. After it falls below the camera, it fades out over one second and removes
 * itself.
 */
package com.brivator.flynow.component;

import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.brivator.flynow.DefaultPack.SuperActor;

public class SceneryActor extends SuperActor {

    OrthographicCamera cam;

    public SceneryActor(TextureAtlas textureAtlas, Stage stage,OrthographicCamera orthographicCamera) {
        super(textureAtlas, stage);
        cam=orthographicCamera;

        setVisible(false);
    }

    /**
     * Centres on the stage, then sets y to the camera's top edge, so the actor begins just out of
     * view above it.
     */
    protected void pos() {
        toCenter(getStage());
        setY(cam.position.y+ cam.viewportHeight / 2);
    }

    @Override
    public void act(float delta) {
        super.act(delta);

        // Showing the actor when it enters view, rather than at creation, keeps off-screen
        // backdrops from being drawn.
        if(isVerticallyInsideCam(cam) && !isVisible())
            setVisible(true);
        else if(isVisible() && isBelowCam(cam))
        {
            addAction(Actions.sequence(
                    Actions.alpha(0,1, Interpolation.fade),
                    Actions.removeActor(this)
            ));
        }

    }
}
