/*
 * Builds the main penguin face with the eyesVMainPenguin eye region, blink eyes and a beak, at the
 * parent's default offsets.
 */
package com.brivator.flynow.component.face.penguin.mainpenguin;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.brivator.flynow.component.face.penguin.MainPenguinFace;

public class MainPenguinVFace extends MainPenguinFace {

	public MainPenguinVFace (TextureAtlas atlas, float width, float height) {
		super(atlas, width, height);
		
		buildEyes("eyesVMainPenguin", EYES_GAP, halfWidth, EYES_HEIGHT);
        buildBlinkEyes("eyesBlinkMainPenguin");
        buildMouth("beakMainPenguin", halfWidth, MOUTH_HEIGHT);
        // Passes 1.0 to setMaxBlinkRest, which the normal main face does not do.
        setMaxBlinkRest(1.0f);
	}
}
