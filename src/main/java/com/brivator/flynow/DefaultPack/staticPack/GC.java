/*
 * Shared static constants and helpers for the rest of the game. The real screen size is read from
 * Gdx.graphics when the class loads and compared with a 1080x1920 design size. The resulting
 * ratios feed the actor-scaling and getScreenRatio helpers, which let layouts shrink on smaller
 * screens. The other members are fixed ids for store purchases, ads, penguin names, leaderboards
 * and achievements, plus small number, time, actor-ordering and colour utilities.
 */
package com.brivator.flynow.DefaultPack.staticPack;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.TimeUtils;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

public class GC {

    /**
     * These are read once when the class is first used. GC must not be touched before Gdx.graphics
     * exists, and the values do not follow later resizes.
     */
    public static final int REAL_DEVICE_HEIGHT = Gdx.graphics.getHeight();
    public static final int REAL_DEVICE_WIDTH = Gdx.graphics.getWidth();

    public static final float DESIGNED_WORLD_HEIGHT = 1920;
    public static final float DESIGNED_WORLD_WIDTH = 1080;
    /**
     * 1080 / 1920 = 0.5625, the design's width-to-height ratio.
     */
    public static final float DESING_WIDTH_RATIO = DESIGNED_WORLD_WIDTH/DESIGNED_WORLD_HEIGHT;


    public static final float GAME_HEIGHT = REAL_DEVICE_HEIGHT;
    public static final float GAME_WIDTH =  REAL_DEVICE_WIDTH;


    public static final float REAL_TO_DESIGN_RATIO = (float) REAL_DEVICE_HEIGHT / DESIGNED_WORLD_HEIGHT; // this value it's used to know if something need to be scale up or down.
    /**
     * A 720-wide screen gives 720 / 1080 ≈ 0.667.
     */
    public static final float REAL_TO_DESIGN_WIDTH_RATIO = (float) REAL_DEVICE_WIDTH/ DESIGNED_WORLD_WIDTH;
    /**
     * Same value as REAL_TO_DESIGN_RATIO: both divide the real height by 1920.
     */
    public static final float REAL_TO_DESIGN_HEIGHT_RATIO = (float) REAL_DEVICE_HEIGHT / DESIGNED_WORLD_HEIGHT;

    /**
     * Scales by the width ratio when forMiniWorld is true, otherwise by the height ratio. With
     * stopAtOne it only ever shrinks: on 720x1280 the height ratio 1280/1920 ≈ 0.667 turns a
     * 300x300 actor into 200x200, while on 1440x2560 (ratio 1.333) the actor is left as is. The
     * current size is multiplied, so two calls apply the ratio twice. The origin is recentred on
     * the new size either way, so scaling and rotation pivot on its middle.
     */
    public static void setSizeRelativeToScreenRatio(Actor actor,boolean stopAtOne,boolean forMiniWorld){
        float value ;
        if(forMiniWorld){
            value = GC.REAL_TO_DESIGN_WIDTH_RATIO;
        }else{
            value = GC.REAL_TO_DESIGN_HEIGHT_RATIO;
        }
        if(stopAtOne){
            if(value <= 1){
                actor.setSize(actor.getWidth() * value, actor.getHeight() * value);
            }// else don't do anything
        }else{
            actor.setSize(actor.getWidth() * value, actor.getHeight() * value);
        }
        actor.setOrigin(Align.center);
    }

    /**
     * Same as the method above but always uses the height-based REAL_TO_DESIGN_RATIO.
     */
    public static void setSizeRelativeToScreenRatio(Actor actor,boolean stopAtOne){
        if(stopAtOne){
            if(REAL_TO_DESIGN_RATIO <= 1){
                actor.setSize(actor.getWidth() * REAL_TO_DESIGN_RATIO, actor.getHeight() * REAL_TO_DESIGN_RATIO);
            }// else don't do anything
        }else{
            actor.setSize(actor.getWidth() * REAL_TO_DESIGN_RATIO, actor.getHeight() * REAL_TO_DESIGN_RATIO);
        }
        actor.setOrigin(Align.center);
    }

    /**
     * With wantWithRatio the height ratio is returned only when the screen is narrower than 1080
     * px, otherwise 1. Without it the height ratio is always returned. For example, 720x1280 gives
     * 1280/1920 ≈ 0.667 and 1080x2340 gives 1.
     */
    public static float getScreenRatio(boolean wantWithRatio){
        if(wantWithRatio) {
            if(REAL_DEVICE_WIDTH < DESIGNED_WORLD_WIDTH){
                return REAL_TO_DESIGN_RATIO;
            }else{
                return 1f;
            }
        }else {
            return REAL_TO_DESIGN_RATIO;
        }
    }


    /**
     * fitOnLandScape picks the width ratio, otherwise the height ratio. With wantWithRatio that
     * ratio is returned only when the matching dimension is below its design size, else 1, so the
     * result never exceeds 1 in that mode. For example, a 1080x1600 portrait screen gives
     * 1600/1920 ≈ 0.833, and 1440x2560 gives 1.
     */
    public static float getScreenRatio(boolean wantWithRatio,boolean fitOnLandScape){
        float ratio = 0;
        if(fitOnLandScape){
            ratio = REAL_TO_DESIGN_WIDTH_RATIO;
        }else{
            ratio = REAL_TO_DESIGN_HEIGHT_RATIO;
        }
        if(wantWithRatio) {
            if((REAL_DEVICE_WIDTH < DESIGNED_WORLD_WIDTH && fitOnLandScape) || (REAL_DEVICE_HEIGHT < DESIGNED_WORLD_HEIGHT && !fitOnLandScape)){
                return ratio;
            }else{
                return 1f;
            }
        }else {
            return ratio;
        }
    }

    public static final float UNITS_PER_METER = 20f;

    public static final String TIME_SERVER[] = {"utcnist.colorado.edu", "utcnist2.colorado.edu","time-e-b.nist.gov","time-e-b.nist.gov","time.nist.gov"};

    public static Date getDate(String server){
        return null;
    }

    /**
     * Whole hours since the epoch: milliseconds divided by 1000, 60 and 60, then truncated, so
     * 7,200,000 ms gives 2.
     */
    public static int getHours(){
        return (int) (TimeUtils.millis() / 1000f/60f/60f);
    }


    public static final int RC_SIGN_IN = 9001;
    public static final int RC_UNUSED = 5001;
    public static final int REQUEST_ACHIEVEMENTS = 9003;
    public static final String RATE_LINK = "https://play.google.com/store/apps/details?id=com.brivator.flynow";

    public static final int DISPLAY_ANIMTION_STANDARD_RATIO = 3;

    /**
     * Uses US grouping whatever the device locale, so 1234567 becomes "1,234,567".
     */
    public static String filterNum(int num) {
        return NumberFormat.getNumberInstance(Locale.US).format(num);
    }

    /**
     * Moves actor to the front of its parent and rechecks recursively until its z-index is no
     * longer below tobeBehindItActor's, leaving the other actor behind it. Z-indexes are only
     * comparable within one parent.
     */
    public static void arrange(Actor actor,Actor tobeBehindItActor){
        if(actor.getZIndex() < tobeBehindItActor.getZIndex()){
            actor.toFront();
            arrange(actor,tobeBehindItActor);
        }
    }

    /**
     * Detaches every actor from its parent, then empties the caller's list; an empty list does
     * nothing.
     */
    public static void removeActors(ArrayList<Actor> actors) {
        for (int row = 0; row < actors.size(); row++) {
            actors.get(row).remove();
        }
        actors.clear();
    }


    /**
     * Real width over height: 1080x1920 gives 0.5625.
     */
    public static float getWidthRatio(){
        return (float) REAL_DEVICE_WIDTH / REAL_DEVICE_HEIGHT;
    }


    /**
     * Red, green and blue are each drawn independently from [min, max] and alpha is fixed at 1.
     */
    public static Color randomColor(float min,float max) {
        return new Color(MathUtils.random(min,max),MathUtils.random(min,max),MathUtils.random(min,max),1f);
    }

    public static float getBrigthness(Color c) {
        return getBrigthness(c.r,c.g,c.b);
    }
    /**
     * Weighted mean with red counted twice, green three times and blue once, out of 6. White gives
     * 1, and pure green (0, 1, 0) gives 3/6 = 0.5.
     */
    public static float getBrigthness(float r,float g,float b) {
        return (r + r + b + g + g + g) / 6f;
    }

    /**
     * Channel differences color1 minus color2 in x, y and z; alpha is ignored and results can be
     * negative.
     */
    public static Vector3 getColorDiff(Color color1, Color color2) {
        return new Vector3(color1.r - color2.r,color1.g - color2.g,color1.b - color2.b);
    }

    /**
     * Logs all four channels under the tag "color".
     */
    public static void printColor(String name,Color color) {
        Gdx.app.log("color",name + ": " + color.r + ", " + color.g + ", " + color.b + ", " + color.a);
    }

    /**
     * Google Play's reserved static test product id.
     */
    public static final String TEST_IAP = "android.test.purchased";

    /**
     * Store product ids for the four coin packs.
     */
    public static final String IAP_COIN_PACK1 = "flynow_cash01";
    public static final String IAP_COIN_PACK2 = "flynow_cash02";
    public static final String IAP_COIN_PACK3 = "flynow_cash03";
    public static final String IAP_COIN_PACK4 = "flynow_cash04";


    public static final String ADMOB_APP_ID = "YOUR_ADMOB_APP_ID";

    // Test banner ad unit id
    public static final String TEST_BANNER_AD_UNIT_ID = "ca-app-pub-3940256099942544/6300978111";
    public static final String TEST_INTERSTITIAL_AD_UNIT_ID = "ca-app-pub-3940256099942544/1033173712";
    public static final String TEST_REWARD_AD_UNIT_ID = "ca-app-pub-3940256099942544/5224354917";

    public static final String BANNER_AD_UNIT_ID = "YOUR_BANNER_AD_UNIT_ID";
    public static final String INTERSTITIAL_AD_UNIT_ID = "YOUR_INTERSTITIAL_AD_UNIT_ID";
    public static final String REWARD_AD_UNIT_ID = "YOUR_REWARD_AD_UNIT_ID";

    // Penguins List
    public static final String PENGUIN_BOO = "boo";
    public static final String PENGUIN_BOSS = "boss";
    public static final String PENGUIN_BERD = "berd";
    public static final String PENGUIN_BANTA = "banta";
    public static final String PENGUIN_BIT = "bit";
    public static final String PENGUIN_BOAL = "boal";
    public static final String PENGUIN_BII = "bii";
    public static final String PENGUIN_BON = "bon";
    public static final String PENGUIN_BONJOUR = "bonjour";
    public static final String PENGUIN_BABE = "babe";
    public static final String PENGUIN_BKING = "bking";
    public static final String PENGUIN_BOOL = "bool";
    public static final String PENGUIN_MONKI = "monki";
    public static final String PENGUIN_BOWL = "bowl";
    public static final String PENGUIN_BLISSY = "blissy";


    // Google play services
    public static final String GOOGLE_LEADERBOARD = "YOUR_LEADERBOARD_ID";
    public static final String GOOGLE_ACHIEVEMENT_AWESOME = "YOUR_ACHIEVEMENT_AWESOME_ID";
    public static final String GOOGLE_ACHIEVEMENT_SUN = "YOUR_ACHIEVEMENT_SUN_ID";
    public static final String GOOGLE_ACHIEVEMENT_MOON = "YOUR_ACHIEVEMENT_MOON_ID";
    public static final String GOOGLE_ACHIEVEMENT_HALF_MOON = "YOUR_ACHIEVEMENT_HALF_MOON_ID";
    public static final String GOOGLE_ACHIEVEMENT_OUTER_PLANET = "YOUR_ACHIEVEMENT_OUTER_PLANET_ID";
    public static final String GOOGLE_ACHIEVEMENT_GALAXY = "YOUR_ACHIEVEMENT_GALAXY_ID";
    public static final String GOOGLE_ACHIEVEMENT_FIRST_WONDERGUL_FLY = "YOUR_ACHIEVEMENT_FIRST_WONDERFUL_FLY_ID";
    public static final String GOOGLE_ACHIEVEMENT_GREAT_PENGUIN = "YOUR_ACHIEVEMENT_GREAT_PENGUIN_ID";
    public static final String GOOGLE_ACHIEVEMENT_PENGUIN_FAN = "YOUR_ACHIEVEMENT_PENGUIN_FAN_ID";
    public static final String GOOGLE_ACHIEVEMENT_YOU_ARE_PENGUIN = "YOUR_ACHIEVEMENT_YOU_ARE_PENGUIN_ID";
    public static final String GOOGLE_ACHIEVEMENT_KING = "YOUR_ACHIEVEMENT_KING_ID";
    public static final String GOOGLE_ACHIEVEMENT_METEOR = "YOUR_ACHIEVEMENT_METEOR_ID";


}
