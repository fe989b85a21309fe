/*
 * Decodes a photo at reduced size through BitmapUtils, then reads the EXIF orientation from the
 * file and rotates the result with BitmapUtils.rotate; nothing here encodes to Base64.
 */
package com.jalvadex.driver.utils;

import android.graphics.Bitmap;
import android.media.ExifInterface;

import java.io.IOException;

/** Loads camera photos for upload. */
public class Base64Utils {

    /**
     * Like BitmapUtils.compressBitmap (0, 0 = no size limit), then turns the picture upright
     * according to the camera's EXIF orientation tag. Null if the file cannot be decoded.
     */
    public static Bitmap compressBitmap(String path, int maxWidth, int maxHeight) {
        Bitmap bitmap = BitmapUtils.compressBitmap(path, maxWidth, maxHeight);
        if (bitmap == null) return null;
        int degrees = 0;
        try {
            // The tag is read from the file on disk, since the decoded bitmap carries no EXIF
            // data.
            int orientation = new ExifInterface(path).getAttributeInt(
                    ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            if (orientation == ExifInterface.ORIENTATION_ROTATE_90) degrees = 90;
            else if (orientation == ExifInterface.ORIENTATION_ROTATE_180) degrees = 180;
            else if (orientation == ExifInterface.ORIENTATION_ROTATE_270) degrees = 270;
        } catch (IOException e) {
            // An unreadable tag leaves degrees at 0, so the picture comes back decoded but
            // unrotated rather than null.
            e.printStackTrace();
        }
        return degrees == 0 ? bitmap : BitmapUtils.rotate(bitmap, degrees);
    }
}
