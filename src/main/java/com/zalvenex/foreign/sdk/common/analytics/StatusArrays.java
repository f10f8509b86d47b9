package com.zalvenex.foreign.sdk.common.analytics;

public class StatusArrays {

    /** success code, success text, failure code, failure text */
    public static final String[] THIRD_LOGIN_ENTER_EMAIL_STATUS = {"1", "email login success", "0", "email login fail"};
}
