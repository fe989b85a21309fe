/*
 * Holds one list response as plain data: a top-level code and msg, and a nested ResponseBean
 * carrying a list of city strings and a list of PmsGoodsSourceInfoListBean records. Nothing here
 * computes, validates or derives a value. Each getter returns its field as stored, and each setter
 * replaces it, so an instance reflects exactly the last values written. Every field starts null
 * and stays null until its setter runs, so a caller walking from getResponse() down to a record's
 * fields has to check each level. All record fields are String, including those that look like
 * amounts, counts or dates, so any arithmetic, comparison or sorting needs parsing by the caller.
 */
package com.fenlelor.ntocc.bean;

import java.util.ArrayList;
import java.util.List;

public class MainListBean {

    /**
     * Kept as text, so a check against an expected value must use equals, since == compares
     * references. It is null until setCode runs.
     */
    private String code;
    /**
     * Free text with no length or content rule. It is null when never set.
     */
    private String msg;
    /**
     * The only route to the cities and records below. While it is null, any chained call such as
     * getResponse().getCitys() throws NullPointerException.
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

    /**
     * Returns the stored object itself, not a copy, so a change made through the returned bean is
     * visible in this instance.
     */
    public ResponseBean getResponse() {
        return response;
    }

    /**
     * Stores the reference it is given. Passing null clears the nested data, and later reads then
     * return null.
     */
    public void setResponse(ResponseBean response) {
        this.response = response;
    }

    /**
     * Static nested class, so it can be created on its own with new MainListBean.ResponseBean(),
     * without an enclosing MainListBean.
     */
    public static class ResponseBean {
        /**
         * Declared as List, so any List implementation is accepted. The setter keeps the caller's
         * reference, so later changes to that list by the caller show up here.
         */
        private List<String> citys;
        /**
         * Declared as the concrete ArrayList, unlike citys. Its setter therefore rejects other
         * List types at compile time, and readers can call ArrayList-only methods on the result
         * without a cast.
         */
        private ArrayList<PmsGoodsSourceInfoListBean> pmsGoodsSourceInfoList;

        public List<String> getCitys() {
            return citys;
        }

        public void setCitys(List<String> citys) {
            this.citys = citys;
        }

        /**
         * Returns the live list. A null result means the list was never set, while an empty list
         * means it was set with no records, so callers must handle both states separately.
         */
        public ArrayList<PmsGoodsSourceInfoListBean> getPmsGoodsSourceInfoList() {
            return pmsGoodsSourceInfoList;
        }

        public void setPmsGoodsSourceInfoList(ArrayList<PmsGoodsSourceInfoListBean> pmsGoodsSourceInfoList) {
            this.pmsGoodsSourceInfoList = pmsGoodsSourceInfoList;
        }

        /**
         * One record of the list, kept as independent String fields. No field is computed from
         * another, and setting one never changes the rest.
         */
        public static class PmsGoodsSourceInfoListBean {
            private String applyCarType;
            private String applyDate;
            private String carAppearance;
            private String carLength;
            private String consignorNum;
            private String creationDate;
            private String customerName;
            private String customerNum;
            private String customerPhone;
            /**
             * Held as text, not a number, so sorting records by it orders them lexically. For
             * example, "100" sorts before "20" because '1' < '2'.
             */
            private String distance;
            /**
             * Set on its own. Nothing links it to startProvinceCity or checks that the two differ.
             */
            private String endProvinceCity;
            private String goodsCube;
            /**
             * Stored as String here, while NewTaskBean.ResponseBean keeps a field of the same name
             * as int. Copying between them needs a conversion such as Integer.parseInt, which
             * throws NumberFormatException for text like "12.5", empty text or null.
             */
            private String goodsDeposit;
            private String goodsName;
            private String goodsNumber;
            private String goodsNumberUnit;
            private String goodsPackingType;
            private String goodsSourceNum;
            private String goodsType;
            /**
             * Its accessors getGoosWeight and setGoosWeight use this same spelling, so a search
             * for the field by accessor name has to use this form.
             */
            private String goosWeight;
            /**
             * Held apart from sysWaybillFee. No comparison or difference between the two fees is
             * worked out here.
             */
            private String hopeWaybillFee;
            private String insuranceFee;
            private String loadingUnloadingCount;
            /**
             * oriStartProvinceCity and oriStartProvinceCode are set separately. Nothing keeps them
             * consistent with each other or with startProvinceCity.
             */
            private String oriStartProvinceCity;
            private String oriStartProvinceCode;
            /**
             * The plan dates are plain text with no enforced format. Ordering planStartDate
             * against planEndDate only works after the caller parses both.
             */
            private String planEndDate;
            private String planStartDate;
            private String planTime;
            private String remarks;
            private String specialAsk;
            private String startProvinceCity;
            /**
             * Any text is accepted. No fixed set of values is checked, so comparisons must match
             * the exact text the caller expects.
             */
            private String status;
            private String sysWaybillFee;
            private String takePerson;
            private String takePersonPhone;
            /**
             * Separate from waybillNum despite the similar name. Note the different casing in
             * getWayBillCount and getWaybillNum.
             */
            private String wayBillCount;
            private String waybillNum;

            /**
             * Getters and setters in this class are in a different order from the fields. Order
             * has no effect on behaviour, so a new field needs only its own pair.
             */
            public String getGoosWeight() {
                return goosWeight;
            }

            /**
             * Accepts any text, including null or empty. As with every setter here, nothing
             * validates the input.
             */
            public void setGoosWeight(String goosWeight) {
                this.goosWeight = goosWeight;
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

            /**
             * Returns the code as stored. It is not derived from getOriStartProvinceCity and may
             * be null even when the city is set.
             */
            public String getOriStartProvinceCode() {
                return oriStartProvinceCode;
            }

            public void setOriStartProvinceCode(String oriStartProvinceCode) {
                this.oriStartProvinceCode = oriStartProvinceCode;
            }

            public String getOriStartProvinceCity() {
                return oriStartProvinceCity;
            }

            public void setOriStartProvinceCity(String oriStartProvinceCity) {
                this.oriStartProvinceCity = oriStartProvinceCity;
            }

            public String getWaybillNum() {
                return waybillNum;
            }

            public void setWaybillNum(String waybillNum) {
                this.waybillNum = waybillNum;
            }

            public String getApplyDate() {
                return applyDate;
            }

            public void setApplyDate(String applyDate) {
                this.applyDate = applyDate;
            }

            /**
             * Returns the text as given. Any count arithmetic needs parsing by the caller, for
             * example Integer.parseInt("3") gives 3.
             */
            public String getWayBillCount() {
                return wayBillCount;
            }

            public void setWayBillCount(String wayBillCount) {
                this.wayBillCount = wayBillCount;
            }

            public String getDistance() {
                return distance;
            }

            public void setDistance(String distance) {
                this.distance = distance;
            }

            public String getApplyCarType() {
                return applyCarType;
            }

            public void setApplyCarType(String applyCarType) {
                this.applyCarType = applyCarType;
            }

            public String getCarAppearance() {
                return carAppearance;
            }

            public void setCarAppearance(String carAppearance) {
                this.carAppearance = carAppearance;
            }

            public String getCarLength() {
                return carLength;
            }

            public void setCarLength(String carLength) {
                this.carLength = carLength;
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

            public String getCustomerName() {
                return customerName;
            }

            public void setCustomerName(String customerName) {
                this.customerName = customerName;
            }

            public String getCustomerNum() {
                return customerNum;
            }

            public void setCustomerNum(String customerNum) {
                this.customerNum = customerNum;
            }

            public String getCustomerPhone() {
                return customerPhone;
            }

            public void setCustomerPhone(String customerPhone) {
                this.customerPhone = customerPhone;
            }

            public String getEndProvinceCity() {
                return endProvinceCity;
            }

            public void setEndProvinceCity(String endProvinceCity) {
                this.endProvinceCity = endProvinceCity;
            }

            public String getGoodsDeposit() {
                return goodsDeposit;
            }

            public void setGoodsDeposit(String goodsDeposit) {
                this.goodsDeposit = goodsDeposit;
            }

            public String getGoodsNumber() {
                return goodsNumber;
            }

            public void setGoodsNumber(String goodsNumber) {
                this.goodsNumber = goodsNumber;
            }

            public String getGoodsNumberUnit() {
                return goodsNumberUnit;
            }

            public void setGoodsNumberUnit(String goodsNumberUnit) {
                this.goodsNumberUnit = goodsNumberUnit;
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

            public String getGoodsType() {
                return goodsType;
            }

            public void setGoodsType(String goodsType) {
                this.goodsType = goodsType;
            }

            public String getHopeWaybillFee() {
                return hopeWaybillFee;
            }

            public void setHopeWaybillFee(String hopeWaybillFee) {
                this.hopeWaybillFee = hopeWaybillFee;
            }

            public String getInsuranceFee() {
                return insuranceFee;
            }

            public void setInsuranceFee(String insuranceFee) {
                this.insuranceFee = insuranceFee;
            }

            public String getLoadingUnloadingCount() {
                return loadingUnloadingCount;
            }

            public void setLoadingUnloadingCount(String loadingUnloadingCount) {
                this.loadingUnloadingCount = loadingUnloadingCount;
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

            public String getPlanTime() {
                return planTime;
            }

            public void setPlanTime(String planTime) {
                this.planTime = planTime;
            }

            public String getRemarks() {
                return remarks;
            }

            public void setRemarks(String remarks) {
                this.remarks = remarks;
            }

            public String getSpecialAsk() {
                return specialAsk;
            }

            public void setSpecialAsk(String specialAsk) {
                this.specialAsk = specialAsk;
            }

            public String getStartProvinceCity() {
                return startProvinceCity;
            }

            public void setStartProvinceCity(String startProvinceCity) {
                this.startProvinceCity = startProvinceCity;
            }

            public String getStatus() {
                return status;
            }

            public void setStatus(String status) {
                this.status = status;
            }

            /**
             * Returns the stored fee text unchanged. It is not derived from hopeWaybillFee or
             * insuranceFee.
             */
            public String getSysWaybillFee() {
                return sysWaybillFee;
            }

            public void setSysWaybillFee(String sysWaybillFee) {
                this.sysWaybillFee = sysWaybillFee;
            }

            public String getTakePerson() {
                return takePerson;
            }

            public void setTakePerson(String takePerson) {
                this.takePerson = takePerson;
            }

            public String getTakePersonPhone() {
                return takePersonPhone;
            }

            public void setTakePersonPhone(String takePersonPhone) {
                this.takePersonPhone = takePersonPhone;
            }
        }
    }
}
