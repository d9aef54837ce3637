// Stand-in for Google Play games services' Games (the services can't be had here): the clients of
// a signed-in account, which must not be null.
package com.google.android.gms.games;

import static java.util.Objects.requireNonNull;

import android.content.Context;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

public class Games {
    public static GamesClient getGamesClient(Context context, GoogleSignInAccount account) {
        requireNonNull(account);
        return new GamesClient();
    }

    public static LeaderboardsClient getLeaderboardsClient(Context context, GoogleSignInAccount account) {
        requireNonNull(account);
        return new LeaderboardsClient(context);
    }

    public static AchievementsClient getAchievementsClient(Context context, GoogleSignInAccount account) {
        requireNonNull(account);
        return new AchievementsClient(context);
    }

    public static PlayersClient getPlayersClient(Context context, GoogleSignInAccount account) {
        return new PlayersClient(requireNonNull(account));
    }
}
