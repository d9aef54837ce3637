/*
 * Builds scene2d actions as static factories and returns them for the caller to add to an actor.
 * Most methods compose libGDX Actions (sequence, parallel, forever or repeat) from move, scale,
 * size, rotate, alpha and color steps; flipOut and flipIn instead implement act by hand to edit
 * the actor's x and width each frame. Several helpers build on others: dialogPopOut calls
 * superBouncePopOut, which chains bounce; dance wraps squeeze; shakePaw and shakeStart repeat
 * shakeByRotate; floating(power) forwards to floating(range, time). Every MathUtils.random value
 * is drawn once, when the action is built, and not on each cycle. scaleSize and the Actor overload
 * of shakeLeftRight read the actor's geometry when they are called.
 */
package com.brivator.flynow.DefaultPack.staticPack;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.AlphaAction;
import com.badlogic.gdx.scenes.scene2d.actions.RepeatAction;
import com.badlogic.gdx.scenes.scene2d.actions.ScaleByAction;
import com.badlogic.gdx.scenes.scene2d.actions.ScaleToAction;
import com.brivator.flynow.DefaultPack.SuperActor;

public class MyActions {

    /**
     * Shrinks the actor's width to zero while keeping its centre at x + width / 2, which gives a
     * horizontal flip-away. For width 100 and duration 1, after 0.25 s left is 0.75, so the width
     * is 75 and the X is x + 12.5. The action ends at width 0 with X at x + 50 and returns true.
     */
    public static Action flipOut(final float x, final float width, final float duration) {
        return new Action() {
            // The countdown is held in the anonymous action, so each call gets its own timer.
            float left = duration;
            public boolean act(float delta) {
                left -= delta;
                if (left <= 0) {
                    actor.setX(x + width / 2);
                    actor.setWidth(0);
                    return true;
                } else {
                    float nowWidth = width * (left / duration);
                    actor.setX(x + (width / 2 - nowWidth / 2));
                    actor.setWidth(nowWidth);
                    return false;
                }
            }
        };
    }

    /**
     * Reverses flipOut and grows the width from zero about the same centre. When the elapsed time
     * reaches duration, the X and width snap to exactly x and width, so any rounding in the last
     * step does not remain.
     */
    public static Action flipIn(final float x, final float width, final float duration) {
        return new Action() {
            float done = 0;
            public boolean act(float delta) {
                done += delta;
                if (done >= duration) {
                    actor.setX(x);
                    actor.setWidth(width);
                    return true;
                } else {
                    float nowWidth = width * (done / duration);
                    actor.setX(x + (width / 2 - nowWidth / 2));
                    actor.setWidth(nowWidth);
                    return false;
                }
            }
        };
    }

    public static Action blinkEye() {
        // One cycle shows and hides in turn and lasts 4.9 s, ending with 3 s hidden.
        return Actions.repeat(RepeatAction.FOREVER, Actions.sequence(
                Actions.visible(true), Actions.delay(0.1f),
                Actions.visible(false), Actions.delay(0.1f),
                Actions.visible(true), Actions.delay(0.1f),
                Actions.visible(false), Actions.delay(1.5f),
                Actions.visible(true), Actions.delay(0.1f),
                Actions.visible(false), Actions.delay(3f)));
    }

    /**
     * Uses absolute scales, so each loop returns to scale 1. One cycle takes 1.5 + 1 + 1 = 3.5 s.
     * The Y scale swells more (1.05) than the X scale (1.02).
     */
    public static Action breath() {
        return Actions.repeat(RepeatAction.FOREVER, Actions.sequence(
                    Actions.scaleTo(1.02f, 1.05f, 1.5f),
                    Actions.scaleTo(1, 1, 1f),
                    Actions.delay(1f)
        ));
    }

    /**
     * Sets absolute, square sizes. For howBig 100 the actor goes to 110 by 110 in 0.3 s, then to
     * 100 by 100 in 0.2 s.
     */
    public static Action sizePopOut(float howBig) {
        float enlargedBy = howBig * 1.1f;
        return Actions.sequence(
                Actions.sizeTo(enlargedBy, enlargedBy, 0.3f),
                Actions.sizeTo(howBig, howBig, 0.2f)
        );
    }

    /**
     * Overshoots to 1.2, then settles at scale 1.
     */
    public static Action popIn() {
        return Actions.sequence(
                Actions.scaleTo(1.2f, 1.2f, 0.25f, Interpolation.exp5Out),
                Actions.scaleTo(1, 1, 0.25f, Interpolation.exp5Out)
        );
    }

    /**
     * Pulses the scale to bySize and back to 1, taking 0.15 s for each leg.
     */
    public static Action cropBoxOpen(float bySize) {
        return Actions.sequence(
                Actions.scaleTo(bySize, bySize, 0.15f),
                Actions.scaleTo(1, 1, 0.15f)
        );
    }

    /**
     * The return leg takes half the time. For bySize 1.5 and inSec 0.4, the actor reaches scale
     * 1.5 in 0.4 s and scale 1 at 0.6 s.
     */
    public static Action open(float bySize, float inSec) {
        return Actions.sequence(
                Actions.scaleTo(bySize, bySize, inSec),
                Actions.scaleTo(1, 1, inSec / 2)
        );
    }

    //for side bars
    public static Action sideBarMove(float moveX, float moveY, float moveInTime, float afterWaitTime, boolean vanishAfter) {
        // The wait runs before the move, not after it. The move is relative to wherever the actor
        // is when the delay ends.
        if(vanishAfter) return Actions.sequence(
                Actions.delay(afterWaitTime),
                Actions.moveBy(moveX, moveY, moveInTime),
                Actions.visible(false)
        );
        else return Actions.sequence(
                Actions.delay(afterWaitTime),
                Actions.moveBy(moveX, moveY, moveInTime)
        );
    }

    /**
     * Moves right by byX and back in a loop, so the net displacement of each cycle is zero.
     */
    public static Action move(float byX, float moveInTime) {
        return Actions.forever(Actions.sequence(
                Actions.moveBy(byX, 0, moveInTime),
                Actions.moveBy(-byX, 0, moveInTime)
        ));
    }

    /**
     * Goes to an absolute point past the origin, then springs back by the same offset in a fifth
     * of the time. It therefore ends at (originX, originY). For origin (0, 0), willStop (50, 0)
     * and time 1, the actor reaches (50, 0) at 1 s and (0, 0) at 1.2 s.
     */
    public static Action menuSideBarMoveToPoint(float originX, float originY, float willStopX, float willStopY, float moveInTime, boolean vanishAfter) {
        if(vanishAfter) return Actions.sequence(
                Actions.moveTo(originX + willStopX, originY + willStopY, moveInTime),
                Actions.moveBy(-willStopX, -willStopY, moveInTime / 5),
                Actions.visible(false));
        else return Actions.sequence(
                Actions.moveTo(originX + willStopX, originY + willStopY, moveInTime),
                Actions.moveBy(-willStopX, -willStopY, moveInTime / 5)
        );
    }

    /**
     * Both parallel branches last 0.3 s. The scale pulses to bySize and back while the color
     * tweens to start and then the alpha fades to 0, so the content ends invisible.
     */
    public static Action cropBoxContentOpen(Color start, float bySize) {
        return Actions.parallel(
                Actions.sequence(
                    Actions.scaleTo(bySize, bySize, 0.15f),
                    Actions.scaleTo(1, 1, 0.15f)),
                Actions.sequence(
                        Actions.color(start, 0.15f),
                        Actions.fadeOut(0.15f))
        );
    }

    /**
     * The swings add up to zero, so the final rotation equals the starting rotation. The steps
     * take 0.15 + 0.3 + 0.15 = 0.6 of time in total. When anticlockWise is true, the sign of every
     * swing is inverted.
     */
    public static Action shakeByRotate(boolean anticlockWise, float time, float howBig) {
        if(anticlockWise) howBig *= -1;
        return Actions.sequence(
                Actions.rotateBy(howBig, time * 0.15f),
                Actions.rotateBy(-2 * howBig, time * 0.3f),
                Actions.rotateBy(howBig, time * 0.15f)
        );
    }

    /**
     * Spends a quarter of inTime on the first swing, half on the double-width swing back and a
     * quarter on the return, so the total is inTime and the net move is zero.
     */
    public static Action shakeLeftRight(boolean goRight, float inTime, float value) {
        float moveUnit = value * (goRight ? 1 : -1);
        float changeDirectionTime = inTime / 4;
        return Actions.sequence(
                Actions.moveBy(moveUnit, 0, changeDirectionTime),
                Actions.moveBy(-2 * moveUnit, 0, inTime / 2),
                Actions.moveBy(moveUnit, 0, changeDirectionTime)
        );
    }

    /**
     * Same shake as the overload above, but it finishes by setting X back to the value read when
     * this method was called. The actor then ends there even if its X drifted or changed before
     * the action ran.
     */
    public static Action shakeLeftRight(final Actor actor, boolean goRight, float inTime, float value) {
        float moveUnit = value * (goRight ? 1 : -1);
        final float originX = actor.getX();
        float changeDirectionTime = inTime / 4;
        return Actions.sequence(
                Actions.moveBy(moveUnit, 0, changeDirectionTime),
                Actions.moveBy(-2 * moveUnit, 0, inTime / 2),
                Actions.moveBy(moveUnit, 0, changeDirectionTime),
                Actions.run(new Runnable() {
                    @Override
                    public void run() {
                        actor.setX(originX);
                    }
                })
        );
    }

    /**
     * Uses absolute targets in a loop, so each cycle ends at scale 1 and lasts 2 * inSec.
     */
    public static Action cloudScaling(float scaleX, float scaleY, float inSec) {
        return Actions.repeat(RepeatAction.FOREVER, Actions.sequence(
                Actions.scaleTo(scaleX, scaleY, inSec),
                Actions.scaleTo(1, 1, inSec)
        ));
    }

    /**
     * Relative scale steps: each cycle adds ratio and then removes it, so the scale returns to its
     * starting value rather than to 1.
     */
    public static Action emoticonScaling(float ratio, float inSec) {
        ScaleByAction grow = Actions.scaleBy(ratio, ratio, inSec);
        return Actions.repeat(RepeatAction.FOREVER, Actions.sequence(
                grow,
                Actions.scaleBy(-ratio, -ratio, inSec)
        ));
    }

    /**
     * Each single-element sequence only wraps its action. The scale settles at 1 while the actor
     * turns one full revolution in the same inSec.
     */
    public static Action photoPopOut(float inSec) {
        return Actions.parallel(
                Actions.sequence(Actions.scaleTo(1, 1, inSec)),
                Actions.sequence(Actions.rotateBy(-360, inSec))
        );
    }

    /**
     * A full pulse cycle takes inSec, split evenly between growing and returning to scale 1.
     */
    public static Action jetOn(float scaleX, float scaleY, float inSec) {
        return Actions.repeat(RepeatAction.FOREVER, Actions.sequence(
                    Actions.scaleTo(scaleX, scaleY, inSec / 2),
                    Actions.scaleTo(1, 1, inSec / 2)
        ));
    }

    /**
     * Starts from scale 0 and full alpha, applied immediately. It overshoots to howBig, eases to
     * 0.9 * howBig and snaps to scale 1. The total time is 1/2 + 1/4 + 1/8 = 7/8 of inSec.
     */
    public static Action jetPopOut(float howBig, float inSec) {
        ScaleToAction hide = Actions.scaleTo(0, 0, 0);
        AlphaAction show = Actions.alpha(1);
        return Actions.sequence(
            hide,
            show,
            Actions.scaleTo(howBig, howBig, inSec / 2),
            Actions.scaleTo(0.9f * howBig, 0.9f * howBig, inSec / 4),
            Actions.scaleTo(1, 1, inSec / 8)
        );
    }

    public static Action dialogPopOut() {
        // With times 1, distPerTime is 0.3 / 2 = 0.15. This gives one bounce that dips the scale
        // by 0.15 and restores it over 0.15 s.
        return superBouncePopOut(0.3f, 0.15f, 1);
    }

    /**
     * The two relative scale actions run together on the same actor and cancel at the end, so the
     * net change is zero. Their different interpolations make the scale bulge up to +0.5 mid-way.
     * The yellow tint applies instantly and is replaced by white at the end.
     */
    public static Action circleZonePopOut() {
        return Actions.sequence(
                Actions.color(Color.YELLOW),
                Actions.parallel(
                            Actions.scaleBy(0.5f, 0.5f, 0.5f, Interpolation.exp10Out),
                            Actions.scaleBy(-0.5f, -0.5f, 0.5f, Interpolation.exp10In)
                        ),
                Actions.color(Color.WHITE)
        );
    }

    /**
     * Chains up to five bounces of shrinking depth, each taking inSec / times. Bounce k dips by
     * bounceLength - k * distPerTime. For bounceLength 0.3 and times 2, distPerTime is 0.1, so the
     * dips are 0.2 and then 0.1.
     */
    public static Action superBouncePopOut(float bounceLength, float inSec, int times) {
        // After clamping, times is always between 1 and 5, so one of the five cases always matches
        // and the default branch is never reached.
        times = MathUtils.clamp(times, 1, 5);
        // Dividing by times + 1 rather than by times keeps the last dip above zero.
        float distPerTime = bounceLength / (times + 1);
        switch (times) {
            case 1:
                return Actions.sequence(
                    bounce(bounceLength - distPerTime, inSec / times)
                );
            case 2:
                return Actions.sequence(
                    bounce(bounceLength - distPerTime, inSec / times),
                    bounce(bounceLength - distPerTime * 2, inSec / times)
                );
            case 3:
                return Actions.sequence(
                    bounce(bounceLength - distPerTime, inSec / times),
                    bounce(bounceLength - distPerTime * 2, inSec / times),
                    bounce(bounceLength - distPerTime * 3, inSec / times)
                );
            case 4:
                return Actions.sequence(
                        bounce(bounceLength - distPerTime, inSec / times),
                        bounce(bounceLength - distPerTime * 2, inSec / times),
                        bounce(bounceLength - distPerTime * 3, inSec / times),
                        bounce(bounceLength - distPerTime * 4, inSec / times)
                );
            case 5:
                return Actions.sequence(
                        bounce(bounceLength - distPerTime, inSec / times),
                        bounce(bounceLength - distPerTime * 2, inSec / times),
                        bounce(bounceLength - distPerTime * 3, inSec / times),
                        bounce(bounceLength - distPerTime * 4, inSec / times),
                        bounce(bounceLength - distPerTime * 5, inSec / times)
                );
            default:
                return null;
        }
    }

    /**
     * Relative scale dip and recovery with equal halves, so the net scale change is zero.
     */
    public static Action bounce(float bounceLength, float time) {
        return Actions.sequence(
                Actions.scaleBy(-bounceLength, -bounceLength, time / 2),
                Actions.scaleBy(bounceLength, bounceLength, time / 2)
        );
    }

    /**
     * Forces full alpha first, then overshoots to scale, eases to 0.9 * scale and ends at 1. The
     * total time is 0.35 s.
     */
    public static Action nextComboEnlargeEffect(float scale) {
        return Actions.sequence(
                Actions.alpha(1),
                Actions.scaleTo(scale, scale, 0.1f),
                Actions.scaleTo(scale * 0.9f, scale * 0.9f, 0.2f),
                Actions.scaleTo(1, 1, 0.05f)
        );
    }

    public static Action dissapear(float inSec) {
        // The zero-duration alpha sets full opacity at once, so the fade always starts from 1.
        return Actions.sequence(Actions.alpha(1, 0), Actions.alpha(0, inSec));
    }

    /**
     * The rise distance is drawn once, between popDist / 2 and 1.5 * popDist. The actor rises and
     * fades to alpha 0 over the same inSec.
     */
    public static Action scorePointPopOut(float popDist, float inSec) {
        return Actions.parallel(
                Actions.sequence(
                    Actions.moveBy(0, MathUtils.random(popDist / 2, popDist * 1.5f), inSec)
                ),
                Actions.sequence(
                    Actions.alpha(0, inSec)
                )
        );
    }

    /**
     * Starts from scale 0, pops to 1.1 and then 1, which takes 0.15 s. It then rises and fades
     * exactly as in scorePointPopOut, for a total of 0.15 s + inSec.
     */
    public static Action criticalHit(float popDist, float inSec) {
        return Actions.sequence(
                Actions.scaleTo(0, 0),
                Actions.scaleTo(1.1f, 1.1f, 0.1f),
                Actions.scaleTo(1, 1, 0.05f),
                Actions.parallel(
                        Actions.sequence(
                                Actions.moveBy(0, MathUtils.random(popDist / 2, popDist * 1.5f), inSec)
                        ),
                        Actions.sequence(
                                Actions.alpha(0, inSec)
                        )
                )
        );
    }

    /**
     * While the actor turns one full revolution, it fades in to alpha 1. Its Y scale also grows by
     * 4, for example from 1 to 5.
     */
    public static Action shiningLine(float inSec) {
        return Actions.parallel(
                Actions.rotateBy(-360f, inSec),
                Actions.sequence(
                        Actions.parallel(
                                Actions.alpha(1, inSec),
                                Actions.scaleBy(0, 4, inSec)
                        )
                )
        );
    }

    /**
     * Moves up by range and back down in a loop, so the net displacement is zero. One cycle takes
     * time.
     */
    public static Action floating(float range, float time) {
        return Actions.forever(Actions.sequence(
                Actions.moveBy(0, range, time / 2),
                Actions.moveBy(0, -range, time / 2)
        ));
    }

    /**
     * Snaps to scale 0, grows to scale over inSec, then settles to 1 in a tenth of that time.
     */
    public static Action titleShowOut(float scale, float inSec) {
        return Actions.sequence(
                Actions.scaleTo(0, 0),
                Actions.scaleTo(scale, scale, inSec),
                Actions.scaleTo(1, 1, inSec / 10)
        );
    }

    /**
     * Each squeeze takes 2/3 of inSec. A cycle has two squeezes, a pause of 2 * inSec and one more
     * squeeze, for a total of 4 * inSec.
     */
    public static Action foreverSqueeze(float by, float inSec) {
        return Actions.forever(Actions.sequence(
                Actions.scaleBy(0, -by, inSec / 3),
                Actions.scaleBy(0, by, inSec / 3),
                Actions.scaleBy(0, -by, inSec / 3),
                Actions.scaleBy(0, by, inSec / 3),
                Actions.delay(2 * inSec),
                Actions.scaleBy(0, -by, inSec / 3),
                Actions.scaleBy(0, by, inSec / 3)
        ));
    }
    
    /**
     * The duration of each leg grows with the height. For power 200, the actor rises 200 in 2 s
     * with pow2InInverse and falls 200 in 2 s with pow2.
     */
    public static Action jump(float power) {
        float decelRange = power / 100;
        return Actions.sequence(
                Actions.moveBy(0, power, decelRange, Interpolation.pow2InInverse),
                Actions.moveBy(0, -power, decelRange, Interpolation.pow2)
        );
    }

    /**
     * Adds fromScale to the X scale only, relative to its current value, over 0.5 s.
     */
    public static Action showDialog(float fromScale) {
        return Actions.sequence(
                Actions.scaleBy(fromScale, 0, 0.5f)
        );
    }

    /**
     * A true argument moves the actor left by GC.REAL_DEVICE_WIDTH, and false moves it right.
     */
    public static Action nextPage(boolean nextPage) {
        return Actions.sequence(
                Actions.moveBy( nextPage ? -GC.REAL_DEVICE_WIDTH : GC.REAL_DEVICE_WIDTH, 0, 0.5f)
        );
    }

    /**
     * Draws the period and peak scale once per call. Each actor therefore flickers with its own
     * fixed rhythm, scaling and dimming to alpha 0.5 together, and each cycle lasts 2 * inSec.
     */
    public static Action burning() {
        float inSec = MathUtils.random(0.1f, 1f);
        float scale = MathUtils.random(1.1f, 1.3f);
        return Actions.forever(Actions.parallel(
                Actions.sequence(
                        Actions.scaleTo(scale, scale, inSec),
                        Actions.scaleTo(1, 1, inSec)
                ),
                Actions.sequence(
                        Actions.alpha(0.5f, inSec),
                        Actions.alpha(1, inSec)
                )
        ));
    }

    /**
     * Uses a random period between 1 s and 2 s.
     */
    public static Action floating(float power) {
        return floating(power, MathUtils.random(1f, 2f));
    }

    /**
     * Runs a single swing of ±power/2 with zero net rotation, not a loop. The total time is the
     * random inSec between 1 s and 2 s.
     */
    public static Action rotating(float power) {
        float inSec = MathUtils.random(1f, 2f);
        return Actions.sequence(
            Actions.rotateBy(power / 2, inSec / 4),
            Actions.rotateBy(-power, inSec / 2),
            Actions.rotateBy(power / 2, inSec / 4)
        );
    }

    /**
     * Flattens the Y scale by inSize and restores it, taking 2 * inSec in total.
     */
    public static Action coinDrop(float inSize, float inSec) {
        return Actions.sequence(
                Actions.scaleBy(0, -inSize, inSec),
                Actions.scaleBy(0, inSize, inSec)
        );
    }

    public static Action colorFul(float totalTime) {
        float r = MathUtils.random(0, 10);
        float g = MathUtils.random(0, 10);
        float b = MathUtils.random(0, 10);
        // The durations are proportional to the three integer draws, each 0 to 10 inclusive. For
        // r=2, g=3, b=5 and totalTime 1: unitTime 0.1, so 0.2 s, 0.3 s and 0.5 s. The three colour
        // tweens run in parallel on the same actor. The longest one finishes last, so its colour
        // is the one that remains. Three zero draws give zero durations.
        float unitTime = totalTime / Math.max(1, r + g + b);
        return Actions.parallel(
                Actions.color(Color.RED, r * unitTime),
                Actions.color(Color.GREEN, g * unitTime),
                Actions.color(Color.BLUE, b * unitTime)
        );
    }

    public static Action colorFul2(float totalTime, float min, float max) {
        float brightness = MathUtils.random(min, max);
        float rBright = brightness;
        float gBright = brightness;
        float bBright = brightness;
        // one channel keeps full brightness, the other two are dimmed independently
        switch (MathUtils.random(0, 2)) {
            // For brightness 0.9 and a divisor of 2, green becomes 0.45 while red stays 0.9.
            case 0 : gBright = brightness / MathUtils.random(1.5f, 3f);
                bBright = brightness / MathUtils.random(1.5f, 3f);
                break;
            case 1 : rBright = brightness / MathUtils.random(1.5f, 3f);
                bBright = brightness / MathUtils.random(1.5f, 3f);
                break;
            case 2 : rBright = brightness / MathUtils.random(1.5f, 3f);
                gBright = brightness / MathUtils.random(1.5f, 3f);
                break;
        }
        float r = MathUtils.random(0, 10);
        float g = MathUtils.random(0, 10);
        float b = MathUtils.random(0, 10);
        // The durations add up to totalTime. For r 1, g 1, b 2 and totalTime 2, unitTime is 0.5,
        // so the durations are 0.5 s, 0.5 s and 1 s.
        float unitTime = totalTime / (r + g + b);
        // Each target color has only one channel set, with full alpha.
        Color red = new Color(rBright, 0f, 0f, 1f);
        Color green = new Color(0f, gBright, 0f, 1f);
        Color blue = new Color(0f, 0f, bBright, 1f);
        return Actions.parallel(
                Actions.color(red, r * unitTime),
                Actions.color(green, g * unitTime),
                Actions.color(blue, b * unitTime)
        );
    }

    /**
     * Relative shrink and restore, so the scale returns to its starting value after inSec.
     */
    public static Action squeeze(float xFactor, float yFactor, float inSec) {
        return Actions.sequence(
                Actions.scaleBy(-xFactor, -yFactor, inSec / 2),
                Actions.scaleBy(xFactor, yFactor, inSec / 2)
        );
    }

    public static Action dance(float powRatio) {
        // Loops a Y-only squeeze that takes 0.5 s per cycle.
        return Actions.forever(squeeze(0, powRatio, 0.5f));
    }

    /**
     * Reads the size when this method is called. A 100 by 50 actor with a ratio of 2 tweens to 200
     * by 100, even if its size changes before the action runs. The parallel has only one child.
     */
    public static Action scaleSize(SuperActor actor, float scaleRatio, float inSec, Interpolation interpolation) {
        return Actions.parallel(
                Actions.sizeTo(actor.getWidth() * scaleRatio, actor.getHeight() * scaleRatio, inSec, interpolation)
        );
    }

    /**
     * One cycle takes 0.3 + 1 + 0.15 + 0.15 + 2 = 3.6 s. Every shake passes true, so the sign of
     * each swing is inverted.
     */
    public static Action shakePaw(float rotateValue) {
        return Actions.forever(Actions.sequence(
                shakeByRotate(true, 0.5f, rotateValue),
                Actions.delay(1f),
                shakeByRotate(true, 0.25f, rotateValue),
                shakeByRotate(true, 0.25f, rotateValue),
                Actions.delay(2f)
        ));
    }

    /**
     * A faster variant of shakePaw. One cycle takes 0.18 + 1 + 0.12 + 0.12 + 1.5 = 2.92 s.
     */
    public static Action shakeStart(float rotateValue) {
        return Actions.forever(Actions.sequence(
                shakeByRotate(true, 0.3f, rotateValue),
                Actions.delay(1f),
                shakeByRotate(true, 0.2f, rotateValue),
                shakeByRotate(true, 0.2f, rotateValue),
                Actions.delay(1.5f)
        ));
    }

    /**
     * Runs two relative pulses with zero net change, then pauses. One cycle lasts 4 * inSec +
     * delayTime.
     */
    public static Action temptingGiftAction(float scale, float inSec, float delayTime) {
        return Actions.forever(Actions.sequence(
                Actions.scaleBy(scale, scale, inSec),
                Actions.scaleBy(-scale, -scale, inSec),
                Actions.scaleBy(scale, scale, inSec),
                Actions.scaleBy(-scale, -scale, inSec),
                Actions.delay(delayTime)
        ));
    }

    /**
     * Moving by half the size change in the opposite direction keeps the centre fixed. A width
     * change of 20 shifts X by -10.
     */
    public static Action superScaleSize(float sizeX, float sizeY, float inSec, Interpolation interpolation) {
        return Actions.parallel(
                Actions.sizeBy(sizeX, sizeY, inSec, interpolation),
                Actions.moveBy(-sizeX * 0.5f, -sizeY * 0.5f, inSec, interpolation)
        );
    }

    /**
     * Grows the scale by endScale while fading to alpha 0. Both use exp5Out, so most of the change
     * happens early.
     */
    public static Action splash(float endScale, float inSec) {
        return Actions.parallel(
                Actions.scaleBy(endScale, endScale, inSec, Interpolation.exp5Out),
                Actions.alpha(0f, inSec, Interpolation.exp5Out)
        );
    }

    /**
     * Fades up to full alpha, then down to 0.2, so the actor stays faintly visible at the end.
     */
    public static Action shining(float inSec) {
        return Actions.sequence(
                Actions.alpha(1f, inSec / 2, Interpolation.exp5Out),
                Actions.alpha(0.2f, inSec / 2, Interpolation.fade)
        );
    }
}
