/*
 * Shows a credits popup on a stroked panel. The constructor passes gcRatio * 10 to build, and
 * build fills the inner table through arrangeInnerTable. The first row holds a title and an image,
 * and each later row holds one item spanning both columns. show first adds a dark overlay that
 * hides the popup when tapped, then scales the popup in. hide scales it down to zero and removes
 * it.
 */
package com.brivator.flynow.UI;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Align;
import com.brivator.flynow.DefaultPack.SuperActor;
import com.brivator.flynow.DefaultPack.staticPack.GC;
import com.brivator.flynow.DefaultPack.ui.StrokeTable;
import com.brivator.flynow.DefaultPack.ui.SuperTable;

public class CreditTable extends StrokeTable
{
    public CreditTable(Skin skin)
    {
        super(skin, "squareUnit", 0);

        build(gcRatio * 10f);

        setTouchable(Touchable.enabled);
    }

    @Override
    protected void arrangeInnerTable(SuperTable innerTable)
    {
        innerTable.setSize(GC.GAME_WIDTH, gcRatio * 1100f);
        innerTable.setColor(new Color(214f / 255f, 233f / 255f, 244f / 255f, 1));
        float pad = gcRatio * 50f;

        // The first row has two cells, so every later row uses colspan(2) to stretch across both.
        innerTable.row().padBottom(pad);
        innerTable.fix(label("CREDITS", "small", 1.75f));
        innerTable.fix(image("walkingPenguins"));
        innerTable.row().padBottom(pad / 2f);
        innerTable.fix(image("gameBox")).colspan(2);
        innerTable.row().padBottom(pad / 2f);
        innerTable.fix(label("Example Studio", "small", 1.5f)).colspan(2);
        innerTable.row().padBottom(pad * 1.1f);
        innerTable.fix(image("musicBox")).colspan(2);
        innerTable.row().padBottom(pad);
        innerTable.fix(image("musicCreditText")).colspan(2).align(Align.center);
    }

    @Override
    public void hide()
    {
        // Scales to zero over 0.25 s with exp5Out and removes the table only after the scale
        // finishes.
        super.hide(
                Actions.sequence(
                        Actions.scaleTo(0, 0, 0.25f, Interpolation.exp5Out),
                        Actions.removeActor(this)
                ));
    }

    @Override
    public Table show(Stage stage)
    {
        // The overlay goes onto the stage before the popup is shown, and tapping it calls hide.
        SuperActor overlay = createDarkOverlay(() -> hide());
        stage.addActor(overlay);
        overlay.toCenter(stage);

        return super.show(stage, Actions.scaleTo(1, 1, 0.25f, Interpolation.exp5Out));
    }
}
