/*
 * Holds a nested tree of plain values: a top-level code and msg, and a ResponseBean carrying a
 * carrierStatus string plus two lists, one of PmsCarInfosBean entries and one of PmsDriverInfoBean
 * entries. Each driver entry can point to one DrivingLicenceInfoBean and one DrivingQcInfoBean,
 * and each car entry to one PmsCarBcInfoBean and one PmsCarDlInfoBean. Every type is a static
 * nested class with private fields and public getter/setter pairs. Callers build the tree by
 * creating each level with its implicit no-argument constructor and linking the levels through
 * setters, or they read it by walking down through getters. Nothing is computed, validated or
 * copied: each getter returns exactly what the matching setter last stored, or null (0 for the two
 * long fields) if it was never called.
 */
package com.jalvadex.driver.bean;

import java.util.List;

/**
 * No constructor is declared, so Java supplies a public no-argument one and all three fields start
 * as null. A caller reading getResponse() must handle null before walking into the lists. The
 * fields are plain, unsynchronized and non-volatile, so sharing one instance between threads needs
 * outside coordination.
 */
public class CardDriverBean {

    /**
     * Kept as a String rather than a number, so any check against a particular value is a string
     * comparison done by the caller; nothing here inspects its content.
     */
    private String code;
    private String msg;
    /**
     * Single nested payload held by reference, so changes made through the object returned by
     * getResponse() are seen by every holder of this bean.
     */
    private ResponseBean response;

    public String getCode() {
        return code;
    }

    /**
     * Overwrites the field unconditionally, and null is accepted. The same is true of every setter
     * in this file.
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

    /**
     * Replaces the whole payload reference; passing null detaches the entire nested tree without
     * error.
     */
    public void setResponse(ResponseBean response) {
        this.response = response;
    }

    /**
     * Declared static, so it can be created on its own with new CardDriverBean.ResponseBean() and
     * needs no enclosing CardDriverBean instance; the same holds for every nested type below it.
     */
    public static class ResponseBean {

        /**
         * One status string for the whole payload, separate from the per-car and per-driver status
         * fields further down; no code here keeps them consistent with each other.
         */
        private String carrierStatus;
        /**
         * Declared as the List interface, so whatever implementation the setter receives is kept
         * as is, whether it is modifiable, unmodifiable or null.
         */
        private List<PmsCarInfosBean> pmsCarInfos;
        /**
         * Named in the singular but typed as a List, so it can hold zero, one or several driver
         * entries; its accessors keep the singular spelling, getPmsDriverInfo and
         * setPmsDriverInfo.
         */
        private List<PmsDriverInfoBean> pmsDriverInfo;

        public String getCarrierStatus() {
            return carrierStatus;
        }

        public void setCarrierStatus(String carrierStatus) {
            this.carrierStatus = carrierStatus;
        }

        /**
         * Returns the stored list itself, not a copy, so adding or removing entries through the
         * returned reference changes this bean. Returns null when the setter was never called, so
         * check for null before iterating.
         */
        public List<PmsCarInfosBean> getPmsCarInfos() {
            return pmsCarInfos;
        }

        /**
         * Stores the caller's list reference directly, so later changes the caller makes to that
         * list also appear here.
         */
        public void setPmsCarInfos(List<PmsCarInfosBean> pmsCarInfos) {
            this.pmsCarInfos = pmsCarInfos;
        }

        public List<PmsDriverInfoBean> getPmsDriverInfo() {
            return pmsDriverInfo;
        }

        /**
         * Follows the same rule as setPmsCarInfos: the reference is kept, not copied, and null is
         * accepted.
         */
        public void setPmsDriverInfo(List<PmsDriverInfoBean> pmsDriverInfo) {
            this.pmsDriverInfo = pmsDriverInfo;
        }

        /**
         * One driver record. Besides its own flat fields, it links to at most one
         * DrivingLicenceInfoBean and one DrivingQcInfoBean. Names such as driverName, driverNum,
         * licenceType and drivingLicenceImg also appear in the nested objects, but each copy is a
         * separate field and nothing synchronizes them.
         */
        public static class PmsDriverInfoBean {

            /**
             * affirmDescribe appears in each of the six record types under ResponseBean. Every
             * occurrence is its own field, so reading it here says nothing about the value in the
             * attached licence or DrivingQcInfoBean objects.
             */
            private String affirmDescribe;
            private String bcImageStatus;
            private String certificateStatus;
            /**
             * Dates in these types are plain Strings with no format enforced. Comparing two of
             * them with compareTo compares characters, not points in time, so ordering or range
             * checks must parse them first.
             */
            private String creationDate;
            private String dlImageStatus;
            private String driverName;
            private String driverNum;
            private String drivingLicenceImg;
            private DrivingLicenceInfoBean drivingLicenceInfo;
            private DrivingQcInfoBean drivingQcInfo;
            /**
             * idCardDate, idCardStartDate and idCardEndDate are three independent strings; nothing
             * checks that the start precedes the end or that any of them agrees with idCardDate.
             */
            private String idCardAddress;
            private String idCardDate;
            private String idCardEndDate;
            private String idCardImageStatus;
            private String idCardNo;
            private String idCardReject;
            private String idCardStartDate;
            private String imageTypeDriver;
            /**
             * The field and its accessors keep the trailing _f exactly, so the JavaBeans property
             * name derived from getImageTypeDriver_f is imageTypeDriver_f. Renaming one side
             * without the other breaks that pairing.
             */
            private String imageTypeDriver_f;
            private String imageTypeIdCardAfter;
            private String imageTypeIdCardFront;
            private String imageTypeQc;
            private String liReject;
            private String licenceType;
            private String nowAddress;
            /**
             * A count held as a String, so callers who need a number must parse it and handle null
             * themselves. For example, Integer.parseInt("3") gives 3, but Integer.parseInt(null)
             * throws NumberFormatException.
             */
            private String orderCount;
            private String phone;
            private String qcReject;
            private String sex;
            /**
             * showStatus and status are two separate fields with no link between them; setting one
             * leaves the other unchanged.
             */
            private String showStatus;
            private String status;
            /**
             * submitVerifyDate, trueDate, creationDate and status recur in all six record types,
             * each as an independent string per object.
             */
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

            /**
             * Returns the nested licence object by reference, or null if none was set. Chained
             * calls such as getDrivingLicenceInfo().getLicenceNum() therefore need a null check
             * first.
             */
            public DrivingLicenceInfoBean getDrivingLicenceInfo() {
                return drivingLicenceInfo;
            }

            /**
             * Links the given object by reference; later changes to that object through any other
             * holder are visible from this driver record.
             */
            public void setDrivingLicenceInfo(DrivingLicenceInfoBean drivingLicenceInfo) {
                this.drivingLicenceInfo = drivingLicenceInfo;
            }

            /**
             * Follows the same rule as getDrivingLicenceInfo: the attached object is returned by
             * reference, and the result is null when nothing was set.
             */
            public DrivingQcInfoBean getDrivingQcInfo() {
                return drivingQcInfo;
            }

            public void setDrivingQcInfo(DrivingQcInfoBean drivingQcInfo) {
                this.drivingQcInfo = drivingQcInfo;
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

            public String getImageTypeDriver_f() {
                return imageTypeDriver_f;
            }

            /**
             * The setter spells the underscore the same way as the getter, which keeps the read
             * and write halves of the imageTypeDriver_f property matched.
             */
            public void setImageTypeDriver_f(String imageTypeDriver_f) {
                this.imageTypeDriver_f = imageTypeDriver_f;
            }

            /**
             * imageTypeIdCardAfter and imageTypeIdCardFront are separate strings with their own
             * accessors; neither is derived from the other.
             */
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

            /**
             * licenceType here is independent of the licenceType fields inside
             * DrivingLicenceInfoBean and DrivingQcInfoBean, although all three share the name.
             */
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

            /**
             * Licence details for one driver. Several of its field names match fields on the
             * parent PmsDriverInfoBean, but the two objects are filled and read independently, so
             * a value set on one is not visible through the other.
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
                 * This second image string sits beside drivingLicenceImg; like the other _f
                 * fields, its accessor names keep the underscore as written.
                 */
                private String drivingLicenceImg_f;
                /**
                 * startDate, endDate and firstIssueDate are unparsed strings; there is no ordering
                 * check between them.
                 */
                private String endDate;
                private String firstIssueDate;
                private String licenceIssuingAuthority;
                private String licenceNum;
                private String licenceType;
                private String startDate;
                /**
                 * Status of this licence object only; it may differ from the status string on the
                 * owning driver record.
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
            }

            /**
             * Attached record for one driver. It repeats driverName, driverNum, licenceType and
             * the status and date fields of the parent driver as its own copies, and shares the
             * address and licenceIssuingAuthority names with DrivingLicenceInfoBean. No code here
             * keeps any of these equal.
             */
            public static class DrivingQcInfoBean {

                private String address;
                private String affirmDescribe;
                private String creationDate;
                /**
                 * An image string stored verbatim under this name; no check is made on its
                 * content.
                 */
                private String cyzgzImg;
                private String driverName;
                private String driverNum;
                private String endDate;
                private String licenceIssuingAuthority;
                private String licenceType;
                /**
                 * qcType and licenceType are independent strings; neither constrains the other.
                 */
                private String qcType;
                /**
                 * The certificate number is held as a String, so any leading zeros or non-digit
                 * characters survive exactly as set.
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
        }

        /**
         * One car record, with at most one PmsCarBcInfoBean and one PmsCarDlInfoBean attached.
         * carNum appears here and in both attached objects, each as its own copy, so code that
         * matches a car to its attachments must compare them explicitly.
         */
        public static class PmsCarInfosBean {

            private String affirmDescribe;
            /**
             * bcReject, carReject and dlReject are three separate strings; nothing ties any of
             * them to the record's status field.
             */
            private String bcReject;
            private String carAppearance;
            private String carAscriptionType;
            private String carBrandColor;
            /**
             * The length is a String, so arithmetic or range checks require parsing.
             * Double.parseDouble on null throws an exception, so callers must guard before
             * converting.
             */
            private String carLength;
            private String carNum;
            private String carReject;
            /**
             * carrierNum and consignorNum are separate identifiers kept as strings, and no code
             * links them to the top-level carrierStatus.
             */
            private String carrierNum;
            private String consignorNum;
            private String creationDate;
            private String dlReject;
            /**
             * driverImageStatus and transImageStatus are separate strings that are independent of
             * the record-level status field.
             */
            private String driverImageStatus;
            private String equipmentNum;
            private String imageTypeDriver;
            private String imageTypeDriver_f;
            /**
             * imageTypeTrans and imageTypeTrans_f pair up like imageTypeDriver and
             * imageTypeDriver_f: a base field and an _f field, each with its own accessors spelled
             * the same way.
             */
            private String imageTypeTrans;
            private String imageTypeTrans_f;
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
             * Returns the attached object by reference, or null when it is absent, so a call such
             * as getPmsCarBcInfo().getCarNum() needs a null check first.
             */
            public PmsCarBcInfoBean getPmsCarBcInfo() {
                return pmsCarBcInfo;
            }

            public void setPmsCarBcInfo(PmsCarBcInfoBean pmsCarBcInfo) {
                this.pmsCarBcInfo = pmsCarBcInfo;
            }

            public PmsCarDlInfoBean getPmsCarDlInfo() {
                return pmsCarDlInfo;
            }

            /**
             * Stores the reference, not a copy; one PmsCarDlInfoBean instance may be attached to
             * several car records, and a change through any of them shows up in all of them.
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
             * Attached record for one car. Unlike the other types in this tree, it has two
             * primitive long fields, id and carId, which default to 0 and can never be null, so an
             * unset value reads the same as an explicit 0.
             */
            public static class PmsCarBcInfoBean {

                private String affirmDescribe;
                /**
                 * awardDate, startDate and endDate are three independent strings with no ordering
                 * enforced between them.
                 */
                private String awardDate;
                private String businessCertificateNum;
                /**
                 * A numeric link held as a primitive long. No code ties it to the parent car's
                 * carNum string or checks that both refer to the same car.
                 */
                private long carId;
                private String carNum;
                private String creationDate;
                /**
                 * An image string kept verbatim; its accessors use the same spelling, so the
                 * derived property name is dlysjyxkzImg.
                 */
                private String dlysjyxkzImg;
                private String endDate;
                private long id;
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

                public long getCarId() {
                    return carId;
                }

                /**
                 * Takes a primitive long, so passing a null Long through auto-unboxing throws
                 * NullPointerException before this method body runs; any long value, including
                 * negatives, is stored without a bounds check.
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

                public long getId() {
                    return id;
                }

                /**
                 * Like setCarId, it accepts any long and performs no uniqueness or range check.
                 */
                public void setId(long id) {
                    this.id = id;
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
             * Attached record for one car, with the largest field set in this tree, all Strings.
             * Values such as carmpnm, cartpnm, carvin, prdcdnm, vbrndcdnm and vcltn are stored and
             * returned as given, and nothing in this class interprets them.
             */
            public static class PmsCarDlInfoBean {

                private String affirmDescribe;
                private String applyType;
                private String archivesNum;
                /**
                 * Held as a single String, so splitting it into separate parts, if needed, is left
                 * to callers.
                 */
                private String boxLwh;
                /**
                 * It has the same name as carBrandColor on the owning PmsCarInfosBean but is a
                 * separate copy, so setting one does not change the other.
                 */
                private String carBrandColor;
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
                /**
                 * imgCarDlf and imgCarDlz are two image strings with their own accessors; no code
                 * ties them to the parent's imageType fields.
                 */
                private String imgCarDlf;
                private String imgCarDlz;
                private String licenceIssuingAuthority;
                /**
                 * loadWeight and persons look numeric but are kept as strings. Parse them before
                 * doing arithmetic, and handle null, which the standard parse methods reject with
                 * an exception.
                 */
                private String loadWeight;
                private String nowAddress;
                private String persons;
                private String prdcdnm;
                private String rchzImg;
                /**
                 * registerDate, certificateDate, startDate and endDate are all unparsed strings;
                 * nothing orders or validates them.
                 */
                private String registerDate;
                private String serialNumber;
                private String startDate;
                /**
                 * Status of this attached record alone. The owning car record has its own status
                 * field, which is not updated from this one.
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

                /**
                 * Like every setter in this file, it overwrites the field unconditionally and
                 * accepts null; it is the last accessor in the tree.
                 */
                public void setVcltn(String vcltn) {
                    this.vcltn = vcltn;
                }
            }
        }
    }
}
