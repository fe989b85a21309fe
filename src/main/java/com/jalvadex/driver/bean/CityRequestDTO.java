/*
 * Holds two text values, a city number and a province code, through plain accessors; it implements
 * Serializable, and both of its fields are Strings.
 */
package com.jalvadex.driver.bean;

import java.io.Serializable;

public class CityRequestDTO implements Serializable {

    private String citynum;
    private String provinceCode;

    public String getCitynum() {
        return citynum;
    }

    public void setCitynum(String citynum) {
        this.citynum = citynum;
    }

    public String getProvinceCode() {
        return provinceCode;
    }

    public void setProvinceCode(String provinceCode) {
        this.provinceCode = provinceCode;
    }
}
