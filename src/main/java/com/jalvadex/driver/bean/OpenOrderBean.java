/*
 * Holds one decoded response envelope: a code string, a message string and a list of ResponseBean
 * rows, each a flat set of text fields for one order entry. Gson fills the fields by reflection,
 * and the getters and setters only read and write them, with no checks, copies or conversions.
 * Whatever the payload carries therefore reaches callers unchanged, including null for any missing
 * key. ResponseBean is a static nested class, so it can be built without an OpenOrderBean
 * instance. Its simple name is shared with nested classes in sibling beans, so outside code must
 * qualify it as OpenOrderBean.ResponseBean.
 */
package com.jalvadex.driver.bean;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class OpenOrderBean {

    /**
     * Both code and msg are text, not numbers, and a missing key leaves them null. Comparisons
     * therefore need equals with the constant first, so that a null code yields false instead of
     * throwing.
     */
    private String code;
    private String msg;
    /**
     * Declared as ArrayList rather than List, so the setter accepts only an ArrayList and Gson
     * builds an ArrayList for this field. When the key is absent the field stays null rather than
     * empty, so callers must check it before iterating.
     */
    private ArrayList<ResponseBean> response;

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

    /**
     * Returns the stored list itself, so adding or removing rows through the result changes this
     * bean too.
     */
    public ArrayList<ResponseBean> getResponse() {
        return response;
    }

    public void setResponse(ArrayList<ResponseBean> response) {
        this.response = response;
    }

    public static class ResponseBean {

        /**
         * The annotation makes Gson read and write the JSON key "RN" into carrierNum, overriding
         * the field name. The getter and setter still use the field's own name, so code and
         * payload refer to this value by different names.
         */
        @SerializedName("RN")
        private String carrierNum;
        /**
         * Every value from here on is kept as a String exactly as sent, with no parsing, trimming
         * or range checks in this class. Any field used as a number or a date must be converted by
         * the caller, and null or malformed text only surfaces there.
         */
        private String endProvinceCity;
        private String goodsCube;
        private String goodsName;
        private String goodsNumber;
        private String goodsPackingType;
        private String goodsSourceNum;
        /**
         * Without an annotation, Gson's default naming takes the JSON key from the field name. The
         * key must therefore match goosWeight character for character, and renaming the field
         * changes which key is read, leaving the value null without any error.
         */
        private String goosWeight;
        private String phoneName;
        private String planEndDate;
        private String planStartDate;
        private String startProvinceCity;
        private String status;
        private String carrierWaybillStatus;
        /**
         * One declaration creates two independent String fields, each with its own accessor pair
         * below. They are not linked, so setting one leaves the other untouched.
         */
        private String sysWaybillFee,sysWaybillFee2;
        private String consignorName;

        //        签约时间
        private String qianyueshijian;
        //        审核时间
        private String shenheshijian;

        public String getShenheshijian() {
            return shenheshijian;
        }

        public void setShenheshijian(String shenheshijian) {
            this.shenheshijian = shenheshijian;
        }

        public String getQianyueshijian() {
            return qianyueshijian;
        }

        public void setQianyueshijian(String qianyueshijian) {
            this.qianyueshijian = qianyueshijian;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getCarrierWaybillStatus() {
            return carrierWaybillStatus;
        }

        public void setCarrierWaybillStatus(String carrierWaybillStatus) {
            this.carrierWaybillStatus = carrierWaybillStatus;
        }

        public String getCarrierNum() {
            return carrierNum;
        }

        public void setCarrierNum(String carrierNum) {
            this.carrierNum = carrierNum;
        }

        public String getEndProvinceCity() {
            return endProvinceCity;
        }

        public void setEndProvinceCity(String endProvinceCity) {
            this.endProvinceCity = endProvinceCity;
        }

        public String getGoodsCube() {
            return goodsCube;
        }

        public void setGoodsCube(String goodsCube) {
            this.goodsCube = goodsCube;
        }

        public String getGoodsName() {
            return goodsName;
        }

        public void setGoodsName(String goodsName) {
            this.goodsName = goodsName;
        }

        public String getGoodsNumber() {
            return goodsNumber;
        }

        public void setGoodsNumber(String goodsNumber) {
            this.goodsNumber = goodsNumber;
        }

        public String getGoodsPackingType() {
            return goodsPackingType;
        }

        public void setGoodsPackingType(String goodsPackingType) {
            this.goodsPackingType = goodsPackingType;
        }

        public String getGoodsSourceNum() {
            return goodsSourceNum;
        }

        public void setGoodsSourceNum(String goodsSourceNum) {
            this.goodsSourceNum = goodsSourceNum;
        }

        public String getGoosWeight() {
            return goosWeight;
        }

        public void setGoosWeight(String goosWeight) {
            this.goosWeight = goosWeight;
        }

        /**
         * The pgstStatus field is declared further down, after these accessors. Java resolves
         * field references anywhere in the class body, so this order has no effect on behaviour or
         * on Gson mapping.
         */
        public String getPgstStatus() {
            return pgstStatus;
        }

        public void setPgstStatus(String pgstStatus) {
            this.pgstStatus = pgstStatus;
        }

        private String pgstStatus;



        public String getPhoneName() {
            return phoneName;
        }

        public void setPhoneName(String phoneName) {
            this.phoneName = phoneName;
        }

        public String getPlanEndDate() {
            return planEndDate;
        }

        public void setPlanEndDate(String planEndDate) {
            this.planEndDate = planEndDate;
        }

        public String getPlanStartDate() {
            return planStartDate;
        }

        public void setPlanStartDate(String planStartDate) {
            this.planStartDate = planStartDate;
        }

        public String getStartProvinceCity() {
            return startProvinceCity;
        }

        public void setStartProvinceCity(String startProvinceCity) {
            this.startProvinceCity = startProvinceCity;
        }

        public String getSysWaybillFee() {
            return sysWaybillFee;
        }

        public void setSysWaybillFee(String sysWaybillFee) {
            this.sysWaybillFee = sysWaybillFee;
        }
        public String getSysWaybillFee2() {
            return sysWaybillFee2;
        }

        public void setSysWaybillFee2(String sysWaybillFee2) {
            this.sysWaybillFee2 = sysWaybillFee2;
        }
        public String getConsignorName() {
            return consignorName;
        }

        public void setConsignorName(String consignorName) {
            this.consignorName = consignorName;
        }

    }
}
