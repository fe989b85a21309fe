/*
 * Turns strings into Base64 triple-DES ciphertext and back with the one key held here. encode
 * pads, encrypts and Base64-encodes. decode reverses each step and rejects input whose length or
 * padding is wrong. Both get their DESKey from key(), which builds a fresh one on every call.
 */
package com.jalvadex.driver.utils;

import com.prirolia.DESKey;
import com.prirolia.DESUtil;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Base64;

/**
 * Payload encoding of the platform protocol: every request's requestData and every response's
 * responseData is the UTF-8 JSON text, padded PKCS#5-style, encrypted with triple DES (ECB,
 * three 8-byte keys) and written as Base64 text. The app and the server stand-in both call this
 * class, so the key below is the only place it is kept.
 */
public final class Des3Util {

    /** 24-byte key: parts A, B and C of the triple-DES key, 8 bytes each. */
    private static final byte[] KEY = {
            0x7b, 0x30, 0x7d, 0x2a, (byte) 0x94, 0x44, 0x47, (byte) 0xc6,
            0x19, (byte) 0xc7, 0x59, (byte) 0xE4, 0x1a, 0x36, (byte) 0xc3, 0x30,
            (byte) 0xD6, 0x3c, 0x66, 0x4B, (byte) 0xa0, 0x47, (byte) 0xeb, 0x37};

    private Des3Util() {
    }

    /**
     * DESUtil encrypts with A, decrypts with B, encrypts with C, and decrypts in the order A, B, C
     * (right only when C equals A); so decoding gets a key with parts A and C swapped.
     */
    private static DESKey key(boolean forDecrypt) {
        // The first 16 bytes go to the constructor and part C is set from the last 8. Each call
        // copies from KEY, so the swap below never alters KEY or a key used for encoding.
        DESKey key = new DESKey(Arrays.copyOfRange(KEY, 0, 16));
        key.setPartC(Arrays.copyOfRange(KEY, 16, 24));
        if (forDecrypt) {
            key.setPartC(key.getPartA());
            key.setPartA(Arrays.copyOfRange(KEY, 16, 24));
        }
        return key;
    }

    /** Encrypts text; null stays null. */
    public static String encode(String text) {
        if (text == null) return null;
        byte[] data = text.getBytes(StandardCharsets.UTF_8);
        // A full block is always added. For example, 13 bytes get pad 3, giving 16 bytes; 16 bytes
        // get pad 8, giving 24. So decode always finds a pad byte of 1 to 8.
        int pad = 8 - data.length % 8;
        byte[] padded = Arrays.copyOf(data, data.length + pad);
        Arrays.fill(padded, data.length, padded.length, (byte) pad);
        byte[] out = DESUtil.tripleDESEncrypt(key(false), padded);
        // A null result from DESUtil becomes an exception instead of being Base64-encoded.
        if (out == null) throw new IllegalStateException("3DES encryption failed");
        return Base64.getEncoder().encodeToString(out);
    }

    /** Decrypts text made by {@link #encode}; throws IllegalArgumentException on anything else. */
    public static String decode(String text) {
        if (text == null) return null;
        // The MIME decoder ignores line breaks in the Base64 text. An empty string decodes to no
        // bytes and is rejected on the next line.
        byte[] data = Base64.getMimeDecoder().decode(text.trim());
        if (data.length == 0 || data.length % 8 != 0) throw new IllegalArgumentException("not a 3DES payload");
        byte[] plain = DESUtil.tripleDESDecrypt(key(true), data);
        // The pad length is read from the last byte alone. A null result from DESUtil leaves pad
        // 0, which the range check turns into IllegalArgumentException.
        int pad = plain == null ? 0 : plain[plain.length - 1] & 0xff;
        if (pad < 1 || pad > 8) throw new IllegalArgumentException("bad 3DES padding");
        return new String(plain, 0, plain.length - pad, StandardCharsets.UTF_8);
    }
}
