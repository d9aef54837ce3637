/*
 * A smaller penguin (body scaled to 0.75) that swaps in its own face actors and, once `follow`
 * gives it a leader, trails that leader every frame. Each frame it steers its x velocity toward
 * the leader's image center plus a random offset, tilts toward the leader, and auto-jumps whenever
 * it lags below the leader by more than its own height. Its gravity stays at zero until `follow`'s
 * squash animation ends, so it hangs in place before that. In icon mode only the normal face
 * animates, and after `flyOff` it removes itself once it is horizontally off screen.
 */
package com.brivator.flynow.component.characters.main;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.brivator.flynow.DefaultPack.staticPack.GC;
import com.brivator.flynow.component.Block;
import com.brivator.flynow.component.face.penguin.MainPenguinFace;
import com.brivator.flynow.component.face.penguin.mainlilpenguin.MainLilPenguinNormalFace;
import com.brivator.flynow.component.face.penguin.mainlilpenguin.MainLilPenguinVFace;

public class MainLilPenguin extends MainPenguin {
    Block hideBlock;
    boolean icon;
    float screenRotation;
    MainPenguin leaderPenguin = null;
    float autoJumpCoolDownDuration;
    float autoJumpTimer;
    float followConstantChangeTimer;
    float followConstantChangeDuration = 1;
    float followHeight;
    float followConstantX;
    float speedX;
    float speedXCap;
    MainPenguinFace normalFace;
    MainPenguinFace vFace;

    public MainLilPenguin(TextureAtlas textureAtlas, String penguinName, Stage stage) {
        super(textureAtlas, penguinName, stage, 0.75f);

        // The parent constructor already attached its own faces; detach them and point the
        // parent's face fields at the new ones below, so that `showFaceV` toggles these.
        getNormalFace().remove();
        getvFace().remove();

        normalFace = new MainLilPenguinNormalFace(textureAtlas, getWidth(), getHeight());
        addActor(normalFace);
        vFace = new MainLilPenguinVFace(textureAtlas, getWidth(), getHeight());
        addActor(vFace);

        setNormalFace(normalFace);
        setvFace(vFace);

        // At most one auto-jump per 0.1 s while lagging behind the leader.
        autoJumpCoolDownDuration = 0.1f;
        jumpSpeed *= 1f;
        // The random factors give each little penguin a slightly different speed and side drift.
        speedX = getWidth() * random(2.5f, 3.5f);
        speedXCap = GC.GAME_WIDTH / random(1.8f, 2f);
        // Zero acceleration keeps it floating until `follow` restores gravity.
        setAcceleration(0);
        jumpMovementX *= random(0.9f, 1.1f);

        checkWearGlasses();
    }

    public void setLeaderPenguin(MainPenguin leaderPenguin) {
        this.leaderPenguin = leaderPenguin;
    }

    public void follow(MainPenguin leaderPenguin) {
        setLeaderPenguin(leaderPenguin);
        // Its own height at this moment becomes the vertical lag allowed before auto-jumping.
        followHeight = getHeight();
        addAction(Actions.sequence(
                Actions.parallel(Actions.scaleBy(-0.1f, 0.0f, 0.15f)),
                Actions.scaleBy(0.1f, 0.0f, 0.15f),
                Actions.run(new Runnable() {
                    @Override
                    public void run() {
                        setAcceleration(GC.GAME_HEIGHT);
                    }
                })));
        jump(0);
        toBack();
    }

    @Override
    public void act(float delta) {
        // Icon mode skips the parent's act entirely, so physics and queued actions stop and only
        // the normal face animates.
        if (!isIcon()) {
            super.act(delta);
        } else {
            normalFace.act(delta);
        }
        // Once the leader has left the stage, the follower stops steering and auto-jumping.
        if (hasLeader() && leaderPenguin.getStage() != null) {
            updateFollowConstant(delta);
            moveTowardsLeader(delta);

            // While it keeps up, the timer keeps falling below zero, so the first lag triggers a
            // jump at once; after that the cooldown must expire first.
            if (!isFollowingMainPenguin() && autoJumpTimer < 0) {
                autoJumpTimer = autoJumpCoolDownDuration;
                jump(jumpVol);
            } else {
                autoJumpTimer -= delta;
            }
        }
        if (flyOff && isOutOfBound(getStage())) {
            remove();
        }
    }

    /**
     * About once per second a new offset in [-width, width] is picked, so several followers do not
     * stack on the same x.
     */
    private void updateFollowConstant(float delta) {
        if (followConstantChangeTimer < 0) {
            followConstantX = random(-getWidth(), getWidth());
            followConstantChangeTimer = followConstantChangeDuration;
        } else {
            followConstantChangeTimer -= delta;
        }
    }

    private void moveTowardsLeader(float delta) {
        // The x velocity is set straight to the gap, so the follower closes faster the farther
        // away it is. Example: the leader is 50 px to the right, which gives rotation -50, clamped
        // to -30.
        float diffX = leaderPenguin.getImageCenterX() - getImageCenterX() - followConstantX;
        velocityVec.x = diffX;
        setRotation(clamp(-diffX, -30f, 30f));
    }

    private void moveWithScreenRotation(float delta) {
        screenRotation = Gdx.input.getAccelerometerX();
        velocityVec.x = clamp(-screenRotation * speedX, -speedXCap, speedXCap);
        setRotation(clamp(screenRotation * 10, -50f, 50f));
    }

    private void boundHorizontally() {
        if (this.getX() < 0) {
            this.setX(0);
        } else if (this.getX() + this.getWidth() > GC.GAME_WIDTH) {
            this.setX(GC.GAME_WIDTH - this.getWidth());
        }
    }

    /**
     * Example: leader y 500 and followHeight 60; it counts as following while y > 440.
     */
    private boolean isFollowingMainPenguin() {
        return this.getY() > leaderPenguin.getY() - followHeight;
    }

    public boolean hasLeader() {
        return leaderPenguin != null;
    }

    @Override
    public void jump(float vol) {
        // This override only flaps: no sound, no timed side step, and no change to jumpToLeft. The
        // random push lasts only until the next act, where `moveTowardsLeader` overwrites
        // velocityVec.x.
        jump_old(vol);
        velocityVec.x = random(0f, halfWidth) * (jumpToLeft ? -1 : 1);
    }

    public Block getHideBlock() {
        return hideBlock;
    }

    public void setHideBlock(Block hideBlock) {
        this.hideBlock = hideBlock;
    }

    public void hide(Block hideBlock) {
        // Centers on the block first, then records it as the hiding block.
        toCenter(hideBlock);
        this.hideBlock = hideBlock;
    }
}
