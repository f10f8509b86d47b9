/*
 * Sends one analytics event (a scene with its status and message for a user, server and role) as a
 * form to /analytics. The send runs on HttpUtil's shared pool, so the caller returns at once.
 */
package com.zalvenex.foreign.sdk.common.analytics;

import android.util.Log;

import com.zalvenex.foreign.sdk.tools.HttpUtil;

public class SenceAnalyticsUtil {

    public static void analytics(final String user_name, final String service_id, final String role_id,
                                 final String scene, final String status, final String status_msg) {
        HttpUtil.EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    HttpUtil.post("/analytics", "user_name", user_name, "service_id", service_id, "role_id", role_id,
                            "scene", scene, "status", status, "status_msg", status_msg);
                } catch (Exception e) {
                    Log.e("SenceAnalyticsUtil", "analytics", e);
                }
            }
        });
    }
}
