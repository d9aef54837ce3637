/*
 * Background star with a pulsing glow child, both given the same random scale between 0.2 and 0.8.
 * Its actions run only while it overlaps the camera vertically. The reset methods move it to a
 * random height in view, either just off the left edge or one game height higher.
 */
package com.brivator.flynow.component;

import com.badlogic.gdx.graphics.Camera;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.brivator.flynow.DefaultPack.SuperActor;
import com.brivator.flynow.DefaultPack.staticPack.GC;
import com.brivator.flynow.DefaultPack.staticPack.MyActions;

public class Star extends SuperActor {
    SuperActor shining;
    Camera cam;
    public Star(TextureAtlas textureAtlas, Stage stage,Camera cam) {
        super(textureAtlas, stage);
        this.cam=cam;
        setDisplayFrame("star");
        deepResize();
        setDrawParentAtBack(true);

        shining=superActor("shining");
        shining.centerAtActor(this);

        // Loops MyActions.shining with a random period of 1–2 s.
        shining.addAction(Actions.forever(
                MyActions.shining(random(1f,2f))
        ));


        float r = random(.2f,.8f);

        setScale(r);
        shining.setScale(r);
    }
    @Override
    public void act(float delta) {

        // The cast needs cam to be an OrthographicCamera, or act throws a ClassCastException.
        if(isVerticallyInsideCam((OrthographicCamera) cam))
            super.act(delta);

    }

    public void resetToSameScreen() {
        float camHalfHeight=cam.viewportHeight/2;

        // This y range keeps the star in view: from the camera bottom to its top minus the star's
        // height.
        setPosition(-getWidth(), random(cam.position.y-camHalfHeight, cam.position.y + camHalfHeight-getHeight()));
        resetActions();
    }

    public void resetToNextScreen() {
        float camHalfHeight=cam.viewportHeight/2;

        // The same band is shifted up by one GAME_HEIGHT.
        setPosition(random(-getWidth(), GC.GAME_WIDTH - getWidth()),
                random(cam.position.y-camHalfHeight, cam.position.y + camHalfHeight-getHeight())+GC.GAME_HEIGHT
        );
        resetActions();
    }


    /**
     * True once the star's top edge is below the camera's bottom edge.
     */
    public boolean isBelowCam()
    {
        return getY()+getHeight()<cam.position.y-cam.viewportHeight/2;
    }





    /**
     * Only clears actions and adds no movement, so a reset star stays where it is placed.
     */
    private void resetActions() {
        clearActions();
    }
}
