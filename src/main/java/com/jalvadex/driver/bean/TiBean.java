/*
 * Holds a reply about one payment as an envelope of code and msg text around a response that wraps
 * a single paymentInfo record. Data moves in only through setters and out through getters, with no
 * parsing, checks or defaults, so each value keeps the exact text it was given. Reading a field
 * means walking getResponse(), getPaymentInfo() and then the field getter, where any level never
 * set yields null.
 */
package com.jalvadex.driver.bean;

/**运费提现实体类
 */

public class TiBean {
    /**
     * There is no constructor or validation, so code, msg and response start null and stay so
     * until their setters run; a code is compared as text, not as a number.
     */
    private String code;
    private String msg;
    /**
     * Null until set, so chaining getResponse().getPaymentInfo() on a reply without a response
     * throws NullPointerException.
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
     * Keeps the caller's object itself rather than a copy, so later edits to it through another
     * reference are visible here.
     */
    public void setResponse(ResponseBean response) {
        this.response = response;
    }

    /**
     * Static nested, so it is created without a TiBean instance. Other beans in this package
     * declare their own ResponseBean, so outside code must qualify this one as
     * TiBean.ResponseBean.
     */
    public static class ResponseBean {

        /**
         * One object, not a list, so the reply holds at most one payment record.
         */
        private PaymentInfoBean paymentInfo;

        public PaymentInfoBean getPaymentInfo() {
            return paymentInfo;
        }

        public void setPaymentInfo(PaymentInfoBean paymentInfo) {
            this.paymentInfo = paymentInfo;
        }

        /**
         * Each field is a String and toString is not overridden, so printing an instance shows
         * only the class name and hash, not the account, card or identity values it holds.
         */
        public static class PaymentInfoBean {

            private String accountNum;
            private String bankName;
            private String channelMsg;
            private String channelNum;
            private String channelRespDate;
            private String channelStatus;
            private String creationDate;
            private String idCardNo;
            /**
             * Stored as text: a caller summing amounts must parse it, turning "30.00" into 30.00,
             * and a null or empty amount makes that parse throw.
             */
            private String paymentAmount;
            /**
             * creationDate, channelRespDate and paymentFinishDate are not parsed, so comparing
             * them as Strings gives time order only if their text format sorts that way.
             */
            private String paymentFinishDate;
            private String paymentNum;
            /**
             * personNum and updatePersonNum are separate fields; setting one never changes the
             * other.
             */
            private String personNum;
            private String personType;
            private String settleCard;
            private String status;
            private String updatePersonNum;
            private String userNameReal;

            public String getAccountNum() {
                return accountNum;
            }

            public void setAccountNum(String accountNum) {
                this.accountNum = accountNum;
            }

            public String getBankName() {
                return bankName;
            }

            public void setBankName(String bankName) {
                this.bankName = bankName;
            }

            public String getChannelMsg() {
                return channelMsg;
            }

            public void setChannelMsg(String channelMsg) {
                this.channelMsg = channelMsg;
            }

            public String getChannelNum() {
                return channelNum;
            }

            public void setChannelNum(String channelNum) {
                this.channelNum = channelNum;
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

            public String getCreationDate() {
                return creationDate;
            }

            public void setCreationDate(String creationDate) {
                this.creationDate = creationDate;
            }

            public String getIdCardNo() {
                return idCardNo;
            }

            public void setIdCardNo(String idCardNo) {
                this.idCardNo = idCardNo;
            }

            public String getPaymentAmount() {
                return paymentAmount;
            }

            public void setPaymentAmount(String paymentAmount) {
                this.paymentAmount = paymentAmount;
            }

            public String getPaymentFinishDate() {
                return paymentFinishDate;
            }

            public void setPaymentFinishDate(String paymentFinishDate) {
                this.paymentFinishDate = paymentFinishDate;
            }

            public String getPaymentNum() {
                return paymentNum;
            }

            public void setPaymentNum(String paymentNum) {
                this.paymentNum = paymentNum;
            }

            public String getPersonNum() {
                return personNum;
            }

            public void setPersonNum(String personNum) {
                this.personNum = personNum;
            }

            public String getPersonType() {
                return personType;
            }

            public void setPersonType(String personType) {
                this.personType = personType;
            }

            public String getSettleCard() {
                return settleCard;
            }

            public void setSettleCard(String settleCard) {
                this.settleCard = settleCard;
            }

            public String getStatus() {
                return status;
            }

            public void setStatus(String status) {
                this.status = status;
            }

            public String getUpdatePersonNum() {
                return updatePersonNum;
            }

            public void setUpdatePersonNum(String updatePersonNum) {
                this.updatePersonNum = updatePersonNum;
            }

            public String getUserNameReal() {
                return userNameReal;
            }

            public void setUserNameReal(String userNameReal) {
                this.userNameReal = userNameReal;
            }
        }
    }
}
