/*
 * Computes the MD5 of a string as hex text via StringTools, and returns null if MD5 is
 * unavailable.
 */
package com.jalvadex.driver.utils;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class MyMd5 {
    public static String getMD5Code(String strObj) {
        MessageDigest md5 = null;
        try {
            // The result is discarded, but a null strObj makes this line throw
            // NullPointerException.
            new String(strObj);
            md5 = MessageDigest.getInstance("MD5");
            String resultString = StringTools.byteToHexString(md5.digest(strObj.getBytes()));
            return resultString;
        } catch (NoSuchAlgorithmException ex) {
            ex.printStackTrace();
            return null;
        }
    }
}
