/*
 * Public fields filled by Gson by name, so each must keep its JSON key's spelling; code and msg
 * report the call.
 */
package com.jalvadex.driver.bean;

import java.util.List;

/** Gson bean of the complaint types (JudgeActivity): key sent as complainType, value shown. */
public class ComplainTypeBean {
    public String code;
    public String msg;
    public List<ResponseBean> response;

    public static class ResponseBean {
        public String key;
        public String value;
    }
}
