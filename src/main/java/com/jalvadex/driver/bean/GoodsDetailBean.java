/*
 * Holds one parsed server answer as plain mutable objects: a top-level code and msg, and one
 * ResponseBean that groups the goods source record, its address entries, track points and a
 * sign-in confirmation. Every accessor only reads or writes its own field, with no validation,
 * conversion or copying, so fees, counts, dates and phone numbers all stay Strings that callers
 * must parse themselves. Nested objects and lists start as null and stay null unless something
 * sets them, so each level of the tree needs a null check before use. No method depends on another
 * being called first.
 */
package com.jalvadex.driver.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * Outer envelope. Nothing here links code, msg and response, so a caller must read code itself to
 * decide whether the answer succeeded, and response stays null if it is never set.
 */
public class GoodsDetailBean {

    /**
     * Kept as a String, so a check against an expected code must use equals rather than ==, and a
     * null code must be handled before any method is called on it.
     */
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

    /**
     * Returns the stored instance itself, so changes made through the result show up in this
     * envelope too.
     */
    public ResponseBean getResponse() {
        return response;
    }

    public void setResponse(ResponseBean response) {
        this.response = response;
    }

    /**
     * Payload root, where three styles sit side by side: public fields read directly, private
     * fields reached only through accessors, and nested types for sub-objects. Public members have
     * no accessors and private ones have no public field, so a reader must use whichever form a
     * member has.
     */
    public static class ResponseBean {

        // Fields of the order/getOrderDetail answer that GoodsDetailActivity reads.
        public PmsCarinfoDataBean pmsCarinfoData;
        public PmsGoodsDataBean pmsGoodsData;
        public PmsPersonInfoBean pmsPersonInfo;
        public PmsDriverinfoDataBean pmsDriverinfoData;
        /**
         * Independent of the signInDate and signinDate fields inside PmsGoodsSourceInfoBean;
         * nothing copies between them, so one may hold a value while the others are null.
         */
        public String signInDate;
        public String endDate;
        /**
         * Both are typed Object, so this class knows nothing about what they hold; a reader must
         * test with instanceof before casting, or a wrong cast throws ClassCastException.
         */
        public Object payRecord;
        public Object cargoInsurance;
        /**
         * Elements are plain Object, so no per-item structure is enforced. This list is separate
         * from the typed WaybillLuAffirmBean that each PmsGoodsLuInfosBean entry carries.
         */
        public List<Object> waybillLuAffirms;
        public String waybillType;
        /**
         * loadWeight is stored in three places: here, in PmsGoodsDataBean and in
         * PmsGoodsSourceInfoBean. They are independent Strings, so changing one leaves the other
         * two as they were.
         */
        public String loadWeight;

        /**
         * Declares no members, so an instance only shows that the object was present (non-null)
         * and keeps none of its contents.
         */
        public static class PmsCarinfoDataBean {
        }

        /**
         * Keeps only loadWeight from this object; any other member it might carry is dropped.
         */
        public static class PmsGoodsDataBean {
            public String loadWeight;
        }

        /**
         * Only nickName is kept from this object.
         */
        public static class PmsPersonInfoBean {
            public String nickName;
        }

        /**
         * The field is drivername with a lower-case n. It is unrelated to driverName in
         * PmsGoodsSourceInfoBean, and nothing keeps the two equal.
         */
        public static class PmsDriverinfoDataBean {
            public String drivername;
        }

        /**
         * The field is named signInAffirm, but its accessors are getSignInAffirmBean and
         * setSignInAffirmBean. Code that finds members by name sees a different name depending on
         * whether it looks at fields or at accessors, so renaming either side changes what it
         * finds.
         */
        private signInAffirmBean signInAffirm;

        public signInAffirmBean getSignInAffirmBean() {
            return signInAffirm;
        }

        public void setSignInAffirmBean(signInAffirmBean signInAffirmBean) {
            signInAffirm = signInAffirmBean;
        }

        /**
         * These three are private and reachable only through the accessors below, and all start as
         * null.
         */
        private PmsGoodsSourceInfoBean pmsGoodsSourceInfo;
        private List<PmsGoodsLuInfosBean> pmsGoodsLuInfos;
        /**
         * Declared as ArrayList rather than List, so its setter accepts only ArrayList instances,
         * while pmsGoodsLuInfos takes any List.
         */
        private ArrayList<PmsLocusInfoBean> pmsLocusInfo;

        public PmsGoodsSourceInfoBean getPmsGoodsSourceInfo() {
            return pmsGoodsSourceInfo;
        }

        public void setPmsGoodsSourceInfo(PmsGoodsSourceInfoBean pmsGoodsSourceInfo) {
            this.pmsGoodsSourceInfo = pmsGoodsSourceInfo;
        }

        /**
         * Returns the live list, not a copy: adding or removing items through the result changes
         * this bean, and the result is null when nothing was set.
         */
        public List<PmsGoodsLuInfosBean> getPmsGoodsLuInfos() {
            return pmsGoodsLuInfos;
        }

        public void setPmsGoodsLuInfos(List<PmsGoodsLuInfosBean> pmsGoodsLuInfos) {
            this.pmsGoodsLuInfos = pmsGoodsLuInfos;
        }

        /**
         * Same as above: the returned ArrayList is the stored one, and list order is exactly what
         * the setter received, since nothing here sorts it.
         */
        public ArrayList<PmsLocusInfoBean> getPmsLocusInfo() {
            return pmsLocusInfo;
        }

        public void setPmsLocusInfo(ArrayList<PmsLocusInfoBean> pmsLocusInfo) {
            this.pmsLocusInfo = pmsLocusInfo;
        }

        /**
         * The goods source record: cargo, parties, plan dates, fees and car requirements, all kept
         * as Strings. Fields and accessors are interleaved in no fixed order. Every field here is
         * private, so a field added without a getter and setter cannot be reached from outside.
         */
        public static class PmsGoodsSourceInfoBean {
            private String goodsCube;
            private String goodsName;
            private String goosWeight;
            private String affirmMode;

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
             * Returns goosWeight exactly as stored. The accessor names follow the field name, so
             * if either is renamed, the other must change with it.
             */
            public String getGoosWeight() {
                return goosWeight;
            }

            public void setGoosWeight(String goosWeight) {
                this.goosWeight = goosWeight;
            }

            public String getAffirmMode() {
                return affirmMode;
            }

            public void setAffirmMode(String affirmMode) {
                this.affirmMode = affirmMode;
            }

            /**
             * Java allows the accessors to refer to signImage before its declaration further down,
             * and this field order has no effect on behaviour.
             */
            public String getSignImage() {
                return signImage;
            }

            public void setSignImage(String signImage) {
                this.signImage = signImage;
            }

            private String signImage;
            private String loadWeight;

            public String getLoadWeight() {
                return loadWeight;
            }

            public void setLoadWeight(String loadWeight) {
                this.loadWeight = loadWeight;
            }

            /**
             * Returns qsDate as stored. Its field is declared just after the setter, and no format
             * is checked.
             */
            public String getQsDate() {
                return qsDate;
            }

            public void setQsDate(String qsDate) {
                this.qsDate = qsDate;
            }

            private String qsDate;
            public String getShipperPhone() {
                return shipperPhone;
            }

            public void setShipperPhone(String shipperPhone) {
                this.shipperPhone = shipperPhone;
            }

            private String shipperPhone;
            /**
             * signInDate and signinDate differ only in letter case and are two independent fields,
             * each with its own accessors. Setting one leaves the other untouched, so callers must
             * read whichever one is actually filled.
             */
            private String signInDate;
            private String signinDate;

            public String getSignInDate() {
                return signInDate;
            }

            public void setSignInDate(String signInDate) {
                this.signInDate = signInDate;
            }

            public String getSigninDate() {
                return signinDate;
            }

            public void setSigninDate(String signinDate) {
                this.signinDate = signinDate;
            }

            /**
             * The accessors for the fields from here to loadingUnloadingCount come further below.
             * Each field is a raw String with no parsing, so it may hold any text or be null.
             */
            private String creationDate;
            private String customerName;
            private String customerNum;
            private String driverName;
            private String driverNum;
            private String driverPhone;
            private String goodsType;
            private String applyCarType;
            private String applyDate;
            private String carLength;
            private String carNum;
            private String driverLicenceType;
            private String goodsPackingType;
            private String goodsSourceNum;
            /**
             * These fee fields are Strings, so arithmetic needs parsing first. For example,
             * Double.parseDouble("12.50") gives 12.5, an empty String throws
             * NumberFormatException, and null throws NullPointerException.
             */
            private String hopeWaybillFee;
            private String insuranceFee;
            private String planTime;
            /**
             * Raw text; this class defines no set of allowed values, so any mapping from status to
             * meaning lives in the caller.
             */
            private String status;
            private String sysWaybillFee;
            /**
             * wayBillCount and waybillNum differ in casing and meaning; both are kept as given,
             * and neither is derived from the other.
             */
            private String wayBillCount;
            private String waybillNum;
            private String remarks;
            private String planEndDate;
            private String planStartDate;
            private String customerPhone;
            private String consignorNum;
            private String consignorName;
            /**
             * Each region is one String; nothing here splits province from city or checks that
             * start and end differ.
             */
            private String endProvinceCity;
            private String startProvinceCity;
            private String carAppearance;
            private String shipperName;
            private String loadingUnloadingCount;

            /**
             * The getter and setter for shipperName, declared above with the other fields, sit
             * here ahead of signingDate.
             */
            public String getShipperName() {
                return shipperName;
            }

            public void setShipperName(String shipperName) {
                this.shipperName = shipperName;
            }

            /**
             * A third date-like String alongside signInDate and signinDate; its field is declared
             * just after these accessors.
             */
            public String getSigningDate() {
                return signingDate;
            }

            public void setSigningDate(String signingDate) {
                this.signingDate = signingDate;
            }

            private String signingDate;

            public String getSpecialAsk() {
                return specialAsk;
            }

            public void setSpecialAsk(String specialAsk) {
                this.specialAsk = specialAsk;
            }

            private String specialAsk;

            /**
             * csPhone is declared here, but its accessors sit further down between the driver and
             * goods-type accessors.
             */
            private String csPhone;

            /**
             * Kept as text even though it reads as a count, so callers must parse it before
             * comparing it with the size of pmsGoodsLuInfos.
             */
            public String getLoadingUnloadingCount() {
                return loadingUnloadingCount;
            }

            public void setLoadingUnloadingCount(String loadingUnloadingCount) {
                this.loadingUnloadingCount = loadingUnloadingCount;
            }

            public String getTakePerson() {
                return takePerson;
            }

            public void setTakePerson(String takePerson) {
                this.takePerson = takePerson;
            }

            /**
             * takePerson and takePersonPhone are set separately, so one can be present while the
             * other is null.
             */
            private String takePerson;
            private String goodsDeposit;
            private String goodsNumber;
            private String goodsNumberUnit;
            private String takePersonPhone;

            public String getTakePersonPhone() {
                return takePersonPhone;
            }

            public void setTakePersonPhone(String takePersonPhone) {
                this.takePersonPhone = takePersonPhone;
            }

            /**
             * A count and its unit are stored apart, so showing them means joining both; either
             * may be null on its own, and nothing checks that the count is numeric.
             */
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

            /**
             * planTime is separate from planStartDate and planEndDate, and no accessor combines or
             * compares them.
             */
            public String getPlanTime() {
                return planTime;
            }

            public void setPlanTime(String planTime) {
                this.planTime = planTime;
            }

            public String getCarAppearance() {
                return carAppearance;
            }

            public void setCarAppearance(String carAppearance) {
                this.carAppearance = carAppearance;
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

            public String getCsPhone() {
                return csPhone;
            }

            public void setCsPhone(String csPhone) {
                this.csPhone = csPhone;
            }

            public String getGoodsType() {
                return goodsType;
            }

            public void setGoodsType(String goodsType) {
                this.goodsType = goodsType;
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

            public String getDriverLicenceType() {
                return driverLicenceType;
            }

            public void setDriverLicenceType(String driverLicenceType) {
                this.driverLicenceType = driverLicenceType;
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

            public String getRemarks() {
                return remarks;
            }

            public void setRemarks(String remarks) {
                this.remarks = remarks;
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

            public String getCustomerPhone() {
                return customerPhone;
            }

            public void setCustomerPhone(String customerPhone) {
                this.customerPhone = customerPhone;
            }

            public String getConsignorNum() {
                return consignorNum;
            }

            public void setConsignorNum(String consignorNum) {
                this.consignorNum = consignorNum;
            }

            public String getConsignorName() {
                return consignorName;
            }

            public void setConsignorName(String consignorName) {
                this.consignorName = consignorName;
            }

            public String getEndProvinceCity() {
                return endProvinceCity;
            }

            public void setEndProvinceCity(String endProvinceCity) {
                this.endProvinceCity = endProvinceCity;
            }

            public String getStartProvinceCity() {
                return startProvinceCity;
            }

            public void setStartProvinceCity(String startProvinceCity) {
                this.startProvinceCity = startProvinceCity;
            }

            /**
             * goodsDeposit's accessors close this class. Like the fee fields, the value is text
             * that must be parsed before use.
             */
            public String getGoodsDeposit() {
                return goodsDeposit;
            }

            public void setGoodsDeposit(String goodsDeposit) {
                this.goodsDeposit = goodsDeposit;
            }
        }

        /**
         * One entry of pmsGoodsLuInfos, with an address, coordinates, a contact and a
         * positionType. planStartDate and planStartTime are public fields with no accessors; every
         * other field is private with a getter and setter. These two plan fields are independent
         * of planStartDate in PmsGoodsSourceInfoBean.
         */
        public static class PmsGoodsLuInfosBean {
            public String planStartDate;
            public String planStartTime;
            private String positionType;
            /**
             * latAddress and lngAddress are Strings, so they need parsing before any map or
             * distance use. For example, Double.parseDouble("30.5") gives 30.5, while null or
             * empty text throws.
             */
            private String latAddress;
            private String lngAddress;
            private String address;
            private String addressNum;
            private String creationDate;
            private String goodsSourceNum;
            /**
             * linkman and linkphone are set separately, so one can be present while the other is
             * missing.
             */
            private String linkman;
            private String linkphone;
            private String provinceCity;

            public String getPositionType() {
                return positionType;
            }

            public void setPositionType(String positionType) {
                this.positionType = positionType;
            }

            public String getLatAddress() {
                return latAddress;
            }

            public void setLatAddress(String latAddress) {
                this.latAddress = latAddress;
            }

            public String getLngAddress() {
                return lngAddress;
            }

            public void setLngAddress(String lngAddress) {
                this.lngAddress = lngAddress;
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
             * type is separate from positionType above; the two are set independently, and this
             * class does not relate them.
             */
            private String type;
            /**
             * Each entry carries at most one confirmation object, which is null when none was set.
             */
            private WaybillLuAffirmBean waybillLuAffirm;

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

            public String getType() {
                return type;
            }

            public void setType(String type) {
                this.type = type;
            }

            public WaybillLuAffirmBean getWaybillLuAffirm() {
                return waybillLuAffirm;
            }

            public void setWaybillLuAffirm(WaybillLuAffirmBean waybillLuAffirm) {
                this.waybillLuAffirm = waybillLuAffirm;
            }

            /**
             * Holds the same thirteen fields as signInAffirmBean, but the two classes are
             * unrelated types, so neither can be assigned or cast to the other. Moving data
             * between them needs a field-by-field copy.
             */
            public static class WaybillLuAffirmBean {

                private String addressNum;
                private String affirmMode;
                private String affirmType;
                private String creationDate;
                private String creationName;
                private String goodsType;
                /**
                 * identifyingCode and identifyingPhone are plain Strings stored as received. This
                 * class does no comparison or masking on them.
                 */
                private String identifyingCode;
                private String status;
                /**
                 * Kept as a String; this class neither loads nor checks what it refers to.
                 */
                private String image;
                private String identifyingPhone;
                private String goodsNumber;
                private String goodsNumberUnit;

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

                public String getIdentifyingPhone() {
                    return identifyingPhone;
                }

                public void setIdentifyingPhone(String identifyingPhone) {
                    this.identifyingPhone = identifyingPhone;
                }

                public String getImage() {
                    return image;
                }

                public void setImage(String image) {
                    this.image = image;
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

                public String getCreationDate() {
                    return creationDate;
                }

                public void setCreationDate(String creationDate) {
                    this.creationDate = creationDate;
                }

                public String getCreationName() {
                    return creationName;
                }

                public void setCreationName(String creationName) {
                    this.creationName = creationName;
                }

                public String getGoodsType() {
                    return goodsType;
                }

                public void setGoodsType(String goodsType) {
                    this.goodsType = goodsType;
                }

                public String getIdentifyingCode() {
                    return identifyingCode;
                }

                public void setIdentifyingCode(String identifyingCode) {
                    this.identifyingCode = identifyingCode;
                }

                public String getStatus() {
                    return status;
                }

                public void setStatus(String status) {
                    this.status = status;
                }

                /**
                 * waybillNum comes after the other accessors here, but it is an ordinary private
                 * field with its own getter and setter.
                 */
                private String waybillNum;

                public String getWaybillNum() {
                    return waybillNum;
                }

                public void setWaybillNum(String waybillNum) {
                    this.waybillNum = waybillNum;
                }
            }
        }

        /**
         * One track point in pmsLocusInfo. Every field is a String with no unit or format
         * attached, and the short names are used as they stand. Readers must parse each value
         * themselves.
         */
        public static class PmsLocusInfoBean {
            private String agl;
            /**
             * carNum and waybillNum repeat identifiers that PmsGoodsSourceInfoBean also holds;
             * nothing checks that they match.
             */
            private String carNum;
            private String creationDate;
            private String gtm;
            private String hgt;
            private String lat;
            private String lon;
            private String mlg;
            private String spd;
            private String waybillNum;

            public String getAgl() {
                return agl;
            }

            public void setAgl(String agl) {
                this.agl = agl;
            }

            public String getCarNum() {
                return carNum;
            }

            public void setCarNum(String carNum) {
                this.carNum = carNum;
            }

            public String getCreationDate() {
                return creationDate;
            }

            public void setCreationDate(String creationDate) {
                this.creationDate = creationDate;
            }

            public String getGtm() {
                return gtm;
            }

            public void setGtm(String gtm) {
                this.gtm = gtm;
            }

            public String getHgt() {
                return hgt;
            }

            public void setHgt(String hgt) {
                this.hgt = hgt;
            }

            public String getLat() {
                return lat;
            }

            public void setLat(String lat) {
                this.lat = lat;
            }

            public String getLon() {
                return lon;
            }

            public void setLon(String lon) {
                this.lon = lon;
            }

            public String getMlg() {
                return mlg;
            }

            public void setMlg(String mlg) {
                this.mlg = mlg;
            }

            public String getSpd() {
                return spd;
            }

            public void setSpd(String spd) {
                this.spd = spd;
            }

            /**
             * Last accessor pair of PmsLocusInfoBean; the nesting level drops back to ResponseBean
             * after its closing brace.
             */
            public String getWaybillNum() {
                return waybillNum;
            }

            public void setWaybillNum(String waybillNum) {
                this.waybillNum = waybillNum;
            }
        }

    /**
     * The sign-in confirmation stored in ResponseBean's signInAffirm field. It is nested inside
     * ResponseBean, so outside code names it GoodsDetailBean.ResponseBean.signInAffirmBean, and
     * its lower-case class name is used as it stands.
     */
    public static class signInAffirmBean {

            /**
             * Fields are declared between their accessors rather than grouped at the top; the
             * order has no effect at run time.
             */
            private String creationDate;

            public String getAddressNum() {
                return addressNum;
            }

            public void setAddressNum(String addressNum) {
                this.addressNum = addressNum;
            }

            private String addressNum;

            public String getWaybillNum() {
                return waybillNum;
            }

            public void setWaybillNum(String waybillNum) {
                this.waybillNum = waybillNum;
            }

            private String waybillNum;

            public String getCreationDate() {
                return creationDate;
            }

            public void setCreationDate(String creationDate) {
                this.creationDate = creationDate;
            }

            public String getCreationName() {
                return creationName;
            }

            public void setCreationName(String creationName) {
                this.creationName = creationName;
            }

            private String creationName;

            public String getImage() {
                return image;
            }

            public void setImage(String image) {
                this.image = image;
            }

            /**
             * Kept as a String; this class does not load or validate it.
             */
            private String image;

            public String getAffirmMode() {
                return affirmMode;
            }

            public void setAffirmMode(String affirmMode) {
                this.affirmMode = affirmMode;
            }

            public String getGoodsNumberUnit() {
                return goodsNumberUnit;
            }

            public void setGoodsNumberUnit(String goodsNumberUnit) {
                this.goodsNumberUnit = goodsNumberUnit;
            }

            public String getGoodsNumber() {
                return goodsNumber;
            }

            public void setGoodsNumber(String goodsNumber) {
                this.goodsNumber = goodsNumber;
            }

            /**
             * affirmMode here, in WaybillLuAffirmBean and in PmsGoodsSourceInfoBean are separate
             * copies, and nothing keeps them in step.
             */
            private String affirmMode;
            private String goodsNumber;
            private String goodsNumberUnit;

            public String getGoodsType() {
                return goodsType;
            }

            public void setGoodsType(String goodsType) {
                this.goodsType = goodsType;
            }

            public String getIdentifyingCode() {
                return identifyingCode;
            }

            public void setIdentifyingCode(String identifyingCode) {
                this.identifyingCode = identifyingCode;
            }

            private String goodsType;
            private String identifyingCode;

            public String getAffirmType() {
                return affirmType;
            }

            public void setAffirmType(String affirmType) {
                this.affirmType = affirmType;
            }

            /**
             * affirmType and status are raw text, and this class defines no allowed values for
             * either.
             */
            private String affirmType;
            private String status;

            public String getStatus() {
                return status;
            }

            public void setStatus(String status) {
                this.status = status;
            }

            public String getIdentifyingPhone() {
                return identifyingPhone;
            }

            public void setIdentifyingPhone(String identifyingPhone) {
                this.identifyingPhone = identifyingPhone;
            }

            /**
             * Last field of the class. The closing braces after it end signInAffirmBean, then
             * ResponseBean, then GoodsDetailBean, so a new ResponseBean member must go before the
             * second of them.
             */
            private String identifyingPhone;

        }

    }
}
