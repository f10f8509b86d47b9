/*
 * Gson target for the server's login answers; Gson sets its fields by reflection, since there are
 * no setters. MainLoginModelImpl.request treats code 0 as success and any other code as failure
 * with msg as its text, and data holds the user's name, nickname and type.
 */
package com.zalvenex.foreign.sdk.entity;

public class UNameLoginInfo {

    private int code;
    private String msg;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String user_name;
        private String nick_name;
        private int type;

        public String getUser_name() {
            return user_name;
        }

        public String getNick_name() {
            return nick_name;
        }

        public int getType() {
            return type;
        }
    }
}
