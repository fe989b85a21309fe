/*
 * Gson fills the public fields by name, so STATUS and UPDATE_DATE keep the upper-case JSON keys;
 * the getters just return those fields, and no getter exists for code or msg.
 */
package com.jalvadex.driver.bean;

import java.util.List;

/** Answer listing an order's status history (nodes): each entry has its status text and update time. */
public class OrderHistoryBean {
    public String code;
    public String msg;
    public List<ResponseBean> response;

    public List<ResponseBean> getResponse() {
        return response;
    }

    public static class ResponseBean {
        public String STATUS;
        public String UPDATE_DATE;

        public String getSTATUS() {
            return STATUS;
        }

        public String getUPDATE_DATE() {
            return UPDATE_DATE;
        }
    }
}
