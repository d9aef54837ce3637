/*
 * Switches sound between muted and full, then copies the new value into AudioBoss's static
 * soundVolume so playback follows at once. It then saves the user so the choice lasts.
 */
package com.brivator.flynow.DefaultPack.function;

import com.brivator.flynow.DefaultPack.staticPack.AudioBoss;
import com.brivator.flynow.MyGdxGame;

public class SoundFunction implements Function {
    MyGdxGame game;
    public SoundFunction(MyGdxGame game){
        this.game=game;
    }
    @Override
    public void run() {
        game.getUser().turnSoundVolume();
        AudioBoss.soundVolume = game.getUser().getSoundVolume();
        game.getMemoryManager().saveUser();
    }
}
