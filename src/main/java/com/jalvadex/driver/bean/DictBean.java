/*
 * Mutable holder for a dictionary reply: every field has a getter and a setter, so a caller can
 * build or edit entries by hand as well as read parsed ones.
 */
package com.jalvadex.driver.bean;

import java.util.List;

/** Reply of the dictionary actions (getDict): key/value entries. */
public class DictBean {
    private String code;
    private String msg;
    private List<ResponseBean> response;

    public String getCode() { return code; }
    public void setCode(String code) { this.code = code; }

    public String getMsg() { return msg; }
    public void setMsg(String msg) { this.msg = msg; }

    public List<ResponseBean> getResponse() { return response; }
    public void setResponse(List<ResponseBean> response) { this.response = response; }

    /**
     * Each entry pairs a key with the value shown for it; both are plain strings and stay null
     * until set.
     */
    public static class ResponseBean {
        private String key;
        private String value;

        public String getKey() { return key; }
        public void setKey(String key) { this.key = key; }

        public String getValue() { return value; }
        public void setValue(String value) { this.value = value; }
    }
}
