/*
 * Turns bytes into lowercase hex text, two digits per byte, high nibble first.
 */
package com.jalvadex.driver.utils;

/** Hex text of bytes, as MyMd5 needs it. */
public class StringTools {
    public static String byteToHexString(byte[] bytes) {
        StringBuilder sb = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            // Masking after the shift drops sign bits: byte -1 gives f and f, so "ff".
            sb.append(Character.forDigit((b >> 4) & 0xf, 16)).append(Character.forDigit(b & 0xf, 16));
        }
        return sb.toString();
    }
}
