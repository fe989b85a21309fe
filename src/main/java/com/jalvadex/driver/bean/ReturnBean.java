/*
 * Holds a reply as an outer record with two strings and a single ResponseBean, which pairs a total
 * string with an ArrayList of DepositFeeBean entries, each a set of twenty-one strings. Getters
 * return stored values and setters overwrite them without checks or copies, so lists and nested
 * objects are shared with whoever set them. Every field starts as null, and nothing here computes
 * the total from the entries, so the two can disagree.
 */
package com.jalvadex.driver.bean;

import java.util.ArrayList;

public class ReturnBean {

    private String code;
    private String msg;
    /**
     * Unlike OrderDetailFragmentBean and OrderProvinceBean, response here is one object, not a
     * list; it is null until set, so reading sumDepositFee through it needs a null check first.
     */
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
     * Nested static class, so it can be built without a ReturnBean instance.
     */
    public static class ResponseBean {

        /**
         * Held as text and set independently; no code adds up the depositFee strings of the
         * entries, so with entries of 10 and 20 this can still hold any value the setter received.
         */
        private String sumDepositFee;
        /**
         * ArrayList-typed, so setDepositFee rejects other List implementations at compile time;
         * the getter returns this same list, and edits through it change this object.
         */
        private ArrayList<DepositFeeBean> depositFee;

        public String getSumDepositFee() {
            return sumDepositFee;
        }

        public void setSumDepositFee(String sumDepositFee) {
            this.sumDepositFee = sumDepositFee;
        }

        public ArrayList<DepositFeeBean> getDepositFee() {
            return depositFee;
        }

        public void setDepositFee(ArrayList<DepositFeeBean> depositFee) {
            this.depositFee = depositFee;
        }

        /**
         * One entry of the depositFee list; it has no equals or hashCode of its own, so two
         * entries with the same depositNum are still distinct to list operations such as contains.
         */
        public static class DepositFeeBean {

            /**
             * All date fields in this class are strings that nothing parses; their format is
             * whatever was set, and an unset date reads as null.
             */
            private String applyReturnDate;
            private String carrierFeeType;
            private String carrierNum;
            /**
             * channelMsg, channelStatus, channelRespDate and channelTransNum are separate from
             * statusMsg and sysStatus; no code maps one status onto another.
             */
            private String channelMsg;
            private String channelRespDate;
            private String channelStatus;
            private String channelTransNum;
            private String companyName;
            private String consignorNum;
            private String creationDate;
            /**
             * Shares its name with ResponseBean's depositFee list but is a single string, so
             * getDepositFee on a DepositFeeBean and on a ResponseBean return different types.
             */
            private String depositFee;
            private String depositNum;
            private String endProvinceCity;
            private String goodsSourceNum;
            private String imagePath;
            private String payDate;
            private String payFinishDate;
            private String returnFinishDate;
            private String startProvinceCity;
            private String statusMsg;
            private String sysStatus;

            /**
             * Every accessor in this class follows one pattern: the getter returns the field and
             * the setter overwrites it with the argument, accepting null or empty text.
             */
            public String getPayDate() {
                return payDate;
            }

            public void setPayDate(String payDate) {
                this.payDate = payDate;
            }

            public String getApplyReturnDate() {
                return applyReturnDate;
            }

            public void setApplyReturnDate(String applyReturnDate) {
                this.applyReturnDate = applyReturnDate;
            }

            public String getCarrierFeeType() {
                return carrierFeeType;
            }

            public void setCarrierFeeType(String carrierFeeType) {
                this.carrierFeeType = carrierFeeType;
            }

            public String getCarrierNum() {
                return carrierNum;
            }

            public void setCarrierNum(String carrierNum) {
                this.carrierNum = carrierNum;
            }

            public String getChannelMsg() {
                return channelMsg;
            }

            public void setChannelMsg(String channelMsg) {
                this.channelMsg = channelMsg;
            }

            public String getChannelRespDate() {
                return channelRespDate;
            }

            public void setChannelRespDate(String channelRespDate) {
                this.channelRespDate = channelRespDate;
            }

            public String getChannelStatus() {
                return channelStatus;
            }

            public void setChannelStatus(String channelStatus) {
                this.channelStatus = channelStatus;
            }

            public String getChannelTransNum() {
                return channelTransNum;
            }

            public void setChannelTransNum(String channelTransNum) {
                this.channelTransNum = channelTransNum;
            }

            public String getCompanyName() {
                return companyName;
            }

            public void setCompanyName(String companyName) {
                this.companyName = companyName;
            }

            public String getConsignorNum() {
                return consignorNum;
            }

            public void setConsignorNum(String consignorNum) {
                this.consignorNum = consignorNum;
            }

            public String getCreationDate() {
                return creationDate;
            }

            public void setCreationDate(String creationDate) {
                this.creationDate = creationDate;
            }

            public String getDepositFee() {
                return depositFee;
            }

            public void setDepositFee(String depositFee) {
                this.depositFee = depositFee;
            }

            public String getDepositNum() {
                return depositNum;
            }

            public void setDepositNum(String depositNum) {
                this.depositNum = depositNum;
            }

            public String getEndProvinceCity() {
                return endProvinceCity;
            }

            public void setEndProvinceCity(String endProvinceCity) {
                this.endProvinceCity = endProvinceCity;
            }

            public String getGoodsSourceNum() {
                return goodsSourceNum;
            }

            public void setGoodsSourceNum(String goodsSourceNum) {
                this.goodsSourceNum = goodsSourceNum;
            }

            public String getImagePath() {
                return imagePath;
            }

            public void setImagePath(String imagePath) {
                this.imagePath = imagePath;
            }

            public String getPayFinishDate() {
                return payFinishDate;
            }

            public void setPayFinishDate(String payFinishDate) {
                this.payFinishDate = payFinishDate;
            }

            public String getReturnFinishDate() {
                return returnFinishDate;
            }

            public void setReturnFinishDate(String returnFinishDate) {
                this.returnFinishDate = returnFinishDate;
            }

            public String getStartProvinceCity() {
                return startProvinceCity;
            }

            public void setStartProvinceCity(String startProvinceCity) {
                this.startProvinceCity = startProvinceCity;
            }

            public String getStatusMsg() {
                return statusMsg;
            }

            public void setStatusMsg(String statusMsg) {
                this.statusMsg = statusMsg;
            }

            public String getSysStatus() {
                return sysStatus;
            }

            public void setSysStatus(String sysStatus) {
                this.sysStatus = sysStatus;
            }
        }
    }
}
