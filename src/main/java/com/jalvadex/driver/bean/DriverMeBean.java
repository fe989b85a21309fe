/*
 * Gson fills the public fields by name; orderCount is a string, so a caller must parse it before
 * any arithmetic.
 */
package com.jalvadex.driver.bean;

/** Gson bean of the driver's "me" page (DriverMeFragment). */
public class DriverMeBean {
    public String code;
    public String msg;
    public ResponseBean response;

    public static class ResponseBean {
        public String driverName;
        public String phone;
        public String orderCount;
        public String status;
    }
}
