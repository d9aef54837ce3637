/*
 * Builds a cartoon face from child SuperActors for two eyes, a mouth and optional closed-eye
 * images, and animates blinking. Set-up has an order: createEyes or buildEyes first, because
 * buildBlinkEyes centres the closed eyes on the open ones. Each frame act runs the blink timer
 * only while the face is visible, blink eyes exist and blinking is not stopped; blinkEye then
 * swaps open and closed images through onShowBlink and onShowNormal.
 */
package com.brivator.flynow.DefaultPack;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Actor;

public class SuperFace extends SuperActor {

    protected float
            EYES_GAP = 60f,
            EYES_HEIGHT = 105f,
            MOUTH_HEIGHT = 90f;

    // changeable eyes properties
    float blinkDuration = 0.1f;
    /**
     * Blinks since the last long rest, kept as a float and compared with 1.
     */
    float blinkNum;
    boolean stopBlinkEyes;

    // const eyes settings
    SuperActor
            blinkEyesLeft = null,
            blinkEyesRight = null;
    /**
     * Seconds until the next blink; the first one comes one second after the face starts acting.
     */
    float blinkTimer = 1f;

    SuperActor
            eyesLeft = null,
            eyesRight = null,
            mouth;

    /**
     * Upper bound in seconds of the random rest after a double blink; the lower bound is 1.
     */
    float maxBlinkRest = 2f;
    float restBlink = maxBlinkRest;

    public SuperFace(TextureAtlas atlas, float width, float height) {
        super(atlas);

        setSize(width, height);

        eyesLeft
                = new SuperActor(atlas, this);
        eyesRight = new SuperActor(atlas, this);
        mouth = new SuperActor(atlas, this);
    }

    public SuperFace buildEyes(String openEyesName, float eyesGap, float centerX, float centerY) {

        createEyes(openEyesName);
        positionEyes(eyesGap, centerX, centerY);

        return this;
    }

    public void buildBlinkEyes(String closeEyesName) {

        buildBlinkEyes(closeEyesName, closeEyesName);

    }

    public void buildBlinkEyes(String closeEyeLeftName, String closeEyeRightName) {

        if (eyesLeft != null) {

            // Closed eyes exist only once this runs, so until then hasBlinkEyes is false and act
            // never blinks.
            blinkEyesLeft = new SuperActor(textureAtlas, this);
            blinkEyesRight = new SuperActor(textureAtlas, this);

            blinkEyesRight.setDisplayFrame(closeEyeRightName);
            blinkEyesLeft.setDisplayFrame(closeEyeLeftName);

            blinkEyesLeft.deepResize();
            blinkEyesRight.deepResize();

            // Each closed eye takes its open eye's current image centre, so moving the open eyes
            // later leaves them behind.
            blinkEyesLeft.toCenter(eyesLeft.getImageCenterX(), eyesLeft.getImageCenterY());
            blinkEyesRight.toCenter(eyesRight.getImageCenterX(), eyesRight.getImageCenterY());

            blinkEyesLeft.setVisible(false);
            blinkEyesRight.setVisible(false);
        }
    }

    public void createEyes(String eyesName) {
        createEyes(eyesName, eyesName);
    }

    public void createEyes(String eyesLeftName, String eyesRightName) {
        eyesLeft.setDisplayFrame(eyesLeftName);
        eyesRight.setDisplayFrame(eyesRightName);
        // The right eye is always mirrored horizontally, even when its own image is given, so one
        // unflipped image can serve both sides.
        eyesRight.createFlipRegion(true, false);

        eyesLeft.deepResize();
        eyesRight.deepResize();
    }

    public SuperActor buildMouth(String mouthImage, float centetX, float centerY) {
        mouth.setDisplayFrame(mouthImage);

        mouth.deepResize();

        mouth.toCenter(centetX, centerY);

        return mouth;
    }

    /**
     * Unlike buildMouth, no single frame is set by name; the mouth animates from atlas frames with
     * the given prefix, and the caller gets the animation back.
     */
    public Animation buildMouthAnimation(String frameNamePrefix, float centetX, float centerY) {
        Animation<TextureRegion> idleBreath = mouth.createAnimationFromAtlas(frameNamePrefix, 1f, true);
        mouth.deepResize();

        mouth.toCenter(centetX, centerY);

        return idleBreath;
    }

    /**
     * Both eyes start on the centre, then each moves half the gap outward. With gap 60 and centre
     * x 100, the eyes land at 70 and 130.
     */
    public void positionEyes(float eyesGap, float centerX, float centerY) {

        float x = eyesGap / 2f,
                y = 0;

        eyesLeft.toCenter(centerX, centerY);
        eyesRight.toCenter(centerX, centerY);

        eyesLeft.moveBy(-x, y);
        eyesRight.moveBy(x, y);
    }

    @Override
    public void act(float delta) {
        super.act(delta);

        if (isVisible()) {

            // blink process
            if (hasBlinkEyes() && !stopBlinkEyes)
                blinkEye(delta);
        }

    }

    /**
     * With defaults, the timer falls from 1 below 0 and the eyes close, with onShowBlink called
     * again each closed frame; below -0.1 blinkNum becomes 1 and the timer 0.1, so the eyes open
     * for 0.1 s and close again, and the next end makes blinkNum 2 and a rest of 1 to 2 s.
     */
    private void blinkEye(float delta) {
        // blink process
        blinkTimer -= delta;


        if (blinkTimer < 0) {              // time to blink

            onShowBlink();


            if (blinkTimer < -blinkDuration) { // blink done, restart the blink timers

                blinkNum++;

                if (blinkNum > 1) {
                    // two times, rest longer
                    restBlink = MathUtils.random(1f, maxBlinkRest);
                    blinkTimer = restBlink;

                    // Half the time the count resets; otherwise it stays above 1, so the next
                    // blink also ends in a long rest.
                    if (MathUtils.randomBoolean())
                        blinkNum = 0;
                } else {
                    // once, rest for the blink duration
                    blinkTimer = blinkDuration;
                }

                onShowNormal();

            }

        }
    }

    /**
     * Call only after buildBlinkEyes, which creates the closed eyes shown here.
     */
    public void onShowBlink() {
        eyesRight.setVisible(false);
        eyesLeft.setVisible(false);
        blinkEyesLeft.setVisible(true);
        blinkEyesRight.setVisible(true);
    }

    public void onShowNormal() {
        eyesRight.setVisible(true);
        eyesLeft.setVisible(true);
        blinkEyesLeft.setVisible(false);
        blinkEyesRight.setVisible(false);
    }

    /**
     * Turns the face to the left; a plain face has nothing to mirror, faces with one-sided eyes
     * override it.
     */
    public void faceLeft() {
    }

    public boolean hasBlinkEyes() {
        return blinkEyesLeft != null;
    }

    public float getBlinkDuration() {
        return blinkDuration;
    }

    public void setBlinkDuration(float blinkDuration) {
        this.blinkDuration = blinkDuration;
    }

    public float getMaxBlinkRest() {
        return maxBlinkRest;
    }

    public void setMaxBlinkRest(float maxBlinkRest) {
        this.maxBlinkRest = maxBlinkRest;
    }

    public boolean isStopBlinkEyes() {
        return stopBlinkEyes;
    }

    public void setStopBlinkEyes(boolean stopBlinkEyes) {
        this.stopBlinkEyes = stopBlinkEyes;
        // A blink stopped while the eyes are closed opens them.
        if (stopBlinkEyes && hasBlinkEyes()) onShowNormal();
    }

    public SuperActor getMouth() {
        return mouth;
    }

    public SuperActor getEyesLeft() {
        return eyesLeft;
    }

    public SuperActor getEyesRight() {
        return eyesRight;
    }

    public SuperActor getBlinkEyesLeft() {
        return blinkEyesLeft;
    }

    public SuperActor getBlinkEyesRight() {
        return blinkEyesRight;
    }

    @Override
    public void setColor(Color color) {
        super.setColor(color);

        // Only direct children are recoloured, after super has set the face's own colour.
        for (Actor actor : getChildren()) {
            actor.setColor(color);
        }

    }
}
