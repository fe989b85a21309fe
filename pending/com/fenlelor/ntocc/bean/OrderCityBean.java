/*
 * Holds one reply with a code, a message and a list of place records, each naming a province, a
 * city and an area together with two code strings per level, suffixed S and F. All values are
 * strings stored as given; nothing here relates a name to its codes or a city to its province.
 */
package com.fenlelor.ntocc.bean;

import java.util.List;

public class OrderCityBean {

    private String code;
    private String msg;
    /**
     * Returned by reference from getResponse with no copy, and null until setResponse is called.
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

    /**
     * Each level has a name field and two code fields; nothing ties provinceCodeS to
     * provinceCodeF, so code that looks up a record must choose which suffix it matches on and
     * handle either being null.
     */
    public static class ResponseBean {

        private String provinceCodeS;
        private String area;
        private String city;
        private String areaCodeS;
        private String province;
        private String provinceCodeF;
        private String cityCodeF;
        private String cityCodeS;
        private String areaCodeF;

        public String getProvinceCodeS() {
            return provinceCodeS;
        }

        public void setProvinceCodeS(String provinceCodeS) {
            this.provinceCodeS = provinceCodeS;
        }

        public String getArea() {
            return area;
        }

        public void setArea(String area) {
            this.area = area;
        }

        public String getCity() {
            return city;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public String getAreaCodeS() {
            return areaCodeS;
        }

        public void setAreaCodeS(String areaCodeS) {
            this.areaCodeS = areaCodeS;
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

        public String getAreaCodeF() {
            return areaCodeF;
        }

        public void setAreaCodeF(String areaCodeF) {
            this.areaCodeF = areaCodeF;
        }
    }
}
