/*
 * Models a response envelope carrying a list of location rows. Each row holds province, city and
 * area names, plus two code strings per level, one suffixed F and one suffixed S. Data moves only
 * through plain getters and setters with no derived values, so the class holds exactly what the
 * decoder or caller put in. Unlike OpenOrderBean, the list is typed as List, so any List
 * implementation can be set.
 */
package com.jalvadex.driver.bean;

import java.util.List;

public class OrderCityBean {

    private String code;
    private String msg;
    /**
     * Left null when the payload omits it. The getter returns the same list object, so changes
     * made through it are visible in this bean.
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
     * Static, and named ResponseBean like the nested row types of the other beans in this package.
     * Imports must qualify it as OrderCityBean.ResponseBean to avoid picking the wrong type.
     */
    public static class ResponseBean {

        /**
         * The three levels are stored side by side in each row rather than nested, so one row
         * describes one whole province, city and area combination. Nothing here checks that the
         * names and codes agree with each other.
         */
        private String area;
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
