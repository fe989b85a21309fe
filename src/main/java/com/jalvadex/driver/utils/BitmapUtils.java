/*
 * compressBitmap decodes a file at a power-of-two reduction, rotate and rotateBitmap turn a
 * bitmap, and the Base64 pair converts between bitmaps and text; Base64Utils in this package
 * builds on compressBitmap and the package-private rotate.
 */
package com.jalvadex.driver.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.util.Base64;

import java.io.ByteArrayOutputStream;

/** Bitmap helpers for photo uploads: decode with a size limit, rotate, and Base64 encode/decode. */
public class BitmapUtils {

    /** JPEG (quality 80) as a single-line Base64 string; "" for a null bitmap. */
    public static String bitmapToBase64(Bitmap bitmap) {
        if (bitmap == null) return "";
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
        // NO_WRAP keeps the text on one line; the default flags would insert line breaks.
        return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
    }

    /** Decodes a Base64 image (an optional "data:...;base64," prefix is skipped); null if it is not one. */
    public static Bitmap base64ToBitmap(String base64) {
        if (base64 == null) return null;
        // For "data:image/jpeg;base64,..." comma is the index of ',' and decoding starts after it;
        // without the prefix comma is -1, so substring(0) keeps the whole string.
        int comma = base64.startsWith("data:") ? base64.indexOf(',') : -1;
        try {
            byte[] bytes = Base64.decode(base64.substring(comma + 1), Base64.DEFAULT);
            return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    /**
     * Decodes the image file, halving it (inSampleSize) until its long side is within the larger and its
     * short side within the smaller of maxWidth/maxHeight, whatever its orientation. 0, 0 means no limit.
     * Returns null if the file cannot be decoded.
     */
    public static Bitmap compressBitmap(String path, int maxWidth, int maxHeight) {
        if (path == null) return null;
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        // A missing or undecodable file leaves no positive size, so it returns null before the
        // full decode.
        if (options.outWidth <= 0 || options.outHeight <= 0) return null;
        int longSide = Math.max(options.outWidth, options.outHeight);
        int shortSide = Math.min(options.outWidth, options.outHeight);
        int maxLong = Math.max(maxWidth, maxHeight);
        int maxShort = Math.min(maxWidth, maxHeight);
        int sample = 1;
        // Both limits must be positive; 0 or a negative value in either decodes at full size.
        if (maxLong > 0 && maxShort > 0) {
            // Trace for 4000x3000 against 1280x720: sample goes to 2 (4000>1280), 4 (2000>1280), 8
            // (750>720), then 500x375 fits, so the file decodes at 1/8 per side.
            while (longSide / sample > maxLong || shortSide / sample > maxShort) {
                sample *= 2;
            }
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        return BitmapFactory.decodeFile(path, options);
    }

    /**
     * Turns a portrait picture (the ID-card crops are 480:800) a quarter turn clockwise so it lies
     * landscape; a landscape or square one is returned as it is. Null stays null.
     */
    public static Bitmap rotateBitmap(Bitmap bitmap) {
        if (bitmap == null || bitmap.getHeight() <= bitmap.getWidth()) return bitmap;
        return rotate(bitmap, 90);
    }

    static Bitmap rotate(Bitmap bitmap, int degrees) {
        Matrix matrix = new Matrix();
        matrix.postRotate(degrees);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }
}
