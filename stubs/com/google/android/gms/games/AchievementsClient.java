// Stand-in for Google Play games services' AchievementsClient (the services can't be had here):
// unlocked ids are kept in the app's preferences.
package com.google.android.gms.games;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.google.android.gms.tasks.Task;

import java.util.ArrayList;
import java.util.HashSet;

public class AchievementsClient {
    public static final String ACTION_SHOW_ACHIEVEMENTS = "com.google.android.gms.games.SHOW_ACHIEVEMENTS";
    private static final String UNLOCKED = "unlocked";
    private final SharedPreferences achievements;

    AchievementsClient(Context context) {
        achievements = context.getSharedPreferences("games_achievements", Context.MODE_PRIVATE);
    }

    /**
     * Unlocks stay in local preferences, unlike the real client, which sends them to Play games
     * services.
     */
    public void unlock(String id) {
        HashSet<String> unlocked = new HashSet<>(achievements.getStringSet(UNLOCKED, new HashSet<>()));
        unlocked.add(id);
        achievements.edit().putStringSet(UNLOCKED, unlocked).apply();
    }

    public Task<Intent> getAchievementsIntent() {
        return Task.forResult(new Intent(ACTION_SHOW_ACHIEVEMENTS).putStringArrayListExtra(UNLOCKED,
                new ArrayList<>(achievements.getStringSet(UNLOCKED, new HashSet<>()))));
    }
}
