/*
 * Holds a driver-order result: a top-level code and msg, then a ResponseBean whose only content is
 * an ArrayList of OrderListBean rows. Every row field is a String set and read unchanged through
 * its accessors, so an unset field reads null, and numeric or date values are left for the caller
 * to parse. The lists pass by reference, so a caller reading orders must check both response and
 * the order list for null before iterating.
 */
package com.jalvadex.driver.bean;

import java.util.ArrayList;

public class DriverOrderBean {
    private String code;
    private String msg;
    private ResponseBean response;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public ResponseBean getResponse() {
        return response;
    }

    public void setResponse(ResponseBean response) {
        this.response = response;
    }

    /**
     * Adds one level of nesting between the envelope and the rows, so reaching an order takes
     * getResponse().getOrderList().get(i), and either of the first two calls can return null.
     */
    public static class ResponseBean {
        private ArrayList<OrderListBean> orderList;

        /**
         * Returns the stored ArrayList itself, so changes through it alter this bean; it is null
         * when never set.
         */
        public ArrayList<OrderListBean> getOrderList() {
            return orderList;
        }

        public void setOrderList(ArrayList<OrderListBean> orderList) {
            this.orderList = orderList;
        }

        public static class OrderListBean {
            private String carNum;
            private String carrierFinishDate;
            /**
             * classStatus and classStatusCode are stored side by side but not kept in step, and
             * the same holds for continueStatus and continueStatusMsg: setting one never changes
             * its partner.
             */
            private String classStatus;
            private String classStatusCode;
            private String continueStatus;
            private String continueStatusMsg;
            /**
             * Distance is text. For example, "120" must be parsed before numeric comparison,
             * because plain string ordering puts "9" after "120".
             */
            private String distance;
            private String driverNum;
            /**
             * The province-city text and its code are separate fields, for both start and end, and
             * nothing checks that a code matches its text.
             */
            private String endProvinceCity;
            private String endProvinceCityCode;
            /**
             * signDate, carrierFinishDate and sysCloseDate are independent strings with no format
             * or order enforced here.
             */
            private String signDate;
            private String startProvinceCity;
            private String startProvinceCityCode;
            private String sysCloseDate;
            /**
             * The fee is a String, so an amount such as "350.00" is kept exactly as sent and must
             * be converted by the caller before any arithmetic.
             */
            private String sysWaybillFee;
            private String waybillNum;

            public String getSysCloseDate() {
                return sysCloseDate;
            }

            public void setSysCloseDate(String sysCloseDate) {
                this.sysCloseDate = sysCloseDate;
            }

            public String getContinueStatusMsg() {
                return continueStatusMsg;
            }

            public void setContinueStatusMsg(String continueStatusMsg) {
                this.continueStatusMsg = continueStatusMsg;
            }

            public String getSignDate() {
                return signDate;
            }

            public void setSignDate(String signDate) {
                this.signDate = signDate;
            }

            public String getClassStatusCode() {
                return classStatusCode;
            }

            public void setClassStatusCode(String classStatusCode) {
                this.classStatusCode = classStatusCode;
            }

            public String getCarNum() {
                return carNum;
            }

            public void setCarNum(String carNum) {
                this.carNum = carNum;
            }

            public String getCarrierFinishDate() {
                return carrierFinishDate;
            }

            public void setCarrierFinishDate(String carrierFinishDate) {
                this.carrierFinishDate = carrierFinishDate;
            }

            public String getClassStatus() {
                return classStatus;
            }

            public void setClassStatus(String classStatus) {
                this.classStatus = classStatus;
            }

            public String getContinueStatus() {
                return continueStatus;
            }

            public void setContinueStatus(String continueStatus) {
                this.continueStatus = continueStatus;
            }

            public String getDistance() {
                return distance;
            }

            public void setDistance(String distance) {
                this.distance = distance;
            }

            public String getDriverNum() {
                return driverNum;
            }

            public void setDriverNum(String driverNum) {
                this.driverNum = driverNum;
            }

            public String getEndProvinceCity() {
                return endProvinceCity;
            }

            public void setEndProvinceCity(String endProvinceCity) {
                this.endProvinceCity = endProvinceCity;
            }

            public String getEndProvinceCityCode() {
                return endProvinceCityCode;
            }

            public void setEndProvinceCityCode(String endProvinceCityCode) {
                this.endProvinceCityCode = endProvinceCityCode;
            }

            public String getStartProvinceCity() {
                return startProvinceCity;
            }

            public void setStartProvinceCity(String startProvinceCity) {
                this.startProvinceCity = startProvinceCity;
            }

            public String getStartProvinceCityCode() {
                return startProvinceCityCode;
            }

            public void setStartProvinceCityCode(String startProvinceCityCode) {
                this.startProvinceCityCode = startProvinceCityCode;
            }

            public String getSysWaybillFee() {
                return sysWaybillFee;
            }

            public void setSysWaybillFee(String sysWaybillFee) {
                this.sysWaybillFee = sysWaybillFee;
            }

            public String getWaybillNum() {
                return waybillNum;
            }

            public void setWaybillNum(String waybillNum) {
                this.waybillNum = waybillNum;
            }
        }
    }
}
