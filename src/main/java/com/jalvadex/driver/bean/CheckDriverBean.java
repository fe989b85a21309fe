/*
 * Holds a three-level tree of mutable values: an outer object with a code, a message and a
 * response; the response holds one car record; that record holds one instance of each of two
 * further nested static classes. Every field is read and written only through its plain getter and
 * setter, with no checks, conversions or defaults beyond Java's own (null for references, 0 for
 * numbers). Callers build the tree top-down and must attach each level before reading through it,
 * because nothing here creates the nested objects.
 */
package com.jalvadex.driver.bean;

/**
 * Top of the tree. A new instance has all three fields null, so getResponse() returns null until
 * setResponse is called, and a chained call such as getResponse().getCarInfo() throws
 * NullPointerException on a fresh object.
 */
public class CheckDriverBean {

    /**
     * Kept as text rather than a number, so any comparison against an expected code must use
     * equals, not ==, and must allow for null when no setter has run.
     */
    private String code;
    /**
     * May be null; nothing supplies a default message.
     */
    private String msg;
    /**
     * Holds a reference to a caller-supplied object; assigning it copies nothing, so later changes
     * made through that object show up here too.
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

    /**
     * Accepts null and replaces any earlier response without altering it; the old object stays
     * usable by anyone else who holds it.
     */
    public void setResponse(ResponseBean response) {
        this.response = response;
    }

    /**
     * Static nested class, so it can be created with new CheckDriverBean.ResponseBean() without an
     * outer instance; it carries only the single car record.
     */
    public static class ResponseBean {

        /**
         * The only field at this level, so a response whose car record is unset carries no data at
         * all.
         */
        private CarInfoBean carInfo;

        /**
         * Returns null on a fresh instance, because no constructor or initializer fills carInfo.
         */
        public CarInfoBean getCarInfo() {
            return carInfo;
        }

        /**
         * Replaces the car record by reference; passing null detaches it, so later reads of its
         * nested records must check for that.
         */
        public void setCarInfo(CarInfoBean carInfo) {
            this.carInfo = carInfo;
        }

        /**
         * Car record in the middle of the tree: mostly text fields plus two nested records, and
         * each of those records may be null independently of the other.
         */
        public static class CarInfoBean {

            /**
             * Several names here, such as affirmDescribe, status, creationDate, submitVerifyDate,
             * trueDate and carNum, reappear in the nested records. Each level keeps its own copy,
             * and nothing keeps them equal. If values are meant to match across levels, the caller
             * must set each copy itself.
             */
            private String affirmDescribe;
            private String bcReject;
            private String carAppearance;
            private String carAscriptionType;
            private String carBrandColor;
            /**
             * Stored as a String, so the length is neither checked nor parsed here; code that does
             * arithmetic with it must convert it and handle both null and text that is not a
             * number.
             */
            private String carLength;
            private String carNum;
            private String carReject;
            private String carrierNum;
            private String consignorNum;
            /**
             * All dates in this record are Strings with no format enforced by this class. Ordering
             * them with compareTo is only correct when every value has the same fixed-width
             * layout: for example, "9" sorts after "10" as text.
             */
            private String creationDate;
            private String dlReject;
            private String driverImageStatus;
            private String equipmentNum;
            private String imageTypeDriver;
            /**
             * Under JavaBeans naming, getImageTypeDriver_f exposes a property called
             * imageTypeDriver_f, so renaming the field or its accessor changes that property name
             * for any tool that maps values by name.
             */
            private String imageTypeDriver_f;
            private String imageTypeTrans;
            private String imageTypeTrans_f;
            /**
             * Reference to the nested record declared below; it stays null until setPmsCarBcInfo
             * is called, so read it with a null check.
             */
            private PmsCarBcInfoBean pmsCarBcInfo;
            private PmsCarDlInfoBean pmsCarDlInfo;
            /**
             * Status text for the car record itself, separate from the status field kept in each
             * nested record.
             */
            private String status;
            private String submitVerifyDate;
            /**
             * transImageStatus and driverImageStatus are separate Strings, not tied to the
             * imageType fields; setting one leaves the others unchanged.
             */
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

            /**
             * Stores the given record by reference. The same nested object can therefore be
             * attached to more than one car record, and edits through one are seen by all.
             */
            public void setPmsCarBcInfo(PmsCarBcInfoBean pmsCarBcInfo) {
                this.pmsCarBcInfo = pmsCarBcInfo;
            }

            public PmsCarDlInfoBean getPmsCarDlInfo() {
                return pmsCarDlInfo;
            }

            /**
             * Follows the same by-reference rule as the other nested setter; null is accepted and
             * detaches the record.
             */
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
             * Static nested record with its own dates, status and car number. Creating it needs no
             * CarInfoBean, and it is joined to the car record only through setPmsCarBcInfo.
             */
            public static class PmsCarBcInfoBean {

                private String affirmDescribe;
                private String awardDate;
                private String businessCertificateNum;
                /**
                 * The only primitive field in this record, so it cannot be null: an unset value
                 * reads as 0, which callers cannot tell apart from a real id of 0.
                 */
                private int carId;
                private String carNum;
                private String creationDate;
                /**
                 * Like the other ...Img fields, this holds only a string value; this class does
                 * nothing to load or check what it refers to.
                 */
                private String dlysjyxkzImg;
                /**
                 * startDate and endDate are independent Strings; nothing checks that either is
                 * present or that the start comes before the end.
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
                 * Returns 0, not null, when the id was never set.
                 */
                public int getCarId() {
                    return carId;
                }

                /**
                 * Takes an int, so a value carried in the long carId of the sibling record needs a
                 * cast, and values above 2147483647 wrap: 2147483648L cast to int gives
                 * -2147483648.
                 */
                public void setCarId(int carId) {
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
             * The second static nested record, larger than the first and mostly text fields. Like
             * the first, it is created on its own and joined to the car record only by
             * setPmsCarDlInfo.
             */
            public static class PmsCarDlInfoBean {

                private String affirmDescribe;
                private String applyType;
                private String archivesNum;
                /**
                 * boxLwh is a single String, so any parts inside it are neither split nor
                 * validated here.
                 */
                private String boxLwh;
                /**
                 * Independent of carBrandColor in the enclosing car record; setting one leaves the
                 * other unchanged.
                 */
                private String carBrandColor;
                /**
                 * Declared long here but int in the sibling record. Copying this value there
                 * narrows it, while copying the other way widens it without loss.
                 */
                private long carId;
                private String carNum;
                private String carTypeName;
                /**
                 * Names such as carmpnm, cartpnm, prdcdnm, vbrndcdnm and vcltn are used as they
                 * stand. Their accessors follow the same get/set pattern, so each property name
                 * matches its field name exactly.
                 */
                private String carmpnm;
                private String cartpnm;
                private String carvin;
                private String certificateDate;
                private String creationDate;
                /**
                 * ctzImg and rchzImg, like imgCarDlf and imgCarDlz, hold only string values; this
                 * class never reads or checks what they point to.
                 */
                private String ctzImg;
                private String endDate;
                private String engineNum;
                private String fuelType;
                private String imgCarDlf;
                private String imgCarDlz;
                private String licenceIssuingAuthority;
                /**
                 * loadWeight and persons are Strings, so numeric use needs parsing that handles
                 * null and non-numeric text.
                 */
                private String loadWeight;
                private String nowAddress;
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
                 * Returns 0 when the id was never set; because the type is long, an int id copied
                 * in can never overflow.
                 */
                public long getCarId() {
                    return carId;
                }

                /**
                 * Accepts any long, including negatives, with no range check.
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

                /**
                 * Reads this record's status only; the car record's status and the sibling
                 * record's status are separate fields.
                 */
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

                /**
                 * Like every setter in this tree, it overwrites without validation, so passing
                 * null clears the value.
                 */
                public void setVcltn(String vcltn) {
                    this.vcltn = vcltn;
                }
            }
        }
    }
}
