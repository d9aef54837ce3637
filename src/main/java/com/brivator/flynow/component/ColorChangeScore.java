/*
 * Pairs a score with one or two colours, building each colour from 0–255 channels with opaque
 * alpha.
 */
package com.brivator.flynow.component;

import com.badlogic.gdx.graphics.Color;

public class ColorChangeScore {
    /**
     * Public, and untouched by this class.
     */
    public int counter;
    int score;
    Color color;
    Color color2;

    /**
     * Leaves color2 null.
     */
    public ColorChangeScore(int score, Color color) {
        this.score = score;
        this.color = color;
    }

    public ColorChangeScore(int score, int r1, int g1, int b1) {
        this.score = score;
        // Each channel is divided by 255, so 255, 128, 0 becomes 1, about 0.502, 0.
        this.color = new Color(r1/255f,g1/255f,b1/255f,1);
        // color2 is a separate copy of color, so changing one later does not alter the other.
        this.color2 = new Color(color);
    }

    public ColorChangeScore(int score, int r1, int g1, int b1, int r2, int g2, int b2) {
        this.score = score;
        this.color = new Color(r1/255f,g1/255f,b1/255f,1);
        this.color2 = new Color(r2/255f,g2/255f,b2/255f,1);
    }

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public Color getColor() {
        return color;
    }

    /**
     * Replaces only color; color2 keeps its value.
     */
    public void setColor(Color color) {
        this.color = color;
    }

    public Color getColor2() {
        return color2;
    }
}
