/*
 * Same shape as DictBean, with getters and setters throughout; only the nested accessors differ,
 * so code written against one class cannot take the other.
 */
package com.jalvadex.driver.bean;

import java.util.List;

/** Reply of the dictionary action (getDict) as GoodsInfoActivity reads it: key/value entries, lower-case accessors. */
public class DictLowerBean {
    private String code;
    private String msg;
    private List<ResponseBean> response;

    public String getCode() { return code; }
    public void setCode(String code) { this.code = code; }

    public String getMsg() { return msg; }
    public void setMsg(String msg) { this.msg = msg; }

    public List<ResponseBean> getResponse() { return response; }
    public void setResponse(List<ResponseBean> response) { this.response = response; }

    public static class ResponseBean {
        private String key;
        private String value;

        /**
         * The fields are still named key and value; only the accessor names are lower-case, and
         * both fields stay null until set.
         */
        public String getkey() { return key; }
        public void setkey(String key) { this.key = key; }

        public String getvalue() { return value; }
        public void setvalue(String value) { this.value = value; }
    }
}
