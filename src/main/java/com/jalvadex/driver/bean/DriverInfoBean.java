/*
 * Gson fills the public fields by name; every value, dates and status codes included, stays an
 * unparsed string, so any formatting or mapping is left to the reader.
 */
package com.jalvadex.driver.bean;

/** Gson bean of the driver's personal data (DriverInfoActivity). */
public class DriverInfoBean {
    public String code;
    public String msg;
    public ResponseBean response;

    public static class ResponseBean {
        public String phone;
        public String driverName;
        public String idCardNo;
        public String licenceType;
        public String status;
        public String idCardDate;
        public String certificateStatus;
    }
}
