/*
 * Byte-array helpers for slicing, joining, converting to and from hex, and writing a payload with
 * an optional big-endian length header. write builds that header, joins it to the data through
 * union, prints the framed bytes as hex through BcdUtil, and then writes and flushes the stream.
 */
package com.prirolia;

import java.io.IOException;
import java.io.OutputStream;

public class ByteUtil {
	private static char[] HEXCHAR = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'A', 'B', 'C', 'D', 'E', 'F'};
	
	public static byte[] sub(byte[] bs, final int first, final int length) {
		if (bs.length - first < length) {
			throw new RuntimeException("|> Out of byte[], bs.length=" + bs.length + ", first=" + first + ", length=" + length);
		}
		int i = (first + length) > bs.length ? (bs.length - first) : length;
		byte[] nb = new byte[i];
		System.arraycopy(bs, first, nb, 0, i);
		return nb;
	}

	/**
	 * Null arguments are skipped in both passes, so write can pass a null header; union(null,
	 * {1,2}) gives {1,2}, and all-null input gives an empty array.
	 */
	public static byte[] union(byte[]... bss) {
		int nx = 0;
		for (byte[] bs : bss) {
			if (bs != null) {
				nx += bs.length;
			}
		}
		byte[] res = new byte[nx];
		nx = 0;
		for (byte[] bs : bss) {
			if (bs != null && bs.length >= 1) {
				System.arraycopy(bs, 0, res, nx, bs.length);
				nx += bs.length;
			}
		}
		return res;
	}
	
	/**
	 * Write data to outputStream.
	 * @param data Data to send.
	 * @param outs The outputStream.
	 * @param lengthBytes Length-0~4-bytes. 
	 */
	public static void write(final byte[] data, final OutputStream outs, final int lengthBytes) throws IOException {
		if (lengthBytes > 4) {
			throw new IllegalArgumentException("|> The length header can have at most 4 bytes.");
		}
		byte[] buf = null;
		// Zero or negative lengthBytes leaves buf null, so only the data is sent.
		if (lengthBytes > 0) {
			int l = data.length;
			buf = new byte[lengthBytes];
			int pos = 0;
			if (lengthBytes == 4) {
				// The cast keeps only the low 8 bits, so the signed shift of a large length still
				// yields its top byte.
				buf[0] = (byte)((((~0xFFFFFF)&l)>>24));
				pos ++;
			}
			if (lengthBytes > 2) {
				buf[pos] = (byte)(((0xFF0000)&l)>>16);
				pos ++;
			}
			if (lengthBytes > 1) {
				buf[pos] = (byte)(((0xFF00)&l)>>8);
				pos ++;
			}
			// The lowest byte always goes last; with lengthBytes 2 and 300 data bytes the header
			// is 0x01 0x2C.
			buf[pos] = (byte)(((0xFF)&l));
		}
		byte[] bs = union(buf, data);
		System.out.println("|> " + BcdUtil.bytesToHexString(bs));
		outs.write(bs);
		outs.flush();
	}
	
	public static byte[] hex2Bin(String hex) {
	    byte[] hexbin = hex.getBytes();
	    // An odd digit count rounds up and the last digit fills a high nibble, so "ABC" gives
	    // {0xAB, 0xC0}.
	    byte[] data = new byte[(hexbin.length + 1) / 2];
	    int v;
	    for (int i=0; i<hexbin.length; i++) {
	        v = Math.abs(hexbin[i]);
	        if (v >= '0' && v <= '9') {
	            v -= '0';
	        } else if (v >= 'A' && v <= 'F') {
	            v = v - 'A' + 10;
	        } else if (v >= 'a' && v <= 'f') {
	            v = v - 'a' + 10;
	        } else {
	            // Any character that is not a hex digit counts as 0.
	            v = 0;
	        }
	        v &= 0x0F;
	        // Even positions hold the high nibble and odd positions the low nibble of byte i/2.
	        if ((i % 2) == 0) {
	            v <<= 4;
	        }
	        data[i/2] |= v;
	    }
	    return data;
	}
	
    public static String toHexString(byte[] b) {
        StringBuilder sb = new StringBuilder(b.length * 2);
        for (int i = 0; i < b.length; i++) {
            // Masking before the unsigned shift keeps the index in 0..15 for negative bytes.
            sb.append(HEXCHAR[(b[i] & 0xF0 ) >>> 4]);
            sb.append(HEXCHAR[b[i] & 0x0F]);
        }
        return sb.toString();
    }
}
