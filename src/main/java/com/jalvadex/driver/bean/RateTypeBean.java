/*
 * Only getters exist, so values come in when the reply is parsed and callers just read them;
 * response is an ArrayList in the reply's order, null if the reply has none.
 */
package com.jalvadex.driver.bean;

import java.util.ArrayList;

/** Answer of pmsorder/getAppraiseByCarrier: the rating types (key, shown name value). */
public class RateTypeBean {
    private String code;
    private String msg;
    private ArrayList<ResponseBean> response;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public ArrayList<ResponseBean> getResponse() {
        return response;
    }

    public static class ResponseBean {
        private String key;
        private String value;

        public String getKey() {
            return key;
        }

        public String getValue() {
            return value;
        }
    }
}
