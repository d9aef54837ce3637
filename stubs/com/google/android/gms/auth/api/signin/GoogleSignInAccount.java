// Stand-in for Google sign-in's GoogleSignInAccount (the services can't be had here): the name of
// the signed-in account.
package com.google.android.gms.auth.api.signin;

public class GoogleSignInAccount {
    private final String displayName;

    GoogleSignInAccount(String displayName) {
        this.displayName = displayName;
    }

    public String getDisplayName() {
        return displayName;
    }
}
