/*
 * Opens the leaderboard through the game's Android task. run is skipped silently whenever
 * getAndroidTask returns null.
 */
package com.brivator.flynow.DefaultPack.function;

import com.brivator.flynow.MyGdxGame;

public class ShowLeaderBoardFunction extends SystemFunction {

    public ShowLeaderBoardFunction(MyGdxGame game) {
        super(game);
    }

    @Override
    public void run() {
        if (game.getAndroidTask() != null) {
            game.getAndroidTask().showLeaderboard();
        }

    }
}
