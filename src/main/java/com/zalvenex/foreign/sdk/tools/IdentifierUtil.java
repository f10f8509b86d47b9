/*
 * Finds a string resource's id by name in the app's own package through GlobalData's context; an
 * unknown name gives 0.
 */
package com.zalvenex.foreign.sdk.tools;

import android.content.Context;

import com.zalvenex.foreign.sdk.data.GlobalData;

public class IdentifierUtil {

    public static int getStringId(String name) {
        Context context = GlobalData.getInstance().getContext();
        return context.getResources().getIdentifier(name, "string", context.getPackageName());
    }
}
