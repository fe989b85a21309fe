/*
 * Holds one parsed reply as plain mutable objects: an outer record with two strings and an
 * ArrayList of ResponseBean entries, each entry holding dozens of string fields, one int and three
 * lists, the first of which holds PmsGoodsLuInfoListBean items. No method computes, converts or
 * validates anything; every setter stores the given value or reference and every getter hands it
 * back, so lists are shared with whoever set them rather than copied. With no constructor
 * declared, all references start as null and insuranceFee starts at 0 until a setter runs. Nothing
 * overrides equals or hashCode, so two entries with identical fields still compare as different
 * objects.
 */
package com.jalvadex.driver.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * The nested types are static, so a ResponseBean or PmsGoodsLuInfoListBean can be created on its
 * own without an OrderDetailFragmentBean instance.
 */
public class OrderDetailFragmentBean {

    /**
     * Kept as text exactly as set and never interpreted here, so any check against an expected
     * value has to use equals rather than ==, since two equal strings need not be the same object.
     */
    private String code;
    private String msg;
    /**
     * Declared as ArrayList rather than List, so setResponse accepts only an ArrayList and a
     * caller holding another List implementation must copy it into one first; until setResponse
     * runs this is null, and iterating the result of getResponse then throws NullPointerException.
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
     * Returns the stored list itself, so adding or removing entries through the result changes
     * what this object holds.
     */
    public ArrayList<ResponseBean> getResponse() {
        return response;
    }

    /**
     * Keeps the caller's reference, so later changes the caller makes to that list show up here;
     * passing null returns the field to its initial state.
     */
    public void setResponse(ArrayList<ResponseBean> response) {
        this.response = response;
    }

    /**
     * One record of the response list; its fields are independent of one another, so related
     * values such as the parts of a start or end location are not kept in step by any code here
     * and must each be set separately.
     */
    public static class ResponseBean {

        /**
         * liststatus, depositStatus and paystatus are three separate string fields; nothing here
         * derives one from another or limits them to a fixed set of values.
         */
        private String liststatus;
        private String depositStatus;
        private String paystatus;


        /**
         * goodsWeight and goosWeight further down are two distinct fields with their own
         * accessors; setting one leaves the other unchanged, so code reading a weight must use the
         * same accessor pair as the code that filled it.
         */
        private String goodsWeight;
        /**
         * issign and isSignBtn are plain strings, not booleans, so each holds whatever text was
         * set, and an unset one reads as null rather than false.
         */
        private String issign;
        private String isSignBtn;
        private String applyCarType;
        private String appraisesum;
        private String billsum;
        private String carAppearance;
        private String carLength;
        private String carNum;
        private String carrierNum;
        private String consignorName;
        private String consignorNum;
        private String consignorPath;
        private String consignorPhone;
        /**
         * creationDate, planStartDate, planEndDate, planTime and time are strings that nothing
         * parses, so their format is whatever the setter received, and comparing them as text need
         * not match their order in time.
         */
        private String creationDate;
        private String customerNum;
        private String driverName;
        private String driverNum;
        /**
         * eProvinceCity and endProvinceCity are separate fields, as are sProvinceCity and
         * startProvinceCity below; none of them is built from the separate province and city
         * fields, so all may differ.
         */
        private String eProvinceCity;
        private String endCity;
        private String endProvince;
        private String endProvinceCity;
        private String fruit;
        private String goodRatio;
        private String goodsCube;
        private String goodsDeposit;
        private String goodsDepositType;
        private String goodsName;
        private String goodsNumber;
        private String goodsNumberUnit;
        private String goodsPackingType;
        private String goodsSourceCancelCause;
        private String goodsSourceNum;
        private String goodsType;
        private String goosWeight;
        /**
         * hopeWaybillFee and sysWaybillFee are held as text and no arithmetic happens here, so a
         * caller must parse them and handle text that is not a number.
         */
        private String hopeWaybillFee;
        /**
         * The only primitive field in this record: it can never be null, so an unset value and an
         * explicit 0 read the same through getInsuranceFee.
         */
        private int insuranceFee;
        /**
         * lat and lon are strings, so a caller needing numbers must parse them; nothing here
         * checks their range or format.
         */
        private String lat;
        private String loadingAddress;
        private String loadingUnloadingCount;
        private String lon;
        private String nofruitsum;
        private String packingValue;
        private String phone;
        private String planEndDate;
        private String planStartDate;
        private String planTime;
        private String publishType;
        private String remarks;
        private String sProvinceCity;
        private String specialAsk;
        private String startCity;
        private String startProvince;
        private String startProvinceCity;
        /**
         * status is separate from liststatus, depositStatus and paystatus above; each is set and
         * read on its own.
         */
        private String status;
        private String sysWaybillFee;
        private String takePerson;
        private String takePersonPhone;
        private String time;
        /**
         * total, billsum and appraisesum are stored as text and are not computed from any list
         * here; they hold only whatever value was last set.
         */
        private String total;
        private String typeValue;
        private String unitValue;
        private String unloadingAddress;
        private String waybillNum;
        /**
         * Typed list of location entries; the two wildcard lists below carry elements of
         * unspecified type.
         */
        private List<PmsGoodsLuInfoListBean> pmsGoodsLuInfoList;
        /**
         * With List<?> the compiler lets callers read elements only as Object and add nothing but
         * null through this reference, so element handling is left to whoever built the list.
         */
        private List<?> goodsLuInfo;
        private List<?> pmsGoodsSnatchingCarriers;

        /**
         * Every accessor from here to the list accessors follows one pattern: the getter returns
         * the field and the setter overwrites it with no check, so null or empty text is accepted
         * for any of them.
         */
        public String getListstatus() {
            return liststatus;
        }

        public void setListstatus(String liststatus) {
            this.liststatus = liststatus;
        }

        public String getDepositStatus() {
            return depositStatus;
        }

        public void setDepositStatus(String depositStatus) {
            this.depositStatus = depositStatus;
        }

        public String getPaystatus() {
            return paystatus;
        }

        public void setPaystatus(String paystatus) {
            this.paystatus = paystatus;
        }

        public String getGoodsWeight() {
            return goodsWeight;
        }

        public void setGoodsWeight(String goodsWeight) {
            this.goodsWeight = goodsWeight;
        }

        public String getIssign() {
            return issign;
        }

        public void setIssign(String issign) {
            this.issign = issign;
        }

        public String getIsSignBtn() {
            return isSignBtn;
        }

        public void setIsSignBtn(String isSignBtn) {
            this.isSignBtn = isSignBtn;
        }

        public String getApplyCarType() {
            return applyCarType;
        }

        public void setApplyCarType(String applyCarType) {
            this.applyCarType = applyCarType;
        }

        public String getAppraisesum() {
            return appraisesum;
        }

        public void setAppraisesum(String appraisesum) {
            this.appraisesum = appraisesum;
        }

        public String getBillsum() {
            return billsum;
        }

        public void setBillsum(String billsum) {
            this.billsum = billsum;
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

        public String getCarrierNum() {
            return carrierNum;
        }

        public void setCarrierNum(String carrierNum) {
            this.carrierNum = carrierNum;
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

        public String getConsignorPath() {
            return consignorPath;
        }

        public void setConsignorPath(String consignorPath) {
            this.consignorPath = consignorPath;
        }

        public String getConsignorPhone() {
            return consignorPhone;
        }

        public void setConsignorPhone(String consignorPhone) {
            this.consignorPhone = consignorPhone;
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

        /**
         * Because the getter begins with two capitals, the JavaBeans naming rule maps this
         * accessor pair to a property called EProvinceCity while the field is eProvinceCity, so
         * tools that match by accessor name and tools that match by field name see different
         * names.
         */
        public String getEProvinceCity() {
            return eProvinceCity;
        }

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

        public String getFruit() {
            return fruit;
        }

        public void setFruit(String fruit) {
            this.fruit = fruit;
        }

        public String getGoodRatio() {
            return goodRatio;
        }

        public void setGoodRatio(String goodRatio) {
            this.goodRatio = goodRatio;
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

        public String getGoodsSourceCancelCause() {
            return goodsSourceCancelCause;
        }

        public void setGoodsSourceCancelCause(String goodsSourceCancelCause) {
            this.goodsSourceCancelCause = goodsSourceCancelCause;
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

        /**
         * Returns 0 when setInsuranceFee was never called, since an int field starts at zero.
         */
        public int getInsuranceFee() {
            return insuranceFee;
        }

        public void setInsuranceFee(int insuranceFee) {
            this.insuranceFee = insuranceFee;
        }

        public String getLat() {
            return lat;
        }

        public void setLat(String lat) {
            this.lat = lat;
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

        public String getLon() {
            return lon;
        }

        public void setLon(String lon) {
            this.lon = lon;
        }

        public String getNofruitsum() {
            return nofruitsum;
        }

        public void setNofruitsum(String nofruitsum) {
            this.nofruitsum = nofruitsum;
        }

        public String getPackingValue() {
            return packingValue;
        }

        public void setPackingValue(String packingValue) {
            this.packingValue = packingValue;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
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

        public String getPublishType() {
            return publishType;
        }

        public void setPublishType(String publishType) {
            this.publishType = publishType;
        }

        public String getRemarks() {
            return remarks;
        }

        public void setRemarks(String remarks) {
            this.remarks = remarks;
        }

        /**
         * Same naming pattern as getEProvinceCity: under the JavaBeans rule this pair yields the
         * property name SProvinceCity, distinct from the field name sProvinceCity.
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

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public String getTotal() {
            return total;
        }

        public void setTotal(String total) {
            this.total = total;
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

        public String getWaybillNum() {
            return waybillNum;
        }

        public void setWaybillNum(String waybillNum) {
            this.waybillNum = waybillNum;
        }

        /**
         * Returns the list exactly as stored, possibly null; its element type is unknown to this
         * class, so callers must check and cast each element themselves.
         */
        public List<?> getGoodsLuInfo() {
            return goodsLuInfo;
        }

        /**
         * Stores the reference as given, accepting a List of any element type.
         */
        public void setGoodsLuInfo(List<?> goodsLuInfo) {
            this.goodsLuInfo = goodsLuInfo;
        }

        /**
         * Returns the live list of PmsGoodsLuInfoListBean entries, null until set; edits made
         * through it change this record.
         */
        public List<PmsGoodsLuInfoListBean> getPmsGoodsLuInfoList() {
            return pmsGoodsLuInfoList;
        }

        public void setPmsGoodsLuInfoList(List<PmsGoodsLuInfoListBean> pmsGoodsLuInfoList) {
            this.pmsGoodsLuInfoList = pmsGoodsLuInfoList;
        }

        public List<?> getPmsGoodsSnatchingCarriers() {
            return pmsGoodsSnatchingCarriers;
        }

        /**
         * Replaces the stored reference without copying, so later changes by the caller to that
         * list are seen here.
         */
        public void setPmsGoodsSnatchingCarriers(List<?> pmsGoodsSnatchingCarriers) {
            this.pmsGoodsSnatchingCarriers = pmsGoodsSnatchingCarriers;
        }

        /**
         * Entry type for pmsGoodsLuInfoList; like the outer classes it only stores strings, and it
         * is the only class in this file that overrides toString.
         */
        public static class PmsGoodsLuInfoListBean {

            /**
             * address, positionType and type are the three fields that toString reports; the rest
             * never appear in its output.
             */
            private String address;
            private String positionType;
            private String type;
            private String image;
            private String affirmMode;
            private String affirmType;
            /**
             * choice is text like the rest; nothing here treats it as a flag or checks its value.
             */
            private String choice;
            private String addressNum;
            /**
             * Independent of the goodsSourceNum field on ResponseBean; nothing copies or compares
             * the two, so an entry can carry a different value from the record that holds it.
             */
            private String goodsSourceNum;

            public String getChoice() {
                return choice;
            }

            public void setChoice(String choice) {
                this.choice = choice;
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

            public String getAffirmMode() {
                return affirmMode;
            }

            public void setAffirmMode(String affirmMode) {
                this.affirmMode = affirmMode;
            }

            public String getAffirmType() {
                return affirmType;
            }

            public void setAffirmType(String affirmType) {
                this.affirmType = affirmType;
            }

            public String getGoodsSourceNum() {
                return goodsSourceNum;
            }

            public void setGoodsSourceNum(String goodsSourceNum) {
                this.goodsSourceNum = goodsSourceNum;
            }

            public String getImage() {
                return image;
            }

            public void setImage(String image) {
                this.image = image;
            }

            public String getPositionType() {
                return positionType;
            }

            public void setPositionType(String positionType) {
                this.positionType = positionType;
            }

            public String getType() {
                return type;
            }

            public void setType(String type) {
                this.type = type;
            }

            /**
             * Because six of the nine fields are left out, entries that differ only in those
             * fields print identically in logs built from this method.
             */
            @Override
            public String toString() {
                // Concatenating a null field yields the text null inside the quotes: with address
                // set to A and the other two unset, the result is
                // PmsGoodsLuInfoListBean{address='A', positionType='null', type='null'}.
                return "PmsGoodsLuInfoListBean{" +
                        "address='" + address + '\'' +
                        ", positionType='" + positionType + '\'' +
                        ", type='" + type + '\'' +
                        '}';
            }
        }
    }
}
