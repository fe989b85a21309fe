/*
 * Gson fills these public fields by name; the complaints sit inside the response object rather
 * than directly in response, and each row keeps its numbers, type, status and creation date as
 * unparsed strings.
 */
package com.jalvadex.driver.bean;

import java.util.List;

/** Gson bean of userInfo/getComplainList: response.complainList. */
public class ComplainBean {
    public String code;
    public String msg;
    public ResponseBean response;

    public static class ResponseBean {
        public List<ComplainListBean> complainList;

        public static class ComplainListBean {
            public String waybillNum;
            public String status;
            public String complainNum;
            public String complainType;
            public String creationDate;
            public String goodsSourceNum;
        }
    }
}
