/*
 * Three separate helpers: one aligns a camera preview with the screen rotation and the sensor's
 * mounting, one decodes a saved photo and turns it upright from EXIF, and one writes a bitmap out
 * as a temporary JPEG.
 */
package com.jalvadex.driver.utils;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.hardware.Camera;
import android.media.ExifInterface;
import android.view.Surface;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/** Camera orientation and photo rotation helpers. */
public class CameraUtils {
    public static void setCameraDisplayOrientation(Activity activity, int cameraId, Camera camera) {
        Camera.CameraInfo info = new Camera.CameraInfo();
        Camera.getCameraInfo(cameraId, info);
        int degrees = 0;
        switch (activity.getWindowManager().getDefaultDisplay().getRotation()) {
            case Surface.ROTATION_90: degrees = 90; break;
            case Surface.ROTATION_180: degrees = 180; break;
            case Surface.ROTATION_270: degrees = 270; break;
        }
        // Front cameras mirror the preview, so their sum is reversed: sensor 270 with screen 90
        // gives (360 - 0) % 360 = 0; a back sensor at 90 with screen 0 gives 90.
        int result = info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT
                ? (360 - (info.orientation + degrees) % 360) % 360
                : (info.orientation - degrees + 360) % 360;
        camera.setDisplayOrientation(result);
    }

    /** Decodes the photo and turns it upright as its EXIF orientation says. */
    public static Bitmap getBitmapWithRightRotation(String path) throws IOException {
        Bitmap bitmap = BitmapFactory.decodeFile(path);
        // A missing tag reads as ORIENTATION_NORMAL, which gives 0 degrees and the bitmap
        // unchanged.
        int orientation = new ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
        int degrees = orientation == ExifInterface.ORIENTATION_ROTATE_90 ? 90
                : orientation == ExifInterface.ORIENTATION_ROTATE_180 ? 180
                : orientation == ExifInterface.ORIENTATION_ROTATE_270 ? 270 : 0;
        // A missing file throws IOException from ExifInterface before this; one that exists but
        // does not decode returns null here.
        if (bitmap == null || degrees == 0) return bitmap;
        Matrix m = new Matrix();
        m.postRotate(degrees);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), m, true);
    }

    /** Writes the bitmap as JPEG to a temporary file and returns it. */
    public static File getFile(Bitmap bitmap) throws IOException {
        // The temp file gets a unique name like photo<digits>.jpg in the system temp directory;
        // try-with-resources closes the stream even if compress throws.
        File file = File.createTempFile("photo", ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        }
        return file;
    }
}
