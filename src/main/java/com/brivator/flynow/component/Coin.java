/*
 * Animated coin that, when collected, squeezes, flies up while fading out, and then removes
 * itself.
 */
package com.brivator.flynow.component;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.brivator.flynow.DefaultPack.SuperActor;
import com.brivator.flynow.DefaultPack.staticPack.MyActions;

public class Coin extends SuperActor {

    /**
     * Set to true on creation; in this class only the setter changes it.
     */
    boolean alive;


    public Coin(TextureAtlas textureAtlas, Stage stage) {
        super(textureAtlas, stage);
        // Each frame lasts 1/13 of a second.
        createAnimationFromAtlas("coin", 0.0769230769230769f, true);
        deepResize();
        alive=true;
    }

    public void playGetAnimation()
    {
        // Removal runs only after the collect motion ends, so the fade is seen in full.
        Action action= Actions.sequence(actionsGet(), Actions.run(new Runnable() {
            @Override
            public void run() {
                remove();
            }
        }));

        addAction(action);
    }

    /**
     * Squeezes for 0.125 s, then rises six coin heights in 0.5 s with exp5Out easing while alpha
     * fades to zero. The height is read when this is called.
     */
    public Action actionsGet()
    {


        return      Actions.sequence(
                MyActions.squeeze(0,0.1f,0.125f),
        Actions.parallel(Actions.moveBy(0,getHeight() *6f,.5f, Interpolation.exp5Out),Actions.alpha(0,0.5f, Interpolation.fade)
                )
        );
    }

    public void setAlive(boolean alive) {
        this.alive = alive;
    }

    public boolean isAlive() {
        return alive;
    }
}
