// Stand-in for Firebase Authentication's signed-in user (see FirebaseAuth): a Google account's
// e-mail, its name (the part before the @) and no photo.
package com.google.firebase.auth;

import android.net.Uri;

public class FirebaseUser {
    private final String email;

    FirebaseUser(String email) {
        this.email = email;
    }

    public String getEmail() {
        return email;
    }

    /**
     * Firebase returns the profile's name here, not part of the e-mail.
     */
    public String getDisplayName() {
        return email.substring(0, email.indexOf('@') < 0 ? email.length() : email.indexOf('@'));
    }

    public Uri getPhotoUrl() {
        return null;
    }
}
