/*
 * Process-wide holder for the application Context, the "foreign_sdk" preference store and the
 * logout listener. Both getters return null until init has run, and HttpUtil, IdentifierUtil and
 * the preference helpers all read through it.
 */
package com.zalvenex.foreign.sdk.data;

import android.content.Context;

import com.zalvenex.foreign.sdk.api.LoginOutListener;
import com.zalvenex.foreign.sdk.tools.KvPreference;

public class GlobalData {

    private static final GlobalData single = new GlobalData();

    private Context context;
    private KvPreference kvPreference;
    private LoginOutListener loginOutListener;

    public static GlobalData getInstance() {
        return single;
    }

    public void init(Context context) {
        // Keeps the application context, so an activity passed in here is not held past its life.
        this.context = context.getApplicationContext();
        kvPreference = new KvPreference(this.context, "foreign_sdk");
    }

    public Context getContext() {
        return context;
    }

    public KvPreference getKvPreference() {
        return kvPreference;
    }

    public LoginOutListener getLoginOutListener() {
        return loginOutListener;
    }

    public void setLoginOutListener(LoginOutListener loginOutListener) {
        this.loginOutListener = loginOutListener;
    }
}
