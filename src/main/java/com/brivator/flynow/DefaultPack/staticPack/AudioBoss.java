/*
 * Keeps the game's sound effects and music in static fields shared by every caller. Constructing
 * an instance only stores the AssetManager that createSound, playSound and playMusic use, so one
 * must be built before those are called. load() instead creates fixed effects and the looping game
 * track straight from internal files. refresh copies the user's volumes, and playSound applies
 * soundVolume to each effect it plays.
 */
package com.brivator.flynow.DefaultPack.staticPack;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.brivator.flynow.DefaultPack.User;
import com.brivator.flynow.DefaultPack.mydrawf.MyDebugger;

public class AudioBoss {
    /**
     * Both start at 1 until refresh copies the user's settings; soundVolume is the volume argument
     * playSound passes to Sound.play.
     */
    public static float musicVolume = 1,soundVolume = 1;

    public static Sound SOUND_GAMEOVER_POPOUT,SOUND_CLICK,SOUND_FLY,SOUDN_CAMERA,SOUND_PENGUINJOIN,SOUND_GETCOIN,SOUND_KNOCKBACK;
    public static Music MUSIC_GAME;

    public AudioBoss(AssetManager assetManager) {
        AudioBoss.assetManager = assetManager;
    }

    /**
     * Each file name includes its extension and is read from the internal sound or music folder
     * without the AssetManager; the game track is set to loop at half volume.
     */
    public static void load(){
        SOUND_GAMEOVER_POPOUT = createRawSound("gameOver.ogg");
        SOUND_CLICK = createRawSound("click.wav");
        SOUND_FLY = createRawSound("flyTap.ogg");
        SOUND_GETCOIN = createRawSound("getCoin.ogg");
        SOUND_KNOCKBACK = createRawSound("knockOut.wav");
        SOUND_PENGUINJOIN = createRawSound("babyPenguinJoin.mp3");
        SOUDN_CAMERA = createRawSound("camera.ogg");
        MUSIC_GAME = createRawMusic("happyPositive.mp3");
        MUSIC_GAME.setLooping(true);
        MUSIC_GAME.setVolume(0.5f);
    }


    /**
     * Adds the .ogg extension itself, so pass the bare name: "click" reads sound/click.ogg.
     */
    public static Sound createOggSound(String s) {
        return Gdx.audio.newSound(Gdx.files.internal("sound/"+s+".ogg"));
    }

    public static Sound createRawSound(String s) {
        return Gdx.audio.newSound(Gdx.files.internal("sound/"+ s));
    }

    /**
     * Fetches the sound from the AssetManager, so sound/<sfx> must already be loaded there; it
     * plays at the current soundVolume and is returned so the caller can stop or replay it.
     */
    public static Sound playSound(String sfx){
        Sound s = createSound(sfx);
        s.play(soundVolume);
        return s;
    }

    /**
     * Volumes at or below 0.1 count as off: 0.1 returns false and 0.2 returns true.
     */
    public static boolean isMusicOn(){
        return musicVolume > 0.1f;
    }

    public static void refresh(User user){
        musicVolume = user.getMusicVolume();
        soundVolume = user.getSoundVolume();
    }

    static Music music;
    public static Music playMusic(String bgm){
        // Stop, dispose and unload the previous track under its old name before currentMusicName
        // is overwritten at the end.
        if(music!=null){
            music.stop();
            music.dispose();
            assetManager.unload("music/"+currentMusicName);
        }
        // finishLoading blocks until the new track is in the manager, so the next call can unload
        // it under the name stored in currentMusicName.
        assetManager.load("music/"+bgm,Music.class);
        assetManager.finishLoading();
        music = createRawMusic(bgm);
        music.setLooping(true);
        music.play();
        currentMusicName = bgm;
        MyDebugger.d("new music !");
        return music;
    }

    static String currentMusicName;

    public static Music getMusic() {
        return music;
    }

    static AssetManager assetManager;
    /**
     * Holds the last sound fetched by createSound; each call overwrites it.
     */
    static Sound sound;

    /**
     * Returns the AssetManager's loaded instance rather than a new Sound, so repeated calls with
     * the same name give the same object.
     */
    public static Sound createSound(String name) {
        sound = assetManager.get("sound/"+name,Sound.class);
        return sound;
    }

    /**
     * The name must include its extension, e.g. "happyPositive.mp3" reads music/happyPositive.mp3.
     */
    public static Music createRawMusic(String s) {
        return Gdx.audio.newMusic(Gdx.files.internal("music/"+ s));
    }

    public static String getCurrentMusicName() {
        return currentMusicName;
    }
}
