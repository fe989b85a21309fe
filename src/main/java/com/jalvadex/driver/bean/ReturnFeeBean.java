/*
 * Holds a reply about a deposit fee as a three-level object tree: an outer envelope with code and
 * msg text, a response object, and inside it one depositInfo record with the deposit's details.
 * Values enter only through the setters and are read back through the matching getters; nothing is
 * computed, converted or validated on the way. A reader walks getResponse(), then
 * getDepositInfo(), then a field getter, and any level whose setter was never called yields null
 * at that step.
 */
package com.jalvadex.driver.bean;

/**
 * No constructor is declared, so the implicit no-argument one leaves code, msg and response null.
 * equals, hashCode and toString come from Object, so two instances holding identical text compare
 * unequal and print only as class name and hash.
 */
public class ReturnFeeBean {

    /**
     * Kept as a String, so any check on it is a text comparison: "200" and " 200" are different
     * values, and a null code never equals anything.
     */
    private String code;
    private String msg;
    /**
     * Stays null until setResponse runs, so a chained getResponse().getDepositInfo() throws
     * NullPointerException on a reply whose response was never set.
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

    /**
     * Stores the reference as given, without copying, so changes made later through the caller's
     * reference to that object show up here as well.
     */
    public void setResponse(ResponseBean response) {
        this.response = response;
    }

    /**
     * Static nested, so it can be created without an enclosing ReturnFeeBean. TiBean and
     * WaitPickBean in the same package also declare a nested ResponseBean, so code outside this
     * class must write ReturnFeeBean.ResponseBean to pick this one.
     */
    public static class ResponseBean {

        /**
         * A single object, not a collection, so this response carries at most one deposit record.
         */
        private DepositInfoBean depositInfo;

        public DepositInfoBean getDepositInfo() {
            return depositInfo;
        }

        public void setDepositInfo(DepositInfoBean depositInfo) {
            this.depositInfo = depositInfo;
        }

        /**
         * Every field here is a String, so amounts and dates keep exactly the text they were
         * given. A caller doing arithmetic must parse depositFee itself: "12.50" parses to the
         * number 12.50, while null or empty text makes that parse throw.
         */
        public static class DepositInfoBean {

            private String carrierFeeType;
            private String carrierNum;
            private String channelMsg;
            /**
             * The date fields are not parsed, so ordering them as Strings only matches time order
             * if their text format sorts that way.
             */
            private String channelRespDate;
            private String channelStatus;
            private String channelTransNum;
            private String companyName;
            private String consignorNum;
            private String creationDate;
            private String depositFee;
            private String depositNum;
            private String endProvinceCity;
            private String goodsSourceNum;
            private String imagePath;
            private String payDate;
            private String startProvinceCity;
            private String statusMsg;
            private String sysStatus;
            private String waybillNum;
            /**
             * Lower case unlike the other fields; bean-style property names come from the
             * accessor, so getBilldate maps to "billdate", and renaming the field or its accessors
             * changes the name tools see.
             */
            private String billdate;

            /**
             * Accessor pairs are not in field order; declaration order has no effect in Java, so a
             * new field and its pair can be added anywhere in the class.
             */
            public String getWaybillNum() {
                return waybillNum;
            }

            public void setWaybillNum(String waybillNum) {
                this.waybillNum = waybillNum;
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

            public String getPayDate() {
                return payDate;
            }

            public void setPayDate(String payDate) {
                this.payDate = payDate;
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

            public String getBilldate() {
                return billdate;
            }

            public void setBilldate(String billdate) {
                this.billdate = billdate;
            }
        }
    }
}
