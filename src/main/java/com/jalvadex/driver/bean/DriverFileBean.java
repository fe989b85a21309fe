/*
 * Gson fills the public fields by name; sfz and jsz must arrive as JSON arrays and zgz as a single
 * object, each ImgBean wrapping one image path.
 */
package com.jalvadex.driver.bean;

import java.util.List;

/** Gson bean of the driver's certificates (DriverFileActivity): ID card, driving licence, qualification. */
public class DriverFileBean {
    public String code;
    public String msg;
    public ResponseBean response;

    public static class ResponseBean {
        public List<ImgBean> sfz;
        public List<ImgBean> jsz;
        public ImgBean zgz;
    }

    public static class ImgBean {
        public String path;
    }
}
