/*
 * Wraps one Label, scaled by fontScale and packed, in a transform-enabled container whose origin
 * is its center, so scale actions act around the middle. sizeChanged keeps halfWidth and
 * halfHeight current, and the toCenter overloads subtract them to put the label's center on a
 * point, a stage's center, an actor's image center or a table's center.
 */
package com.brivator.flynow.DefaultPack.ui;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Container;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.utils.Align;
import com.brivator.flynow.DefaultPack.SuperActor;

public class SuperLabel extends Container<Label> {

    private Label label;
    public float halfHeight;
    public float halfWidth;

    public SuperLabel(String text, Skin skin, String labelStyleName, float fontScale) {
        label= new Label(text, skin, labelStyleName);
        label.setFontScale(fontScale);

        label.pack();

        setActor(label);
        pack();
        setTransform(true);
        setOrigin(Align.center);
    }

    @Override
    protected void sizeChanged() {
        super.sizeChanged();
        halfHeight = getHeight()/2;
        halfWidth = getWidth()/2;
    }

    public void toCenter(Stage stage) {
        setPosition((stage.getWidth()-getWidth())/2,
                (stage.getHeight()-getHeight())/2);
    }

    public void toCenter(SuperActor actor) {
        toCenter(actor.getImageCenterX(), actor.getImageCenterY());
    }

    public void toCenter(float x, float y) {
        setPosition(x-halfWidth,
                y-halfHeight);
    }
    public void toCenter(SuperTable table) {
        // Only the table's half sizes are used, so this centers the label in the table's local
        // coordinates, which fits when the label is a child of that table.
        setPosition(table.halfWidth-halfWidth,
                table.halfHeight-halfHeight);
    }

    public void setPosition(Vector2 position) {
        setPosition(position.x, position.y);
    }

    public void setText(String text) {
        label.setText(text);
        // Repacking fits the container to the new text; a size change runs sizeChanged, which
        // refreshes the half sizes that toCenter uses.
        super.pack();
    }

    @Override
    public void setDebug(boolean enabled) {
        super.setDebug(enabled);
        label.setDebug(enabled);
    }

}
