/*
 * Stores a fast-register answer as JSON under AnonymousLastLogin in GlobalData's store, replacing
 * any earlier one.
 */
package com.zalvenex.foreign.sdk.tools;

import com.google.gson.Gson;
import com.zalvenex.foreign.sdk.data.GlobalData;
import com.zalvenex.foreign.sdk.entity.FastRegisterInfo;

public class SimpleCacheTool {

    public static void saveAnonymousLastLogin(FastRegisterInfo fastRegisterInfo) {
        GlobalData.getInstance().getKvPreference().set("AnonymousLastLogin", new Gson().toJson(fastRegisterInfo));
    }
}
