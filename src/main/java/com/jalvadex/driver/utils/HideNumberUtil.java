/*
 * Masks the middle of a string with asterisks and keeps the original length.
 */
package com.jalvadex.driver.utils;

public class HideNumberUtil {
    /**
     * Keeps the first 6 and last 4 characters. A 16-character number keeps indices 0–5 and 12–15
     * and masks 6–11. A string of 10 or fewer characters comes back unchanged.
     */
    public static String hideCardNo(String cardNo) {
        int len = cardNo.length();
        int beginLen = 6;
        int endLen = 4;
        String symbol = "*";
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < len; i++) {
            if (i>=beginLen && i<len-endLen) {
                sb.append(symbol);
            }else {
                sb.append(cardNo.charAt(i));
            }
        }
        return sb.toString();
    }
    /**
     * Any position where beginLen + endLen is at least the length masks nothing, because no index
     * passes both tests.
     */
    public static String hideCardNo(int beginLen,int endLen,String cardNo) {
        int len = cardNo.length();

        String symbol = "*";
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < len; i++) {
            if (i>=beginLen && i<len-endLen) {
                sb.append(symbol);
            }else {
                sb.append(cardNo.charAt(i));
            }
        }
        return sb.toString();
    }
}
