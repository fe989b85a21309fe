/*
 * Plain mutable pair; both fields stay null until set, and value is a String, so a numeric star
 * count must be turned into text first.
 */
package com.jalvadex.driver.bean;

/** One rating sent with an appraisal: key "all" or a rating type's key, value the stars. */
public class RateDataBean {
    private String key;
    private String value;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
