// Stand-in for CertificateCamera's CameraActivity (smartown, not served by any registry; the app
// uses a customised copy whose request code is the `type`). No camera device can be had here:
// when started, this activity shows nothing, writes a small solid-colour JPEG to
// getExternalCacheDir() (or getCacheDir()) and finishes with RESULT_OK and the file's path as the
// result (getResult). The extras "type", "ImageHintText" and "MaBackGround" are accepted and ignored.
package win.smartown.android.library.certificateCamera;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

/**
 * Callers start the activity with either helper, then in onActivityResult pass the returned intent
 * to getResult, which reads the same "result" key that onCreate writes; when the JPEG write fails,
 * the cancelled result carries no intent, so getResult gives null.
 */
public class CameraActivity extends Activity {
    private static final String EXTRA_RESULT = "result";

    public static void openCertificateCamera(Activity activity, int type) {
        Intent intent = new Intent(activity, CameraActivity.class);
        intent.putExtra("type", type);
        activity.startActivityForResult(intent, type);
    }

    public static void openCertificateCamera(Activity activity, int type, String hint) {
        Intent intent = new Intent(activity, CameraActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("ImageHintText", hint);
        activity.startActivityForResult(intent, type);
    }

    /** The picture's path, or null when there is no result intent. */
    public static String getResult(Intent data) {
        return data == null ? null : data.getStringExtra(EXTRA_RESULT);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        File dir = getExternalCacheDir() != null ? getExternalCacheDir() : getCacheDir();
        File file = new File(dir, "certificate_" + System.currentTimeMillis() + ".jpg");
        Bitmap bitmap = Bitmap.createBitmap(320, 200, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.LTGRAY);
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            setResult(RESULT_OK, new Intent().putExtra(EXTRA_RESULT, file.getPath()));
        } catch (Exception e) {
            setResult(RESULT_CANCELED);
        }
        finish();
    }
}
