/*
 * Delegates hex formatting of bytes unchanged to ByteUtil.toHexString.
 */
package com.prirolia;

/** Hex text of bytes, as ByteUtil.write logs what it sends. */
public class BcdUtil {
	public static String bytesToHexString(byte[] b) {
		return ByteUtil.toHexString(b);
	}
}
