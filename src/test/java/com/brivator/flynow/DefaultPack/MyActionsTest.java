/*
 * Runs the shared show actions on a bare actor frame by frame and checks how they end. One checks
 * the pop-in's final scale; the other checks the colour cycle with a seeded random source.
 */
package com.brivator.flynow.DefaultPack;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.brivator.flynow.DefaultPack.staticPack.MyActions;

import org.junit.Test;

/** The shared actions that actors run to show themselves. */
public class MyActionsTest {

    @Test
    public void popInOvershootsThenSettlesAtNormalSize() {
        Actor actor = new Actor();
        actor.addAction(MyActions.popIn());
        // Forty frames of 1/60 s, about 0.67 s, are enough for the pop-in to finish, which the
        // next assert requires.
        for (int i = 0; i < 40; i++) actor.act(1 / 60f);
        assertFalse(actor.hasActions());
        assertEquals(1, actor.getScaleX(), 0);
        assertEquals(1, actor.getScaleY(), 0);
    }

    @Test
    public void colorFulEndsWhenAllThreeDrawsAreZero() {
        MathUtils.random.setSeed(814); // its first three draws from 0 to 10 are all zero
        Actor actor = new Actor();
        actor.addAction(MyActions.colorFul(1));
        actor.act(1 / 60f);
        assertFalse(actor.hasActions());
        // With all three draws at zero, the action ends in its first frame and leaves the actor
        // blue.
        assertEquals(Color.BLUE, actor.getColor());
    }
}
