// Stand-in for Firebase Authentication, a sign-in service that is not rebuilt here: signing in
// with Google makes the device's Google account (AccountManager, type com.google) the current user.
package com.google.firebase.auth;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.Context;

public class FirebaseAuth {
    /** What signInWithGoogle answers once the user is signed in. */
    public static final int SIGNED_IN = -1;
    /** The sign-in error code (a provider error) when the device has no Google account. */
    public static final int NO_GOOGLE_ACCOUNT = 4;

    private static final FirebaseAuth instance = new FirebaseAuth();
    /**
     * Kept only in memory here, unlike Firebase, which keeps the signed-in user across app
     * restarts.
     */
    private FirebaseUser currentUser;

    public static FirebaseAuth getInstance() {
        return instance;
    }

    public FirebaseUser getCurrentUser() {
        return currentUser;
    }

    /** Signs in with the device's first Google account: SIGNED_IN, or a sign-in error code. */
    public int signInWithGoogle(Context context) {
        Account[] accounts = AccountManager.get(context).getAccountsByType("com.google");
        if (accounts.length == 0) {
            return NO_GOOGLE_ACCOUNT;
        }
        currentUser = new FirebaseUser(accounts[0].name);
        return SIGNED_IN;
    }
}
