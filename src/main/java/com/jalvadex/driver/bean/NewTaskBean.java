/*
 * Holds one response as mutable data: a code and msg pair at the top, an ArrayList of ResponseBean
 * rows, and under each row a list of GoodsLuInfoBean entries. Values go in through the setters and
 * come out through the getters unchanged. No method validates, parses, copies or converts
 * anything, so there is no required call order. Every field starts as null, or 0 for the int
 * fields, until it is set. Lists are held by reference, so a caller that changes a list it passed
 * in or got back changes what this object reports.
 */
package com.jalvadex.driver.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * There is no explicit constructor, so the implicit no-argument one creates an empty instance and
 * the setters fill it in.
 */
public class NewTaskBean {

    /**
     * Kept as text and never interpreted here; deciding which values mean success is left to
     * whoever reads it.
     */
    private String code;
    private String msg;
    /**
     * Declared as ArrayList rather than List, so setResponse accepts only an ArrayList or a
     * subclass, and callers may use ArrayList-specific methods on what getResponse returns;
     * changing the type changes both signatures. It is null until set, so check it before
     * iterating.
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
     * Returns the stored list itself, not a copy, so adding or removing rows through the result
     * changes this bean.
     */
    public ArrayList<ResponseBean> getResponse() {
        return response;
    }

    /**
     * Stores the given reference as is; null is accepted and is then what getResponse returns.
     */
    public void setResponse(ArrayList<ResponseBean> response) {
        this.response = response;
    }

    /**
     * Static nested class, so rows can be created without an outer NewTaskBean instance. Apart
     * from three int fields and the goodsLuInfo list, every field is a String, and no setter
     * parses it or checks its range.
     */
    public static class ResponseBean {

        private String customerNum;
        private String goodsSourceNum;
        private String startProvinceCity;
        private String waybillNum;
        private String planStartDate;
        private String planEndDate;
        private String startProvince;
        /**
         * Backed by two accessor pairs, geteProvinceCity/seteProvinceCity and
         * getEProvinceCity/setEProvinceCity, which read and write this one field; a value set
         * through either pair is returned by both getters.
         */
        private String eProvinceCity;
        private String endProvince;
        private String goodsNumber;
        private String goodsNumberUnit;
        private String goodsType;
        /**
         * The accessors keep this spelling (getGoosWeight, setGoosWeight), so renaming the field
         * alone does not rename what callers use. The weight is held as text with no unit and no
         * numeric check.
         */
        private String goosWeight;
        private String goodsCube;
        private String packingValue;
        private String typeValue;
        private String unitValue;
        /**
         * Separate from eProvinceCity; nothing here copies or compares the two, so they can hold
         * different values.
         */
        private String endProvinceCity;
        private String planTime;
        private String status;
        private String takePersonPhone;
        private String takePerson;
        private String startCity;
        private String endCity;
        /**
         * Held as text, so a caller that needs a count has to parse it and handle null or
         * non-numeric input itself.
         */
        private String loadingUnloadingCount;
        private String loadingAddress;
        private String unloadingAddress;
        private String carNum;
        private String applyCarType;
        private String carLength;
        private String carAppearance;
        private String specialAsk;
        /**
         * goodsDeposit, hopeWaybillFee and insuranceFee are primitive ints, so an unset value
         * reads as 0 and cannot be told apart from a real zero. They cannot hold null or a
         * fractional amount.
         */
        private int goodsDeposit;
        private int hopeWaybillFee;
        /**
         * Its accessors are getSProvinceCity and setSProvinceCity, with a capital S after get/set.
         */
        private String sProvinceCity;
        private String remarks;
        /**
         * creationDate, planStartDate, planEndDate and planTime are plain strings with no enforced
         * format, so any date parsing or comparison has to be done by the caller.
         */
        private String creationDate;
        private String consignorNum;
        private int insuranceFee;
        private String goodsName;
        private String goodsPackingType;
        /**
         * Nested entries for this row. It is declared as List, unlike the outer ArrayList, so any
         * List implementation may be set, and it is null until set.
         */
        private List<GoodsLuInfoBean> goodsLuInfo;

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

        public String getWaybillNum() {
            return waybillNum;
        }

        public void setWaybillNum(String waybillNum) {
            this.waybillNum = waybillNum;
        }

        /**
         * First of the two accessor pairs over eProvinceCity; getEProvinceCity below returns the
         * same value.
         */
        public String geteProvinceCity() {
            return eProvinceCity;
        }

        public void seteProvinceCity(String eProvinceCity) {
            this.eProvinceCity = eProvinceCity;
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

        public String getCarNum() {
            return carNum;
        }

        public void setCarNum(String carNum) {
            this.carNum = carNum;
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

        public String getCustomerNum() {
            return customerNum;
        }

        public void setCustomerNum(String customerNum) {
            this.customerNum = customerNum;
        }

        /**
         * Second getter for eProvinceCity, returning exactly what geteProvinceCity returns.
         */
        public String getEProvinceCity() {
            return eProvinceCity;
        }

        /**
         * Overwrites the value also seen through geteProvinceCity; the last call to either setter
         * wins.
         */
        public void setEProvinceCity(String eProvinceCity) {
            this.eProvinceCity = eProvinceCity;
        }

        public String getEndCity() {
            return endCity;
        }

        public void setEndCity(String endCity) {
            this.endCity = endCity;
        }

        public String getEndProvince() {
            return endProvince;
        }

        public void setEndProvince(String endProvince) {
            this.endProvince = endProvince;
        }

        public String getEndProvinceCity() {
            return endProvinceCity;
        }

        public void setEndProvinceCity(String endProvinceCity) {
            this.endProvinceCity = endProvinceCity;
        }

        /**
         * Returns 0 when never set, because int fields default to zero.
         */
        public int getGoodsDeposit() {
            return goodsDeposit;
        }

        public void setGoodsDeposit(int goodsDeposit) {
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

        /**
         * An int, so 0 means either a zero fee or a value that was never set.
         */
        public int getHopeWaybillFee() {
            return hopeWaybillFee;
        }

        public void setHopeWaybillFee(int hopeWaybillFee) {
            this.hopeWaybillFee = hopeWaybillFee;
        }

        /**
         * Same primitive-int rule as the other fee and deposit fields: there is no null, and a
         * value that was never set reads as 0.
         */
        public int getInsuranceFee() {
            return insuranceFee;
        }

        public void setInsuranceFee(int insuranceFee) {
            this.insuranceFee = insuranceFee;
        }

        public String getLoadingAddress() {
            return loadingAddress;
        }

        public void setLoadingAddress(String loadingAddress) {
            this.loadingAddress = loadingAddress;
        }

        public String getLoadingUnloadingCount() {
            return loadingUnloadingCount;
        }

        public void setLoadingUnloadingCount(String loadingUnloadingCount) {
            this.loadingUnloadingCount = loadingUnloadingCount;
        }

        public String getPackingValue() {
            return packingValue;
        }

        public void setPackingValue(String packingValue) {
            this.packingValue = packingValue;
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

        public String getSProvinceCity() {
            return sProvinceCity;
        }

        public void setSProvinceCity(String sProvinceCity) {
            this.sProvinceCity = sProvinceCity;
        }

        public String getSpecialAsk() {
            return specialAsk;
        }

        public void setSpecialAsk(String specialAsk) {
            this.specialAsk = specialAsk;
        }

        public String getStartCity() {
            return startCity;
        }

        public void setStartCity(String startCity) {
            this.startCity = startCity;
        }

        public String getStartProvince() {
            return startProvince;
        }

        public void setStartProvince(String startProvince) {
            this.startProvince = startProvince;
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

        public String getTypeValue() {
            return typeValue;
        }

        public void setTypeValue(String typeValue) {
            this.typeValue = typeValue;
        }

        public String getUnitValue() {
            return unitValue;
        }

        public void setUnitValue(String unitValue) {
            this.unitValue = unitValue;
        }

        public String getUnloadingAddress() {
            return unloadingAddress;
        }

        public void setUnloadingAddress(String unloadingAddress) {
            this.unloadingAddress = unloadingAddress;
        }

        /**
         * Returns the stored list reference, or null if setGoodsLuInfo was never called.
         */
        public List<GoodsLuInfoBean> getGoodsLuInfo() {
            return goodsLuInfo;
        }

        /**
         * Kept by reference; later changes the caller makes to the list show up through
         * getGoodsLuInfo.
         */
        public void setGoodsLuInfo(List<GoodsLuInfoBean> goodsLuInfo) {
            this.goodsLuInfo = goodsLuInfo;
        }

        /**
         * Static, so instances exist independently of any row. It has no field pointing back to
         * its row, so the only link is being inside goodsLuInfo. Its goodsSourceNum is never
         * checked against the row's own goodsSourceNum.
         */
        public static class GoodsLuInfoBean {

            private String goodsSourceNum;
            private String addressNum;
            private String provinceCity;
            private String address;
            /**
             * A free string; the set of allowed values is not defined or checked here.
             */
            private String type;
            private String linkman;
            /**
             * linkman and linkphone are stored exactly as given; nothing checks the phone text.
             */
            private String linkphone;
            private String area;
            /**
             * Independent of the enclosing row's creationDate; either can be set without the
             * other.
             */
            private String creationDate;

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
