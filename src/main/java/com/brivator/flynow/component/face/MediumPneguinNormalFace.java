/*
 * Builds a medium penguin face from atlas eyes and blink eyes, hides the right-hand pair, and
 * mirrors the left pair when the face turns left.
 */
package com.brivator.flynow.component.face;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.brivator.flynow.DefaultPack.SuperFace;

public class MediumPneguinNormalFace extends SuperFace {

	public MediumPneguinNormalFace(TextureAtlas atlas, float width,
			float height) {
		super(atlas, width, height);

        buildEyes("mediumPenguinEyesNormal", 0f, width * 0.6f, height / 1.4f);
        buildBlinkEyes("mediumPenguinEyesBlink");

        // Zero scale keeps the right-hand pair of eyes and blink eyes from drawing.
        getEyesRight().setScale(0f);
        getBlinkEyesRight().setScale(0f);
	}

	@Override
	public void faceLeft() {
		getEyesLeft().createFlipRegion(true, false);
		// Flips horizontally, then recentres at 0.4 of the width, mirroring the 0.6 used when the
		// eyes were built.
		getEyesLeft().toCenter(getWidth() * 0.4f, getHeight() / 1.4f);
		getBlinkEyesLeft().toCenter(getEyesLeft());
	}	
}
