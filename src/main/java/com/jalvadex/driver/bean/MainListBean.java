/*
 * Holds a three-level response: an outer envelope with code and message strings, a ResponseBean
 * that wraps one list, and PmsGoodsSourceInfoListBean elements that each carry a flat set of
 * mostly string properties. Every method is a plain getter or setter with no validation,
 * conversion or copying, so a getter returns exactly what was set, nulls included. Data goes in
 * through the setters and comes out through getResponse().getPmsGoodsSourceInfoList() and each
 * element's getters. No call order is required, but that chain yields null at any level that has
 * not been set yet.
 */
package com.jalvadex.driver.bean;

import java.util.List;

/**
 * Outer envelope. code and msg are kept as strings, so a status check compares text rather than
 * numbers; for example, "0" and "00" are different values.
 */
public class MainListBean{

    private String code;
    private String msg;
    /**
     * Stays null until setResponse is called, so a caller walking down to the item list must check
     * this level first.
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
     * Returns the same ResponseBean instance that was set, not a copy, so changes made through it
     * are seen by everything that holds this envelope.
     */
    public ResponseBean getResponse() {
        return response;
    }

    public void setResponse(ResponseBean response) {
        this.response = response;
    }

    /**
     * Static nested class, so an instance can exist without an enclosing MainListBean and can be
     * created and set on its own.
     */
    public static class ResponseBean {
        /**
         * May be null or empty, and both mean there are no items; a loop over it must guard the
         * null case or it throws a NullPointerException.
         */
        private List<PmsGoodsSourceInfoListBean> pmsGoodsSourceInfoList;

        /**
         * Hands back the stored list itself, so adding to or removing from the returned list
         * changes this bean's contents directly.
         */
        public List<PmsGoodsSourceInfoListBean> getPmsGoodsSourceInfoList() {
            return pmsGoodsSourceInfoList;
        }

        /**
         * Stores the given reference, so later changes the caller makes to that list also show up
         * here; passing null clears the items.
         */
        public void setPmsGoodsSourceInfoList(List<PmsGoodsSourceInfoListBean> pmsGoodsSourceInfoList) {
            this.pmsGoodsSourceInfoList = pmsGoodsSourceInfoList;
        }

        /**
         * One list element: a flat record whose properties are independent, with nothing kept in
         * sync between related fields.
         */
        public static class PmsGoodsSourceInfoListBean {

            /**
             * Reference fields start as null and stay null until their setter runs, so every
             * String getter in this class can return null.
             */
            private String agreementFile;
            private String applyCarType;
            private String applyDate;
            private String carAppearance;
            private String carLength;
            private String carNum;
            private String clsyqsign;
            private String companyName;
            private String consignorName;
            private String consignorNum;
            private String consignorPhone;
            private String consignorTx;
            private String creationDate;
            private String csPhone;
            private String customerName;
            private String customerNum;
            private String customerPhone;
            /**
             * Held as an int, so an unset distance reads as 0 and cannot be told apart from a real
             * distance of zero; jyl and ygjl behave the same way.
             */
            private int distance;
            private String driverLicenceType;
            private String driverName;
            private String driverNum;
            private String driverPhone;
            private String endProvinceCity;
            /**
             * Like most fields here, amounts and quantities are kept as text. A caller that needs
             * arithmetic must parse them: "12.5" becomes 12.5 through Double.parseDouble, and null
             * or non-numeric text makes that parse fail.
             */
            private String goodsCube;
            private String goodsDeposit;
            private String goodsDepositType;
            private String goodsName;
            private String goodsNumber;
            private String goodsNumberUnit;
            private String goodsPackingType;
            private String goodsSourceNum;
            private String goodsType;
            /**
             * goodsWeight and goosWeight are two separate fields with their own accessors; setting
             * one leaves the other unchanged.
             */
            private String goodsWeight;
            private String goosWeight;
            private String hopeWaybillFee;
            private String hpl;
            private String insuranceFee;
            private String jdyf;
            private int jyl;
            private String loadWeight;
            private String loadingUnloadingCount;
            private String oriEndProvinceCity;
            private String oriEndProvinceCode;
            private String oriStartProvinceCity;
            private String oriStartProvinceCode;
            /**
             * planStartDate and planEndDate are plain strings, so ordering them requires parsing
             * with a known format; nothing in this class relates one to the other.
             */
            private String planEndDate;
            private String planStartDate;
            private String planTime;
            private String remarks;
            private String shipperName;
            private String shipperPhone;
            private String signImage;
            private String signinDate;
            private String signingDate;
            private String specialAsk;
            private String startProvinceCity;
            private String status;
            /**
             * sysWaybillFee2 is stored apart from sysWaybillFee, and neither one is derived from
             * the other or from hopeWaybillFee.
             */
            private String sysWaybillFee;
            private String sysWaybillFee2;
            private String takePerson;
            private String takePersonPhone;
            private String wayBillCount;
            private String waybillNum;
            private String xjBankCard;
            private String xjBankName;
            private String xjCreationDate;
            private int ygjl;
            /**
             * Wildcard element type: readers get the elements only as Object, and this reference
             * gives no way to add non-null elements.
             */
            private List<?> goodsLuInfos;

            /**
             * Returns the stored text as it is, with no unit or number format applied.
             */
            public String getGoodsWeight() {
                return goodsWeight;
            }

            /**
             * Overwrites without any check, so null, an empty string or non-numeric text is
             * accepted and later returned by getGoodsWeight.
             */
            public void setGoodsWeight(String goodsWeight) {
                this.goodsWeight = goodsWeight;
            }

            public String getAgreementFile() {
                return agreementFile;
            }

            public void setAgreementFile(String agreementFile) {
                this.agreementFile = agreementFile;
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

            public String getClsyqsign() {
                return clsyqsign;
            }

            public void setClsyqsign(String clsyqsign) {
                this.clsyqsign = clsyqsign;
            }

            public String getCompanyName() {
                return companyName;
            }

            public void setCompanyName(String companyName) {
                this.companyName = companyName;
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

            public String getConsignorPhone() {
                return consignorPhone;
            }

            public void setConsignorPhone(String consignorPhone) {
                this.consignorPhone = consignorPhone;
            }

            public String getConsignorTx() {
                return consignorTx;
            }

            public void setConsignorTx(String consignorTx) {
                this.consignorTx = consignorTx;
            }

            public String getCreationDate() {
                return creationDate;
            }

            public void setCreationDate(String creationDate) {
                this.creationDate = creationDate;
            }

            public String getCsPhone() {
                return csPhone;
            }

            public void setCsPhone(String csPhone) {
                this.csPhone = csPhone;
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

            /**
             * Returns 0 both for an explicit zero and when setDistance was never called.
             */
            public int getDistance() {
                return distance;
            }

            /**
             * Accepts any int, including negative values; no range is enforced.
             */
            public void setDistance(int distance) {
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

            /**
             * endProvinceCity is a separate field from oriEndProvinceCity; updating one does not
             * change the other.
             */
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

            public String getGoodsDeposit() {
                return goodsDeposit;
            }

            public void setGoodsDeposit(String goodsDeposit) {
                this.goodsDeposit = goodsDeposit;
            }

            public String getGoodsDepositType() {
                return goodsDepositType;
            }

            public void setGoodsDepositType(String goodsDepositType) {
                this.goodsDepositType = goodsDepositType;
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

            /**
             * Reads only goosWeight and never falls back to goodsWeight when this one is null.
             */
            public String getGoosWeight() {
                return goosWeight;
            }

            public void setGoosWeight(String goosWeight) {
                this.goosWeight = goosWeight;
            }

            public String getHopeWaybillFee() {
                return hopeWaybillFee;
            }

            public void setHopeWaybillFee(String hopeWaybillFee) {
                this.hopeWaybillFee = hopeWaybillFee;
            }

            public String getHpl() {
                return hpl;
            }

            public void setHpl(String hpl) {
                this.hpl = hpl;
            }

            public String getInsuranceFee() {
                return insuranceFee;
            }

            public void setInsuranceFee(String insuranceFee) {
                this.insuranceFee = insuranceFee;
            }

            public String getJdyf() {
                return jdyf;
            }

            public void setJdyf(String jdyf) {
                this.jdyf = jdyf;
            }

            /**
             * Primitive int, so it never returns null; the value is 0 until setJyl runs.
             */
            public int getJyl() {
                return jyl;
            }

            public void setJyl(int jyl) {
                this.jyl = jyl;
            }

            public String getLoadWeight() {
                return loadWeight;
            }

            public void setLoadWeight(String loadWeight) {
                this.loadWeight = loadWeight;
            }

            public String getLoadingUnloadingCount() {
                return loadingUnloadingCount;
            }

            public void setLoadingUnloadingCount(String loadingUnloadingCount) {
                this.loadingUnloadingCount = loadingUnloadingCount;
            }

            public String getOriEndProvinceCity() {
                return oriEndProvinceCity;
            }

            public void setOriEndProvinceCity(String oriEndProvinceCity) {
                this.oriEndProvinceCity = oriEndProvinceCity;
            }

            /**
             * The code and the city text for the same end point are held separately, so nothing
             * here makes them agree; the same applies to the start pair.
             */
            public String getOriEndProvinceCode() {
                return oriEndProvinceCode;
            }

            public void setOriEndProvinceCode(String oriEndProvinceCode) {
                this.oriEndProvinceCode = oriEndProvinceCode;
            }

            public String getOriStartProvinceCity() {
                return oriStartProvinceCity;
            }

            public void setOriStartProvinceCity(String oriStartProvinceCity) {
                this.oriStartProvinceCity = oriStartProvinceCity;
            }

            public String getOriStartProvinceCode() {
                return oriStartProvinceCode;
            }

            public void setOriStartProvinceCode(String oriStartProvinceCode) {
                this.oriStartProvinceCode = oriStartProvinceCode;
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

            public String getShipperPhone() {
                return shipperPhone;
            }

            public void setShipperPhone(String shipperPhone) {
                this.shipperPhone = shipperPhone;
            }

            public String getSignImage() {
                return signImage;
            }

            public void setSignImage(String signImage) {
                this.signImage = signImage;
            }

            public String getSigninDate() {
                return signinDate;
            }

            public void setSigninDate(String signinDate) {
                this.signinDate = signinDate;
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

            /**
             * status is free text; this class does not define which values occur or what they
             * mean.
             */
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

            public String getSysWaybillFee2() {
                return sysWaybillFee2;
            }

            public void setSysWaybillFee2(String sysWaybillFee2) {
                this.sysWaybillFee2 = sysWaybillFee2;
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

            public String getWayBillCount() {
                return wayBillCount;
            }

            public void setWayBillCount(String wayBillCount) {
                this.wayBillCount = wayBillCount;
            }

            public String getWaybillNum() {
                return waybillNum;
            }

            public void setWaybillNum(String waybillNum) {
                this.waybillNum = waybillNum;
            }

            /**
             * Kept as the text given, with no masking or formatting applied by this class.
             */
            public String getXjBankCard() {
                return xjBankCard;
            }

            public void setXjBankCard(String xjBankCard) {
                this.xjBankCard = xjBankCard;
            }

            public String getXjBankName() {
                return xjBankName;
            }

            public void setXjBankName(String xjBankName) {
                this.xjBankName = xjBankName;
            }

            public String getXjCreationDate() {
                return xjCreationDate;
            }

            public void setXjCreationDate(String xjCreationDate) {
                this.xjCreationDate = xjCreationDate;
            }

            /**
             * Like getDistance, this returns 0 when the value was never set.
             */
            public int getYgjl() {
                return ygjl;
            }

            public void setYgjl(int ygjl) {
                this.ygjl = ygjl;
            }

            /**
             * Returns the stored list reference itself, or null if it was never set; this class
             * does not know the element type.
             */
            public List<?> getGoodsLuInfos() {
                return goodsLuInfos;
            }

            /**
             * Accepts a list of any element type and stores the reference, not a copy.
             */
            public void setGoodsLuInfos(List<?> goodsLuInfos) {
                this.goodsLuInfos = goodsLuInfos;
            }
        }
    }
}
