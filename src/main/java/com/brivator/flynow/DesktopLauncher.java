/*
 * Opens the game in a 540 by 960 pixel desktop window titled "Fly Now", running it on the LWJGL3
 * backend.
 */
package com.brivator.flynow;

import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration;

public class DesktopLauncher {
    public static void main(String[] arg) {
        Lwjgl3ApplicationConfiguration config = new Lwjgl3ApplicationConfiguration();
        config.setTitle("Fly Now");
        config.setWindowedMode(540, 960);
        new Lwjgl3Application(new MyGdxGame(), config);
    }
}
