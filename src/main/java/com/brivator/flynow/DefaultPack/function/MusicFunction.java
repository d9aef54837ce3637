/*
 * Switches the user's music between muted and full through turnMusicVolume; unlike SoundFunction
 * it does not save.
 */
package com.brivator.flynow.DefaultPack.function;

import com.brivator.flynow.MyGdxGame;

public class MusicFunction extends SystemFunction {

    public MusicFunction(MyGdxGame game) {
        super(game);
    }

    @Override
    public void run() {
        game.getUser().turnMusicVolume();
    }

}
