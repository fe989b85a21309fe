/*
 * Holds the reply for a single bank card: a code and msg envelope around one ResponseBean with the
 * card's holder, bank and contact fields. The inner fields match those of
 * CardListBean.ResponseBean plus one addition, a numeric id. The types are unrelated, though, so
 * data moves between them only by copying each field. Every accessor just reads or writes its
 * field, with no checks.
 */
package com.jalvadex.driver.bean;

/**
 * Without equals or hashCode overrides, two replies with identical fields are unequal and hash
 * separately.
 */
public class CardInfoBean {

    private String code;
    private String msg;
    /**
     * One object, not a list; null until setResponse is called.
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
     * Created as new CardInfoBean.ResponseBean() without an outer instance, since it is a static
     * nested class.
     */
    public static class ResponseBean {

        private String bankPhone;
        private String bankProvinceCity;
        private String bankname;
        private String banksysnumber;
        private String carrierNum;
        private String headquartersbank;
        /**
         * A primitive long, so it starts at 0 and can never be null; an absent id is therefore
         * indistinguishable from an id of 0.
         */
        private long id;
        private String imgBankf;
        private String imgBankz;
        /**
         * Kept as a String, not a boolean; this class gives no meaning to its text.
         */
        private String isDefault;
        private String settleCard;
        private String settlementname;
        /**
         * Use equals to test this value; == compares references, not text.
         */
        private String status;

        public String getBankPhone() {
            return bankPhone;
        }

        public void setBankPhone(String bankPhone) {
            this.bankPhone = bankPhone;
        }

        public String getBankProvinceCity() {
            return bankProvinceCity;
        }

        public void setBankProvinceCity(String bankProvinceCity) {
            this.bankProvinceCity = bankProvinceCity;
        }

        public String getBankname() {
            return bankname;
        }

        public void setBankname(String bankname) {
            this.bankname = bankname;
        }

        public String getBanksysnumber() {
            return banksysnumber;
        }

        public void setBanksysnumber(String banksysnumber) {
            this.banksysnumber = banksysnumber;
        }

        public String getCarrierNum() {
            return carrierNum;
        }

        public void setCarrierNum(String carrierNum) {
            this.carrierNum = carrierNum;
        }

        public String getHeadquartersbank() {
            return headquartersbank;
        }

        public void setHeadquartersbank(String headquartersbank) {
            this.headquartersbank = headquartersbank;
        }

        public long getId() {
            return id;
        }

        public void setId(long id) {
            this.id = id;
        }

        public String getImgBankf() {
            return imgBankf;
        }

        public void setImgBankf(String imgBankf) {
            this.imgBankf = imgBankf;
        }

        public String getImgBankz() {
            return imgBankz;
        }

        public void setImgBankz(String imgBankz) {
            this.imgBankz = imgBankz;
        }

        public String getIsDefault() {
            return isDefault;
        }

        public void setIsDefault(String isDefault) {
            this.isDefault = isDefault;
        }

        public String getSettleCard() {
            return settleCard;
        }

        public void setSettleCard(String settleCard) {
            this.settleCard = settleCard;
        }

        public String getSettlementname() {
            return settlementname;
        }

        public void setSettlementname(String settlementname) {
            this.settlementname = settlementname;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }
    }
}
