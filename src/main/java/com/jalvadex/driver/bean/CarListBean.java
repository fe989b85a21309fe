/*
 * Holds a vehicle list reply: a code and msg envelope around an ArrayList of ResponseBean entries.
 * Each entry is one vehicle record made of flat String fields, each with one getter and one
 * setter. Nothing is computed or validated; setters store the given references and getters return
 * them unchanged, so the list is shared with whoever supplied it. Fields stay null until set, and
 * an unset response is null rather than an empty list, so callers iterating it must check first.
 */
package com.jalvadex.driver.bean;

import java.util.ArrayList;

public class CarListBean {

    private String code;
    private String msg;
    /**
     * Typed as the concrete ArrayList rather than List, so setResponse accepts only an ArrayList
     * at compile time; callers holding a plain List must wrap it, for example in new
     * ArrayList<>(list).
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

    public ArrayList<ResponseBean> getResponse() {
        return response;
    }

    public void setResponse(ArrayList<ResponseBean> response) {
        this.response = response;
    }

    /**
     * Distinct from the identically named ResponseBean types in the other bean files; refer to it
     * as CarListBean.ResponseBean when more than one is in scope.
     */
    public static class ResponseBean {

        /**
         * The three reject fields and the two image status fields are independent Strings; setting
         * one does not clear or update any other.
         */
        private String bcReject;
        private String carReject;
        private String dlReject;
        private String imageTypeTrans;
        private String imageTypeDriver;
        private String driverImageStatus;
        private String transImageStatus;
        /**
         * The trailing _f is part of the name, so the accessors are getImageTypeTrans_f and
         * setImageTypeTrans_f; a rename has to change the field and both accessors together.
         */
        private String imageTypeTrans_f;
        private String imageTypeDriver_f;
        private String carAppearance;
        private String carBrandColor;
        /**
         * Stored as text, so numeric comparisons on length need parsing first; compared as
         * Strings, "10" sorts before "9".
         */
        private String carLength;
        private String carNum;
        private String carrierNum;
        private String creationDate;
        private String equipmentNum;
        /**
         * Compare with equals rather than ==, since two equal status Strings can be different
         * objects.
         */
        private String status;

        public String getBcReject() {
            return bcReject;
        }

        public void setBcReject(String bcReject) {
            this.bcReject = bcReject;
        }

        public String getCarReject() {
            return carReject;
        }

        public void setCarReject(String carReject) {
            this.carReject = carReject;
        }

        public String getDlReject() {
            return dlReject;
        }

        public void setDlReject(String dlReject) {
            this.dlReject = dlReject;
        }

        public String getImageTypeTrans() {
            return imageTypeTrans;
        }

        public void setImageTypeTrans(String imageTypeTrans) {
            this.imageTypeTrans = imageTypeTrans;
        }

        public String getImageTypeDriver() {
            return imageTypeDriver;
        }

        public void setImageTypeDriver(String imageTypeDriver) {
            this.imageTypeDriver = imageTypeDriver;
        }

        public String getDriverImageStatus() {
            return driverImageStatus;
        }

        public void setDriverImageStatus(String driverImageStatus) {
            this.driverImageStatus = driverImageStatus;
        }

        public String getTransImageStatus() {
            return transImageStatus;
        }

        public void setTransImageStatus(String transImageStatus) {
            this.transImageStatus = transImageStatus;
        }

        public String getImageTypeTrans_f() {
            return imageTypeTrans_f;
        }

        public void setImageTypeTrans_f(String imageTypeTrans_f) {
            this.imageTypeTrans_f = imageTypeTrans_f;
        }

        public String getImageTypeDriver_f() {
            return imageTypeDriver_f;
        }

        public void setImageTypeDriver_f(String imageTypeDriver_f) {
            this.imageTypeDriver_f = imageTypeDriver_f;
        }

        public String getCarAppearance() {
            return carAppearance;
        }

        public void setCarAppearance(String carAppearance) {
            this.carAppearance = carAppearance;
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

        public String getCarrierNum() {
            return carrierNum;
        }

        public void setCarrierNum(String carrierNum) {
            this.carrierNum = carrierNum;
        }

        public String getCreationDate() {
            return creationDate;
        }

        public void setCreationDate(String creationDate) {
            this.creationDate = creationDate;
        }

        public String getEquipmentNum() {
            return equipmentNum;
        }

        public void setEquipmentNum(String equipmentNum) {
            this.equipmentNum = equipmentNum;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }
    }
}
