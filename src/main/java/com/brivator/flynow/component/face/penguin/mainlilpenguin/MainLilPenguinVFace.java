/*
 * Builds the main little penguin face with smaller offsets, the eyesVMainPenguin eye region, blink
 * eyes and a half-scale beak.
 */
package com.brivator.flynow.component.face.penguin.mainlilpenguin;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.utils.Align;
import com.brivator.flynow.component.face.penguin.MainPenguinFace;

public class MainLilPenguinVFace extends MainPenguinFace {

	public MainLilPenguinVFace (TextureAtlas atlas, float width, float height) {
		super(atlas, width, height);
		// Overwrites the parent's defaults; this must precede the build calls that read these
		// values.
		EYES_GAP = gcRatio * 30;
		EYES_HEIGHT	= gcRatio * 80;
		MOUTH_HEIGHT = gcRatio * 65;

        buildEyes("eyesVMainPenguin", EYES_GAP, halfWidth, EYES_HEIGHT);
        buildBlinkEyes("eyesBlinkMainPenguin");
        buildMouth("beakMainPenguin", halfWidth, MOUTH_HEIGHT);
        // A centre origin makes the half scale shrink the beak about its middle.
        getMouth().setScale(0.5f);
        getMouth().setOrigin(Align.center);
	}
}
