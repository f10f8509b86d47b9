/*
 * Answer of /fastregister; Gson fills it with UNameLoginInfo's fields.
 */
package com.zalvenex.foreign.sdk.entity;

public class FastRegisterInfo extends UNameLoginInfo {
}
