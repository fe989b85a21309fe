/*
 * Mirrors a nested JSON document as plain Java objects for Gson, whose import here supplies the
 * one field-name override. The outer class holds code, msg and a response object. The response
 * holds one goods-source record, one counts record, one car record with two nested car records,
 * one driver record and a list of PmsGoodsLuInfosBean records. Under Gson's default naming, fields
 * are filled by reflection from JSON keys that match the field names, so the getters and setters
 * play no part in parsing and only serve callers afterwards. No method validates, converts or
 * defaults anything, so absent keys read as null for objects and lists and as zero for the int and
 * long fields.
 */
package com.jalvadex.driver.activity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Top of the tree. No constructor is declared, so Java supplies the no-arg one Gson uses, and each
 * of the three fields stays null when its key is missing or JSON null.
 */
public class TakeDetailBean {

    /**
     * Held as a String, so a JSON number under this key reaches callers as text: a value 1 arrives
     * as "1". Checks must therefore use equals against text, not numeric comparison, and must
     * allow for null when the key is absent.
     */
    private String code;
    /**
     * Free text beside code. It is null when the key is absent, so anything that displays it must
     * guard against null first.
     */
    private String msg;
    /**
     * Root of all payload data. If the JSON has no response object, or it is null, this stays null
     * and a chained call such as getResponse().getCarInfo() throws NullPointerException, so
     * callers check it before descending.
     */
    private ResponseBean response;

    /**
     * This accessor and the ones below only read or write the field; they do no trimming,
     * defaulting or null handling.
     */
    public String getCode() {
        return code;
    }

    /**
     * Overwrites the stored value unconditionally; passing null clears it, and nothing else in the
     * tree is updated to match.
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

    public ResponseBean getResponse() {
        return response;
    }

    public void setResponse(ResponseBean response) {
        this.response = response;
    }

    /**
     * Declared static so Gson can build it without an enclosing TakeDetailBean instance. Its five
     * parts are filled independently, so any subset of them may be null in a given document.
     */
    public static class ResponseBean {

        /**
         * A single object, not a list: a JSON array under this key does not match the expected
         * object shape, and Gson then fails the whole parse rather than just this field.
         */
        private PmsGoodsSourceInfoBean pmsGoodsSourceInfo;
        /**
         * Null when the counts object is absent. That is different from a CountsBean whose two
         * tallies are zero, which is what an empty counts object yields.
         */
        private CountsBean counts;
        /**
         * Car record with its own two nested objects, so reaching getPmsCarDlInfo or
         * getPmsCarBcInfo needs a null check here first and then on the nested value.
         */
        private CarInfoBean carInfo;
        /**
         * Driver record, independent of the driver-named fields on the goods-source record; Gson
         * fills each from its own JSON object.
         */
        private DriverInfoBean driverInfo;
        /**
         * Typed list, so Gson builds one PmsGoodsLuInfosBean per array element, in array order. An
         * empty JSON array gives an empty list, a missing key gives null, and a JSON null element
         * gives a null entry that callers iterating must skip.
         */
        private List<PmsGoodsLuInfosBean> pmsGoodsLuInfos;

        public PmsGoodsSourceInfoBean getPmsGoodsSourceInfo() {
            return pmsGoodsSourceInfo;
        }

        public void setPmsGoodsSourceInfo(PmsGoodsSourceInfoBean pmsGoodsSourceInfo) {
            this.pmsGoodsSourceInfo = pmsGoodsSourceInfo;
        }

        public CountsBean getCounts() {
            return counts;
        }

        public void setCounts(CountsBean counts) {
            this.counts = counts;
        }

        public CarInfoBean getCarInfo() {
            return carInfo;
        }

        public void setCarInfo(CarInfoBean carInfo) {
            this.carInfo = carInfo;
        }

        public DriverInfoBean getDriverInfo() {
            return driverInfo;
        }

        public void setDriverInfo(DriverInfoBean driverInfo) {
            this.driverInfo = driverInfo;
        }

        /**
         * Returns the stored list itself, so a caller that adds, removes or sorts entries changes
         * what every later caller of this getter sees.
         */
        public List<PmsGoodsLuInfosBean> getPmsGoodsLuInfos() {
            return pmsGoodsLuInfos;
        }

        /**
         * Stores the given list reference directly; later changes to that list by the caller show
         * through this object.
         */
        public void setPmsGoodsLuInfos(List<PmsGoodsLuInfosBean> pmsGoodsLuInfos) {
            this.pmsGoodsLuInfos = pmsGoodsLuInfos;
        }

        /**
         * Flat record in which all but four fields are Strings; distance, jyl, wayBillCount and
         * ygjl are ints. Gson matches each field to a key by exact, case-sensitive name, so
         * renaming a field even by one letter silently stops it from being filled, and it then
         * stays null or zero with no error.
         */
        public static class PmsGoodsSourceInfoBean {

            private String agreementFile;
            private String applyCarType;
            /**
             * This and the other date-named fields here (creationDate, planEndDate, planStartDate,
             * signinDate, signingDate, xjCreationDate) are plain Strings. Whatever text the JSON
             * carries is kept verbatim with no format check, and a JSON number here arrives as its
             * digits in text form.
             */
            private String applyDate;
            /**
             * carAppearance, carLength and carNum also exist on CarInfoBean as separate fields.
             * The two copies are filled from their own JSON objects and nothing keeps them in
             * step, so they can differ.
             */
            private String carAppearance;
            private String carLength;
            private String carNum;
            private String clsyqsign;
            private String companyName;
            /**
             * The consignor fields are independent strings; consignorNum also appears on
             * CarInfoBean, and nothing compares the two.
             */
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
             * An int, so an absent key and an explicit 0 both read as 0. A value Gson cannot read
             * as an integer, such as 12.5, makes it throw and fails the whole parse rather than
             * just this field.
             */
            private int distance;
            private String driverLicenceType;
            private String driverName;
            private String driverNum;
            private String driverPhone;
            private String endProvinceCity;
            /**
             * Stored as text even when numeric-looking, so callers must parse it before doing
             * arithmetic.
             */
            private String goodsCube;
            private String goodsDeposit;
            private String goodsDepositType;
            /**
             * Bound to the key goosWeight exactly. goodsWeight further down is a different field
             * bound to the key goodsWeight, so each is filled only when the JSON uses its
             * spelling, and the other then stays null.
             */
            private String goosWeight;
            /**
             * hopeWaybillFee, insuranceFee, sysWaybillFee and sysWaybillFee2 are Strings, so
             * comparing them as stored is textual: "1200".compareTo("900") is negative because '1'
             * sorts before '9'. Numeric ordering or sums need explicit parsing first.
             */
            private String hopeWaybillFee;
            private String hpl;
            private String insuranceFee;
            private String jdyf;
            /**
             * Like distance, an int, so a missing key and a sent 0 cannot be told apart.
             */
            private int jyl;
            private String loadWeight;
            /**
             * A count held as a String, unlike wayBillCount, which is an int. A JSON number here
             * is accepted as text, while a value in wayBillCount that is not an integer fails the
             * parse.
             */
            private String loadingUnloadingCount;
            /**
             * The ori-prefixed start and end values are fields separate from startProvinceCity and
             * endProvinceCity. The class never derives one from the other, so either may be null
             * while the other is set.
             */
            private String oriEndProvinceCity;
            private String oriEndProvinceCode;
            private String oriStartProvinceCity;
            private String oriStartProvinceCode;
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
            /**
             * A String status. Compare it with equals, since the parsed value is a new String
             * object and == against a literal is not a reliable test.
             */
            private String status;
            private String sysWaybillFee;
            private String sysWaybillFee2;
            private String takePerson;
            private String takePersonPhone;
            /**
             * An int, so it reads 0 both when the key is absent and when the count really is zero.
             */
            private int wayBillCount;
            private String waybillNum;
            private String xjBankCard;
            private String xjBankName;
            private String xjCreationDate;
            /**
             * Another int with the same zero-when-absent rule as distance and jyl.
             */
            private int ygjl;

            /**
             * Declared before its field, which Java allows for methods. It reads goodsWeight, not
             * goosWeight, so this getter and getGoosWeight return different values unless the JSON
             * sets both keys alike.
             */
            public String getGoodsWeight() {
                return goodsWeight;
            }

            public void setGoodsWeight(String goodsWeight) {
                this.goodsWeight = goodsWeight;
            }

            /**
             * The wildcard element type gives Gson no class to build. JSON objects in this array
             * therefore come back as generic maps and JSON numbers as Double, unlike the typed
             * pmsGoodsLuInfos list on ResponseBean, so callers must inspect and cast each element
             * themselves.
             */
            private  List<?> goodsLuInfos;

            /**
             * goodsNumber through goodsSourceNum are declared after accessors that use them. This
             * changes nothing for Gson, which matches by name, not by position in the class.
             */
            private String goodsNumber;
            private String goodsName;
            private String goodsType;
            private String goodsPackingType;
            private String goodsNumberUnit;
            private String goodsWeight;
            /**
             * Also present on PmsGoodsLuInfosBean as its own field; nothing here checks that the
             * list entries carry the same value.
             */
            private String goodsSourceNum;

            public String getAgreementFile() {
                return agreementFile;
            }

            /**
             * As with the other setters, stores the value as given with no format or null check.
             */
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

            public int getYgjl() {
                return ygjl;
            }

            public void setYgjl(int ygjl) {
                this.ygjl = ygjl;
            }

            /**
             * Returns the stored list itself with its raw element types; adding to it changes this
             * object in place.
             */
            public List<?> getGoodsLuInfos() {
                return goodsLuInfos;
            }

            public void setGoodsLuInfos(List<?> goodsLuInfos) {
                this.goodsLuInfos = goodsLuInfos;
            }
        }

        /**
         * Two int tallies. If the counts object exists but a key is missing, that tally reads 0
         * rather than null.
         */
        public static class CountsBean {

            private int appraiseCount;
            private int appraiseWaybillCount;

            /**
             * Plain int read; a 0 here may mean the key was absent.
             */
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
         * Car record holding flat string fields plus two nested objects, pmsCarBcInfo and
         * pmsCarDlInfo, each with its own status, affirmDescribe and date fields. The outer status
         * and dates here are independent of the nested ones, and none is computed from another.
         */
        public static class CarInfoBean {

            /**
             * affirmDescribe, status, submitVerifyDate and trueDate recur on CarInfoBean, on both
             * nested car records and on DriverInfoBean. Each copy is its own field, filled from
             * its own JSON object.
             */
            private String affirmDescribe;
            /**
             * bcReject, carReject and dlReject are plain Strings with no link in code to
             * pmsCarBcInfo or pmsCarDlInfo; any relation between them comes only from the data.
             */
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
             * driverImageStatus and transImageStatus are Strings set only from the JSON; nothing
             * here updates them when the image-type fields change.
             */
            private String driverImageStatus;
            private String equipmentNum;
            private String imageTypeDriver;
            /**
             * Under Gson's default naming, a field with an underscore suffix binds to a key of
             * exactly that form: imageTypeDriver_f reads the key imageTypeDriver_f, since no name
             * translation is applied.
             */
            private String imageTypeDriver_f;
            private String imageTypeTrans;
            private String imageTypeTrans_f;
            /**
             * Null when the JSON omits this nested object; callers must check it before reading
             * its carId or dates.
             */
            private PmsCarBcInfoBean pmsCarBcInfo;
            /**
             * Same null rule as pmsCarBcInfo; the two nested records are filled independently, so
             * either can be present without the other.
             */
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

            public PmsCarBcInfoBean getPmsCarBcInfo() {
                return pmsCarBcInfo;
            }

            public void setPmsCarBcInfo(PmsCarBcInfoBean pmsCarBcInfo) {
                this.pmsCarBcInfo = pmsCarBcInfo;
            }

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

            public static class PmsCarDlInfoBean {
                // JSON key exactly as the server sends it
                @SerializedName("id  erialNumber")
                private String idSerialNumber;
                private String affirmDescribe;
                private String applyType;
                private String archivesNum;
                private String boxLwh;
                private String carBrandColor;
                /**
                 * A long, so an absent key reads as 0L. A value with a fraction, such as 5.5, or
                 * one beyond the long range fails the parse.
                 */
                private long carId;
                /**
                 * Separate from carNum on CarInfoBean and on PmsCarBcInfoBean; nothing checks that
                 * the three agree.
                 */
                private String carNum;
                private String carTypeName;
                private String carmpnm;
                private String cartpnm;
                private String carvin;
                private String certificateDate;
                private String creationDate;
                private String ctzImg;
                /**
                 * startDate and endDate are Strings, so any range check between them needs parsing
                 * first; as text they compare only character by character.
                 */
                private String endDate;
                private String engineNum;
                private String fuelType;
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

                /**
                 * Its name does not follow the get-plus-field-name pattern the other accessors
                 * use, so code looking for getIdSerialNumber will not find it. Gson ignores these
                 * methods either way and reads the field through its annotation.
                 */
                public String get_$IdErialNumber248() {
                    return idSerialNumber;
                }

                /**
                 * Writes the annotated field; serializing the object back with Gson would emit the
                 * value under the annotation's key, not under the field name.
                 */
                public void set_$IdErialNumber248(String idSerialNumber) {
                    this.idSerialNumber = idSerialNumber;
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

            /**
             * Second nested car record, parallel to PmsCarDlInfoBean in carId, carNum, dates and
             * status but filled from its own JSON object; nothing checks that the two carId values
             * agree.
             */
            public static class PmsCarBcInfoBean {

                private String affirmDescribe;
                private String awardDate;
                private String businessCertificateNum;
                /**
                 * A long with the same zero-when-absent and fail-on-fraction behaviour as carId in
                 * PmsCarDlInfoBean.
                 */
                private long carId;
                private String carNum;
                private String creationDate;
                private String dlysjyxkzImg;
                private String endDate;
                private String licenceIssuingAuthority;
                private String startDate;
                /**
                 * Its own status, independent of CarInfoBean's status and of the other nested
                 * record's status; compare it with equals.
                 */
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
        }

        /**
         * Driver record. Its driverName and driverNum are separate from the same-named fields on
         * PmsGoodsSourceInfoBean, so the two can differ when the JSON carries different values.
         */
        public static class DriverInfoBean {

            private String address;
            private String affirmDescribe;
            private String creationDate;
            private String cyzgzImg;
            private String driverName;
            private String driverNum;
            private String endDate;
            private String licenceIssuingAuthority;
            /**
             * Distinct from driverLicenceType on the goods-source record; each is filled only from
             * its own object.
             */
            private String licenceType;
            private String qcType;
            private String qualificationCertificateNum;
            private String startDate;
            /**
             * Own status value, set only from this object's JSON; none of the other status fields
             * affects it.
             */
            private String status;
            private String submitVerifyDate;
            private String trueDate;

            public String getAddress() {
                return address;
            }

            public void setAddress(String address) {
                this.address = address;
            }

            public String getAffirmDescribe() {
                return affirmDescribe;
            }

            public void setAffirmDescribe(String affirmDescribe) {
                this.affirmDescribe = affirmDescribe;
            }

            public String getCreationDate() {
                return creationDate;
            }

            public void setCreationDate(String creationDate) {
                this.creationDate = creationDate;
            }

            public String getCyzgzImg() {
                return cyzgzImg;
            }

            public void setCyzgzImg(String cyzgzImg) {
                this.cyzgzImg = cyzgzImg;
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

            public String getLicenceType() {
                return licenceType;
            }

            public void setLicenceType(String licenceType) {
                this.licenceType = licenceType;
            }

            public String getQcType() {
                return qcType;
            }

            public void setQcType(String qcType) {
                this.qcType = qcType;
            }

            public String getQualificationCertificateNum() {
                return qualificationCertificateNum;
            }

            public void setQualificationCertificateNum(String qualificationCertificateNum) {
                this.qualificationCertificateNum = qualificationCertificateNum;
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
        }

        /**
         * One element of the response's pmsGoodsLuInfos array. Every field is a String, so an
         * element can fail the parse only on shape, when an object or array sits where a string is
         * expected, never on a numeric range.
         */
        public static class PmsGoodsLuInfosBean {

            private String address;
            private String addressNum;
            private String area;
            private String areaCode;
            private String creationDate;
            private String goodsCube;
            private String goodsNumber;
            /**
             * Same name as a field on PmsGoodsSourceInfoBean, but filled per element; nothing
             * checks the two against each other.
             */
            private String goodsSourceNum;
            /**
             * Only goosWeight exists in this class, so a JSON element that uses the key
             * goodsWeight leaves it null.
             */
            private String goosWeight;
            /**
             * latAddress and lngAddress are kept as text, so numeric use means parsing each:
             * Double.parseDouble throws NumberFormatException on "" and NullPointerException on a
             * null field.
             */
            private String latAddress;
            private String linkman;
            private String linkphone;
            private String lngAddress;
            /**
             * positionType and type are Strings; any branching on them must use equals and handle
             * null for elements that omit the key.
             */
            private String positionType;
            private String provinceCity;
            private String type;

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

            public String getGoosWeight() {
                return goosWeight;
            }

            public void setGoosWeight(String goosWeight) {
                this.goosWeight = goosWeight;
            }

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
        }
    }
}
