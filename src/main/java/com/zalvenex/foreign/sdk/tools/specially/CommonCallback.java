/*
 * Untyped callback; the Twitter user lookup passes one User through it.
 */
package com.zalvenex.foreign.sdk.tools.specially;

public interface CommonCallback {

    void callback(Object... obj);
}
