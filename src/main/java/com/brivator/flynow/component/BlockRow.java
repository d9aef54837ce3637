/*
 * Builds one horizontal row of cloud blocks at a fixed height on one side of a central gap, and
 * each block pulses in scale forever. The block nearest the gap is kept as the target, and the
 * whole list is exposed to callers. Scoring plays a squeeze-and-grow action on every block, and
 * toFront raises the blocks together with the row.
 */
package com.brivator.flynow.component;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.brivator.flynow.DefaultPack.SuperActor;
import com.brivator.flynow.DefaultPack.staticPack.GC;
import com.brivator.flynow.DefaultPack.staticPack.MyActions;
import com.brivator.flynow.UI.GameScreen;

import java.util.ArrayList;

public class BlockRow extends SuperActor {

    /**
     * The block next to the central gap; it is set on the first loop pass, when counter is 0.
     */
    Block targetBlock=null;
    /**
     * Spacing between neighbouring blocks, scaled by gcRatio.
     */
    float blockPadding=gcRatio*20;
    ArrayList<Block> blocks = new ArrayList<Block>();


    public BlockRow(TextureAtlas textureAtlas, Stage stage,float fixY, boolean isLeft) {
        super(textureAtlas, stage);

        //这个螺丝只是为了取得一个螺丝的宽度罢了
        Block aBlock = new Block(textureAtlas, null);
        // The throwaway block is used only to measure width. blocksCount is how many blocks fit
        // across the screen width minus the gap: width 1080, gap 300 and block width 100 give 780
        // / 100 = 7.
        float blockWidth = aBlock.getWidth();
        int blocksCount = (int) ((GC.REAL_DEVICE_WIDTH - GameScreen.freeGapDis) / blockWidth);

        setY(fixY);
        int counter = 0;
        if (isLeft) {

            // Puts the first block's right edge on the gap's left edge, (W - gap) / 2; with the
            // numbers above it lands at x = 390 - 100 = 290.
            float theMostLeftDisTothePlannerAxisX = (GC.REAL_DEVICE_WIDTH - GameScreen.freeGapDis)/2 - aBlock.getWidth();
            // Runs blocksCount / 2 + 1 times (counter 0..3 for 7), and each block steps one block
            // width plus padding further left.
            for (; counter <= blocksCount/2.0; counter++) {
                Block block = new Block(textureAtlas, getStage());
                block.setPosition(theMostLeftDisTothePlannerAxisX - counter * (blockPadding + blockWidth), fixY);
                if(counter==0)
                    targetBlock = block;

                blocks.add(block);
                // Grows by 0.2 over 1.5 s, then shrinks back, for a 3 s loop.
                block.addAction(Actions.forever(Actions.sequence(
                        Actions.scaleBy(0.2f, 0.2f, 1.5f),
                        Actions.scaleBy(-0.2f, -0.2f, 1.5f))
                ));
            }

        } else {
            // Right-side rows start at the gap's right edge, (W + gap) / 2, and step rightward.
            // Integer division gives the same count as the left branch.
            float theMostLeftDisTothePlannerAxisX = (GC.REAL_DEVICE_WIDTH  + GameScreen.freeGapDis )/2 ;
            for (; counter <= blocksCount/2; counter++) {
                Block block = new Block(textureAtlas, getStage());
                block.setPosition(theMostLeftDisTothePlannerAxisX + counter * (blockPadding + blockWidth), fixY);
                if(counter==0)
                    targetBlock = block;

                blocks.add(block);
                block.addAction(Actions.forever(Actions.sequence(
                        Actions.scaleBy(0.2f, 0.2f, 1.5f),
                        Actions.scaleBy(-0.2f, -0.2f, 1.5f))
                ));
            }

        }
    }

    public Block getTargetBlock() {
        return targetBlock;
    }

    public ArrayList<Block> getBlocks()
    {
        return blocks;
    }

    /**
     * Each block runs the squeeze pair and a 0.05 scale-up together for duration. The scale-up has
     * no matching shrink inside this action.
     */
    public void playScoringAnimation(float duration)
    {

        for (Block block:blocks) {

            block.addAction(Actions.parallel(squuze(-0.1f,duration),Actions.scaleBy(0.05f, 0.05f, duration)));
        }
    }

    public void playScoringAnimation()
    {
        playScoringAnimation(.5f);
    }

    /**
     * Goes to yellow, fades to white, and repeats once; each of the four steps takes a quarter of
     * duration.
     */
    private Action shining(float duration)
    {
        Color color2 = Color.YELLOW;
        Color color = Color.WHITE;
        float diff =4;
        return Actions.sequence(
                Actions.color(color2,duration/diff),
                Actions.color(color,duration/diff, Interpolation.fade),
                Actions.color(color2,duration/diff),
                Actions.color(color,duration/diff, Interpolation.fade));
    }

    /**
     * Two squeezes with the same ratio run back to back, each lasting half of duration, so 0.5 s
     * gives two 0.25 s steps.
     */
    private Action squuze(float ratio,float duration)
    {
        float duration2=duration/2f;
        return Actions.sequence(
                MyActions.squeeze(ratio, ratio, duration2),
                MyActions.squeeze(ratio, ratio, duration2));
    }

    /**
     * Blocks are raised after the row, one at a time in list order, so the last block ends
     * frontmost among them.
     */
    @Override
    public void toFront() {
        super.toFront();
        for (Block block:blocks)
        {
            block.toFront();
        }
    }
}
