// Stand-in for Google sign-in's GoogleSignIn (the services can't be had here): the sign-in screen
// returns an Intent naming the chosen account (AccountManager.KEY_ACCOUNT_NAME), or none when the
// user cancelled; the last signed-in account is kept in the app's preferences.
package com.google.android.gms.auth.api.signin;

import android.accounts.AccountManager;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.Task;

public class GoogleSignIn {
    static final int SIGN_IN_REQUIRED = 4;
    static final int SIGN_IN_CANCELLED = 12501;
    private static final String ACCOUNT = "account";
    private static Context appContext;

    public static GoogleSignInClient getClient(Activity activity, GoogleSignInOptions options) {
        appContext = activity.getApplicationContext();
        return new GoogleSignInClient(appContext);
    }

    public static Task<GoogleSignInAccount> getSignedInAccountFromIntent(Intent data) {
        String name = data == null ? null : data.getStringExtra(AccountManager.KEY_ACCOUNT_NAME);
        if (name == null) return Task.forException(new ApiException(SIGN_IN_CANCELLED, "sign-in cancelled"));
        storage(appContext).edit().putString(ACCOUNT, name).apply();
        return Task.forResult(new GoogleSignInAccount(name));
    }

    public static GoogleSignInAccount getLastSignedInAccount(Context context) {
        String name = storage(context).getString(ACCOUNT, null);
        return name == null ? null : new GoogleSignInAccount(name);
    }

    static void signOut(Context context) {
        storage(context).edit().remove(ACCOUNT).apply();
    }

    private static SharedPreferences storage(Context context) {
        return context.getSharedPreferences("google_sign_in", Context.MODE_PRIVATE);
    }
}
