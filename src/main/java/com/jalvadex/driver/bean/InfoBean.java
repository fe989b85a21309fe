/*
 * Models a nested response as plain mutable holders. An outer object carries a code string, a msg
 * string and one ResponseBean payload. The payload holds up to seven separate record objects, one
 * per nested static class. Every getter hands back the stored field and every setter overwrites
 * it, with nothing computed, checked or copied, so values stay exactly as the caller that filled
 * them wrote them. The only shared state is the reference graph, read through getResponse() and
 * then one record getter. No call order is enforced, and any link left unset reads as null.
 */
package com.jalvadex.driver.bean;

/**
 * Has only the implicit no-argument constructor, so a fresh envelope has code, msg and response
 * all null until the setters run. It overrides neither equals nor hashCode, so two envelopes
 * holding identical values still compare unequal by identity, and neither overrides toString, so
 * printing one shows only the class name and a hash.
 */
public class InfoBean {

    /**
     * Held as a String, not a number, so checks on it must be textual, for example
     * "0".equals(getCode()). That literal-first form also survives a null code, and "00" would not
     * match "0" even though the two look numerically equal.
     */
    private String code;
    /**
     * Free text that nothing here ties to code; a reader gets whatever pair was last set, even if
     * the two were set at different times.
     */
    private String msg;
    /**
     * The only link from the envelope to its records. While it is null, a chained read such as
     * getResponse().getDriverInfo() throws NullPointerException, so each level must be
     * null-checked before stepping down.
     */
    private ResponseBean response;

    /**
     * Returns null for an envelope whose code was never set, which is why literal-first comparison
     * is the form that cannot throw.
     */
    public String getCode() {
        return code;
    }

    /**
     * Overwrites any earlier code unconditionally; passing null clears it, and empty or whitespace
     * values are stored as given.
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
     * Returns the held ResponseBean itself, not a copy. Setting a record on the returned object
     * therefore changes what every holder of this envelope sees.
     */
    public ResponseBean getResponse() {
        return response;
    }

    /**
     * Stores the given reference as is. Later changes made through the caller's own reference also
     * show up here, and passing null detaches all seven records at once.
     */
    public void setResponse(ResponseBean response) {
        this.response = response;
    }

    /**
     * Being a static nested class, it can be built with new InfoBean.ResponseBean() and needs no
     * enclosing InfoBean. Its seven references are independent: setting one never touches another,
     * any subset may be null together, and the presence of one record says nothing about the rest.
     */
    public static class ResponseBean {

        /**
         * All seven references start null. Readers should test each one before use, since none is
         * created on demand by its getter.
         */
        private CarBcInfoBean carBcInfo;
        private CarDlInfoBean carDlInfo;
        private CarTcDescribeBean carTcDescribe;
        private DriverInfoBean driverInfo;
        private DrivingLicenceInfoBean drivingLicenceInfo;
        private DrivingQcInfoBean drivingQcInfo;
        private IdCardInfoBean idCardInfo;

        public CarBcInfoBean getCarBcInfo() {
            return carBcInfo;
        }

        /**
         * Replaces the whole record. To change a single value, go through the setters of the
         * instance returned by getCarBcInfo(), which edits the object this payload already holds.
         */
        public void setCarBcInfo(CarBcInfoBean carBcInfo) {
            this.carBcInfo = carBcInfo;
        }

        public CarDlInfoBean getCarDlInfo() {
            return carDlInfo;
        }

        public void setCarDlInfo(CarDlInfoBean carDlInfo) {
            this.carDlInfo = carDlInfo;
        }

        public CarTcDescribeBean getCarTcDescribe() {
            return carTcDescribe;
        }

        public void setCarTcDescribe(CarTcDescribeBean carTcDescribe) {
            this.carTcDescribe = carTcDescribe;
        }

        public DriverInfoBean getDriverInfo() {
            return driverInfo;
        }

        public void setDriverInfo(DriverInfoBean driverInfo) {
            this.driverInfo = driverInfo;
        }

        public DrivingLicenceInfoBean getDrivingLicenceInfo() {
            return drivingLicenceInfo;
        }

        public void setDrivingLicenceInfo(DrivingLicenceInfoBean drivingLicenceInfo) {
            this.drivingLicenceInfo = drivingLicenceInfo;
        }

        public DrivingQcInfoBean getDrivingQcInfo() {
            return drivingQcInfo;
        }

        public void setDrivingQcInfo(DrivingQcInfoBean drivingQcInfo) {
            this.drivingQcInfo = drivingQcInfo;
        }

        public IdCardInfoBean getIdCardInfo() {
            return idCardInfo;
        }

        public void setIdCardInfo(IdCardInfoBean idCardInfo) {
            this.idCardInfo = idCardInfo;
        }


        /**
         * Holds twenty String fields and no behaviour, so its dates, numbers and image references
         * all stay raw text. Several names also occur in DriverInfoBean: idCardNo,
         * idCardStartDate, idCardEndDate, the two imageTypeIdCard fields and phone. The two
         * classes store separate copies, and nothing here keeps them in step.
         */
        public static class IdCardInfoBean {

            /**
             * affirmDescribe, status, submitVerifyDate and trueDate recur in six of the seven
             * record classes, all except CarTcDescribeBean. creationDate recurs in all seven. Each
             * class keeps its own copy, so setting one record's status leaves the others
             * untouched.
             */
            private String affirmDescribe;
            private String businessAuthority;
            private String carrierAccountNum;
            private String carrierName;
            private String carrierNum;
            private String carrierType;
            private String consignorNum;
            /**
             * Dates in these classes are plain Strings that are never parsed, so any layout is
             * accepted. Comparing two of them as text orders them correctly only if every writer
             * uses one zero-padded, largest-unit-first layout: month "9" sorts after month "10"
             * because the character '9' is greater than '1'.
             */
            private String creationDate;
            /**
             * Paired with idCardStartDate, but nothing checks that the start comes before the end,
             * or that either is present.
             */
            private String idCardEndDate;
            private String idCardNo;
            private String idCardStartDate;
            /**
             * The image fields here are Strings, so the holder carries text, not image bytes;
             * whatever the text refers to is resolved elsewhere.
             */
            private String imageTypeIdCardAfter;
            private String imageTypeIdCardFront;
            private String openid;
            private String operatorsNum;
            private String payPassword;
            private String phone;
            /**
             * Any string is accepted, including null and empty, because there is no enum or set of
             * allowed values. Consumers must compare it textually and allow for values they do not
             * expect.
             */
            private String status;
            private String submitVerifyDate;
            private String trueDate;

            public String getAffirmDescribe() {
                return affirmDescribe;
            }

            public void setAffirmDescribe(String affirmDescribe) {
                this.affirmDescribe = affirmDescribe;
            }

            public String getBusinessAuthority() {
                return businessAuthority;
            }

            public void setBusinessAuthority(String businessAuthority) {
                this.businessAuthority = businessAuthority;
            }

            public String getCarrierAccountNum() {
                return carrierAccountNum;
            }

            public void setCarrierAccountNum(String carrierAccountNum) {
                this.carrierAccountNum = carrierAccountNum;
            }

            public String getCarrierName() {
                return carrierName;
            }

            public void setCarrierName(String carrierName) {
                this.carrierName = carrierName;
            }

            public String getCarrierNum() {
                return carrierNum;
            }

            public void setCarrierNum(String carrierNum) {
                this.carrierNum = carrierNum;
            }

            public String getCarrierType() {
                return carrierType;
            }

            public void setCarrierType(String carrierType) {
                this.carrierType = carrierType;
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

            public String getIdCardEndDate() {
                return idCardEndDate;
            }

            public void setIdCardEndDate(String idCardEndDate) {
                this.idCardEndDate = idCardEndDate;
            }

            public String getIdCardNo() {
                return idCardNo;
            }

            /**
             * Stores the number exactly as given, so leading zeros, spaces or letter case survive
             * unchanged. Two records that should match may therefore differ only in formatting.
             */
            public void setIdCardNo(String idCardNo) {
                this.idCardNo = idCardNo;
            }

            public String getIdCardStartDate() {
                return idCardStartDate;
            }

            public void setIdCardStartDate(String idCardStartDate) {
                this.idCardStartDate = idCardStartDate;
            }

            public String getImageTypeIdCardAfter() {
                return imageTypeIdCardAfter;
            }

            public void setImageTypeIdCardAfter(String imageTypeIdCardAfter) {
                this.imageTypeIdCardAfter = imageTypeIdCardAfter;
            }

            public String getImageTypeIdCardFront() {
                return imageTypeIdCardFront;
            }

            public void setImageTypeIdCardFront(String imageTypeIdCardFront) {
                this.imageTypeIdCardFront = imageTypeIdCardFront;
            }

            public String getOpenid() {
                return openid;
            }

            public void setOpenid(String openid) {
                this.openid = openid;
            }

            public String getOperatorsNum() {
                return operatorsNum;
            }

            public void setOperatorsNum(String operatorsNum) {
                this.operatorsNum = operatorsNum;
            }

            public String getPayPassword() {
                return payPassword;
            }

            public void setPayPassword(String payPassword) {
                this.payPassword = payPassword;
            }

            public String getPhone() {
                return phone;
            }

            /**
             * Kept as text, so formatting such as spaces or a leading plus sign is preserved, not
             * normalised.
             */
            public void setPhone(String phone) {
                this.phone = phone;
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
         * Holds fifteen fields, fourteen of them Strings and one primitive long. Like the other
         * record classes, it inherits equals, hashCode and toString from Object.
         */
        public static class CarBcInfoBean {

            private String affirmDescribe;
            private String awardDate;
            private String businessCertificateNum;
            /**
             * As a primitive long, carId defaults to 0 and can never be null, so "not set" and an
             * id of 0 look the same to readers. carId and carNum also appear in CarDlInfoBean and
             * CarTcDescribeBean. Each class stores its own value, and nothing here checks that the
             * three agree.
             */
            private long carId;
            private String carNum;
            private String creationDate;
            private String dlysjyxkzImg;
            /**
             * Like startDate, this is unvalidated text; an end earlier than the start, or an end
             * with no start, is stored without complaint.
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
             * Callers never need a null check on the result, but must decide for themselves
             * whether 0 means a real id or an unset field.
             */
            public long getCarId() {
                return carId;
            }

            /**
             * Takes a primitive long. Passing a boxed Long that is null throws
             * NullPointerException during unboxing, before this method body runs.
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
         * The largest record, with thirty-three fields: carId is a long and the other thirty-two
         * are Strings. Seven of them are dates and four have Img in their names, all held as raw
         * text. carTypeName also occurs in CarTcDescribeBean, stored separately there.
         */
        public static class CarDlInfoBean {

            private String affirmDescribe;
            private String applyType;
            private String archivesNum;
            /**
             * Stored as a single String rather than separate numbers, so any split into parts has
             * to be parsed out by the reader.
             */
            private String boxLwh;
            private String carBrandColor;
            private long carId;
            private String carNum;
            private String carTypeName;
            private String carmpnm;
            private String cartpnm;
            private String carvin;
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
             * Numeric-looking values such as loadWeight and persons are Strings, so arithmetic
             * needs explicit parsing. Double.parseDouble("1.5") yields 1.5, but an empty string or
             * one carrying a unit suffix throws NumberFormatException.
             */
            private String loadWeight;
            private String nowAddress;
            private String persons;
            private String prdcdnm;
            private String rchzImg;
            /**
             * One of several independent date strings here, alongside certificateDate, startDate
             * and endDate; no ordering between them is checked.
             */
            private String registerDate;
            private String serialNumber;
            private String startDate;
            /**
             * This record's own status, independent of the status fields of every other record in
             * the same payload.
             */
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

        /**
         * Holds fourteen fields: carId as a long and thirteen Strings. Unlike the other six record
         * classes, it has no affirmDescribe, status, submitVerifyDate or trueDate, so code that
         * reads those fields across every record must skip this one.
         */
        public static class CarTcDescribeBean {

            private String carAppearance;
            private String carDescribe;
            private long carId;
            /**
             * The length, load-size and load-weight fields are all Strings, so deriving anything
             * from them means parsing first. For example, load sizes of "6.8", "2.4" and "2.5"
             * give 6.8 × 2.4 × 2.5 = 40.8 once parsed. Nothing here checks that carLoadCube agrees
             * with such a product.
             */
            private String carLength;
            private String carLoadCube;
            private String carLoadHeight;
            private String carLoadLength;
            private String carLoadWeight;
            private String carLoadWidth;
            private String carNum;
            private String carRecount;
            /**
             * carType and carTypeName are set independently, and neither is derived from the
             * other, so they can disagree.
             */
            private String carType;
            private String carTypeName;
            private String creationDate;

            public String getCarAppearance() {
                return carAppearance;
            }

            public void setCarAppearance(String carAppearance) {
                this.carAppearance = carAppearance;
            }

            public String getCarDescribe() {
                return carDescribe;
            }

            public void setCarDescribe(String carDescribe) {
                this.carDescribe = carDescribe;
            }

            public long getCarId() {
                return carId;
            }

            public void setCarId(long carId) {
                this.carId = carId;
            }

            public String getCarLength() {
                return carLength;
            }

            public void setCarLength(String carLength) {
                this.carLength = carLength;
            }

            public String getCarLoadCube() {
                return carLoadCube;
            }

            public void setCarLoadCube(String carLoadCube) {
                this.carLoadCube = carLoadCube;
            }

            public String getCarLoadHeight() {
                return carLoadHeight;
            }

            public void setCarLoadHeight(String carLoadHeight) {
                this.carLoadHeight = carLoadHeight;
            }

            public String getCarLoadLength() {
                return carLoadLength;
            }

            public void setCarLoadLength(String carLoadLength) {
                this.carLoadLength = carLoadLength;
            }

            public String getCarLoadWeight() {
                return carLoadWeight;
            }

            public void setCarLoadWeight(String carLoadWeight) {
                this.carLoadWeight = carLoadWeight;
            }

            public String getCarLoadWidth() {
                return carLoadWidth;
            }

            public void setCarLoadWidth(String carLoadWidth) {
                this.carLoadWidth = carLoadWidth;
            }

            public String getCarNum() {
                return carNum;
            }

            public void setCarNum(String carNum) {
                this.carNum = carNum;
            }

            /**
             * Another count held as text; Integer.parseInt("3") gives 3, while null throws
             * NumberFormatException.
             */
            public String getCarRecount() {
                return carRecount;
            }

            public void setCarRecount(String carRecount) {
                this.carRecount = carRecount;
            }

            public String getCarType() {
                return carType;
            }

            public void setCarType(String carType) {
                this.carType = carType;
            }

            public String getCarTypeName() {
                return carTypeName;
            }

            public void setCarTypeName(String carTypeName) {
                this.carTypeName = carTypeName;
            }

            public String getCreationDate() {
                return creationDate;
            }

            public void setCreationDate(String creationDate) {
                this.creationDate = creationDate;
            }
        }

        /**
         * Holds thirty-one String fields and no long. It overlaps with IdCardInfoBean on the
         * identity-card fields, and with DrivingLicenceInfoBean on driverName, driverNum,
         * drivingLicenceImg and licenceType. Each class holds separate copies, so an update made
         * in one record is not reflected in the others.
         */
        public static class DriverInfoBean {

            private String affirmDescribe;
            /**
             * bcImageStatus, certificateStatus, dlImageStatus, idCardImageStatus, showStatus and
             * status are six independent strings. Setting one never updates another, and nothing
             * here combines them into an overall value.
             */
            private String bcImageStatus;
            private String certificateStatus;
            private String creationDate;
            private String dlImageStatus;
            private String driverName;
            private String driverNum;
            private String drivingLicenceImg;
            private String idCardAddress;
            private String idCardDate;
            private String idCardEndDate;
            private String idCardImageStatus;
            private String idCardNo;
            /**
             * idCardReject, liReject and qcReject are plain strings with no link to the matching
             * image-status fields; keeping the two consistent is left to whoever fills them.
             */
            private String idCardReject;
            private String idCardStartDate;
            private String imageTypeDriver;
            /**
             * Under the JavaBean naming rule, getImageTypeDriver_f/setImageTypeDriver_f expose a
             * property named imageTypeDriver_f, underscore included. Renaming the field or either
             * accessor changes the name that name-based introspection sees.
             */
            private String imageTypeDriver_f;
            private String imageTypeIdCardAfter;
            private String imageTypeIdCardFront;
            private String imageTypeQc;
            private String liReject;
            private String licenceType;
            private String nowAddress;
            /**
             * A count held as text. Integer.parseInt("12") yields 12, but an empty string throws,
             * and values past Integer.MAX_VALUE need Long.parseLong instead.
             */
            private String orderCount;
            private String phone;
            private String qcReject;
            private String sex;
            private String showStatus;
            private String status;
            private String submitVerifyDate;
            private String trueDate;

            public String getAffirmDescribe() {
                return affirmDescribe;
            }

            public void setAffirmDescribe(String affirmDescribe) {
                this.affirmDescribe = affirmDescribe;
            }

            public String getBcImageStatus() {
                return bcImageStatus;
            }

            public void setBcImageStatus(String bcImageStatus) {
                this.bcImageStatus = bcImageStatus;
            }

            public String getCertificateStatus() {
                return certificateStatus;
            }

            public void setCertificateStatus(String certificateStatus) {
                this.certificateStatus = certificateStatus;
            }

            public String getCreationDate() {
                return creationDate;
            }

            public void setCreationDate(String creationDate) {
                this.creationDate = creationDate;
            }

            public String getDlImageStatus() {
                return dlImageStatus;
            }

            public void setDlImageStatus(String dlImageStatus) {
                this.dlImageStatus = dlImageStatus;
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

            public String getDrivingLicenceImg() {
                return drivingLicenceImg;
            }

            public void setDrivingLicenceImg(String drivingLicenceImg) {
                this.drivingLicenceImg = drivingLicenceImg;
            }

            public String getIdCardAddress() {
                return idCardAddress;
            }

            public void setIdCardAddress(String idCardAddress) {
                this.idCardAddress = idCardAddress;
            }

            public String getIdCardDate() {
                return idCardDate;
            }

            public void setIdCardDate(String idCardDate) {
                this.idCardDate = idCardDate;
            }

            public String getIdCardEndDate() {
                return idCardEndDate;
            }

            public void setIdCardEndDate(String idCardEndDate) {
                this.idCardEndDate = idCardEndDate;
            }

            public String getIdCardImageStatus() {
                return idCardImageStatus;
            }

            public void setIdCardImageStatus(String idCardImageStatus) {
                this.idCardImageStatus = idCardImageStatus;
            }

            public String getIdCardNo() {
                return idCardNo;
            }

            public void setIdCardNo(String idCardNo) {
                this.idCardNo = idCardNo;
            }

            public String getIdCardReject() {
                return idCardReject;
            }

            public void setIdCardReject(String idCardReject) {
                this.idCardReject = idCardReject;
            }

            public String getIdCardStartDate() {
                return idCardStartDate;
            }

            public void setIdCardStartDate(String idCardStartDate) {
                this.idCardStartDate = idCardStartDate;
            }

            public String getImageTypeDriver() {
                return imageTypeDriver;
            }

            public void setImageTypeDriver(String imageTypeDriver) {
                this.imageTypeDriver = imageTypeDriver;
            }

            /**
             * Returns the field unchanged; the trailing _f is part of the property name and must
             * stay matched with the setter below.
             */
            public String getImageTypeDriver_f() {
                return imageTypeDriver_f;
            }

            public void setImageTypeDriver_f(String imageTypeDriver_f) {
                this.imageTypeDriver_f = imageTypeDriver_f;
            }

            public String getImageTypeIdCardAfter() {
                return imageTypeIdCardAfter;
            }

            public void setImageTypeIdCardAfter(String imageTypeIdCardAfter) {
                this.imageTypeIdCardAfter = imageTypeIdCardAfter;
            }

            public String getImageTypeIdCardFront() {
                return imageTypeIdCardFront;
            }

            public void setImageTypeIdCardFront(String imageTypeIdCardFront) {
                this.imageTypeIdCardFront = imageTypeIdCardFront;
            }

            public String getImageTypeQc() {
                return imageTypeQc;
            }

            public void setImageTypeQc(String imageTypeQc) {
                this.imageTypeQc = imageTypeQc;
            }

            public String getLiReject() {
                return liReject;
            }

            public void setLiReject(String liReject) {
                this.liReject = liReject;
            }

            public String getLicenceType() {
                return licenceType;
            }

            public void setLicenceType(String licenceType) {
                this.licenceType = licenceType;
            }

            public String getNowAddress() {
                return nowAddress;
            }

            public void setNowAddress(String nowAddress) {
                this.nowAddress = nowAddress;
            }

            public String getOrderCount() {
                return orderCount;
            }

            public void setOrderCount(String orderCount) {
                this.orderCount = orderCount;
            }

            public String getPhone() {
                return phone;
            }

            public void setPhone(String phone) {
                this.phone = phone;
            }

            public String getQcReject() {
                return qcReject;
            }

            public void setQcReject(String qcReject) {
                this.qcReject = qcReject;
            }

            public String getSex() {
                return sex;
            }

            public void setSex(String sex) {
                this.sex = sex;
            }

            public String getShowStatus() {
                return showStatus;
            }

            public void setShowStatus(String showStatus) {
                this.showStatus = showStatus;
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
         * Holds seventeen String fields. It is the only record in this payload that overrides
         * toString; the other six fall back to Object's class-name-plus-hash form.
         */
        public static class DrivingLicenceInfoBean {

            private String address;
            private String affirmDescribe;
            private String archivesNum;
            private String creationDate;
            private String driverName;
            private String driverNum;
            private String drivingLicenceImg;
            /**
             * Like imageTypeDriver_f, the underscore carries into the bean property name
             * drivingLicenceImg_f through its accessor pair.
             */
            private String drivingLicenceImg_f;
            private String endDate;
            /**
             * firstIssueDate, startDate and endDate are three separate strings; no check orders
             * them or requires any of them to be present.
             */
            private String firstIssueDate;
            private String licenceIssuingAuthority;
            private String licenceNum;
            private String licenceType;
            private String startDate;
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

            public String getArchivesNum() {
                return archivesNum;
            }

            public void setArchivesNum(String archivesNum) {
                this.archivesNum = archivesNum;
            }

            public String getCreationDate() {
                return creationDate;
            }

            public void setCreationDate(String creationDate) {
                this.creationDate = creationDate;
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

            public String getDrivingLicenceImg() {
                return drivingLicenceImg;
            }

            public void setDrivingLicenceImg(String drivingLicenceImg) {
                this.drivingLicenceImg = drivingLicenceImg;
            }

            public String getDrivingLicenceImg_f() {
                return drivingLicenceImg_f;
            }

            public void setDrivingLicenceImg_f(String drivingLicenceImg_f) {
                this.drivingLicenceImg_f = drivingLicenceImg_f;
            }

            public String getEndDate() {
                return endDate;
            }

            public void setEndDate(String endDate) {
                this.endDate = endDate;
            }

            public String getFirstIssueDate() {
                return firstIssueDate;
            }

            public void setFirstIssueDate(String firstIssueDate) {
                this.firstIssueDate = firstIssueDate;
            }

            public String getLicenceIssuingAuthority() {
                return licenceIssuingAuthority;
            }

            public void setLicenceIssuingAuthority(String licenceIssuingAuthority) {
                this.licenceIssuingAuthority = licenceIssuingAuthority;
            }

            public String getLicenceNum() {
                return licenceNum;
            }

            public void setLicenceNum(String licenceNum) {
                this.licenceNum = licenceNum;
            }

            public String getLicenceType() {
                return licenceType;
            }

            public void setLicenceType(String licenceType) {
                this.licenceType = licenceType;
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

            /**
             * Builds a one-line dump of all seventeen fields in declaration order, each as
             * name='value'. String concatenation turns a null field into the text null, so an
             * unset address prints address='null', which looks the same as a field holding the
             * string "null". A new field does not appear here until it is added to the list by
             * hand.
             */
            @Override
            public String toString() {
                // A String sits on the left of each +, so the char literals '\'' and '}' are
                // appended as characters rather than added as numbers; each value is opened by the
                // ' inside the preceding string literal and closed by the '\'' after it.
                return "DrivingLicenceInfoBean{" +
                        "address='" + address + '\'' +
                        ", affirmDescribe='" + affirmDescribe + '\'' +
                        ", archivesNum='" + archivesNum + '\'' +
                        ", creationDate='" + creationDate + '\'' +
                        ", driverName='" + driverName + '\'' +
                        ", driverNum='" + driverNum + '\'' +
                        ", drivingLicenceImg='" + drivingLicenceImg + '\'' +
                        ", drivingLicenceImg_f='" + drivingLicenceImg_f + '\'' +
                        ", endDate='" + endDate + '\'' +
                        ", firstIssueDate='" + firstIssueDate + '\'' +
                        ", licenceIssuingAuthority='" + licenceIssuingAuthority + '\'' +
                        ", licenceNum='" + licenceNum + '\'' +
                        ", licenceType='" + licenceType + '\'' +
                        ", startDate='" + startDate + '\'' +
                        ", status='" + status + '\'' +
                        ", submitVerifyDate='" + submitVerifyDate + '\'' +
                        ", trueDate='" + trueDate + '\'' +
                        '}';
            }
        }

        /**
         * Holds fifteen String fields. It shares address, driverName, driverNum and licenceType
         * with DrivingLicenceInfoBean but keeps its own copies. It has no toString override, so
         * logging it shows only its class name and a hash.
         */
        public static class DrivingQcInfoBean {

            private String address;
            private String affirmDescribe;
            private String creationDate;
            private String cyzgzImg;
            private String driverName;
            private String driverNum;
            private String endDate;
            private String licenceIssuingAuthority;
            /**
             * licenceType and qcType are separate fields; nothing here derives one from the other.
             */
            private String licenceType;
            private String qcType;
            /**
             * Stored verbatim, so formatting differences in the number survive and must be handled
             * by any code that compares it.
             */
            private String qualificationCertificateNum;
            private String startDate;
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

            /**
             * Overwrites the status with no allowed-value check; null, empty and unexpected
             * strings are all kept as given.
             */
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

            /**
             * Like every setter in these records, it replaces the value outright, so the last
             * write wins, and the earlier value is not kept anywhere.
             */
            public void setTrueDate(String trueDate) {
                this.trueDate = trueDate;
            }
        }
    }
}
