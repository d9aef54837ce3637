/*
 * Logs each message under a tag that counts up with each call: debug 0, debug 1, and so on.
 */
package com.brivator.flynow.DefaultPack.mydrawf;

import com.badlogic.gdx.Gdx;

public class MyDebugger {

    static int debugGeneralCounter;


    public static void d(String output){
        Gdx.app.log("debug "+debugGeneralCounter++, output);
    }

}
