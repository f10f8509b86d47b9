// Stand-in for Twitter sign-in: only what this SDK calls.
package com.twitter.sdk.android.core.identity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.Button;

import com.twitter.sdk.android.core.Callback;
import com.twitter.sdk.android.core.Result;
import com.twitter.sdk.android.core.TwitterAuthToken;
import com.twitter.sdk.android.core.TwitterException;
import com.twitter.sdk.android.core.TwitterSession;

public class TwitterLoginButton extends Button {

    public static final int REQUEST_CODE = 1400;

    private Callback<TwitterSession> callback;

    public TwitterLoginButton(Context context) {
        super(context);
    }

    public void setCallback(Callback<TwitterSession> callback) {
        this.callback = callback;
    }

    /**
     * Twitter Kit's click handler throws IllegalStateException when setCallback was never called,
     * but this stub starts authorization anyway, so an unset callback shows up only later as a
     * NullPointerException in onActivityResult.
     */
    @Override
    public boolean performClick() {
        super.performClick();
        ((Activity) getContext()).startActivityForResult(new Intent("com.twitter.sdk.android.AUTHORIZE"), REQUEST_CODE);
        return true;
    }

    /** the result's extras token, secret, user_id and user_name make the session */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != REQUEST_CODE) {
            return;
        }
        if (resultCode == Activity.RESULT_OK && data.getStringExtra("token") != null) {
            TwitterAuthToken token = new TwitterAuthToken(data.getStringExtra("token"), data.getStringExtra("secret"));
            long userId = Long.parseLong(data.getStringExtra("user_id"));
            callback.success(new Result<TwitterSession>(new TwitterSession(token, userId, data.getStringExtra("user_name"))));
        } else {
            callback.failure(new TwitterException("Authorization failed"));
        }
    }
}
