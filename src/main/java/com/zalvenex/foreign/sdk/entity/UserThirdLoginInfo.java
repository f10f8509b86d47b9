/*
 * Answer of /userThirdPartyLogin; Gson fills it with UNameLoginInfo's fields.
 */
package com.zalvenex.foreign.sdk.entity;

public class UserThirdLoginInfo extends UNameLoginInfo {
}
