/*
 * Holds a reply as an outer record with two strings and a list of location entries, each entry
 * carrying area, city and province names plus two code strings per level. Every setter stores the
 * given value and every getter returns it, with no parsing, validation or copying, so the list
 * returned is the same object that was set.
 */
package com.jalvadex.driver.bean;

import java.util.List;

public class OrderProvinceBean {

    private String code;
    private String msg;
    /**
     * Typed as List here, so any List implementation can be set; it is null until setResponse
     * runs.
     */
    private List<ResponseBean> response;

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

    public List<ResponseBean> getResponse() {
        return response;
    }

    public void setResponse(List<ResponseBean> response) {
        this.response = response;
    }

    public static class ResponseBean {

        private String area;
        /**
         * The F and S codes for each level are independent strings; nothing ties a name to its
         * codes or checks that they agree, so all nine fields must be set separately.
         */
        private String areaCodeF;
        private String areaCodeS;
        private String city;
        private String cityCodeF;
        private String cityCodeS;
        private String province;
        private String provinceCodeF;
        private String provinceCodeS;

        public String getArea() {
            return area;
        }

        public void setArea(String area) {
            this.area = area;
        }

        public String getAreaCodeF() {
            return areaCodeF;
        }

        public void setAreaCodeF(String areaCodeF) {
            this.areaCodeF = areaCodeF;
        }

        public String getAreaCodeS() {
            return areaCodeS;
        }

        public void setAreaCodeS(String areaCodeS) {
            this.areaCodeS = areaCodeS;
        }

        public String getCity() {
            return city;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public String getCityCodeF() {
            return cityCodeF;
        }

        public void setCityCodeF(String cityCodeF) {
            this.cityCodeF = cityCodeF;
        }

        public String getCityCodeS() {
            return cityCodeS;
        }

        public void setCityCodeS(String cityCodeS) {
            this.cityCodeS = cityCodeS;
        }

        public String getProvince() {
            return province;
        }

        public void setProvince(String province) {
            this.province = province;
        }

        public String getProvinceCodeF() {
            return provinceCodeF;
        }

        public void setProvinceCodeF(String provinceCodeF) {
            this.provinceCodeF = provinceCodeF;
        }

        public String getProvinceCodeS() {
            return provinceCodeS;
        }

        public void setProvinceCodeS(String provinceCodeS) {
            this.provinceCodeS = provinceCodeS;
        }
    }
}
