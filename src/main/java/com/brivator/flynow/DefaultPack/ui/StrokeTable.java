/*
 * Frames an inner table, which a subclass fills in arrangeInnerTable, inside this black-tinted
 * table built from the same nine-patch, so the outer background shows as a border around the inner
 * one once build is called.
 */
package com.brivator.flynow.DefaultPack.ui;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;

/**
 * Most basic stroke table
 */
public abstract class StrokeTable extends SuperTable {
    SuperTable innerTable;

    public StrokeTable(Skin labelSkin, String backgroundNinePatchName, int borderSize) {
        super(labelSkin, backgroundNinePatchName, borderSize);
        innerTable = new SuperTable(labelSkin, backgroundNinePatchName, borderSize);

        arrangeInnerTable(innerTable);

        setColor(Color.BLACK);
    }

    public void build(float strokeSize) {
        float innerTableWidth = innerTable.getWidth();
        float innerTableHeight = innerTable.getHeight();
        // For example, a 200x100 inner table with strokeSize 10 gives a 220x120 outer table.
        setSize(innerTableWidth+strokeSize*2, innerTableHeight+strokeSize*2);
        fix(innerTable).expand().center();
    }

    @Override
    public void build() {
        build(10);
    }

    protected abstract void arrangeInnerTable(SuperTable innerTable);
}
