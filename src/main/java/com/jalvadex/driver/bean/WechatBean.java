/*
 * Holds a code, a message and a ResponseBean whose only content is one RechargeInfoBean record.
 * That record is a flat set of String fields covering amounts, a fee ratio, account, channel and
 * verification details, and several xj-prefixed fields. Every setter stores its argument as given
 * and every getter returns it, with no parsing, validation or computation. Each field is null
 * until set, and no call order matters.
 */
package com.jalvadex.driver.bean;

public class WechatBean {

    private String code;
    private String msg;
    /**
     * Null until setResponse runs, and the nested rechargeInfo can be null too, so reaching any
     * recharge field needs two null checks.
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
     * Exists only to wrap rechargeInfo; none of the three classes here implements Serializable.
     */
    public static class ResponseBean {

        private RechargeInfoBean rechargeInfo;

        public RechargeInfoBean getRechargeInfo() {
            return rechargeInfo;
        }

        public void setRechargeInfo(RechargeInfoBean rechargeInfo) {
            this.rechargeInfo = rechargeInfo;
        }

        /**
         * All values, including money amounts, ratios and dates, are Strings, so a caller doing
         * arithmetic must parse them first. Parsing to BigDecimal keeps decimal text such as "0.1"
         * exact, whereas converting to double turns it into the nearest binary value.
         */
        public static class RechargeInfoBean {

            /**
             * xjPayorBankName, xjPayorBankCard, xjPayor and the matching xjPayee fields are
             * separate text values; nothing here checks that they are filled in or that they
             * differ.
             */
            private String xjPayorBankName;
            /**
             * channelNum, channelStatus, channelMsg and channelTransNum are independent; no code
             * derives the status from the message or the message from the status.
             */
            private String channelNum;
            private String xjPayorBankCard;
            private String channelStatus;
            /**
             * personNum, accountNum and verifyPersonNum are separate identifiers with no lookup or
             * cross-check here.
             */
            private String personNum;
            private String accountNum;
            private String xjPayee;
            /**
             * rechargeDate, creationDate and xjMoveAmountDate are Strings with no parsing, so
             * comparing or ordering them depends on the text format the producer used.
             */
            private String rechargeDate;
            private String rechargeNum;
            /**
             * Separate from channelStatus; the two can hold different values, since nothing here
             * relates them.
             */
            private String status;
            private String channelMsg;
            /**
             * verifyPersonNum and verifyDescribe are stored independently of status; setting one
             * does not change the others.
             */
            private String verifyPersonNum;
            /**
             * rechargeAmount, feeAmount, amount and companyFeeRatio are four independent Strings
             * with no formula linking them in this class. A caller that needs one from the others
             * must compute it and must handle null or non-numeric text.
             */
            private String rechargeAmount;
            private String feeAmount;
            private String channelTransNum;
            /**
             * Kept as plain text; nothing here checks that it forms a usable URL.
             */
            private String xjImageUrl;
            /**
             * taxRateType, personType and rechargeType are free text; no set of allowed values is
             * defined or checked here.
             */
            private String taxRateType;
            private String amount;
            private String personType;
            private String companyFeeRatio;
            private String rechargeType;
            private String verifyDescribe;
            private String creationDate;
            private String xjMoveAmountDate;
            private String xjPayeeBankCard;
            private String xjPayor;
            private String xjPayeeBankName;

            public String getXjPayorBankName() {
                return xjPayorBankName;
            }

            public void setXjPayorBankName(String xjPayorBankName) {
                this.xjPayorBankName = xjPayorBankName;
            }

            public String getChannelNum() {
                return channelNum;
            }

            public void setChannelNum(String channelNum) {
                this.channelNum = channelNum;
            }

            public String getXjPayorBankCard() {
                return xjPayorBankCard;
            }

            public void setXjPayorBankCard(String xjPayorBankCard) {
                this.xjPayorBankCard = xjPayorBankCard;
            }

            public String getChannelStatus() {
                return channelStatus;
            }

            public void setChannelStatus(String channelStatus) {
                this.channelStatus = channelStatus;
            }

            public String getPersonNum() {
                return personNum;
            }

            public void setPersonNum(String personNum) {
                this.personNum = personNum;
            }

            public String getAccountNum() {
                return accountNum;
            }

            public void setAccountNum(String accountNum) {
                this.accountNum = accountNum;
            }

            public String getXjPayee() {
                return xjPayee;
            }

            public void setXjPayee(String xjPayee) {
                this.xjPayee = xjPayee;
            }

            public String getRechargeDate() {
                return rechargeDate;
            }

            public void setRechargeDate(String rechargeDate) {
                this.rechargeDate = rechargeDate;
            }

            public String getRechargeNum() {
                return rechargeNum;
            }

            public void setRechargeNum(String rechargeNum) {
                this.rechargeNum = rechargeNum;
            }

            public String getStatus() {
                return status;
            }

            public void setStatus(String status) {
                this.status = status;
            }

            public String getChannelMsg() {
                return channelMsg;
            }

            public void setChannelMsg(String channelMsg) {
                this.channelMsg = channelMsg;
            }

            public String getVerifyPersonNum() {
                return verifyPersonNum;
            }

            public void setVerifyPersonNum(String verifyPersonNum) {
                this.verifyPersonNum = verifyPersonNum;
            }

            public String getRechargeAmount() {
                return rechargeAmount;
            }

            public void setRechargeAmount(String rechargeAmount) {
                this.rechargeAmount = rechargeAmount;
            }

            public String getFeeAmount() {
                return feeAmount;
            }

            public void setFeeAmount(String feeAmount) {
                this.feeAmount = feeAmount;
            }

            public String getChannelTransNum() {
                return channelTransNum;
            }

            public void setChannelTransNum(String channelTransNum) {
                this.channelTransNum = channelTransNum;
            }

            public String getXjImageUrl() {
                return xjImageUrl;
            }

            public void setXjImageUrl(String xjImageUrl) {
                this.xjImageUrl = xjImageUrl;
            }

            public String getTaxRateType() {
                return taxRateType;
            }

            public void setTaxRateType(String taxRateType) {
                this.taxRateType = taxRateType;
            }

            public String getAmount() {
                return amount;
            }

            public void setAmount(String amount) {
                this.amount = amount;
            }

            public String getPersonType() {
                return personType;
            }

            public void setPersonType(String personType) {
                this.personType = personType;
            }

            public String getCompanyFeeRatio() {
                return companyFeeRatio;
            }

            public void setCompanyFeeRatio(String companyFeeRatio) {
                this.companyFeeRatio = companyFeeRatio;
            }

            public String getRechargeType() {
                return rechargeType;
            }

            public void setRechargeType(String rechargeType) {
                this.rechargeType = rechargeType;
            }

            public String getVerifyDescribe() {
                return verifyDescribe;
            }

            public void setVerifyDescribe(String verifyDescribe) {
                this.verifyDescribe = verifyDescribe;
            }

            public String getCreationDate() {
                return creationDate;
            }

            public void setCreationDate(String creationDate) {
                this.creationDate = creationDate;
            }

            public String getXjMoveAmountDate() {
                return xjMoveAmountDate;
            }

            public void setXjMoveAmountDate(String xjMoveAmountDate) {
                this.xjMoveAmountDate = xjMoveAmountDate;
            }

            public String getXjPayeeBankCard() {
                return xjPayeeBankCard;
            }

            public void setXjPayeeBankCard(String xjPayeeBankCard) {
                this.xjPayeeBankCard = xjPayeeBankCard;
            }

            public String getXjPayor() {
                return xjPayor;
            }

            public void setXjPayor(String xjPayor) {
                this.xjPayor = xjPayor;
            }

            public String getXjPayeeBankName() {
                return xjPayeeBankName;
            }

            public void setXjPayeeBankName(String xjPayeeBankName) {
                this.xjPayeeBankName = xjPayeeBankName;
            }
        }
    }
}
