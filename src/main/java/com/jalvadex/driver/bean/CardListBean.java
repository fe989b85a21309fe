/*
 * Holds a bank card list reply: a code and msg envelope around a List of ResponseBean entries,
 * each describing one card with twelve String fields. Accessors only read and write fields. The
 * list is stored and returned by reference, so edits through getResponse() change this bean. An
 * unset response is null, not empty.
 */
package com.jalvadex.driver.bean;

import java.util.List;

public class CardListBean {

    private String code;
    private String msg;
    /**
     * Declared as List, unlike the ArrayList in CarListBean, so any List implementation can be
     * passed to setResponse, including an unmodifiable one that later rejects add calls.
     */
    private List<ResponseBean> response;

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

    public List<ResponseBean> getResponse() {
        return response;
    }

    public void setResponse(List<ResponseBean> response) {
        this.response = response;
    }

    /**
     * Has the same twelve fields as BalanceBean.ResponseBean.BankListBean and all of
     * CardInfoBean.ResponseBean except its id, yet these types share no supertype other than
     * Object, so conversions copy field by field.
     */
    public static class ResponseBean {

        private String settlementname;
        private String bankname;
        private String carrierNum;
        private String status;
        private String bankProvinceCity;
        private String headquartersbank;
        private String settleCard;
        /**
         * A String, so checks for the default card depend on comparing its text with equals;
         * nothing here converts it.
         */
        private String isDefault;
        private String imgBankz;
        private String bankPhone;
        private String banksysnumber;
        /**
         * Listed last among the fields, but its accessors come first in the class; the order of
         * members has no effect on behaviour.
         */
        private String imgBankf;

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

        public String getSettlementname() {
            return settlementname;
        }

        public void setSettlementname(String settlementname) {
            this.settlementname = settlementname;
        }

        public String getBankname() {
            return bankname;
        }

        public void setBankname(String bankname) {
            this.bankname = bankname;
        }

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

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }
    }
}
