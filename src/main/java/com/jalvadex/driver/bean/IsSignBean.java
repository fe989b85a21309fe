/*
 * Gson fills the public fields by name; status and sign are ints, so a key missing from the reply
 * leaves them at 0.
 */
package com.jalvadex.driver.bean;

/** Answer of pmsgoodssourceinfo/isSignFdd: status 0 once the carrier has signed the e-contract, else 1 with msg. */
public class IsSignBean {
    public int status;
    public String msg;
    public ResponseBean response;

    public static class ResponseBean {
        /** 1 = checked in: every loading address already has its photo. */
        public int sign;
    }
}
