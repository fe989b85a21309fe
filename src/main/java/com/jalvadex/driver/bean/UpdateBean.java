/*
 * Gson fills the public fields by name; versionCode is a string, so comparing it with the
 * installed version needs parsing first.
 */
package com.jalvadex.driver.bean;

import java.util.ArrayList;

/** Answer of appstore/getAppStore: the published app versions. */
public class UpdateBean {
    public String code;
    public String msg;
    public ArrayList<ResponseBean> response;

    public static class ResponseBean {
        public String versionCode;
        public String content;
        public String url;
        public String flag;
    }
}
