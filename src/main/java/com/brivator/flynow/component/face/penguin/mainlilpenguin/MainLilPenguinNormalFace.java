/*
 * Builds the main little penguin face with smaller eye and mouth offsets, normal eyes, blink eyes
 * and a half-scale beak.
 */
package com.brivator.flynow.component.face.penguin.mainlilpenguin;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.utils.Align;
import com.brivator.flynow.component.face.penguin.MainPenguinFace;

public class MainLilPenguinNormalFace extends MainPenguinFace {
	
	public MainLilPenguinNormalFace(TextureAtlas atlas, float width, float height) {
		super(atlas, width, height);
		// Overwrites the parent's defaults of 56, 105 and 90 times gcRatio; this must come before
		// the build calls, which read these values.
		EYES_GAP = gcRatio * 30;
		EYES_HEIGHT	= gcRatio * 80;
		MOUTH_HEIGHT = gcRatio * 65;

        buildEyes("eyesMainPenguin", EYES_GAP, halfWidth, EYES_HEIGHT);
        buildBlinkEyes("eyesBlinkMainPenguin");
        buildMouth("beakMainPenguin", halfWidth, MOUTH_HEIGHT);
        // A centre origin makes the half scale shrink the beak about its middle rather than its
        // corner.
        getMouth().setScale(0.5f);
        getMouth().setOrigin(Align.center);
	}
}
