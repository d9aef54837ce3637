/*
 * Captures the current frame buffer as a full-screen PNG in external storage under the given name,
 * replacing any file already there. OpenGL returns pixel rows from the bottom up, so getPixmap
 * reverses the row order before the image is written. Any exception is caught and dropped, so the
 * caller gets no sign that a capture failed.
 */
package com.brivator.flynow.DefaultPack.mydrawf;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.PixmapIO;
import com.badlogic.gdx.utils.ScreenUtils;

import java.nio.Buffer;
import java.nio.ByteBuffer;

public class KacakFactory {

    public static void kacakIntoExternalMemory(String name) {
        try {
            // The old file is deleted first, so it is gone even when the new capture then fails.
            Gdx.files.external(name).delete();
            FileHandle scrShot = new FileHandle(Gdx.files.getExternalStoragePath() + name);
            Pixmap pixmap = getPixmap(0, 0, Gdx.graphics.getWidth(), Gdx.graphics.getHeight(), true);
            try {
                PixmapIO.writePNG(scrShot, pixmap);
            } finally {
                // Frees the pixmap's native memory even when writing the PNG throws.
                pixmap.dispose();
            }
        }catch (Exception e){

        }

    }
    private static Pixmap getPixmap(int x, int y, int w, int h, boolean flipY)
    {
        Pixmap pixmap = ScreenUtils.getFrameBufferPixmap(x, y, w, h);
        if (flipY)
        {
            ByteBuffer pixels = pixmap.getPixels();
            // Four bytes per pixel (RGBA). Row i of the copy takes source row h-i-1, so for h=3
            // the source rows are taken in the order 2, 1, 0.
            byte[] lines = new byte[w * h * 4];
            int numBytes = w * 4;
            for(int i = 0; i<h; i++)
            {
                ((Buffer) pixels).position((h - i - 1) * w * 4);
                pixels.get(lines, i * numBytes, numBytes);
            }
            ((Buffer) pixels).clear();
            // The first clear rewinds the buffer so the flipped rows overwrite it from the start,
            // and the second clear resets the position so readers see the whole image.
            pixels.put(lines);
            ((Buffer) pixels).clear();

        }
        return pixmap;
    }


}
