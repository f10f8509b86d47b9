// Stand-in for Google sign-in: only what this SDK calls.
package com.google.android.gms.common.api;

public class Status {
}
