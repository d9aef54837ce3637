/*
 * Builds the main penguin face with normal eyes, blink eyes and a beak, all at the parent's
 * default offsets.
 */
package com.brivator.flynow.component.face.penguin.mainpenguin;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.brivator.flynow.component.face.penguin.MainPenguinFace;

public class MainPenguinNormalFace extends MainPenguinFace {
	
	public MainPenguinNormalFace(TextureAtlas atlas, float width, float height) {
		super(atlas, width, height);
		// EYES_GAP here is gcRatio times 56, as set by the parent constructor.
		buildEyes("eyesMainPenguin", EYES_GAP, halfWidth, EYES_HEIGHT);
		buildBlinkEyes("eyesBlinkMainPenguin");
        buildMouth("beakMainPenguin", halfWidth, MOUTH_HEIGHT);
	}
}
