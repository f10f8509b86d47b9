// Stand-in for Google sign-in: only what this SDK calls.
package com.google.android.gms.auth.api;

import android.content.Intent;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Status;

public class Auth {

    public static final Api<GoogleSignInOptions> GOOGLE_SIGN_IN_API = new Api<GoogleSignInOptions>();
    public static final SignInApi GoogleSignInApi = new SignInApi();

    public static class SignInApi {

        public Intent getSignInIntent(GoogleApiClient client) {
            return new Intent("com.google.android.gms.auth.GOOGLE_SIGN_IN");
        }

        /**
         * Ignores the client and returns an empty Status that is ready at once, unlike Google's
         * API, which signs the client's account out.
         */
        public PendingResult<Status> signOut(GoogleApiClient client) {
            return new PendingResult<Status>(new Status());
        }

        /** success when the intent's extras carry an account id */
        public GoogleSignInResult getSignInResultFromIntent(Intent data) {
            boolean signedIn = data != null && data.getStringExtra("id") != null;
            return new GoogleSignInResult(signedIn ? new GoogleSignInAccount(data.getExtras()) : null);
        }
    }
}
