/*
 * Builds a small penguin face from atlas eyes and blink eyes, hides the right-hand pair, and
 * mirrors the left pair when the face turns left.
 */
package com.brivator.flynow.component.face;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.brivator.flynow.DefaultPack.SuperFace;

public class SmallPenguinNormalFace extends SuperFace {

	public SmallPenguinNormalFace(TextureAtlas atlas, float width, float height) {
		super(atlas, width, height);

        buildEyes("smallPenguinEyesNormal", 0f, width * 0.6f, height / 1.3f);
        buildBlinkEyes("smallPenguinEyesBlink");

        // Zero scale keeps the right-hand pair of eyes and blink eyes from drawing.
        getEyesRight().setScale(0f);
        getBlinkEyesRight().setScale(0f);
	}

	@Override
	public void faceLeft() {
		getEyesLeft().createFlipRegion(true, false);
		// Uses height / 1.3, the same as the constructor, so the eyes keep their vertical place
		// after flipping.
		getEyesLeft().toCenter(getWidth() * 0.4f, getHeight() / 1.3f);
		getBlinkEyesLeft().toCenter(getEyesLeft());
	}	
}
