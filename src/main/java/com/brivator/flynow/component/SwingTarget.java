/*
 * Actor base that swings endlessly between plus and minus an angle and tracks which way it is
 * heading; SwingSet reads this each frame for its leg and string effects.
 */
package com.brivator.flynow.component;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.RotateToAction;
import com.brivator.flynow.DefaultPack.SuperActor;

public class SwingTarget extends SuperActor {
    /**
     * Angle from the last swingLeftRight call; SwingSet divides by it to scale leg rotation.
     */
    protected float swingAngle;
    boolean swingingToLeft;

    public SwingTarget(TextureAtlas textureAtlas, Stage stage) {
        super(textureAtlas, stage);
    }

    public SwingTarget(TextureAtlas textureAtlas, Group parentGroup) {
        super(textureAtlas, parentGroup);
    }


    /**
     * Splits time into four equal legs of one cycle (time 2 gives 0.5 s each): out to the starting
     * side easing out, back to 0 easing in, out to the opposite side, then back to 0, repeated
     * forever. The flag flips at each peak, so it holds from one peak through 0 to the other. Each
     * call adds another forever action without clearing earlier ones.
     */
    public void swingLeftRight(boolean toRight, float time, float angle) {
        swingingToLeft = !toRight;
        time /= 4;
        swingAngle = angle;
        RotateToAction swingOut = Actions.rotateTo((toRight ? 1 : -1) * angle, time, Interpolation.exp5Out);
        RotateToAction swingBack = Actions.rotateTo(0, time, Interpolation.exp5In);
        int oppositeDirection = toRight ? -1 : 1;
        addAction(Actions.forever(Actions.sequence(swingOut, Actions.run(new Runnable() {
            @Override
            public void run() {
                swingingToLeft=!swingingToLeft;
            }
        }), swingBack, Actions.rotateTo(oppositeDirection * angle, time, Interpolation.exp5Out), Actions.run(new Runnable() {
            @Override
            public void run() {
                swingingToLeft=!swingingToLeft;
            }
        }), Actions.rotateTo(0, time, Interpolation.exp5In))));

    }

    public float getSwingAngle() {
        return swingAngle;
    }

    public boolean isSwingingToLeft() {
        return swingingToLeft;
    }
}
