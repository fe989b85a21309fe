/*
 * Holds a reply that combines a set of personal details with a list of bank card entries: a code
 * and msg envelope around a ResponseBean. That ResponseBean pairs a single InfoBean with a List of
 * nested CardListBean entries. The nested card type has ten fields and lacks the imgBankz and
 * imgBankf fields of the top-level card beans, so those values cannot be carried through this
 * reply. Every accessor reads or writes one field and stores references as given; fields remain
 * null until set, so callers must check info and cardList before reading into them.
 */
package com.jalvadex.driver.bean;

import java.util.List;

/**
 * No equals or hashCode override, so comparisons fall back to object identity.
 */
public class ChangeInfoBean {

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
     * Static nested, so it can be constructed directly as new ChangeInfoBean.ResponseBean(), and
     * it is unrelated to the other files' ResponseBean types of the same simple name.
     */
    public static class ResponseBean {

        /**
         * One InfoBean per reply, null until setInfo is called.
         */
        private InfoBean info;
        /**
         * Inside this class, CardListBean resolves to the nested
         * ChangeInfoBean.ResponseBean.CardListBean, which shadows the top-level
         * com.jalvadex.driver.bean.CardListBean. Code elsewhere must qualify the name to get the
         * intended type.
         */
        private List<CardListBean> cardList;

        public InfoBean getInfo() {
            return info;
        }

        public void setInfo(InfoBean info) {
            this.info = info;
        }

        /**
         * Returns the stored list itself, so adding or removing entries through it changes this
         * bean; a null return means no list was ever set.
         */
        public List<CardListBean> getCardList() {
            return cardList;
        }

        public void setCardList(List<CardListBean> cardList) {
            this.cardList = cardList;
        }

        /**
         * Holds ten String fields named like the matching fields of the top-level card beans, so
         * copying one of those into this type drops imgBankz and imgBankf.
         */
        public static class CardListBean {

            private String settlementname;
            private String bankname;
            private String carrierNum;
            private String status;
            private String bankProvinceCity;
            private String headquartersbank;
            private String settleCard;
            /**
             * Text, not a boolean; this class attaches no meaning to its value.
             */
            private String isDefault;
            private String bankPhone;
            private String banksysnumber;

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
        }

        /**
         * Mixes identity fields with headquartersbank and settleCard, which also appear in each
         * card entry; nothing links the copies, so they can disagree after separate updates.
         */
        public static class InfoBean {

            /**
             * Also present as carrierNum in each card entry; the values are held separately and
             * may differ.
             */
            private String carrierNum;
            private String idCardAddress;
            /**
             * Spelled idcardExpiryDate with a lowercase c, unlike idCardStartDate and
             * idCardEndDate, so its accessors are getIdcardExpiryDate and setIdcardExpiryDate.
             */
            private String idcardExpiryDate;
            private String idCardNo;
            private String nowAddress;
            private String creationDate;
            /**
             * All date fields here are unparsed Strings; no format and no start-before-end
             * ordering is checked, and comparing them as Strings goes character by character.
             */
            private String idCardStartDate;
            /**
             * Stored as free text; this class enforces no set of allowed values.
             */
            private String sex;
            private String carrierName;
            private String idCardEndDate;
            private String headquartersbank;
            private String settleCard;

            public String getCarrierNum() {
                return carrierNum;
            }

            public void setCarrierNum(String carrierNum) {
                this.carrierNum = carrierNum;
            }

            public String getIdCardAddress() {
                return idCardAddress;
            }

            public void setIdCardAddress(String idCardAddress) {
                this.idCardAddress = idCardAddress;
            }

            public String getIdcardExpiryDate() {
                return idcardExpiryDate;
            }

            public void setIdcardExpiryDate(String idcardExpiryDate) {
                this.idcardExpiryDate = idcardExpiryDate;
            }

            public String getIdCardNo() {
                return idCardNo;
            }

            public void setIdCardNo(String idCardNo) {
                this.idCardNo = idCardNo;
            }

            public String getNowAddress() {
                return nowAddress;
            }

            public void setNowAddress(String nowAddress) {
                this.nowAddress = nowAddress;
            }

            public String getCreationDate() {
                return creationDate;
            }

            public void setCreationDate(String creationDate) {
                this.creationDate = creationDate;
            }

            public String getIdCardStartDate() {
                return idCardStartDate;
            }

            public void setIdCardStartDate(String idCardStartDate) {
                this.idCardStartDate = idCardStartDate;
            }

            public String getSex() {
                return sex;
            }

            public void setSex(String sex) {
                this.sex = sex;
            }

            public String getCarrierName() {
                return carrierName;
            }

            public void setCarrierName(String carrierName) {
                this.carrierName = carrierName;
            }

            public String getIdCardEndDate() {
                return idCardEndDate;
            }

            public void setIdCardEndDate(String idCardEndDate) {
                this.idCardEndDate = idCardEndDate;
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
        }
    }
}
