/*
 * Stores the player's User and AdsClickHistory as JSON strings in one libGDX Preferences file,
 * each under its own id. A load method returns the stored object, or creates, stores and flushes a
 * new one, and keeps that instance for the matching save method to write later. Load or create
 * must therefore run before save, or save throws IllegalStateException. A User and an
 * AdsClickHistory with the same id would share one key and overwrite each other.
 */
package com.brivator.flynow.DefaultPack.mydrawf;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.utils.Json;
import com.brivator.flynow.DefaultPack.AdsClickHistory;
import com.brivator.flynow.DefaultPack.User;

public class MemoryManager {

    Preferences prefs;

    User user;
    AdsClickHistory adsClickHistory;

    public MemoryManager(String preferenceName){
        prefs= Gdx.app.getPreferences(preferenceName);
    }
    public AdsClickHistory loadAdsClickHistory(String id){
        AdsClickHistory adh;
        if(prefs.contains(id)){
            String value = prefs.getString(id);
            adh = new Json().fromJson(AdsClickHistory.class, value);
            adsClickHistory = adh;
            prefs.flush();
            return adh;
        }else{
            return newAdsClickHistory(id);
        }
    }
    public AdsClickHistory newAdsClickHistory(String id){
        AdsClickHistory ach= new AdsClickHistory(id);
        String aid = new Json().toJson(ach);
        adsClickHistory = ach;
        prefs.putString(ach.getId(), aid);
        prefs.flush();
        return ach;
    }
    public void saveAdsClickHistory(){
        if(adsClickHistory == null){
            throw new IllegalStateException("no existing adsClickHistory");
        }
        String sid =new Json().toJson(adsClickHistory);
        prefs.putString(adsClickHistory.getId(), sid);
        prefs.flush();
    }

    public User loadUser(String id){
        User userObj;
        if(prefs.contains(id)){
            String value = prefs.getString(id);
            // Json builds a User and sets only the fields present in the stored string, so a field
            // missing from older data keeps its initializer value.
            userObj = new Json().fromJson(User.class, value);
            user= userObj;
            prefs.flush();
            return userObj;
        }else{
            return createNewUser(id);
        }
    }
    public User createNewUser(String id){
        User user= new User(id);
        String sid = new Json().toJson(user);
        this.user = user;
        prefs.putString(this.user.getId(), sid);
        prefs.flush();
        return user;
    }
    /**
     * Writes the whole current object under its own id. After setUSer, that is the newly set user.
     */
    public void saveUser(){
        if(user == null){
            throw new IllegalStateException("no existing user");
        }
        String userStr=new Json().toJson(user);
        prefs.putString(user.getId(), userStr);
        prefs.flush();
    }

    public User getUser() {
        return user;
    }

    /**
     * Replaces the tracked user without writing anything; the next saveUser stores it under its
     * own id.
     */
    public void setUSer(User player) {
        this.user = player;
    }

}
