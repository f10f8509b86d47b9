// Stand-in for Twitter sign-in: only what this SDK calls.
package com.twitter.sdk.android.core;

import android.content.Context;

public class Twitter {

    public static void initialize(Context context) {
    }
}
