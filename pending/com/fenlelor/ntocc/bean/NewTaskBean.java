/*
 * Holds a task list response as plain data: a top-level code and msg, and an ArrayList of
 * ResponseBean entries. Each entry carries goods, route, vehicle and contact fields, plus a list
 * of GoodsLuInfoBean address records. Unlike MainListBean, response is the list itself rather than
 * an object wrapping one. Three fee and deposit fields are int and default to 0 when never set,
 * while the rest are String or List and default to null. The eProvinceCity field has two accessor
 * pairs that read and write the same value, and getters hand back stored references rather than
 * copies.
 */
package com.fenlelor.ntocc.bean;

import java.util.ArrayList;
import java.util.List;

public class NewTaskBean {

    private String code;
    private String msg;
    /**
     * The list itself, not a wrapper object. A null means it was never set, while an empty list
     * means it was set with no entries, and callers iterating it must handle both.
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
     * Returns the live list, so adding or removing through the result changes this bean's
     * contents.
     */
    public ArrayList<ResponseBean> getResponse() {
        return response;
    }

    public void setResponse(ArrayList<ResponseBean> response) {
        this.response = response;
    }

    /**
     * One task entry. Static, so it can be built without an enclosing NewTaskBean. Its fields are
     * independent: none is computed from another.
     */
    public static class ResponseBean {
        private String applyCarType;
        private String carAppearance;
        private String carLength;
        private String carNum;
        private String consignorNum;
        private String creationDate;
        private String customerNum;
        /**
         * Both geteProvinceCity/seteProvinceCity and getEProvinceCity/setEProvinceCity reach this
         * one field. A value written through either pair is read back by both.
         */
        private String eProvinceCity;
        /**
         * endCity, endProvince, endProvinceCity and eProvinceCity are stored apart. Setting
         * endProvince and endCity leaves endProvinceCity null, because nothing combines them.
         */
        private String endCity;
        private String endProvince;
        private String endProvinceCity;
        /**
         * An int, so it defaults to 0 when never set and an unset value cannot be told apart from
         * a real zero. It also holds no fractions, so an amount such as 12.5 cannot be kept here.
         */
        private int goodsDeposit;
        private String goodsName;
        private String goodsNumber;
        private String goodsNumberUnit;
        private String goodsPackingType;
        private String goodsSourceNum;
        private String goodsType;
        private String goosWeight;
        /**
         * Same int rule as goodsDeposit: it reads 0 before any set. The same-named field in
         * MainListBean's record is a String.
         */
        private int hopeWaybillFee;
        /**
         * An int that reads 0 until set. Nothing here adds it to hopeWaybillFee or goodsDeposit.
         */
        private int insuranceFee;
        private String loadingAddress;
        private String loadingUnloadingCount;
        private String packingValue;
        private String planEndDate;
        private String planStartDate;
        private String planTime;
        private String remarks;
        /**
         * sProvinceCity, startProvince, startCity and startProvinceCity are separate fields.
         * Setting startProvince and startCity leaves startProvinceCity null.
         */
        private String sProvinceCity;
        private String specialAsk;
        private String startCity;
        private String startProvince;
        private String startProvinceCity;
        private String status;
        private String takePerson;
        private String takePersonPhone;
        private String typeValue;
        private String unitValue;
        private String unloadingAddress;
        /**
         * Declared as List, so any implementation fits. The setter keeps the caller's reference,
         * so later changes by the caller appear here.
         */
        private List<GoodsLuInfoBean> goodsLuInfo;
        private String goodsCube;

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

        /**
         * Declared among the methods, but placement has no effect: it is an ordinary String field
         * that is null until set.
         */
        private String waybillNum;

        public String getWaybillNum() {
            return waybillNum;
        }

        public void setWaybillNum(String waybillNum) {
            this.waybillNum = waybillNum;
        }

        /**
         * Reads the same field as getEProvinceCity, so both getters always return the same value.
         */
        public String geteProvinceCity() {
            return eProvinceCity;
        }

        /**
         * Writes the same field as setEProvinceCity, so whichever of the two runs last decides the
         * stored value.
         */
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
         * Same field as geteProvinceCity. Only the capitalisation of the accessor name differs.
         */
        public String getEProvinceCity() {
            return eProvinceCity;
        }

        /**
         * Overwrites the value also seen by geteProvinceCity. For example, after
         * seteProvinceCity("A") then setEProvinceCity("B"), both getters return "B".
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
         * Returns 0 if never set. A caller copying into MainListBean's String field needs
         * String.valueOf, which turns 0 into "0".
         */
        public int getGoodsDeposit() {
            return goodsDeposit;
        }

        /**
         * Takes an int, so a caller holding the deposit as text must parse it first.
         * Integer.parseInt("500") gives 500, and text such as "5.5" throws NumberFormatException.
         */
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

        public int getHopeWaybillFee() {
            return hopeWaybillFee;
        }

        /**
         * An int parameter, so a fractional fee such as 99.9 has to be converted by the caller
         * before it can be stored.
         */
        public void setHopeWaybillFee(int hopeWaybillFee) {
            this.hopeWaybillFee = hopeWaybillFee;
        }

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

        /**
         * Returns sProvinceCity only. It is not derived from startProvince, startCity or
         * startProvinceCity.
         */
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
         * Returns the live list or null. Changes through the result affect this entry.
         */
        public List<GoodsLuInfoBean> getGoodsLuInfo() {
            return goodsLuInfo;
        }

        public void setGoodsLuInfo(List<GoodsLuInfoBean> goodsLuInfo) {
            this.goodsLuInfo = goodsLuInfo;
        }

        /**
         * One address record inside a task entry. Its goodsSourceNum is a separate field from the
         * parent's, and nothing links the two or checks that they match.
         */
        public static class GoodsLuInfoBean {
            private String address;
            private String addressNum;
            private String area;
            private String creationDate;
            private String goodsSourceNum;
            private String linkman;
            private String linkphone;
            private String provinceCity;
            /**
             * Free text with no fixed set of values checked here, so matching on it must use the
             * exact text the caller expects.
             */
            private String type;

            /**
             * area and provinceCity are stored separately. Neither is derived from the other or
             * from address.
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

            /**
             * Returns the stored text unchanged, or null when never set.
             */
            public String getType() {
                return type;
            }

            /**
             * Accepts any text, including null. Nothing validates it.
             */
            public void setType(String type) {
                this.type = type;
            }
        }
    }
}
