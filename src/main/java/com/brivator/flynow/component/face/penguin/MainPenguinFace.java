/*
 * Base for the main penguin faces: sets default eye gap, eye height and mouth height scaled by
 * gcRatio, and places worn items on the face.
 */
package com.brivator.flynow.component.face.penguin;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.brivator.flynow.DefaultPack.SuperActor;
import com.brivator.flynow.DefaultPack.SuperFace;

public class MainPenguinFace extends SuperFace {

	public MainPenguinFace (TextureAtlas atlas, float width, float height) {
		super(atlas, width, height);
		// Subclasses may overwrite these defaults before building their features.
		EYES_GAP = gcRatio * 56;
		EYES_HEIGHT = gcRatio * 105;
		MOUTH_HEIGHT = gcRatio	* 90;
	}

    public SuperActor wear(String regionName) {
    	SuperActor sa = superActor(regionName);
    	sa.toCenter(getEyesLeft());
    	// The worn item keeps the Y from centring on the left eye but takes its X from centring on
    	// the whole face.
    	float saY = sa.getY();
    	sa.toCenter(this);
    	sa.setY(saY);
    	return sa;
    }
}
