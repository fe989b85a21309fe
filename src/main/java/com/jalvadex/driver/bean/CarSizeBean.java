/*
 * Holds the car-size reply: code, msg, and a response with carAppearance entries pairing
 * carTypeCode with carTypeName, plus carLength as bare strings. Lengths carry no code of their
 * own, unlike appearances.
 */
package com.jalvadex.driver.bean;

import java.util.List;

/** Reply of the car-size action: car appearances and lengths. */
public class CarSizeBean {
    private String code;
    private String msg;
    private ResponseBean response;

    public String getCode() { return code; }
    public void setCode(String code) { this.code = code; }

    public String getMsg() { return msg; }
    public void setMsg(String msg) { this.msg = msg; }

    public ResponseBean getResponse() { return response; }
    public void setResponse(ResponseBean response) { this.response = response; }

    public static class ResponseBean {
        /**
         * Declared as ArrayList, not List, so callers get a concrete mutable list and the setter
         * accepts only ArrayList.
         */
        private java.util.ArrayList<CarAppearanceBean> carAppearance;
        /**
         * Each length is a plain string; an absent key leaves the list null.
         */
        private java.util.ArrayList<String> carLength;

        public java.util.ArrayList<CarAppearanceBean> getCarAppearance() { return carAppearance; }
        public void setCarAppearance(java.util.ArrayList<CarAppearanceBean> carAppearance) { this.carAppearance = carAppearance; }

        public java.util.ArrayList<String> getCarLength() { return carLength; }
        public void setCarLength(java.util.ArrayList<String> carLength) { this.carLength = carLength; }

        /**
         * carTypeCode and carTypeName are kept as strings, with no check that they match.
         */
        public static class CarAppearanceBean {
            private String carTypeCode;
            private String carTypeName;

            public String getCarTypeCode() { return carTypeCode; }
            public void setCarTypeCode(String carTypeCode) { this.carTypeCode = carTypeCode; }

            public String getCarTypeName() { return carTypeName; }
            public void setCarTypeName(String carTypeName) { this.carTypeName = carTypeName; }
        }
    }
}
