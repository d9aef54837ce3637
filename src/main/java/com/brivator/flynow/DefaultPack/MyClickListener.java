/*
 * Gives a scene2d actor press feedback: a click sound, a shrink to 0.9 and a grey tint on
 * touch-down, then a short bounce back to full size and a white tint on touch-up. While pressed,
 * each PauseableAction on the actor is paused and then resumed on release, and dragging in and out
 * of the actor's bounds toggles the tint.
 */
package com.brivator.flynow.DefaultPack;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Array;
import com.brivator.flynow.DefaultPack.staticPack.AudioBoss;

public class MyClickListener extends ClickListener {



    private final Array<Action> cachedActions = new Array<Action>();

    public Actor actor;

    boolean cancelAutoSetColor;

    boolean statusPressed = true;
    boolean autoSetSound = true;

    @Override
    public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
        // only the first pointer, with the listener's mouse button, presses the button
        if (pointer != 0 || (getButton() != -1 && button != getButton()))
            return false;

        // setAutoSetSound(false) silences only this sound; the scale and pausing still apply.
        if (autoSetSound)
            AudioBoss.SOUND_CLICK.play(AudioBoss.soundVolume);

        actor = event.getListenerActor();
        actor.setScale(0.9f);


        // pause the actor's pausable actions while it is pressed
        for (Action action : actor.getActions()) {
            if (action instanceof PauseableAction)
                ((PauseableAction) action).pause();
        }

        if (!cancelAutoSetColor)
            actor.setColor(Color.GRAY);

        statusPressed = true;

        // ClickListener has to see the touch-down to track the press and later fire clicked, and
        // its result keeps touch-up and drag events coming here.
        return super.touchDown(event, x, y, pointer, button);

    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        super.clicked(event, x, y);

        event.getListenerActor();
    }

    @Override
    public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
        // Runs first so ClickListener can decide whether to fire clicked before the actor is
        // restored.
        super.touchUp(event, x, y, pointer, button);

        actor = event.getListenerActor();

        // The scale is not reset directly; the animated sequence ends at full size.
        actor.addAction(MyClickListener.btnScaleBackActions());

        for (Action action : actor.getActions()) {
            if (action instanceof PauseableAction)
                ((PauseableAction) action).resume();
        }
        cachedActions.clear();

        if (!cancelAutoSetColor)
            actor.setColor(Color.WHITE);


    }

    @Override
    public void touchDragged(InputEvent event, float x, float y, int pointer) {
        super.touchDragged(event, x, y, pointer);

        Actor listenerActor = event.getListenerActor();

        // Only the tint follows the finger out of bounds; the scale stays at 0.9 until touch-up.
        if (touchWhithinActor(listenerActor, x, y)) {
            listenerActor.setScale(0.9f);

            if (!cancelAutoSetColor)

                listenerActor.setColor(Color.GRAY);
        } else {
            if (!cancelAutoSetColor)

                listenerActor.setColor(Color.WHITE);
        }

    }

    /**
     * Bounds are inclusive and in the actor's local coordinates, from (0, 0) to its width and
     * height.
     */
    private boolean touchWhithinActor(Actor listenerActor, float x, float y) {
        if (x > listenerActor.getWidth())
            return false;
        if (x < 0)
            return false;
        if (y < 0)
            return false;
        if (y > listenerActor.getHeight())
            return false;
        return true;
    }


    public MyClickListener setCancelAutoSetColor(boolean status) {
        this.cancelAutoSetColor = status;
        return this;
    }

    public MyClickListener setAutoSetSound(boolean autoSetSound) {
        this.autoSetSound = autoSetSound;
        return this;
    }


    /**
     * Reaches full size over 0.05 s, then dips to 0.95 and back over 1/30 s each, about 0.12 s in
     * all.
     */
    public static Action btnScaleBackActions() {
        return Actions.sequence(

                Actions.scaleTo(1f, 1f, 0.05f),
                Actions.scaleTo(0.95f, 0.95f, 1 / 30f),
                Actions.scaleTo(1f, 1f, 1 / 30f)


        );
    }
}
