/*
 * Stage actor that calls onActivity a set number of times, delay seconds apart, and then removes
 * itself; subclasses override onActivity.
 */
package com.brivator.flynow.component;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;

public class DelayCaller extends Actor {

    float delay;
    int repeation;
    float timer;

    public DelayCaller(float delay, int repeation, Stage stage) {
        this.delay = delay;
        this.repeation = repeation;
        stage.addActor(this);
    }

    @Override
    public void act(float delta) {
        super.act(delta);

        // timer starts at 0, so the first call comes on the first act. Delay 1 with repeation 3
        // fires near 0, 1 and 2 s, and the next act removes the actor. Repeation 0 removes it
        // without firing.
        if (timer <= 0 && repeation > 0) {
            timer = delay;
            repeation--;
            onActivity();
        } else if (repeation > 0) {
            timer -= delta;
        } else {
            remove();
        }
    }

    public void onActivity(){}
}
