/*
 * Holds the detail reply for one goods source: a code string, a message string and a ResponseBean
 * that groups three parts. The parts are a CountsBean with two integer tallies, one
 * PmsGoodsSourceInfoBean with goods, route, customer, driver, vehicle, fee and schedule fields,
 * and a list of PmsGoodsLuInfosBean address entries. Each part is a static nested class of private
 * fields behind plain getter and setter pairs. No method validates, parses, converts or copies its
 * input, and nothing links the parts beyond their being held in the same ResponseBean.
 */
package com.jalvadex.driver.bean;

import java.util.List;

/**
 * A fresh instance has code, msg and response all null. A reader that goes straight to
 * getResponse().getPmsGoodsSourceInfo() throws NullPointerException unless both levels were set
 * first.
 */
public class GoodsDetail1Bean {

    private String code;
    private String msg;
    /**
     * setResponse stores the object it is given, and getResponse returns it unchanged, so every
     * caller holding this wrapper shares one ResponseBean.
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
     * This is distinct from GetCommonBean.ResponseBean despite the same simple name. Each nested
     * class here is static, so its instances can be built and filled on their own and attached
     * afterwards.
     */
    public static class ResponseBean {

        /**
         * All three start null. counts and pmsGoodsSourceInfo are single objects, while
         * pmsGoodsLuInfos is a list. An absent list (null) and a list with no entries (empty) are
         * therefore different states that a caller must handle separately.
         */
        private CountsBean counts;
        private PmsGoodsSourceInfoBean pmsGoodsSourceInfo;
        private List<PmsGoodsLuInfosBean> pmsGoodsLuInfos;

        public CountsBean getCounts() {
            return counts;
        }

        public void setCounts(CountsBean counts) {
            this.counts = counts;
        }

        public PmsGoodsSourceInfoBean getPmsGoodsSourceInfo() {
            return pmsGoodsSourceInfo;
        }

        public void setPmsGoodsSourceInfo(PmsGoodsSourceInfoBean pmsGoodsSourceInfo) {
            this.pmsGoodsSourceInfo = pmsGoodsSourceInfo;
        }

        public List<PmsGoodsLuInfosBean> getPmsGoodsLuInfos() {
            return pmsGoodsLuInfos;
        }

        /**
         * Keeps the caller's list itself, so adding to or clearing that list after the call
         * changes what getPmsGoodsLuInfos returns.
         */
        public void setPmsGoodsLuInfos(List<PmsGoodsLuInfosBean> pmsGoodsLuInfos) {
            this.pmsGoodsLuInfos = pmsGoodsLuInfos;
        }

        /**
         * Two primitive tallies that both read 0 until set, so a zero count and a count that was
         * never filled look the same.
         */
        public static class CountsBean {

            /**
             * No bound or relation is enforced between the two counts: setting appraiseCount to 5
             * and appraiseWaybillCount to 9 stores both exactly as given.
             */
            private int appraiseCount;
            private int appraiseWaybillCount;

            public int getAppraiseCount() {
                return appraiseCount;
            }

            public void setAppraiseCount(int appraiseCount) {
                this.appraiseCount = appraiseCount;
            }

            public int getAppraiseWaybillCount() {
                return appraiseWaybillCount;
            }

            public void setAppraiseWaybillCount(int appraiseWaybillCount) {
                this.appraiseWaybillCount = appraiseWaybillCount;
            }
        }

        /**
         * A flat record of 44 fields in which every field except wayBillCount is a String. Dates,
         * fees, distances, weights and counts are therefore kept as text, and any arithmetic,
         * sorting or comparison on them needs parsing by the caller.
         */
        public static class PmsGoodsSourceInfoBean {

            private String applyCarType;
            private String applyDate;
            private String carAppearance;
            private String carLength;
            private String carNum;
            private String consignorName;
            private String consignorNum;
            private String creationDate;
            private String customerName;
            private String customerNum;
            private String customerPhone;
            /**
             * Text, not a number: a value such as "12.5" comes back from getDistance exactly as it
             * was set, with no rounding or format check applied here.
             */
            private String distance;
            private String driverLicenceType;
            private String driverName;
            private String driverNum;
            private String driverPhone;
            private String endProvinceCity;
            /**
             * goodsCube, goodsNumber and goodsNumberUnit are separate fields that nothing keeps in
             * step. Setting one leaves the others as they were.
             */
            private String goodsCube;
            private String goodsDeposit;
            private String goodsName;
            private String goodsNumber;
            private String goodsNumberUnit;
            private String goodsPackingType;
            private String goodsSourceNum;
            private String goodsType;
            /**
             * The accessors getGoosWeight and setGoosWeight follow this field's spelling, so
             * callers must use them as written.
             */
            private String goosWeight;
            /**
             * hopeWaybillFee, insuranceFee, goodsDeposit and sysWaybillFee are independent
             * strings. No total is derived from them here, and none is checked against another.
             */
            private String hopeWaybillFee;
            private String insuranceFee;
            private String loadingUnloadingCount;
            /**
             * planStartDate, planEndDate, applyDate, creationDate, signInDate and signingDate are
             * strings, so no ordering is enforced. A planEndDate earlier than planStartDate is
             * stored as given.
             */
            private String planEndDate;
            private String planStartDate;
            private String planTime;
            private String remarks;
            private String shipperName;
            private String signInDate;
            private String signingDate;
            private String specialAsk;
            private String startProvinceCity;
            /**
             * status is free text; this class defines no set of allowed values and accepts any
             * string, including null.
             */
            private String status;
            private String sysWaybillFee;
            private String takePerson;
            private String takePersonPhone;
            /**
             * This is the only int field in the class, so it reads 0 when never set, while its
             * String neighbours read null. It is stored independently of waybillNum, and nothing
             * keeps the two consistent; note the different capitalisation of wayBillCount and
             * waybillNum in both the fields and their accessors.
             */
            private int wayBillCount;
            private String waybillNum;

            /**
             * The accessors are declared in a different order from the fields, starting with
             * goodsCube, goodsName, goosWeight and signInDate. That order has no effect on
             * behaviour.
             */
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

            public String getGoosWeight() {
                return goosWeight;
            }

            public void setGoosWeight(String goosWeight) {
                this.goosWeight = goosWeight;
            }

            public String getSignInDate() {
                return signInDate;
            }

            public void setSignInDate(String signInDate) {
                this.signInDate = signInDate;
            }

            public String getApplyCarType() {
                return applyCarType;
            }

            public void setApplyCarType(String applyCarType) {
                this.applyCarType = applyCarType;
            }

            public String getApplyDate() {
                return applyDate;
            }

            public void setApplyDate(String applyDate) {
                this.applyDate = applyDate;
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

            public String getCarNum() {
                return carNum;
            }

            public void setCarNum(String carNum) {
                this.carNum = carNum;
            }

            public String getConsignorName() {
                return consignorName;
            }

            public void setConsignorName(String consignorName) {
                this.consignorName = consignorName;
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

            public String getDistance() {
                return distance;
            }

            public void setDistance(String distance) {
                this.distance = distance;
            }

            public String getDriverLicenceType() {
                return driverLicenceType;
            }

            public void setDriverLicenceType(String driverLicenceType) {
                this.driverLicenceType = driverLicenceType;
            }

            public String getDriverName() {
                return driverName;
            }

            public void setDriverName(String driverName) {
                this.driverName = driverName;
            }

            public String getDriverNum() {
                return driverNum;
            }

            public void setDriverNum(String driverNum) {
                this.driverNum = driverNum;
            }

            public String getDriverPhone() {
                return driverPhone;
            }

            public void setDriverPhone(String driverPhone) {
                this.driverPhone = driverPhone;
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

            public String getShipperName() {
                return shipperName;
            }

            public void setShipperName(String shipperName) {
                this.shipperName = shipperName;
            }

            public String getSigningDate() {
                return signingDate;
            }

            public void setSigningDate(String signingDate) {
                this.signingDate = signingDate;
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

            public int getWayBillCount() {
                return wayBillCount;
            }

            public void setWayBillCount(int wayBillCount) {
                this.wayBillCount = wayBillCount;
            }

            public String getWaybillNum() {
                return waybillNum;
            }

            public void setWaybillNum(String waybillNum) {
                this.waybillNum = waybillNum;
            }
        }

        /**
         * One address entry belonging to the goods source. Each entry carries its own
         * goodsSourceNum and creationDate, and nothing compares them with the values in
         * PmsGoodsSourceInfoBean, so they may differ.
         */
        public static class PmsGoodsLuInfosBean {

            private String address;
            private String addressNum;
            private String area;
            private String creationDate;
            private String goodsSourceNum;
            private String linkman;
            private String linkphone;
            private String provinceCity;
            /**
             * The class puts no constraint on type or addressNum, so two entries in the list may
             * share the same type, the same addressNum, or both.
             */
            private String type;

            /**
             * The area accessors come first although the field is declared third; as elsewhere,
             * the order of declarations does not change behaviour.
             */
            public String getArea() {
                return area;
            }

            public void setArea(String area) {
                this.area = area;
            }

            public String getAddress() {
                return address;
            }

            public void setAddress(String address) {
                this.address = address;
            }

            public String getAddressNum() {
                return addressNum;
            }

            public void setAddressNum(String addressNum) {
                this.addressNum = addressNum;
            }

            public String getCreationDate() {
                return creationDate;
            }

            public void setCreationDate(String creationDate) {
                this.creationDate = creationDate;
            }

            public String getGoodsSourceNum() {
                return goodsSourceNum;
            }

            public void setGoodsSourceNum(String goodsSourceNum) {
                this.goodsSourceNum = goodsSourceNum;
            }

            public String getLinkman() {
                return linkman;
            }

            public void setLinkman(String linkman) {
                this.linkman = linkman;
            }

            public String getLinkphone() {
                return linkphone;
            }

            public void setLinkphone(String linkphone) {
                this.linkphone = linkphone;
            }

            public String getProvinceCity() {
                return provinceCity;
            }

            public void setProvinceCity(String provinceCity) {
                this.provinceCity = provinceCity;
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
