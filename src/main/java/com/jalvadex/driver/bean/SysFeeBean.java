/*
 * Only getters exist, so values come in when the reply is parsed and callers just read them. The
 * detail sits two levels down, in response.waybillFeeInfo, so either level can be null when the
 * reply lacks it. Every value, fee, date and status included, is an unparsed string.
 */
package com.jalvadex.driver.bean;

/** One freight's detail (userInfo/getAccountOrderInfo, type carrier_fee), written from what FeeDetailInfoActivity reads. */
public class SysFeeBean {
    private String code;
    private String msg;
    private ResponseBean response;

    public String getCode() { return code; }
    public String getMsg() { return msg; }
    public ResponseBean getResponse() { return response; }

    public static class ResponseBean {
        private WaybillFeeInfoBean waybillFeeInfo;

        public WaybillFeeInfoBean getWaybillFeeInfo() { return waybillFeeInfo; }

        public static class WaybillFeeInfoBean {
            /**
             * Image reference kept exactly as the reply gives it; nothing here loads or decodes
             * it.
             */
            private String img;
            private String goodsSourceNum;
            private String payee;
            private String startCity;
            private String endCity;
            /**
             * Raw status code; mapping it to a label is left to the reader.
             */
            private String status;
            private String fee;
            private String date;
            private String waybillNum;
            private String consignorName;
            private String transNum;

            public String getImg() { return img; }
            public String getGoodsSourceNum() { return goodsSourceNum; }
            public String getPayee() { return payee; }
            public String getStartCity() { return startCity; }
            public String getEndCity() { return endCity; }
            public String getStatus() { return status; }
            public String getFee() { return fee; }
            public String getDate() { return date; }
            public String getWaybillNum() { return waybillNum; }
            public String getConsignorName() { return consignorName; }
            public String getTransNum() { return transNum; }
        }
    }
}
