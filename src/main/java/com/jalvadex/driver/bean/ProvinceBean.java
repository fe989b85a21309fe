/*
 * Two public strings set directly by callers, with no checks.
 */
package com.jalvadex.driver.bean;

/** A province entry (name and code) as the province pickers hold it. */
public class ProvinceBean {
    public String province;
    public String provinceCode;
}
