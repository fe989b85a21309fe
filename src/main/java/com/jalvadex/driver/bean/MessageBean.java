/*
 * Gson fills the public fields by name; each notice's date, type and isSee flag are strings, so
 * callers compare or parse them themselves.
 */
package com.jalvadex.driver.bean;

import java.util.List;

/** Gson bean of assistnoticeinfo/userNotice: response is the list of notices. */
public class MessageBean {
    public String code;
    public String msg;
    public List<ResponseBean> response;

    public static class ResponseBean {
        public String creationdate;
        public String title;
        public String content;
        public String type;
        public String isSee;
    }
}
