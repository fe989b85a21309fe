/*
 * Holds a driver-list result: a top-level code and msg plus an ArrayList of ResponseBean records,
 * one per driver. Each record is a flat set of String fields covering identity, ID card and
 * licence details, image statuses with reject fields, and order and display status. Values go in
 * through setters and come out through getters unchanged, with no validation or derivation, so any
 * unset field reads null. The response list is handed over by reference in both directions.
 */
package com.jalvadex.driver.bean;

import java.util.ArrayList;

public class DriverListBean {

    private String code;
    private String msg;
    /**
     * Typed as ArrayList rather than List, so setResponse accepts only an ArrayList (or a
     * subclass), and callers get ArrayList methods without a cast.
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
     * Returns the stored list itself. It is null if never set; otherwise, adding, removing or
     * editing drivers through it changes this bean.
     */
    public ArrayList<ResponseBean> getResponse() {
        return response;
    }

    public void setResponse(ArrayList<ResponseBean> response) {
        this.response = response;
    }

    /**
     * One driver record of twenty-nine String fields. Nothing in it is computed, so every field
     * the caller needs must be set explicitly.
     */
    public static class ResponseBean {
        /**
         * Each image status (bcImageStatus, dlImageStatus, idCardImageStatus, qcImageStatus) is a
         * free string. The reject fields idCardReject, liReject and qcReject sit beside them but
         * are never cleared or set when a status changes.
         */
        private String bcImageStatus;
        private String certificateStatus;
        private String creationDate;
        private String dlImageStatus;
        private String driverName;
        private String driverNum;
        private String drivingLicenceImg;
        private String idCardAddress;
        /**
         * idCardDate, idCardStartDate and idCardEndDate are three separate strings. None is
         * computed from the others, and no ordering between start and end is checked.
         */
        private String idCardDate;
        private String idCardEndDate;
        private String idCardImageStatus;
        private String idCardNo;
        private String idCardReject;
        private String idCardStartDate;
        private String imageTypeDriver;
        /**
         * The property keeps its underscore, so its accessors are getImageTypeDriver_f and
         * setImageTypeDriver_f. It is a separate field from imageTypeDriver, and setting one
         * leaves the other untouched.
         */
        private String imageTypeDriver_f;
        private String imageTypeIdCardAfter;
        private String imageTypeIdCardFront;
        private String imageTypeQc;
        private String liReject;
        private String licenceType;
        private String nowAddress;
        /**
         * Kept as a String, so a count such as "3" must be parsed before arithmetic, and
         * non-numeric text is stored as is.
         */
        private String orderCount;
        private String phone;
        private String qcImageStatus;
        private String qcReject;
        private String sex;
        /**
         * showStatus and status are independent fields. Setting one leaves the other unchanged,
         * and certificateStatus is likewise separate from both.
         */
        private String showStatus;
        private String status;

        public String getImageTypeDriver_f() {
            return imageTypeDriver_f;
        }

        public void setImageTypeDriver_f(String imageTypeDriver_f) {
            this.imageTypeDriver_f = imageTypeDriver_f;
        }

        public String getIdCardAddress() {
            return idCardAddress;
        }

        public void setIdCardAddress(String idCardAddress) {
            this.idCardAddress = idCardAddress;
        }

        public String getIdCardReject() {
            return idCardReject;
        }

        public void setIdCardReject(String idCardReject) {
            this.idCardReject = idCardReject;
        }

        public String getLiReject() {
            return liReject;
        }

        public void setLiReject(String liReject) {
            this.liReject = liReject;
        }

        public String getQcReject() {
            return qcReject;
        }

        public void setQcReject(String qcReject) {
            this.qcReject = qcReject;
        }

        public String getQcImageStatus() {
            return qcImageStatus;
        }

        public void setQcImageStatus(String qcImageStatus) {
            this.qcImageStatus = qcImageStatus;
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

        /**
         * Returns whatever string was last set, with no mapping to showStatus or to any image
         * status.
         */
        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }
    }
}
