/*
 * Saves a login answer, as JSON, under CurrentLogin in GlobalData's preference store, replacing
 * the one before; GlobalData.init must have run first.
 */
package com.zalvenex.foreign.sdk.data;

import android.app.Activity;

public class LoginProcessCenter {

    private static final LoginProcessCenter single = new LoginProcessCenter();

    public static LoginProcessCenter getInstance() {
        return single;
    }

    public void addLoginTemporary(String loginJson, Activity activity) {
        GlobalData.getInstance().getKvPreference().set("CurrentLogin", loginJson);
    }
}
