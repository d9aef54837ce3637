/*
 * Builds a hanging swing: a seat, two strings and a penguin of one of three sizes, pivoting from
 * its top edge and optionally hung from the target block of a BlockRow it creates. The public
 * constructor uses the private one for the parts, then builds the row and places the swing at the
 * block's edge. addMember hangs more swings from the same block, and setPartner raises this row to
 * a partner's height. Each frame, act stretches one string and bends the penguin's legs from the
 * rotation that SwingTarget.swingLeftRight drives. remove also removes the row's blocks and the
 * members.
 */
package com.brivator.flynow.component;

import static java.lang.Math.abs;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.utils.Align;
import com.brivator.flynow.component.characters.challenge.ChallengePenguin;
import com.brivator.flynow.component.characters.challenge.LargePenguin;
import com.brivator.flynow.component.characters.challenge.MediumPenguin;
import com.brivator.flynow.component.characters.challenge.SmallPenguin;

import java.util.ArrayList;

public class SwingSet extends SwingTarget {
    boolean faceLeft;
    BlockRow blockRow = null;
    Block targetBlock;
    float extraHeight;
    SwingSet partner = null;
    ArrayList<SwingSet> memberSwingSets = null;
    /**
     * Rotation in degrees where act switches strings: with 0, one string stretches for positive
     * rotation and the other for zero or negative rotation.
     */
    float checkExtentRotationConstant = 0;

    float extendScaleConstant = 1;
    /**
     * Leg angle in degrees at the bottom of the swing; act scales it down to 0 at the full
     * swingAngle.
     */
    float maxLegRotation = 15;
    //attachment
    Seat seat;
    float extraStringConstant;
    SwingString swingString;
    SwingString swingString2;
    float stringOriLength;
    ChallengePenguin penguinActor;

    /**
     * Builds the parts every swing shares. type selects 0 small, 1 medium or 2 large and must be
     * one of those, since the lines after the switch use penguinActor. strLen multiplies the
     * string's own height.
     */
    private SwingSet(TextureAtlas textureAtlas, Stage stage, int type, float strLen) {
        super(textureAtlas, stage);

        seat = new Seat(textureAtlas, this);
        extraStringConstant = 100 * gcRatio;
        float strPosX = seat.halfWidth / 3.7f;

        swingString = new SwingString(textureAtlas, this);
        swingString.setHeight(swingString.getHeight() * strLen);
        swingString.setPosition(strPosX, seat.halfHeight);

        swingString2 = new SwingString(textureAtlas, this);
        swingString2.setHeight(swingString2.getHeight() * strLen);
        swingString2.toCenter(swingString);
        // The second string starts centred on the first and then sits half a seat width to its
        // right.
        swingString2.moveBy(seat.halfWidth, 0);

        stringOriLength = swingString.getHeight();
        // The height covers the string plus half the seat, and the top-centre origin lets rotation
        // swing the set like a pendulum from its hanging point.
        setSize(seat.getWidth(), swingString.getHeight() + seat.halfHeight);
        setOrigin(Align.top);


        switch (type) {
            case 0:
                penguinActor = new SmallPenguin(textureAtlas, this);
                break;
            case 1:
                penguinActor = new MediumPenguin(textureAtlas, this);
                break;
            case 2:
                penguinActor = new LargePenguin(textureAtlas, this);
                break;
        }

        penguinActor.toCenter(seat);
        penguinActor.setY(seat.halfHeight);


        // The hand is built in this group rather than in the penguin, so it can be drawn above
        // both strings.
        swingString.toFront();
        swingString2.toBack();
        penguinActor.getHand().toFront();
    }

    /**
     * Creates the member list on first use and hangs a new swing from the same target block,
     * extraHeight above the block's bottom. This swing must be on a stage and own a blockRow, so
     * only swings from the public constructor can take members; members get no row of their own.
     */
    public SwingSet addMember(int type, float strLen) {
        if (memberSwingSets == null) memberSwingSets = new ArrayList<>();
        SwingSet member = new SwingSet(textureAtlas, getStage(), type, strLen);
        if (faceLeft) {
            member.faceLeft();
            // toFront undoes the toBack that faceLeft ends with, so the member draws over earlier
            // swings.
            member.toFront();
            member.setUp(blockRow.getTargetBlock().getX() + blockRow.getTargetBlock().getWidth(), targetBlock.getY() + extraHeight);
        } else {
            member.setUp(blockRow.getTargetBlock().getX(), targetBlock.getY() + extraHeight);
        }

        memberSwingSets.add(member);
        return member;
    }

    public SwingSet(TextureAtlas textureAtlas, Stage stage, float height, boolean faceLeft, int type, float strLen) {
        this(textureAtlas, stage, type, strLen);

        // The row is built at height plus the swing's own height so the swing fits below its
        // target block. Facing is inverted: a row built with faceLeft false gets a left-facing
        // swing at the block's right edge, otherwise the swing hangs at the block's left edge.
        blockRow = new BlockRow(textureAtlas, getStage(), height + getHeight(), faceLeft);
        targetBlock = blockRow.getTargetBlock();
        // A quarter of the target block's height.
        extraHeight = targetBlock.halfHeight / 2;
        if (!faceLeft) {
            faceLeft();
            setUp(blockRow.getTargetBlock().getX() + blockRow.getTargetBlock().getWidth(), blockRow.getY() + extraHeight);
        } else {
            setUp(blockRow.getTargetBlock().getX(), blockRow.getY() + extraHeight);
        }


    }

    @Override
    public void act(float delta) {
        super.act(delta);
        // The outer string lengthens by rotation/90 times extraStringConstant. With gcRatio 1, a
        // rotation of 45 adds 50; a rotation of -45 times the negated constant also adds 50, to
        // the other string. Facing left swaps which string each sign targets because faceLeft
        // mirrors their positions.
        if (faceLeft) {
            if (getRotation() > checkExtentRotationConstant) {
                swingString2.setHeight(stringOriLength + getRotation() / 90 * extendScaleConstant * extraStringConstant);
            } else {
                swingString.setHeight(stringOriLength + getRotation() / 90 * extendScaleConstant * -extraStringConstant);
            }
        } else {
            if (getRotation() > checkExtentRotationConstant) {
                swingString.setHeight(stringOriLength + getRotation() / 90 * extendScaleConstant * extraStringConstant);
            } else {
                swingString2.setHeight(stringOriLength + getRotation() / 90 * extendScaleConstant * -extraStringConstant);
            }
        }

        // Legs sit at maxLegRotation when rotation is 0 and straighten to 0 at swingAngle. For
        // example, rotation 7.5 of 15 gives 7.5 degrees, negated while swinging left.
        if (isSwingingToLeft()) {
            penguinActor.rotateLegs(-(maxLegRotation - abs(getRotation() / swingAngle) * maxLegRotation));
        } else {
            penguinActor.rotateLegs(maxLegRotation - abs(getRotation() / swingAngle) * maxLegRotation);
        }

    }

    @Override
    public boolean remove() {
        // Blocks and members are removed explicitly before this actor itself.
        if (blockRow != null) {
            for (Block block : blockRow.getBlocks()) block.remove();
        }

        if (memberSwingSets != null) {
            for (SwingSet member : memberSwingSets) member.remove();
        }

        return super.remove();
    }

    /**
     * Mirrors the first string across the swing's width (x becomes width - x - stringWidth) and
     * puts the second string half a seat width plus its own width to its left. Each toBack sends a
     * part to index 0, so the final order from the back is second string, seat, penguin, first
     * string, hand. The last toBack puts the whole swing behind other stage actors.
     */
    public void faceLeft() {
        faceLeft = true;
        seat.createFlipRegion(true, false);
        penguinActor.faceLeft();
        float strX = swingString.getX();
        swingString.setX(getWidth() - strX - swingString.getWidth());
        swingString2.toCenter(swingString);
        swingString2.moveBy(-seat.halfWidth - swingString2.getWidth(), 0);

        penguinActor.getHand().toBack();
        swingString.toBack();
        penguinActor.toBack();
        seat.toBack();
        swingString2.toBack();
        toBack();
    }

    /**
     * Centres on (x, y) through toCenter, then drops by half the string height.
     */
    public void setUp(float x, float y) {
        toCenter(x, y);
        moveBy(0, -swingString.halfHeight);
    }

    public ChallengePenguin getPenguinActor() {
        return penguinActor;
    }

    public void setUp(Block block) {
        // Hangs from the block's top edge at its image centre.
        setUp(block.getImageCenterX(), block.getY() + block.getHeight());
    }

    public BlockRow getBlockRow() {
        return blockRow;
    }

    public boolean hasPartner() {
        return partner != null;
    }

    /**
     * Only raises, never lowers. If the partner's target block centre is higher, the row, each of
     * its blocks, this swing and its members all move up by the gap between block bottoms. For
     * example, a partner block at y 300 and an own block at 200 move everything up 100. Both
     * swings need a blockRow.
     */
    public void setPartner(SwingSet partner) {
        this.partner = partner;
        if (partner.getBlockRow().getTargetBlock().getImageCenterY() > blockRow.getTargetBlock().getImageCenterY()) {
            float disHeight = partner.getBlockRow().getTargetBlock().getY() - blockRow.getTargetBlock().getY();
            blockRow.moveBy(0, disHeight);
            for (Block block : blockRow.getBlocks()) block.moveBy(0, disHeight);
            moveBy(0, disHeight);
            if (memberSwingSets != null) {
                for (SwingSet member : memberSwingSets)
                    member.moveBy(0, disHeight);
            }
        }
    }

    public ArrayList<SwingSet> getMemberSwingSets() {
        return memberSwingSets;
    }

    public SwingSet getPartner() {
        return partner;
    }

    public boolean hasMember() {
        return memberSwingSets != null;
    }
}
