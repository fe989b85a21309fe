package com.jalvadex.driver.bean;

/** Answer of pmsgoodssourceinfo/isSignFdd: whether the carrier has signed the e-contract. */
public class IsSignBean {
    public int status;
    public String msg;
    public ResponseBean response;

    public static class ResponseBean {
        /** 1 = signed. */
        public int sign;
    }
}
