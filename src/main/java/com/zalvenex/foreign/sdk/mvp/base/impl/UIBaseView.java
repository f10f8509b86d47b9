/*
 * Type for views that can give an Android Context on request.
 */
package com.zalvenex.foreign.sdk.mvp.base.impl;

import android.content.Context;

public interface UIBaseView {

    Context getContext();
}
