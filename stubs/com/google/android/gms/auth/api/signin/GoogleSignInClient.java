// Stand-in for Google sign-in's GoogleSignInClient (the services can't be had here).
package com.google.android.gms.auth.api.signin;

import android.content.Context;
import android.content.Intent;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.Task;

public class GoogleSignInClient {
    public static final String ACTION_SIGN_IN = "com.google.android.gms.auth.GOOGLE_SIGN_IN";
    private final Context context;

    GoogleSignInClient(Context context) {
        this.context = context;
    }

    public Intent getSignInIntent() {
        return new Intent(ACTION_SIGN_IN).setPackage(context.getPackageName());
    }

    /**
     * Reads only the account kept in preferences; the real client asks Google Play services to
     * sign in without UI.
     */
    public Task<GoogleSignInAccount> silentSignIn() {
        GoogleSignInAccount account = GoogleSignIn.getLastSignedInAccount(context);
        if (account == null)
            return Task.forException(new ApiException(GoogleSignIn.SIGN_IN_REQUIRED, "sign-in required"));
        return Task.forResult(account);
    }

    public Task<Void> signOut() {
        GoogleSignIn.signOut(context);
        return Task.forResult(null);
    }
}
