/*
 * Runs a ColorAction on its own as a drawless stage actor: the constructor adds it to the stage,
 * and act steps the action, which changes the fromColor object in place toward toColor. When its
 * own copy of the duration runs out it calls the empty onFinishColorChange hook, which subclasses
 * can override, and removes itself.
 */
package com.brivator.flynow.DefaultPack;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.ColorAction;

public class SuperColorAction extends Actor {
    Color fromColor, toColor;
    float duration;

    ColorAction colorAction;

    public SuperColorAction(Stage stage, Color fromColor, Color toColor, float duration) {
        stage.addActor(this);

        this.fromColor = fromColor;
        this.toColor = toColor;
        this.duration = duration;

        colorAction = new ColorAction();
        colorAction.setColor(fromColor);
        colorAction.setEndColor(toColor);
        colorAction.setDuration(duration);

    }

    @Override
    public void act(float delta) {
        super.act(delta);

        colorAction.act(delta);

        duration -= delta;

        if (duration <= 0) {
            onFinishColorChange();
            remove();
        }

    }

    @Override
    public boolean remove() {
        colorAction.finish();

        return super.remove();
    }

    public void onFinishColorChange() {

    }
}
