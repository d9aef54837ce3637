// Stand-in for Google Play games services' LeaderboardsClient (the services can't be had here):
// each board keeps its best submitted score in the app's preferences.
package com.google.android.gms.games;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.google.android.gms.tasks.Task;

public class LeaderboardsClient {
    public static final String ACTION_SHOW_LEADERBOARD = "com.google.android.gms.games.SHOW_LEADERBOARD";
    private final SharedPreferences scores;

    LeaderboardsClient(Context context) {
        scores = context.getSharedPreferences("games_leaderboards", Context.MODE_PRIVATE);
    }

    public void submitScore(String leaderboardId, long score) {
        if (score > scores.getLong(leaderboardId, Long.MIN_VALUE))
            scores.edit().putLong(leaderboardId, score).apply();
    }

    public Task<Intent> getLeaderboardIntent(String leaderboardId) {
        return Task.forResult(new Intent(ACTION_SHOW_LEADERBOARD)
                .putExtra("leaderboardId", leaderboardId)
                .putExtra("score", scores.getLong(leaderboardId, 0)));
    }
}
