/*
 * Gson fills the public fields by name; response stays null when the reply carries no response
 * object, so check it before reading rspBody.
 */
package com.jalvadex.driver.bean;

/** Answer of sysUserController/compareCaptcha. */
public class LoginBean {
    public String code;
    public String msg;
    public ResponseBean response;

    public static class ResponseBean {
        /** "empty" (no carrier yet) or "carrier". */
        public String rspBody;
        public String carrierNum;
    }
}
