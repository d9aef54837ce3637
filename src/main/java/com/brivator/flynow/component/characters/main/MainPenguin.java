/*
 * A player penguin actor assembled from a body sprite, two hand sprites and two face actors
 * (normal and "V"), all children of this group, which is sized to the body. Each frame, act
 * applies physics with a downward pull, shows the V face while the left hand is flapping or after
 * flyOff, and mirrors the left hand's rotation onto the right hand. `jump` raises the upward
 * velocity, flaps the left hand, squashes the body and queues a sideways step that alternates
 * direction on every call. The first jump is stronger and flaps longer. `getCoin` snaps the
 * penguin over the coin, launches it upward and halves the side step of the next jump.
 */
package com.brivator.flynow.component.characters.main;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;
import com.badlogic.gdx.utils.Align;
import com.brivator.flynow.DefaultPack.SuperActor;
import com.brivator.flynow.DefaultPack.staticPack.AudioBoss;
import com.brivator.flynow.DefaultPack.staticPack.GC;
import com.brivator.flynow.component.Coin;
import com.brivator.flynow.component.GetCoinPE;
import com.brivator.flynow.component.characters.challenge.ChallengePenguin;
import com.brivator.flynow.component.face.penguin.MainPenguinFace;
import com.brivator.flynow.component.face.penguin.mainpenguin.MainPenguinNormalFace;
import com.brivator.flynow.component.face.penguin.mainpenguin.MainPenguinVFace;

public class MainPenguin extends SuperActor {
    protected float jumpMovementX;
    MainPenguinFace vFace, normalFace;
    SuperActor body, handLeft, handRight;
    protected float jumpVol;
    String penguinName;
    float fakeMoveTimer;
    float jumpSpeed;
    boolean jumpToLeft, flyOff, icon;
    float scaleBody;
    //how height the center is
    float heighestMark, detectionHeightCenter = 78 * gcRatio;
    /**
     * firstJump is cleared by the first jump. getCoin is set by getCoin(Coin) and consumed by the
     * next jump.
     */
    boolean firstJump = true, getCoin;

    public MainPenguin(TextureAtlas textureAtlas, String penguinName, Stage stage, float scaleBody) {
        super(textureAtlas, stage);
        this.penguinName = penguinName;
        this.scaleBody = scaleBody;

        // The body is sized first; the group takes its size, so hands and faces are laid out
        // against it.
        body = new SuperActor(textureAtlas, this);
        body.setDisplayFrame(penguinName + "Body");
        body.deepResize();
        body.setSizeWithScale(scaleBody);
        this.setSize(body);

        createHands();

        normalFace = new MainPenguinNormalFace(textureAtlas, getWidth(), getHeight());
        vFace = new MainPenguinVFace(textureAtlas, getWidth(), getHeight());
        vFace.setVisible(false);
        // vFace is added first so normalFace draws above it; vFace starts hidden.
        addActor(vFace);
        addActor(normalFace);

        initPhysicData();
        setMaxSpeed(GC.GAME_HEIGHT);

        jumpSpeed = 650 * gcRatio;
        // Gravity is 1.1 × GAME_HEIGHT, and speed is capped at GAME_HEIGHT.
        setAcceleration(GC.GAME_HEIGHT * 1.1f);

        this.setOrigin(Align.center);
        // Each jump steps sideways by a quarter of the width.
        jumpMovementX = halfWidth / 2f;
        checkWearGlasses();
    }

    protected void checkWearGlasses() {
        // Names not listed here leave the faces unchanged. A subclass that swaps faces calls this
        // again after its own constructor.
        switch (penguinName) {
            case "bool":
                normalFace.wear("smartSpec").moveBy(0, 5 * gcRatio);
                vFace.wear("smartSpec").moveBy(0, 5 * gcRatio);
                break;
            case "berd":
                normalFace.wear("nerdGlass");
                vFace.wear("nerdGlass");
                break;
            case "bowl":
                normalFace.moveBy(-3 * gcRatio, 0);
                vFace.moveBy(-3 * gcRatio, 0);
                break;
        }
    }

    public MainPenguin(TextureAtlas textureAtlas, String penguinName, Stage stage) {
        this(textureAtlas, penguinName, stage, 1);
    }


    @Override
    public void act(float delta) {
        super.act(delta);
        if (!icon) {
            applyPhysics(delta);
            // A downward pull every frame acts as gravity; the upward one in jump is applied only
            // once.
            accelerateAtAngle(-90);

            // handLeft has actions exactly while a flap animation runs, so the V face shows during
            // flapping.
            if (handLeft.hasActions() || flyOff) {
                showFaceV(true);
            } else {
                showFaceV(false);
            }
        }
        // The countdown is zeroed as soon as it lands between 0.2 and 0.6. Example: jump sets it
        // to 1.0, and after about 0.4 s it drops below 0.6 and becomes 0; a first jump (1.6) lasts
        // about 1 s.
        if (fakeMoveTimer > 0) {
            fakeMoveTimer -= delta;
            if (fakeMoveTimer > 0.2f && fakeMoveTimer < 0.6f) {
                fakeMoveTimer = 0;
            }
        }

        // Only handLeft is ever animated; the right hand copies its angle mirrored.
        handRight.setRotation(-handLeft.getRotation());
    }

    /**
     * Each hand straddles one body edge, then is pulled inward by a fifth of its width. Example:
     * hand width 50 gives scroll 10, and the pivots land at the body center ±20 in mirror image.
     * Hands are sent behind the body.
     */
    private void createHands() {
        float handPos = 50f * gcRatio;
        handLeft = new SuperActor(textureAtlas, this);
        handLeft.setDisplayFrame(penguinName + "Hand");
        handLeft.deepResize();
        handLeft.setSizeWithScale(scaleBody);
        handLeft.setY(handPos);
        handLeft.setX(-handLeft.halfWidth);

        handRight = new SuperActor(textureAtlas, this);
        handRight.setDisplayFrame(penguinName + "Hand");
        handRight.setSizeWithScale(scaleBody);
        handRight.createFlipRegion(true, false);
        handRight.deepResize();
        handRight.setY(handPos);
        handRight.setX(body.getWidth() - handRight.halfWidth);

        float scroll = handLeft.getWidth() / 5;
        handLeft.moveBy(scroll, 0);
        handRight.moveBy(-scroll, 0);

        handLeft.setOrigin(body.halfWidth + handLeft.halfWidth + scroll, handLeft.halfHeight);
        handRight.setOrigin(-body.halfWidth + handRight.halfWidth - scroll, handRight.halfHeight);
        handLeft.toBack();
        handRight.toBack();
    }

    /**
     * Circle test: the challenger's center with its half width as radius, against this image's
     * center x at y + detectionHeightCenter with this half width.
     */
    public boolean isCollideWith(ChallengePenguin penguin) {
        float penguinX = penguin.getStageCenterPos().x;
        float penguinY = penguin.getStageCenterPos().y;
        float detectionX = getImageCenterX();
        float detectionY = getY() + detectionHeightCenter;
        return overlapCircle(penguinX, penguinY, detectionX, detectionY, penguin.halfWidth, halfWidth);
    }

    public void jump(float vol) {
        fakeMoveTimer = 1f;
        jumpVol = vol;
        if (jumpVol > 0)
            AudioBoss.SOUND_FLY.play(random(0.75f, vol));
        if (firstJump) {
            firstFlip();
            fakeMoveTimer += 0.6f;
        } else {
            flipping(30f, 0.4f);
        }

        // This only raises the velocity, so jumping during a faster ascent, such as after a coin
        // launch, keeps the higher speed.
        if (velocityVec.y < jumpSpeed)
            velocityVec.y = jumpSpeed;
        accelerateAtAngle(90);

        addAction(Actions.sequence(
                Actions.scaleBy(0, -0.05f, 0.125f, Interpolation.exp5Out),
                Actions.scaleBy(0, 0.05f, 0.125f, Interpolation.exp5Out)));

        if (firstJump || getCoin) {
            if (firstJump) {
                // Example: 650·gcRatio becomes 1787.5·gcRatio on the first jump.
                velocityVec.y *= 2.75f;
                firstJump = false;
            }
            // After the first jump or a coin the side step is halved, so jumpMovementX / 2 is
            // used.
            addAction(Actions.moveBy(jumpMovementX / 2f * (jumpToLeft ? -1 : 1), 0f, 0.25f));
            getCoin = false;
        } else {
            addAction(Actions.moveBy(jumpMovementX * (jumpToLeft ? -1 : 1), 0f, 0.25f));
        }
        // Tilts 4° against the step direction, then flips the side for the next jump.
        setRotation(-4 * (jumpToLeft ? -1 : 1));
        jumpToLeft = !jumpToLeft;
    }

    /**
     * flap only
     */
    public void jump_old(float vol) {
        // Unlike jump, this sets the velocity unconditionally and plays no sound. It adds no side
        // step and leaves firstJump, jumpToLeft and fakeMoveTimer alone.
        flipping(30f, 0.2f);
        velocityVec.y = jumpSpeed;
        accelerateAtAngle(90);

        addAction(Actions.sequence(
                Actions.scaleBy(0, -0.05f, 0.125f, Interpolation.exp5Out),
                Actions.scaleBy(0, 0.05f, 0.125f, Interpolation.exp5Out)));
    }

    private void firstFlip() {
        // Four fast flaps: out to 30° and back to -10°, then 5° and back to 0°, each leg 0.05 s,
        // 0.4 s in total.
        handLeft.addAction(Actions.sequence(
                actionFlipHand(30f, -10f, 0.05f),
                actionFlipHand(5f, 0f, 0.05f),
                actionFlipHand(30f, -10f, 0.05f),
                actionFlipHand(5f, 0f, 0.05f),
                actionFlipHand(30f, -10f, 0.05f),
                actionFlipHand(5f, 0f, 0.05f),
                actionFlipHand(30f, -10f, 0.05f),
                actionFlipHand(5f, 0f, 0.05f)));
    }

    private void flipping(float angleFirst, float duration) {
        // Four cycles of duration / 3 each, one full-angle and three half-angle. Example: 0.4
        // gives about 0.53 s in total.
        handLeft.addAction(Actions.sequence(
                actionFlipHand(angleFirst, -10f, duration / 3),
                actionFlipHand(angleFirst * 0.5f, 0f, duration / 3),
                actionFlipHand(angleFirst * 0.5f, 0f, duration / 3),
                actionFlipHand(angleFirst * 0.5f, 0f, duration / 3)));
    }

    private Action actionFlipHand(float angle, float back, float dur) {
        // rotateTo uses absolute angles: the hand snaps out with exp5Out and eases back with
        // pow2In, each over half of dur.
        return Actions.sequence(Actions.rotateTo(angle, dur / 2f, Interpolation.exp5Out), Actions.rotateTo(back, dur / 2f, Interpolation.pow2In));
    }

    public void flyOff(boolean isLeft) {
        flyOff = true;
        float x = GC.GAME_WIDTH;
        float y = GC.GAME_HEIGHT / 4f;
        // Spin of 360–800 degrees. isLeft moves the penguin +x by a full screen width and spins
        // positive; otherwise both are negated. It also rises a quarter of the screen over 2 s.
        float rotateAngle = random(180f, 400f) * 2f;

        if (!isLeft) {
            x *= -1;
            rotateAngle *= -1;
        }
        setSpeed(0);
        addAction(Actions.parallel(Actions.rotateBy(rotateAngle, 2f, Interpolation.exp5Out), Actions.moveBy(x, y, 2f, Interpolation.exp5Out)));
    }

    @Override
    public boolean isOutOfBound(Stage stage) {
        // Ignores the stage argument and checks only the horizontal bounds.
        return getX() > GC.GAME_WIDTH || getX() + getWidth() < 0;
    }

    public MainPenguinFace getNormalFace() {
        return normalFace;
    }

    public float getHeighestMark() {
        return heighestMark;
    }

    public void setHeighestMark(float heighestMark) {
        this.heighestMark = heighestMark;
    }

    protected void showFaceV(boolean show) {
        // Switches only on a change, keeping exactly one face visible.
        if (vFace.isVisible() != show) {
            vFace.setVisible(show);
            normalFace.setVisible(!show);
        }
    }

    public MainPenguinFace getvFace() {
        return vFace;
    }

    public void setvFace(MainPenguinFace vFace) {
        this.vFace = vFace;
    }

    public void setNormalFace(MainPenguinFace normalFace) {
        this.normalFace = normalFace;
    }

    public MainPenguin setIcon(boolean b) {
        icon = b;
        // act skips face switching in icon mode, so the normal face is forced here. Returns this
        // for chaining.
        if (icon)
            showFaceV(false);
        return this;
    }

    public boolean isIcon() {
        return icon;
    }

    @Override
    public void setColor(Color color) {
        super.setColor(color);
        // Propagates the color to the direct children: body, hands and faces.
        for (Actor child : getChildren()) {
            child.setColor(color);
        }
    }

    public void getCoin(Coin inputCoin) {
        inputCoin.toBack();
        // Advances every running action by one second, which finishes the 0.25 s steps and
        // squashes before the snap.
        for (Action action : getActions()) {
            action.act(1);
        }
        getCoin = true;
        setRotation(0);
        // Example: coin center 300, halfWidth 40, x 200 gives destX 260 and a move of +60.
        float destX = inputCoin.getImageCenterX() - halfWidth;
        float amountLeft = -(getX() - destX);
        addAction(Actions.moveBy(amountLeft, 0, 0.25f, Interpolation.exp5Out));
        SequenceAction sequence = Actions.sequence(
                Actions.scaleBy(0, -0.1f, 0.25f, Interpolation.exp5Out),
                Actions.scaleBy(0, 0.1f, 0.25f, Interpolation.exp5Out));
        addAction(sequence);
        GetCoinPE getCoinPE = new GetCoinPE();
        getCoinPE.start();
        getStage().addActor(getCoinPE);
        getCoinPE.centerAtActor(this);
        fakeMoveTimer = 1.2f;
        // Twice the jump speed; the next jump will not lower it because jump only raises velocity.
        velocityVec.y = jumpSpeed * 2;
    }


    public void setJumpSpeed(float jumpSpeed) {
        this.jumpSpeed = jumpSpeed;
    }

    public float getJumpSpeed() {
        return jumpSpeed;
    }

    public float getJumpVol() {
        return jumpVol;
    }

    public boolean isFirstJump() {
        return firstJump;
    }

    public boolean isFlyOff() {
        return flyOff;
    }

    public void setFlyOff(boolean flyOff) {
        this.flyOff = flyOff;
    }
}
