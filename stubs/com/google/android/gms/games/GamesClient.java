// Stand-in for Google Play games services' GamesClient (the services can't be had here): keeps
// where its popups would show.
package com.google.android.gms.games;

import android.view.View;

public class GamesClient {
    private int gravity;
    private View popupView;

    public void setGravityForPopups(int gravity) {
        this.gravity = gravity;
    }

    public void setViewForPopups(View view) {
        popupView = view;
    }
}
