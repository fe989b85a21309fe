/*
 * Getter-only holder: nothing in the class sets its fields, so they come solely from whatever
 * deserializes the reply.
 */
package com.jalvadex.driver.bean;

import java.util.List;

/** Reply of the dictionary action for order-cancel reasons (CancelOrderActivity reads response[i].value). */
public class CancelBean {
    private String code;
    private String msg;
    /**
     * Null when the reply has no response key, so check it before indexing.
     */
    private List<ResponseBean> response;

    public String getCode() { return code; }
    public String getMsg() { return msg; }
    public List<ResponseBean> getResponse() { return response; }

    public static class ResponseBean {
        /**
         * Absent keys leave value null.
         */
        private String value;

        public String getValue() { return value; }
    }
}
