/*
 * Only getters exist, so values come in when the reply is parsed and callers just read them.
 * status is a primitive boolean, so a row missing that key reads as false, and waybillnum keeps
 * its lower-case spelling.
 */
package com.jalvadex.driver.bean;

import java.util.List;

/** Answer of pmslocusinfo/getLocus: per reported waybill, whether it is still open. */
public class UploadLocationBean {
    private String code;
    private String msg;
    private List<ResponseBean> response;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public List<ResponseBean> getResponse() {
        return response;
    }

    public static class ResponseBean {
        private String waybillnum;
        private boolean status;

        public String getWaybillnum() {
            return waybillnum;
        }

        public boolean isStatus() {
            return status;
        }
    }
}
