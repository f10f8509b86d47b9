/*
 * Logout callback held by GlobalData; it receives an integer code and a JSON object.
 */
package com.zalvenex.foreign.sdk.api;

import org.json.JSONObject;

public interface LoginOutListener {

    void onLoginOut(int code, JSONObject json);
}
