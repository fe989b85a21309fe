/*
 * Holds an account balance reply as plain mutable data: an outer envelope of code, msg and a
 * single ResponseBean. That ResponseBean carries an account number and a balance string, plus a
 * list of BankListBean entries and a list of OrderListBean entries. No method computes anything:
 * each accessor reads or writes one field, and setters keep the caller's reference, including list
 * references, rather than a copy. Every field starts null until its setter runs, so a reader
 * walking from getResponse() down into getBankList() or getOrderList() has to check each level.
 * All numeric-looking values, such as the balance and order amounts, are Strings and must be
 * parsed by whoever needs arithmetic.
 */
package com.jalvadex.driver.bean;

import java.util.List;

/**
 * No equals or hashCode override exists, so two instances with the same field values compare
 * unequal and are kept apart in hash-based collections.
 */
public class BalanceBean {

    private String code;
    private String msg;
    /**
     * A single object, not a list, unlike the list-typed response in CarListBean and CardListBean;
     * it stays null until setResponse is called.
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
     * Static nested, so it is created as new BalanceBean.ResponseBean() with no outer instance;
     * its simple name is also used in the other bean files for unrelated types, so importing two
     * of them by simple name clashes.
     */
    public static class ResponseBean {

        private String accountNum;
        /**
         * Held as text, so comparing or adding balances needs parsing first; its accessors are
         * getAccountBlalnce and setAccountBlalnce, matching the field name exactly.
         */
        private String accountBlalnce;
        private List<BankListBean> bankList;
        /**
         * Stored and returned by reference: adding to the list obtained from getOrderList()
         * changes this bean's contents, and a list passed to the setter stays shared with the
         * caller.
         */
        private List<OrderListBean> orderList;

        public String getAccountNum() {
            return accountNum;
        }

        public void setAccountNum(String accountNum) {
            this.accountNum = accountNum;
        }

        public String getAccountBlalnce() {
            return accountBlalnce;
        }

        public void setAccountBlalnce(String accountBlalnce) {
            this.accountBlalnce = accountBlalnce;
        }

        public List<BankListBean> getBankList() {
            return bankList;
        }

        public void setBankList(List<BankListBean> bankList) {
            this.bankList = bankList;
        }

        public List<OrderListBean> getOrderList() {
            return orderList;
        }

        public void setOrderList(List<OrderListBean> orderList) {
            this.orderList = orderList;
        }

        /**
         * Carries the same twelve String fields as CardListBean.ResponseBean, but the two are
         * separate types, so moving data between them means copying field by field.
         */
        public static class BankListBean {

            private String settlementname;
            private String bankname;
            private String carrierNum;
            private String status;
            private String bankProvinceCity;
            private String headquartersbank;
            private String settleCard;
            /**
             * A String rather than a boolean; nothing in this class interprets its text.
             */
            private String isDefault;
            private String imgBankz;
            private String bankPhone;
            private String banksysnumber;
            private String imgBankf;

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

            public String getCarrierNum() {
                return carrierNum;
            }

            public void setCarrierNum(String carrierNum) {
                this.carrierNum = carrierNum;
            }

            public String getStatus() {
                return status;
            }

            public void setStatus(String status) {
                this.status = status;
            }

            public String getBankProvinceCity() {
                return bankProvinceCity;
            }

            public void setBankProvinceCity(String bankProvinceCity) {
                this.bankProvinceCity = bankProvinceCity;
            }

            public String getHeadquartersbank() {
                return headquartersbank;
            }

            public void setHeadquartersbank(String headquartersbank) {
                this.headquartersbank = headquartersbank;
            }

            public String getSettleCard() {
                return settleCard;
            }

            public void setSettleCard(String settleCard) {
                this.settleCard = settleCard;
            }

            public String getIsDefault() {
                return isDefault;
            }

            public void setIsDefault(String isDefault) {
                this.isDefault = isDefault;
            }

            public String getImgBankz() {
                return imgBankz;
            }

            public void setImgBankz(String imgBankz) {
                this.imgBankz = imgBankz;
            }

            public String getBankPhone() {
                return bankPhone;
            }

            public void setBankPhone(String bankPhone) {
                this.bankPhone = bankPhone;
            }

            public String getBanksysnumber() {
                return banksysnumber;
            }

            public void setBanksysnumber(String banksysnumber) {
                this.banksysnumber = banksysnumber;
            }

            public String getImgBankf() {
                return imgBankf;
            }

            public void setImgBankf(String imgBankf) {
                this.imgBankf = imgBankf;
            }
        }

        /**
         * Each order line keeps amount, frontBalance and backBalance as independent Strings; no
         * code here checks that they agree with one another.
         */
        public static class OrderListBean {

            private String amount;
            private String frontBalance;
            private String orderNum;
            private String backBalance;
            /**
             * Compare this String with equals, since == tests reference identity and can fail for
             * equal text.
             */
            private String status;
            /**
             * Kept as raw text; no date format is parsed or checked here, and sorting these
             * Strings orders them character by character.
             */
            private String creationDate;
            private String type;
            private String rechargeType;
            /**
             * Separate from ResponseBean.accountNum; nothing keeps the two values equal.
             */
            private String accountNum;
            private String accType;
            private String sysBusinessName;
            private String sysBusinessType;

            public String getWaybillNum() {
                return waybillNum;
            }

            public void setWaybillNum(String waybillNum) {
                this.waybillNum = waybillNum;
            }

            /**
             * Declared after its accessors; Java resolves field references regardless of
             * declaration order, so moving it changes nothing.
             */
            private String waybillNum;

            public String getSysBusinessName() {
                return sysBusinessName;
            }

            public void setSysBusinessName(String sysBusinessName) {
                this.sysBusinessName = sysBusinessName;
            }

            public String getAccType() {
                return accType;
            }

            public void setAccType(String accType) {
                this.accType = accType;
            }

            public String getAccountNum() {
                return accountNum;
            }

            public void setAccountNum(String accountNum) {
                this.accountNum = accountNum;
            }

            public String getAmount() {
                return amount;
            }

            public void setAmount(String amount) {
                this.amount = amount;
            }

            public String getBackBalance() {
                return backBalance;
            }

            public void setBackBalance(String backBalance) {
                this.backBalance = backBalance;
            }

            public String getCreationDate() {
                return creationDate;
            }

            public void setCreationDate(String creationDate) {
                this.creationDate = creationDate;
            }

            public String getFrontBalance() {
                return frontBalance;
            }

            public void setFrontBalance(String frontBalance) {
                this.frontBalance = frontBalance;
            }

            public String getOrderNum() {
                return orderNum;
            }

            public void setOrderNum(String orderNum) {
                this.orderNum = orderNum;
            }

            public String getRechargeType() {
                return rechargeType;
            }

            public void setRechargeType(String rechargeType) {
                this.rechargeType = rechargeType;
            }

            public String getStatus() {
                return status;
            }

            public void setStatus(String status) {
                this.status = status;
            }

            public String getSysBusinessType() {
                return sysBusinessType;
            }

            public void setSysBusinessType(String sysBusinessType) {
                this.sysBusinessType = sysBusinessType;
            }

            public String getType() {
                return type;
            }

            public void setType(String type) {
                this.type = type;
            }
        }
    }
}
