/*
 * Wraps another action so it can be frozen: while paused, delegate reports it unfinished without
 * advancing it, so it stays on the actor. pausable takes the wrapper from the Actions pool, and
 * restart clears the pause.
 */
package com.brivator.flynow.DefaultPack;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.DelegateAction;

public class PauseableAction extends DelegateAction {
    boolean paused = false;

    public static PauseableAction pausable(Action action) {
        PauseableAction result = Actions.action(PauseableAction.class);
        result.setAction(action);
        return result;
    }

    public void pause() {
        paused = true;
    }

    public void unpause() {
        paused = false;
    }

    @Override
    protected boolean delegate(float delta) {
        if (paused) {
            return false;
        }
        return action.act(delta);
    }

    public void resume() {
        paused = false;
    }

    @Override
    public void restart() {
        super.restart();
        paused = false;
    }
}
