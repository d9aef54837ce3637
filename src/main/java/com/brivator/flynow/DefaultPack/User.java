/*
 * Holds one player's saved progress and settings as plain fields with accessors: coins, scores,
 * play and hunt counters, owned character codes, selected skins, achievement flags and audio
 * volumes. MemoryManager turns the whole object into JSON with libGDX Json and reads it back, and
 * that JSON uses the field names, so renaming a field stops an older stored value from loading
 * into it. The constructor that takes an id starts a new player. The no-argument constructor is
 * what Json.fromJson uses before it fills in the stored fields.
 */
package com.brivator.flynow.DefaultPack;

import java.util.ArrayList;

public class User {
    String id;
    /**
     * Kept apart from coin: addCoin changes only coin, so this total changes only through
     * setAccumulativeCoin.
     */
    int accumulativeCoin = 0;
    int coin = 0;
    int highScore = 0;
    int highestCombo = 0;
    /**
     * Has no initializer, so it starts at 0 and addNumOfPlay raises it by one per call.
     */
    int numOfPlay;
    int totalHunt = 0;
    boolean removeAds;
    int rewardHour;
    boolean displayIconOn=true;
    /**
     * Starts at 1 rather than 0, so a new player already counts as having reached the first level.
     */
    int highestLevel = 1;

    //penguin unlock
    ArrayList ownPengCodes = new ArrayList();
    String inUsePengId = "bii";

    int inUseBackgroundSkinCode = 0;

    //achievement
    boolean achievement_firstWonderfulFly;
    boolean achievement_penguinFan;
    boolean achievement_Moon;
    boolean achievement_Sun;
    boolean achievement_HalfMoon;
    boolean achievement_Meteor;
    boolean achievement_GreatPenguin;
    boolean achievement_AwesomePenguin;
    boolean achievement_YouArePenguin;
    boolean achievement_OuterPlanet;
    boolean achievement_King;
    boolean achievement_Galaxy;

    /**
     * Volumes run from 0 to 1 as the toggles use them; a value below 0.1 counts as off.
     */
    float musicVolume = 0.5f;
    float soundVolume = 1.0f;

    /**
     * Gives a new player the starting character code "bii" in the owned list along with the id.
     */
    public User(String id){
        ownPengCodes.add("bii");
        this.id=id;
    }

    public User(){

    }
    /**
     * Switches between mute and full rather than restoring the old level. From the default 0.5 the
     * first call gives 0.0, the next gives 1.0, and the value never returns to 0.5.
     */
    public void turnMusicVolume(){
        if(musicVolume>0.1f){
            musicVolume = 0.0f;
        }else{
            musicVolume = 1.0f;
        }
    }
    /**
     * Same switch as turnMusicVolume: from the default 1.0 the first call mutes (0.0) and the
     * second restores 1.0.
     */
    public void turnSoundVolume(){
        if(soundVolume>0.1f){
            soundVolume = 0.0f;
        }else{
            soundVolume = 1.0f;
        }
    }

    public String getInUsePengId() {
        return inUsePengId;
    }

    public void setInUsePengId(String inUsePengId) {
        this.inUsePengId = inUsePengId;
    }

    public boolean isDisplayIconOn() {
        return displayIconOn;
    }

    public void setDisplayIconOn(boolean displayIconOn) {
        this.displayIconOn = displayIconOn;
    }

    public int getAccumulativeCoin() {
        return accumulativeCoin;
    }

    public void setAccumulativeCoin(int accumulativeCoin) {
        this.accumulativeCoin = accumulativeCoin;
    }

    /**
     * The cut-off is exclusive. At exactly 0.1 this reports music on, yet turnMusicVolume treats
     * 0.1 as off and jumps to 1.0.
     */
    public boolean isMusicOff(){
        return musicVolume<0.1f;
    }
    public boolean isSoundOff(){
        return soundVolume<0.1f;
    }
    /**
     * Stores the value as given with no clamping, so values outside 0 to 1 are kept.
     */
    public void setMusicVolume(float value){
        musicVolume = value;
    }
    public void setSoundVolume(float value){
        soundVolume = value;
    }

    public int getInUseBackgroundSkinCode() {
        return inUseBackgroundSkinCode;
    }

    public void setInUseBackgroundSkinCode(int inUseBackgroundSkinCode) {
        this.inUseBackgroundSkinCode = inUseBackgroundSkinCode;
    }

    /**
     * A negative num lowers the balance, and nothing stops coin going below zero or wrapping at
     * int overflow.
     */
    public void addCoin(int num){
        coin += num;
    }

    public int getHighestLevel() {
        return highestLevel;
    }

    public void setHighestLevel(int highestLevel) {
        this.highestLevel = highestLevel;
    }

    public int getTotalHunt() {
        return totalHunt;
    }

    public void setTotalHunt(int totalHunt) {
        this.totalHunt = totalHunt;
    }
    public void addTotalHunt(int num){
        totalHunt+=num;
    }

    public int getCoin() {
        return coin;
    }

    public void setCoin(int coin) {
        this.coin = coin;
    }

    public int getHighScore() {
        return highScore;
    }

    public void setHighScore(int highScore) {
        this.highScore = highScore;
    }

    public int getHighestCombo() {
        return highestCombo;
    }

    public void setHighestCombo(int highestCombo) {
        this.highestCombo = highestCombo;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public float getMusicVolume() {

        return musicVolume;
    }

    public float getSoundVolume() {
        return soundVolume;
    }

    public boolean isRemoveAds() {
        return removeAds;
    }

    public void setRemoveAds(boolean removeAds) {
        this.removeAds = removeAds;
    }

    public int getNumOfPlay() {
        return numOfPlay;
    }

    public void setNumOfPlay(int numOfPlay) {
        this.numOfPlay = numOfPlay;
    }
    /**
     * Appends with no duplicate check, so buying the same code twice gives two entries. Throws if
     * setOwnPengCodes was given null.
     */
    public void addItem(Object pengCode){
        ownPengCodes.add(pengCode);
    }

    /**
     * Returns the user's own list rather than a copy, so a caller's changes alter this user and
     * are saved with it.
     */
    public ArrayList getOwnPengCodes() {
        return ownPengCodes;
    }

    public int getRewardHour() {
        return rewardHour;
    }

    public void setRewardHour(int rewardHour) {
        this.rewardHour = rewardHour;
    }

    public void setOwnPengCodes(ArrayList ownPengCodes) {
        this.ownPengCodes = ownPengCodes;
    }

    /**
     * Each achievement flag starts false and changes only through its setter.
     */
    public boolean isAchievement_firstWonderfulFly() {
        return achievement_firstWonderfulFly;
    }

    public void setAchievement_firstWonderfulFly(boolean achievement_firstWonderfulFly) {
        this.achievement_firstWonderfulFly = achievement_firstWonderfulFly;
    }
    public void addNumOfPlay()
    {
        numOfPlay++;
    }

    public boolean isAchievement_penguinFan() {
        return achievement_penguinFan;
    }

    public void setAchievement_penguinFan(boolean achievement_penguinFan) {
        this.achievement_penguinFan = achievement_penguinFan;
    }

    public boolean isAchievement_Moon() {
        return achievement_Moon;
    }

    public void setAchievement_Moon(boolean achievement_Moon) {
        this.achievement_Moon = achievement_Moon;
    }

    public boolean isAchievement_Sun() {
        return achievement_Sun;
    }

    public void setAchievement_Sun(boolean achievement_Sun) {
        this.achievement_Sun = achievement_Sun;
    }

    public boolean isAchievement_HalfMoon() {
        return achievement_HalfMoon;
    }

    public void setAchievement_HalfMoon(boolean achievement_HalfMoon) {
        this.achievement_HalfMoon = achievement_HalfMoon;
    }

    public boolean isAchievement_Meteor() {
        return achievement_Meteor;
    }

    public void setAchievement_Meteor(boolean achievement_Meteor) {
        this.achievement_Meteor = achievement_Meteor;
    }

    public boolean isAchievement_GreatPenguin() {
        return achievement_GreatPenguin;
    }

    public void setAchievement_GreatPenguin(boolean achievement_GreatPenguin) {
        this.achievement_GreatPenguin = achievement_GreatPenguin;
    }

    public boolean isAchievement_AwesomePenguin() {
        return achievement_AwesomePenguin;
    }

    public void setAchievement_AwesomePenguin(boolean achievement_AwesomePenguin) {
        this.achievement_AwesomePenguin = achievement_AwesomePenguin;
    }

    public boolean isAchievement_YouArePenguin() {
        return achievement_YouArePenguin;
    }

    public void setAchievement_YouArePenguin(boolean achievement_YouArePenguin) {
        this.achievement_YouArePenguin = achievement_YouArePenguin;
    }

    public boolean isAchievement_OuterPlanet() {
        return achievement_OuterPlanet;
    }

    public void setAchievement_OuterPlanet(boolean achievement_OuterPlanet) {
        this.achievement_OuterPlanet = achievement_OuterPlanet;
    }

    public boolean isAchievement_King() {
        return achievement_King;
    }

    public void setAchievement_King(boolean achievement_King) {
        this.achievement_King = achievement_King;
    }

    public boolean isAchievement_Galaxy() {
        return achievement_Galaxy;
    }

    public void setAchievement_Galaxy(boolean achievement_Galaxy) {
        this.achievement_Galaxy = achievement_Galaxy;
    }
}
