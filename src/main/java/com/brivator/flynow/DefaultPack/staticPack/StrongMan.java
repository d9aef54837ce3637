/*
 * Queues move actions that push an actor past an edge of the GC.GAME_WIDTH by GC.GAME_HEIGHT area.
 * Each call reads the actor's current position and size once and turns them into relative moves.
 * momentumPush first makes a small opposite wind-up step. push either only moves the actor or also
 * removes it when the move ends. Direction codes other than the four constants add no action.
 */
package com.brivator.flynow.DefaultPack.staticPack;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;

public class StrongMan extends Actor{
    public static final int PUSH_LEFT = 0;
    public static final int PUSH_UP = 1;
    public static final int PUSH_RIGHT = 2;
    public static final int PUSH_DOWN = 3;
    /**
     * The extra distance that carries the actor past the edge, equal to a twentieth of
     * GC.GAME_WIDTH.
     */
    private static final float constantAddIn = GC.GAME_WIDTH / 20f;

    /**
     * Spends a tenth of totalTime on a wind-up of a tenth of the distance, away from the push, and
     * the remaining nine tenths on the main move. The main move only undoes the wind-up and adds
     * the full distance, so the net travel is nine tenths of it. For PUSH_LEFT with x 100, width
     * 50 and constantAddIn 20, the actor moves +17 and then -170, ending at x -53.
     */
    public static void momentumPush(Actor actor, int direction, float totalTime) {
        float tenUnitTime = totalTime / 10;
        switch (direction) {
            case PUSH_LEFT :
                float moveX = actor.getX() + actor.getWidth();
                actor.addAction(Actions.sequence(
                    Actions.moveBy((constantAddIn + moveX) / 10, 0, tenUnitTime),
                    Actions.moveBy(-moveX - constantAddIn, 0, totalTime - tenUnitTime)));
                break;
            case PUSH_UP :
                float moveY = GC.GAME_HEIGHT - actor.getY();
                actor.addAction(Actions.sequence(
                    Actions.moveBy(0, (-moveY - constantAddIn) / 10, tenUnitTime),
                    Actions.moveBy(0, moveY + constantAddIn, totalTime - tenUnitTime)));
                break;
            case PUSH_RIGHT :
                float moveX2 = GC.GAME_WIDTH - actor.getX();
                actor.addAction(Actions.sequence(
                    Actions.moveBy((-moveX2 - constantAddIn) / 10, 0, tenUnitTime),
                    Actions.moveBy(moveX2 + constantAddIn, 0, totalTime - tenUnitTime)));
                break;
            case PUSH_DOWN :
                float moveY2 = actor.getY() + actor.getHeight();
                actor.addAction(Actions.sequence(
                    Actions.moveBy(0, (constantAddIn + moveY2) / 10, tenUnitTime),
                    Actions.moveBy(0, -moveY2 - constantAddIn, totalTime - tenUnitTime)));
                break;
        }
    }

    /**
     * Defaults to removing the actor once it has left.
     */
    public static void push(Actor actor, int direction, float totalTime) {
        push(actor, direction, totalTime, false);
    }
    /**
     * The distance is chosen so that the trailing edge ends constantAddIn beyond the boundary.
     * Pushing left, for example, moves the actor by -(x + width) - constantAddIn, so its right
     * edge lands at -constantAddIn. When onlyPush is false, removeActor runs only after the move
     * has finished.
     */
    public static void push(Actor actor, int direction, float totalTime, boolean onlyPush) {
        if(onlyPush) {
            switch (direction) {
                case PUSH_LEFT :
                    actor.addAction(Actions.moveBy(-(actor.getX() + actor.getWidth()) - constantAddIn, 0, totalTime));
                    break;
                case PUSH_UP :
                    actor.addAction(Actions.moveBy(0, GC.GAME_HEIGHT - actor.getY() + constantAddIn, totalTime));
                    break;
                case PUSH_RIGHT :
                    actor.addAction(Actions.moveBy(GC.GAME_WIDTH - actor.getX() + constantAddIn, 0, totalTime));
                    break;
                case PUSH_DOWN :
                    actor.addAction(Actions.moveBy(0, -(actor.getY() + actor.getHeight()) - constantAddIn, totalTime));
                    break;
            }
        } else {
            switch (direction) {
                case PUSH_LEFT :
                    actor.addAction(Actions.sequence(
                            Actions.moveBy(-(actor.getX() + actor.getWidth()) - constantAddIn, 0, totalTime),
                            Actions.removeActor(actor)));
                    break;
                case PUSH_UP :
                    actor.addAction(Actions.sequence(
                            Actions.moveBy(0, GC.GAME_HEIGHT - actor.getY() + constantAddIn, totalTime),
                            Actions.removeActor(actor)));
                    break;
                case PUSH_RIGHT :
                    actor.addAction(Actions.sequence(
                            Actions.moveBy(GC.GAME_WIDTH - actor.getX() + constantAddIn, 0, totalTime),
                            Actions.removeActor(actor)));
                    break;
                case PUSH_DOWN :
                    actor.addAction(Actions.sequence(
                            Actions.moveBy(0, -(actor.getY() + actor.getHeight()) - constantAddIn, totalTime),
                            Actions.removeActor(actor)));
                    break;
            }
        }
    }
}
