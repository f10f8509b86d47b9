// Stand-in for Google sign-in: only what this SDK calls.
package com.google.android.gms.auth.api.signin;

import android.os.Bundle;

/** An account read from the extras of the sign-in result intent. */
public class GoogleSignInAccount {

    private final Bundle extras;

    public GoogleSignInAccount(Bundle extras) {
        this.extras = extras;
    }

    public String getId() {
        return extras.getString("id");
    }

    public String getDisplayName() {
        return extras.getString("displayName");
    }

    public String getEmail() {
        return extras.getString("email");
    }

    public String getIdToken() {
        return extras.getString("idToken");
    }

    public String getPhotoUrl() {
        return extras.getString("photoUrl");
    }

    public String getGrantedScopes() {
        return "[profile, email]";
    }
}
