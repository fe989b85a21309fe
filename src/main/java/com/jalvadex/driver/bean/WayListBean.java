/*
 * Holds a code, a message and a list of route entries. Each entry has an id, a carrierNum, a
 * creationDate, and start and end places given both as a name and as a code. Every accessor stores
 * or returns its value unchanged, so each field is null until set and the list is shared by
 * reference.
 */
package com.jalvadex.driver.bean;

import java.util.ArrayList;

public class WayListBean {

    private String code;
    private String msg;
    /**
     * Returned as the same ArrayList object, not a copy, and it may be null or empty; callers
     * iterating it should check for both.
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
     * Each place's name and code are separate fields with no link enforced, so setting one leaves
     * the other as it was. Neither this class nor WayListBean implements Serializable.
     */
    public static class ResponseBean {

        private String creationDate;
        private String carrierNum;
        private String startProvinceCity;
        private String id;
        private String endProvinceCity;
        private String startProvinceCityCode;
        private String endProvinceCityCode;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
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

        public String getEndProvinceCity() {
            return endProvinceCity;
        }

        public void setEndProvinceCity(String endProvinceCity) {
            this.endProvinceCity = endProvinceCity;
        }

        public String getEndProvinceCityCode() {
            return endProvinceCityCode;
        }

        public void setEndProvinceCityCode(String endProvinceCityCode) {
            this.endProvinceCityCode = endProvinceCityCode;
        }

        public String getStartProvinceCity() {
            return startProvinceCity;
        }

        public void setStartProvinceCity(String startProvinceCity) {
            this.startProvinceCity = startProvinceCity;
        }

        public String getStartProvinceCityCode() {
            return startProvinceCityCode;
        }

        public void setStartProvinceCityCode(String startProvinceCityCode) {
            this.startProvinceCityCode = startProvinceCityCode;
        }
    }
}
