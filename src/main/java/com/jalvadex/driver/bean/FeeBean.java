/*
 * Only getters exist, so values come in when the reply is parsed and callers just read them. The
 * statement splits freights into a wait list and a finish list, each with its own total as a
 * ready-made string in waitSum and finishSum. FinishBean extends WaitBean, so a settled row has
 * the date, cities and fee plus its status, order, carrier and waybill numbers.
 */
package com.jalvadex.driver.bean;

import java.util.List;

/** Freight statement (userInfo/getWaybillFeeInfo), written from what FeeDetailActivity and its row listener read. */
public class FeeBean {
    private String code;
    private String msg;
    private ResponseBean response;

    public String getCode() { return code; }
    public String getMsg() { return msg; }
    public ResponseBean getResponse() { return response; }

    public static class ResponseBean {
        /**
         * Totals arrive as text and are not recomputed from the lists here.
         */
        private String finishSum;
        private String waitSum;
        private List<WaitBean> wait;
        private List<FinishBean> finish;

        public String getFinishSum() { return finishSum; }
        public String getWaitSum() { return waitSum; }
        public List<WaitBean> getWait() { return wait; }
        public List<FinishBean> getFinish() { return finish; }

        /** A freight not settled yet. */
        public static class WaitBean {
            private String date;
            private String startCity;
            private String endCity;
            /**
             * Amount as text, with no number or currency format applied.
             */
            private String fee;

            public String getDate() { return date; }
            public String getStartCity() { return startCity; }
            public String getEndCity() { return endCity; }
            public String getFee() { return fee; }
        }

        /** A settled freight; status "00" paid, "G9" paying, else failed. */
        public static class FinishBean extends WaitBean {
            private String status;
            private String orderNum;
            private String carrierNum;
            private String waybillNum;

            public String getStatus() { return status; }
            public String getOrderNum() { return orderNum; }
            public String getCarrierNum() { return carrierNum; }
            public String getWaybillNum() { return waybillNum; }
        }
    }
}
