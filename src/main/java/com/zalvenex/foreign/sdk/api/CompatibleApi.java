/*
 * Keeps one shared instance whose calls only write to the error log: CallBackSDKUnityMsg logs the
 * function name and JSON joined by "==", and getCompatibleJLNet hands out a new CompatibleJLNet on
 * each call, whose login logs a fixed line.
 */
package com.zalvenex.foreign.sdk.api;

import android.util.Log;

import com.zalvenex.foreign.sdk.login.CompatibleJLEntity;

public class CompatibleApi {

    private static final CompatibleApi single = new CompatibleApi();

    public static CompatibleApi getInstance() {
        return single;
    }

    public void CallBackSDKUnityMsg(String FuncName, String json) {
        Log.e("CompatibleApi", FuncName + "==" + json);
    }

    public CompatibleJLNet getCompatibleJLNet() {
        return new CompatibleJLNet();
    }

    public static class CompatibleJLNet {

        public void compatibleLogin(CompatibleJLEntity compatibleJLEntity) {
            Log.e("CompatibleJLNet", "compatibleLogin");
        }
    }
}
