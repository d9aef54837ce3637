/*
 * Swing string sprite sized to its frame and cut to 80% height, which SwingSet then scales by
 * strLen.
 */
package com.brivator.flynow.component;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.Group;

public class SwingString extends SwingTarget {

    public SwingString(TextureAtlas textureAtlas, Group parentGroup) {
        super(textureAtlas, parentGroup);
        setDisplayFrame("swingString");
        deepResize();
        setHeight(getHeight() * 0.8f);
    }

}
