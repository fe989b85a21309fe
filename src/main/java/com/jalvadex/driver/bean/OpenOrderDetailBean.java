/*
 * Holds an order-detail reply as a tree of plain mutable holders. The top level keeps code and msg
 * strings and one ResponseBean, which owns a CarrierInfoBean, a CarInfoBean with two nested
 * certificate-style records, and a list of GoodsLuInfosBean entries. Data enters only through
 * setters and leaves only through getters, and no method validates, parses, copies or derives
 * anything, so a read returns exactly the reference or primitive last stored. Every nested type is
 * a public static class with the implicit no-argument constructor, so each level can be created
 * alone and filled in any order.
 */
package com.jalvadex.driver.bean;

import java.util.List;

/**
 * Outermost holder of the tree. Nothing is set at construction, so a fresh instance has null code,
 * msg and response until a caller or a mapper fills them through the setters below.
 */
public class OpenOrderDetailBean {

    /**
     * Kept as a String, so any check on it is a text comparison: "1" and "01" are different under
     * equals, and nothing here trims, parses or rejects a null or blank value.
     */
    private String code;
    /**
     * Free text stored as given, with no length limit or null check. It has no link to code, so a
     * caller can set one without the other.
     */
    private String msg;
    /**
     * The one link into the order data, null until setResponse runs. A reader going down to the
     * vehicle records takes four reference hops (response, carrierInfo, carInfo, then pmsCarBcInfo
     * or pmsCarDlInfo), and any of them can be null.
     */
    private ResponseBean response;

    public String getCode() {
        return code;
    }

    /**
     * Overwrites any earlier value with no check, so a later call silently replaces the first and
     * null is accepted.
     */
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
     * Returns the held instance itself, not a copy, so setter calls made on the result change what
     * this bean later reports.
     */
    public ResponseBean getResponse() {
        return response;
    }

    /**
     * Stores the reference as passed; changes the caller later makes to that ResponseBean show
     * through this getter too, and passing null detaches the whole subtree.
     */
    public void setResponse(ResponseBean response) {
        this.response = response;
    }

    /**
     * Flat record of one order: party names and phones, route text, goods figures, fees, dates and
     * status, all as separate fields, plus links to carrier data and to a list of goods entries.
     * Being static, it does not capture an outer OpenOrderDetailBean, so it can be built and
     * passed around on its own.
     */
    public static class ResponseBean {

        /**
         * Most fields below are Strings even where the name points at a length, weight, volume,
         * fee or date; no accessor parses or formats them, so callers must convert text themselves
         * and handle null, blank or badly formed values.
         */
        private String agreementFile;
        private String applyCarType;
        private String applyDate;
        private String carAppearance;
        private String carLength;
        private String carNum;
        /**
         * Nested link, null until setCarrierInfo runs; nothing creates an empty CarrierInfoBean on
         * first read, so reads must be null-checked.
         */
        private CarrierInfoBean carrierInfo;
        private String carrierNum;
        private String clsyqsign;
        private String companyName;
        /**
         * The consignor, customer, shipper and takePerson name and phone fields are all
         * independent; setting one never fills or checks another, so any that are never set stay
         * null.
         */
        private String consignorName;
        private String consignorNum;
        private String consignorPhone;
        private String consignorTx;
        /**
         * creationDate here, xjCreationDate below and the creationDate fields in each nested bean
         * are separate storage, and nothing compares or orders them.
         */
        private String creationDate;
        private String csPhone;
        private String customerName;
        private String customerNum;
        private String customerPhone;
        /**
         * A primitive int, so an instance whose setter never ran reports 0, the same as an
         * explicit zero. It spans -2147483648 to 2147483647 and the setter stores negatives as
         * given.
         */
        private int distance;
        private String driverLicenceType;
        private String driverName;
        private String driverNum;
        private String driverPhone;
        /**
         * startProvinceCity and endProvinceCity are separate from the oriStart and oriEnd fields;
         * nothing copies between the pairs or checks they agree.
         */
        private String endProvinceCity;
        /**
         * goodsCube, goodsNumber, goodsSourceNum and goodsWeight exist both here and in each
         * GoodsLuInfosBean; nothing sums the entries into these totals or keeps the two levels
         * equal.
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
        private String goodsWeight;
        /**
         * hopeWaybillFee, insuranceFee, sysWaybillFee and sysWaybillFee2 are plain text; any
         * arithmetic on them first needs parsing, and a value such as "12.50" must be parsed as a
         * decimal, not an int.
         */
        private String hopeWaybillFee;
        private String hpl;
        private String insuranceFee;
        private String jdyf;
        /**
         * Primitive int like distance: unset reads back as 0, so absent and zero cannot be told
         * apart.
         */
        private int jyl;
        private String loadWeight;
        /**
         * A count-like name held as a String, unlike wayBillCount below, which is an int; callers
         * comparing the two must convert one side.
         */
        private String loadingUnloadingCount;
        private String oriEndProvinceCity;
        private String oriEndProvinceCode;
        private String oriStartProvinceCity;
        private String oriStartProvinceCode;
        /**
         * planStartDate, planEndDate and planTime are text only; nothing checks that the end falls
         * after the start or that either matches a format.
         */
        private String planEndDate;
        private String planStartDate;
        private String planTime;
        private String receiptImgUrl;
        private String remarks;
        private String shipperName;
        private String shipperPhone;
        private String signImage;
        private String signinDate;
        private String signingDate;
        private String specialAsk;
        private String startProvinceCity;
        /**
         * This status and the ones in CarInfoBean and the two certificate beans are four separate
         * Strings; setting one never updates the others.
         */
        private String status;
        private String sysWaybillFee;
        private String sysWaybillFee2;
        private String takePerson;
        private String takePersonPhone;
        /**
         * Primitive int, so 0 is also the value when the setter never ran.
         */
        private int wayBillCount;
        private String waybillNum;
        private String xjBankCard;
        private String xjBankName;
        private String xjCreationDate;
        /**
         * Primitive int with the same rule: a missing value and an explicit 0 read back the same.
         */
        private int ygjl;
        /**
         * List reference kept as given; it is null until setGoodsLuInfos runs, and the element
         * order is whatever the supplied list holds.
         */
        private List<GoodsLuInfosBean> goodsLuInfos;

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

        /**
         * Returns the nested instance itself, which may be null; edits through it change this
         * response's carrier data.
         */
        public CarrierInfoBean getCarrierInfo() {
            return carrierInfo;
        }

        public void setCarrierInfo(CarrierInfoBean carrierInfo) {
            this.carrierInfo = carrierInfo;
        }

        public String getCarrierNum() {
            return carrierNum;
        }

        public void setCarrierNum(String carrierNum) {
            this.carrierNum = carrierNum;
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
         * Returns 0 both when distance was never set and when it was set to 0.
         */
        public int getDistance() {
            return distance;
        }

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

        public String getGoodsWeight() {
            return goodsWeight;
        }

        public void setGoodsWeight(String goodsWeight) {
            this.goodsWeight = goodsWeight;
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
         * Returns the raw int; 0 covers both an explicit zero and a setter that never ran.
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

        public String getReceiptImgUrl() {
            return receiptImgUrl;
        }

        public void setReceiptImgUrl(String receiptImgUrl) {
            this.receiptImgUrl = receiptImgUrl;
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

        /**
         * Returns the int directly; no cross-check against goodsLuInfos size or any String count
         * field is made.
         */
        public int getWayBillCount() {
            return wayBillCount;
        }

        /**
         * Any int is stored, including negatives; nothing guards the range.
         */
        public void setWayBillCount(int wayBillCount) {
            this.wayBillCount = wayBillCount;
        }

        public String getWaybillNum() {
            return waybillNum;
        }

        public void setWaybillNum(String waybillNum) {
            this.waybillNum = waybillNum;
        }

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
         * Returns the stored primitive, 0 if never set.
         */
        public int getYgjl() {
            return ygjl;
        }

        public void setYgjl(int ygjl) {
            this.ygjl = ygjl;
        }

        /**
         * Returns the stored list itself, so it can be null, and when the list is mutable, adding
         * or removing elements through the result changes this bean's contents.
         */
        public List<GoodsLuInfosBean> getGoodsLuInfos() {
            return goodsLuInfos;
        }

        /**
         * Keeps the caller's list reference without copying, so later edits the caller makes to
         * that list show through the getter.
         */
        public void setGoodsLuInfos(List<GoodsLuInfosBean> goodsLuInfos) {
            this.goodsLuInfos = goodsLuInfos;
        }

        /**
         * Pairs a typed vehicle record with an untyped driver value; both start null and are set
         * independently.
         */
        public static class CarrierInfoBean {

            private CarInfoBean carInfo;
            /**
             * Declared as Object, so it holds whatever instance was set, and a reader must test
             * its type with instanceof before casting or risk a ClassCastException.
             */
            private Object driverInfo;

            /**
             * Hands back the stored Object unchanged, null if never set; the caller decides how to
             * interpret it.
             */
            public Object getDriverInfo() {
                return driverInfo;
            }

            public void setDriverInfo(Object driverInfo) {
                this.driverInfo = driverInfo;
            }

            /**
             * May return null; callers descending into the certificate records must check here
             * first.
             */
            public CarInfoBean getCarInfo() {
                return carInfo;
            }

            public void setCarInfo(CarInfoBean carInfo) {
                this.carInfo = carInfo;
            }

            /**
             * Vehicle record with its own carNum, carLength, carAppearance, carrierNum and
             * consignorNum, separate from the same-named ResponseBean fields; nothing keeps the
             * copies equal, so a reader must choose which level to trust.
             */
            public static class CarInfoBean {

                /**
                 * affirmDescribe, bcReject, carReject and dlReject are independent text fields;
                 * nothing links them to status here or to the status and affirmDescribe inside the
                 * two nested records.
                 */
                private String affirmDescribe;
                private String bcReject;
                private String carAppearance;
                private String carAscriptionType;
                private String carBrandColor;
                private String carLength;
                private String carNum;
                private String carReject;
                private String carrierNum;
                private String consignorNum;
                private String creationDate;
                private String dlReject;
                /**
                 * driverImageStatus and transImageStatus are plain Strings compared, if at all, by
                 * callers as text.
                 */
                private String driverImageStatus;
                private String equipmentNum;
                private String imageTypeDriver;
                /**
                 * The underscore is part of the name, so the accessors are getImageTypeDriver_f
                 * and setImageTypeDriver_f and bean introspection sees a property called
                 * imageTypeDriver_f; renaming the field or only one accessor breaks that match.
                 */
                private String imageTypeDriver_f;
                private String imageTypeTrans;
                /**
                 * Same naming rule as imageTypeDriver_f: field and accessors must be renamed
                 * together.
                 */
                private String imageTypeTrans_f;
                /**
                 * Both nested records start null and are set separately, so one may be present
                 * while the other is absent.
                 */
                private PmsCarBcInfoBean pmsCarBcInfo;
                private PmsCarDlInfoBean pmsCarDlInfo;
                private String status;
                private String submitVerifyDate;
                private String transImageStatus;
                private String trueDate;

                public String getAffirmDescribe() {
                    return affirmDescribe;
                }

                public void setAffirmDescribe(String affirmDescribe) {
                    this.affirmDescribe = affirmDescribe;
                }

                public String getBcReject() {
                    return bcReject;
                }

                public void setBcReject(String bcReject) {
                    this.bcReject = bcReject;
                }

                public String getCarAppearance() {
                    return carAppearance;
                }

                public void setCarAppearance(String carAppearance) {
                    this.carAppearance = carAppearance;
                }

                public String getCarAscriptionType() {
                    return carAscriptionType;
                }

                public void setCarAscriptionType(String carAscriptionType) {
                    this.carAscriptionType = carAscriptionType;
                }

                public String getCarBrandColor() {
                    return carBrandColor;
                }

                public void setCarBrandColor(String carBrandColor) {
                    this.carBrandColor = carBrandColor;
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

                public String getCarReject() {
                    return carReject;
                }

                public void setCarReject(String carReject) {
                    this.carReject = carReject;
                }

                public String getCarrierNum() {
                    return carrierNum;
                }

                public void setCarrierNum(String carrierNum) {
                    this.carrierNum = carrierNum;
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

                public String getDlReject() {
                    return dlReject;
                }

                public void setDlReject(String dlReject) {
                    this.dlReject = dlReject;
                }

                public String getDriverImageStatus() {
                    return driverImageStatus;
                }

                public void setDriverImageStatus(String driverImageStatus) {
                    this.driverImageStatus = driverImageStatus;
                }

                public String getEquipmentNum() {
                    return equipmentNum;
                }

                public void setEquipmentNum(String equipmentNum) {
                    this.equipmentNum = equipmentNum;
                }

                public String getImageTypeDriver() {
                    return imageTypeDriver;
                }

                public void setImageTypeDriver(String imageTypeDriver) {
                    this.imageTypeDriver = imageTypeDriver;
                }

                public String getImageTypeDriver_f() {
                    return imageTypeDriver_f;
                }

                public void setImageTypeDriver_f(String imageTypeDriver_f) {
                    this.imageTypeDriver_f = imageTypeDriver_f;
                }

                public String getImageTypeTrans() {
                    return imageTypeTrans;
                }

                public void setImageTypeTrans(String imageTypeTrans) {
                    this.imageTypeTrans = imageTypeTrans;
                }

                public String getImageTypeTrans_f() {
                    return imageTypeTrans_f;
                }

                public void setImageTypeTrans_f(String imageTypeTrans_f) {
                    this.imageTypeTrans_f = imageTypeTrans_f;
                }

                /**
                 * Returns the nested record itself or null; edits through it change this vehicle
                 * record.
                 */
                public PmsCarBcInfoBean getPmsCarBcInfo() {
                    return pmsCarBcInfo;
                }

                public void setPmsCarBcInfo(PmsCarBcInfoBean pmsCarBcInfo) {
                    this.pmsCarBcInfo = pmsCarBcInfo;
                }

                /**
                 * Same as getPmsCarBcInfo: null until set and not copied on return.
                 */
                public PmsCarDlInfoBean getPmsCarDlInfo() {
                    return pmsCarDlInfo;
                }

                public void setPmsCarDlInfo(PmsCarDlInfoBean pmsCarDlInfo) {
                    this.pmsCarDlInfo = pmsCarDlInfo;
                }

                public String getStatus() {
                    return status;
                }

                public void setStatus(String status) {
                    this.status = status;
                }

                public String getSubmitVerifyDate() {
                    return submitVerifyDate;
                }

                public void setSubmitVerifyDate(String submitVerifyDate) {
                    this.submitVerifyDate = submitVerifyDate;
                }

                public String getTransImageStatus() {
                    return transImageStatus;
                }

                public void setTransImageStatus(String transImageStatus) {
                    this.transImageStatus = transImageStatus;
                }

                public String getTrueDate() {
                    return trueDate;
                }

                public void setTrueDate(String trueDate) {
                    this.trueDate = trueDate;
                }

                /**
                 * Flat record with its own carNum, status, dates and describe text; only carId is
                 * a number, and every date is text with no check that endDate comes after
                 * startDate.
                 */
                public static class PmsCarBcInfoBean {

                    private String affirmDescribe;
                    private String awardDate;
                    private String businessCertificateNum;
                    /**
                     * A primitive long, so an unset value reads 0L; the long range lets it hold
                     * ids above the int limit of 2147483647. It is separate from the carId in
                     * PmsCarDlInfoBean.
                     */
                    private long carId;
                    private String carNum;
                    private String creationDate;
                    private String dlysjyxkzImg;
                    /**
                     * startDate and endDate are unparsed text; no accessor compares them or checks
                     * them against the current time.
                     */
                    private String endDate;
                    private String licenceIssuingAuthority;
                    private String startDate;
                    private String status;
                    private String submitVerifyDate;
                    private String transportNum;
                    private String trueDate;
                    private String userName;

                    public String getAffirmDescribe() {
                        return affirmDescribe;
                    }

                    public void setAffirmDescribe(String affirmDescribe) {
                        this.affirmDescribe = affirmDescribe;
                    }

                    public String getAwardDate() {
                        return awardDate;
                    }

                    public void setAwardDate(String awardDate) {
                        this.awardDate = awardDate;
                    }

                    public String getBusinessCertificateNum() {
                        return businessCertificateNum;
                    }

                    public void setBusinessCertificateNum(String businessCertificateNum) {
                        this.businessCertificateNum = businessCertificateNum;
                    }

                    /**
                     * Returns 0 when setCarId was never called, the same as an explicit zero.
                     */
                    public long getCarId() {
                        return carId;
                    }

                    /**
                     * Any long is accepted, including 0 and negatives.
                     */
                    public void setCarId(long carId) {
                        this.carId = carId;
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

                    public String getDlysjyxkzImg() {
                        return dlysjyxkzImg;
                    }

                    public void setDlysjyxkzImg(String dlysjyxkzImg) {
                        this.dlysjyxkzImg = dlysjyxkzImg;
                    }

                    public String getEndDate() {
                        return endDate;
                    }

                    public void setEndDate(String endDate) {
                        this.endDate = endDate;
                    }

                    public String getLicenceIssuingAuthority() {
                        return licenceIssuingAuthority;
                    }

                    public void setLicenceIssuingAuthority(String licenceIssuingAuthority) {
                        this.licenceIssuingAuthority = licenceIssuingAuthority;
                    }

                    public String getStartDate() {
                        return startDate;
                    }

                    public void setStartDate(String startDate) {
                        this.startDate = startDate;
                    }

                    public String getStatus() {
                        return status;
                    }

                    public void setStatus(String status) {
                        this.status = status;
                    }

                    public String getSubmitVerifyDate() {
                        return submitVerifyDate;
                    }

                    public void setSubmitVerifyDate(String submitVerifyDate) {
                        this.submitVerifyDate = submitVerifyDate;
                    }

                    public String getTransportNum() {
                        return transportNum;
                    }

                    public void setTransportNum(String transportNum) {
                        this.transportNum = transportNum;
                    }

                    public String getTrueDate() {
                        return trueDate;
                    }

                    public void setTrueDate(String trueDate) {
                        this.trueDate = trueDate;
                    }

                    public String getUserName() {
                        return userName;
                    }

                    public void setUserName(String userName) {
                        this.userName = userName;
                    }
                }

                /**
                 * The widest leaf record, with its own carId, carNum, carBrandColor, loadWeight
                 * and status; none is tied to the same-named fields in CarInfoBean, ResponseBean
                 * or PmsCarBcInfoBean.
                 */
                public static class PmsCarDlInfoBean {

                    private String affirmDescribe;
                    private String applyType;
                    private String archivesNum;
                    private String boxLwh;
                    private String carBrandColor;
                    /**
                     * Primitive long like PmsCarBcInfoBean.carId: unset reads 0L, and the two
                     * carId values may differ, since nothing compares them.
                     */
                    private long carId;
                    private String carNum;
                    private String carTypeName;
                    private String carmpnm;
                    private String cartpnm;
                    private String carvin;
                    /**
                     * certificateDate, registerDate, startDate and endDate are all text with no
                     * parsing or ordering check.
                     */
                    private String certificateDate;
                    private String creationDate;
                    private String ctzImg;
                    private String endDate;
                    private String engineNum;
                    private String fuelType;
                    private String imgCarDlf;
                    private String imgCarDlz;
                    private String licenceIssuingAuthority;
                    /**
                     * Independent of ResponseBean.loadWeight; both are Strings, so comparing them
                     * numerically needs parsing on both sides.
                     */
                    private String loadWeight;
                    private String nowAddress;
                    /**
                     * Held as text like the other fields, so a caller that needs a number must
                     * parse it and handle null or blank.
                     */
                    private String persons;
                    private String prdcdnm;
                    private String rchzImg;
                    private String registerDate;
                    private String serialNumber;
                    private String startDate;
                    private String status;
                    private String submitVerifyDate;
                    private String trueDate;
                    private String vbrndcdnm;
                    private String vcltn;

                    public String getAffirmDescribe() {
                        return affirmDescribe;
                    }

                    public void setAffirmDescribe(String affirmDescribe) {
                        this.affirmDescribe = affirmDescribe;
                    }

                    public String getApplyType() {
                        return applyType;
                    }

                    public void setApplyType(String applyType) {
                        this.applyType = applyType;
                    }

                    public String getArchivesNum() {
                        return archivesNum;
                    }

                    public void setArchivesNum(String archivesNum) {
                        this.archivesNum = archivesNum;
                    }

                    public String getBoxLwh() {
                        return boxLwh;
                    }

                    public void setBoxLwh(String boxLwh) {
                        this.boxLwh = boxLwh;
                    }

                    public String getCarBrandColor() {
                        return carBrandColor;
                    }

                    public void setCarBrandColor(String carBrandColor) {
                        this.carBrandColor = carBrandColor;
                    }

                    /**
                     * Returns the stored long, 0L if never set.
                     */
                    public long getCarId() {
                        return carId;
                    }

                    public void setCarId(long carId) {
                        this.carId = carId;
                    }

                    public String getCarNum() {
                        return carNum;
                    }

                    public void setCarNum(String carNum) {
                        this.carNum = carNum;
                    }

                    public String getCarTypeName() {
                        return carTypeName;
                    }

                    public void setCarTypeName(String carTypeName) {
                        this.carTypeName = carTypeName;
                    }

                    public String getCarmpnm() {
                        return carmpnm;
                    }

                    public void setCarmpnm(String carmpnm) {
                        this.carmpnm = carmpnm;
                    }

                    public String getCartpnm() {
                        return cartpnm;
                    }

                    public void setCartpnm(String cartpnm) {
                        this.cartpnm = cartpnm;
                    }

                    public String getCarvin() {
                        return carvin;
                    }

                    public void setCarvin(String carvin) {
                        this.carvin = carvin;
                    }

                    public String getCertificateDate() {
                        return certificateDate;
                    }

                    public void setCertificateDate(String certificateDate) {
                        this.certificateDate = certificateDate;
                    }

                    public String getCreationDate() {
                        return creationDate;
                    }

                    public void setCreationDate(String creationDate) {
                        this.creationDate = creationDate;
                    }

                    public String getCtzImg() {
                        return ctzImg;
                    }

                    public void setCtzImg(String ctzImg) {
                        this.ctzImg = ctzImg;
                    }

                    public String getEndDate() {
                        return endDate;
                    }

                    public void setEndDate(String endDate) {
                        this.endDate = endDate;
                    }

                    public String getEngineNum() {
                        return engineNum;
                    }

                    public void setEngineNum(String engineNum) {
                        this.engineNum = engineNum;
                    }

                    public String getFuelType() {
                        return fuelType;
                    }

                    public void setFuelType(String fuelType) {
                        this.fuelType = fuelType;
                    }

                    public String getImgCarDlf() {
                        return imgCarDlf;
                    }

                    public void setImgCarDlf(String imgCarDlf) {
                        this.imgCarDlf = imgCarDlf;
                    }

                    public String getImgCarDlz() {
                        return imgCarDlz;
                    }

                    public void setImgCarDlz(String imgCarDlz) {
                        this.imgCarDlz = imgCarDlz;
                    }

                    public String getLicenceIssuingAuthority() {
                        return licenceIssuingAuthority;
                    }

                    public void setLicenceIssuingAuthority(String licenceIssuingAuthority) {
                        this.licenceIssuingAuthority = licenceIssuingAuthority;
                    }

                    public String getLoadWeight() {
                        return loadWeight;
                    }

                    public void setLoadWeight(String loadWeight) {
                        this.loadWeight = loadWeight;
                    }

                    public String getNowAddress() {
                        return nowAddress;
                    }

                    public void setNowAddress(String nowAddress) {
                        this.nowAddress = nowAddress;
                    }

                    public String getPersons() {
                        return persons;
                    }

                    public void setPersons(String persons) {
                        this.persons = persons;
                    }

                    public String getPrdcdnm() {
                        return prdcdnm;
                    }

                    public void setPrdcdnm(String prdcdnm) {
                        this.prdcdnm = prdcdnm;
                    }

                    public String getRchzImg() {
                        return rchzImg;
                    }

                    public void setRchzImg(String rchzImg) {
                        this.rchzImg = rchzImg;
                    }

                    public String getRegisterDate() {
                        return registerDate;
                    }

                    public void setRegisterDate(String registerDate) {
                        this.registerDate = registerDate;
                    }

                    public String getSerialNumber() {
                        return serialNumber;
                    }

                    public void setSerialNumber(String serialNumber) {
                        this.serialNumber = serialNumber;
                    }

                    public String getStartDate() {
                        return startDate;
                    }

                    public void setStartDate(String startDate) {
                        this.startDate = startDate;
                    }

                    public String getStatus() {
                        return status;
                    }

                    public void setStatus(String status) {
                        this.status = status;
                    }

                    public String getSubmitVerifyDate() {
                        return submitVerifyDate;
                    }

                    public void setSubmitVerifyDate(String submitVerifyDate) {
                        this.submitVerifyDate = submitVerifyDate;
                    }

                    public String getTrueDate() {
                        return trueDate;
                    }

                    public void setTrueDate(String trueDate) {
                        this.trueDate = trueDate;
                    }

                    public String getVbrndcdnm() {
                        return vbrndcdnm;
                    }

                    public void setVbrndcdnm(String vbrndcdnm) {
                        this.vbrndcdnm = vbrndcdnm;
                    }

                    public String getVcltn() {
                        return vcltn;
                    }

                    public void setVcltn(String vcltn) {
                        this.vcltn = vcltn;
                    }
                }
            }
        }

        /**
         * One entry of the goodsLuInfos list: an address, its area fields, contact details and
         * per-entry goods figures, plus one untyped value. Being static, it can be built without a
         * ResponseBean and added to a list before the list is set.
         */
        public static class GoodsLuInfosBean {

            /**
             * address, addressNum, area, areaCode and provinceCity are separate Strings; nothing
             * derives one from another or checks they describe the same place.
             */
            private String address;
            private String addressNum;
            private String area;
            private String areaCode;
            private String creationDate;
            /**
             * goodsCube, goodsNumber and goodsSourceNum repeat fields of ResponseBean; each entry
             * keeps its own copy, and nothing adds entries together into the response-level
             * values.
             */
            private String goodsCube;
            private String goodsNumber;
            private String goodsSourceNum;
            private String goosWeight;
            private String homeInfo;
            /**
             * latAddress and lngAddress are plain Strings; any numeric use needs parsing, and
             * nothing checks that one is set when the other is.
             */
            private String latAddress;
            /**
             * linkman and linkphone are stored as given, with no format or null check.
             */
            private String linkman;
            private String linkphone;
            private String lngAddress;
            /**
             * positionType and type are two separate text fields; nothing here restricts either to
             * a fixed set of values.
             */
            private String positionType;
            private String provinceCity;
            private String type;
            /**
             * Declared as Object, so it holds whatever was set; readers need an instanceof check
             * before any cast.
             */
            private Object waybillLuAffirm;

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

            public String getArea() {
                return area;
            }

            public void setArea(String area) {
                this.area = area;
            }

            public String getAreaCode() {
                return areaCode;
            }

            public void setAreaCode(String areaCode) {
                this.areaCode = areaCode;
            }

            public String getCreationDate() {
                return creationDate;
            }

            public void setCreationDate(String creationDate) {
                this.creationDate = creationDate;
            }

            public String getGoodsCube() {
                return goodsCube;
            }

            public void setGoodsCube(String goodsCube) {
                this.goodsCube = goodsCube;
            }

            public String getGoodsNumber() {
                return goodsNumber;
            }

            public void setGoodsNumber(String goodsNumber) {
                this.goodsNumber = goodsNumber;
            }

            public String getGoodsSourceNum() {
                return goodsSourceNum;
            }

            public void setGoodsSourceNum(String goodsSourceNum) {
                this.goodsSourceNum = goodsSourceNum;
            }

            /**
             * Returns the text exactly as stored; a caller wanting a number must parse it and
             * handle null.
             */
            public String getGoosWeight() {
                return goosWeight;
            }

            public void setGoosWeight(String goosWeight) {
                this.goosWeight = goosWeight;
            }

            public String getHomeInfo() {
                return homeInfo;
            }

            public void setHomeInfo(String homeInfo) {
                this.homeInfo = homeInfo;
            }

            /**
             * Returns the raw text, null if never set.
             */
            public String getLatAddress() {
                return latAddress;
            }

            public void setLatAddress(String latAddress) {
                this.latAddress = latAddress;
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

            public String getLngAddress() {
                return lngAddress;
            }

            public void setLngAddress(String lngAddress) {
                this.lngAddress = lngAddress;
            }

            public String getPositionType() {
                return positionType;
            }

            public void setPositionType(String positionType) {
                this.positionType = positionType;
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

            /**
             * Returns the stored Object unchanged; null means either never set or explicitly set
             * to null, and the two cannot be told apart.
             */
            public Object getWaybillLuAffirm() {
                return waybillLuAffirm;
            }

            /**
             * Accepts any object or null and replaces the previous value without copying it.
             */
            public void setWaybillLuAffirm(Object waybillLuAffirm) {
                this.waybillLuAffirm = waybillLuAffirm;
            }
        }
    }
}
