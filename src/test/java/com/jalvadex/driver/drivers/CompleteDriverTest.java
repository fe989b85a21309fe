/*
 * Covers CompleteDriverActivity, where a carrier uploads qualification certificates for drivers
 * who lack one. It is reached either from WantTakeActivity's warning about a heavy car or opened
 * directly. setUp starts the local PlatformServer and grants the camera and storage permissions,
 * so the picker can offer its options. Server data is seeded with Des3Util-encoded posts, pictures
 * come back through the Gallery content provider or a file at the camera's temp path, and results
 * are checked against the server's driver records. Gallery's static path is shared by every query
 * and is also used by RatingTest.
 */
package com.jalvadex.driver.drivers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.fenlelor.ntocc.R;
import com.google.gson.JsonObject;
import com.jalvadex.driver.Post;
import com.jalvadex.driver.App;
import com.jalvadex.driver.MediaStoreScan;
import com.jalvadex.driver.Wait;
import com.jalvadex.driver.activity.CarListActivity;
import com.jalvadex.driver.activity.CompleteDriverActivity;
import com.jalvadex.driver.activity.WantTakeActivity;
import com.jalvadex.driver.utils.Des3Util;
import java.awt.image.BufferedImage;
import java.io.File;
import javax.imageio.ImageIO;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import platform.PlatformServer;

@RunWith(RobolectricTestRunner.class)
public class CompleteDriverTest {
    @Before
    public void setUp() throws Exception {
        PlatformServer.start();
        // The permissions are granted before any screen is built, so the camera and gallery
        // options are not blocked by a permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @After
    public void tearDown() {
        // Resets the JVM-wide base-address property that another test may have set.
        System.clearProperty("okgo.base");
    }

    /** Sets up server state with one action, as the app's own add-car / add-driver screens send it. */
    private static void post(String action, String json) throws Exception {
        // The body is Des3Util-encoded before posting, unlike the raw JSON that RatingTest posts.
        Post.action(action, Des3Util.encode(json));
    }

    private static View find(View v, String text) {
        // Searches depth first and returns the first view in child order whose text matches
        // exactly, or null if none does.
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = find(((ViewGroup) v).getChildAt(i), text);
                if (f != null) return f;
            }
        }
        return null;
    }

    private static View row(RecyclerView rv, int count, int position) {
        // Waits for an exact item count, so a list that loads more or fewer rows makes the wait
        // time out rather than return a wrong row.
        Wait.until(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() == count);
        // Exact 1080x1920 specs give the list a real size to lay rows out in; a row outside that
        // area has no view holder, and itemView would then throw.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 1920);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The picked picture as a gallery app answers it: a content uri whose _data column is the file. */
    public static class Gallery extends ContentProvider {
        /**
         * Static, so a single value serves every query; it must be set before the picked result
         * reaches the activity.
         */
        public static String path;

        @Override public boolean onCreate() { return true; }
        /**
         * Ignores the projection, selection and uri, and always answers one row whose DATA column
         * is the current path.
         */
        @Override public Cursor query(Uri uri, String[] p, String s, String[] a, String o) {
            MatrixCursor c = new MatrixCursor(new String[] {MediaStore.Images.Media.DATA});
            c.addRow(new Object[] {path});
            return c;
        }
        /**
         * Reports image/png for every uri, whatever the file's real format.
         */
        @Override public String getType(Uri uri) { return "image/png"; }
        @Override public Uri insert(Uri uri, ContentValues v) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    @Test
    public void heavyCarWithoutQualifiedDriverLeadsToUploadingTheQualification() throws Exception {
        // Carrier C100002 (no car yet): a new 20 t car and one driver without a qualification certificate.
        post("pmscarinfoController/addCar", "{\"carrierNum\":\"C100002\",\"carNum\":\"京C40004\",\"loadWeight\":\"20T\",\"vcltn\":\"20\"}");
        // The A2 licence driver is created without any qualification record.
        post("pmsdriverinfo/addDriver", "{\"carrierNum\":\"C100002\",\"driverName\":\"王五\",\"licenceType\":\"A2\"}");
        App.set("carrierNum", "C100002");
        // The waybill number is passed as an extra for the screen that picks a car and driver for
        // the order.
        Intent start = new Intent(RuntimeEnvironment.getApplication(), WantTakeActivity.class).putExtra("waybillNum", "W9002");
        ActivityController<WantTakeActivity> ctl = Robolectric.buildActivity(WantTakeActivity.class, start).setup();
        WantTakeActivity want = ctl.get();
        // Waits until the companion's car list has loaded before the car field is tapped.
        Wait.until(() -> WantTakeActivity.Companion.getPmsCarInfos() != null);
        want.findViewById(R.id.tv_car).performClick();
        CarListActivity cars = Robolectric.buildActivity(CarListActivity.class, shadowOf(want).getNextStartedActivity()).setup().get();
        // This first call only waits for the list to load, so the search below filters loaded
        // rows; the carrier has just the one car.
        row(cars.findViewById(R.id.rv_car_list), 1, 0);
        ((EditText) cars.findViewById(R.id.et_search)).setText("40004");
        // The tap on the filtered row picks the car for WantTakeActivity.
        row(cars.findViewById(R.id.rv_car_list), 1, 0).performClick();
        // Stopping and resuming the screen stands for returning from the car list, which is when
        // the picked car is checked against the drivers.
        ctl.pause().stop().restart().resume();

        // No driver may drive a car over 4.5 t: the dialog's second button opens CompleteDriverActivity.
        Wait.until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        // bt_cancel is the dialog's second button.
        ShadowDialog.getLatestDialog().findViewById(R.id.bt_cancel).performClick();
        Intent next = shadowOf(want).getNextStartedActivity();
        assertEquals(CompleteDriverActivity.class.getName(), next.getComponent().getClassName());
        CompleteDriverActivity complete = Robolectric.buildActivity(CompleteDriverActivity.class, next).setup().get();
        RecyclerView rv = complete.findViewById(R.id.rv_car_list);
        View item = row(rv, 2, 1); // after the carrier's own driver record (李四, no qualification either)
        assertEquals("王五", ((TextView) item.findViewById(R.id.tv_name)).getText().toString());

        // The front-photo slot opens a picker dialog offering the camera or the gallery.
        item.findViewById(R.id.fl_front_id).performClick();
        // Waits for the dialog's own text, because the latest dialog may not be the picker yet.
        Wait.until(() -> ShadowDialog.getLatestDialog() != null && find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "拍照") != null);
        find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "从图库选取").performClick();
        // The request is captured so that the result can be routed back with its own request code.
        ShadowActivity.IntentForResult asked = shadowOf(complete).getNextStartedActivityForResult();
        File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "qc.png");
        // A real 64x48 PNG is written, so the picture decodes, unlike RatingTest's broken file.
        ImageIO.write(new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB), "png", picture);
        Robolectric.setupContentProvider(Gallery.class, "gallery");
        Gallery.path = picture.getPath();
        // receiveResult matches the request code from the captured intent, as a real gallery's
        // answer would arrive.
        shadowOf(complete).receiveResult(asked.intent, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://gallery/1")));
        TextView status = item.findViewById(R.id.tv_status);
        // 待审核 appears once the upload has been accepted and the row has been refreshed.
        Wait.until(() -> "待审核".equals(status.getText().toString()));

        JsonObject driver = null;
        // Takes the last record named 王五; if none exists, driver stays null and the next line
        // throws.
        for (JsonObject d : PlatformServer.records("drivers")) if ("王五".equals(d.get("driverName").getAsString())) driver = d;
        assertTrue(driver.has("drivingQcInfo"));
        // A fresh screen without extras reloads the list of drivers who still lack a
        // qualification.
        CompleteDriverActivity again = Robolectric.buildActivity(CompleteDriverActivity.class).setup().get();
        RecyclerView left = again.findViewById(R.id.rv_car_list);
        Wait.until(() -> left.getAdapter() != null && left.getAdapter().getItemCount() == 1); // only 李四 left
        ctl.destroy(); // clears the picked car kept in WantTakeActivity's companion
    }

    @Test
    public void cameraPhotoReturningToARecreatedScreenBeforeItsListLoadsIsLeftAlone() throws Exception {
        App.set("carrierNum", "C100002"); // 李四's own driver record, no qualification
        CompleteDriverActivity complete = Robolectric.buildActivity(CompleteDriverActivity.class).setup().get();
        // The carrier's only unqualified driver is the single row.
        row(complete.findViewById(R.id.rv_car_list), 1, 0).findViewById(R.id.fl_front_id).performClick();
        Wait.until(() -> ShadowDialog.getLatestDialog() != null && find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "拍照") != null);
        MediaStoreScan.install();
        find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "拍照").performClick();
        ShadowActivity.IntentForResult asked = shadowOf(complete).getNextStartedActivityForResult();
        // The image is written at the external-storage path under the name tempImage.jpg, which
        // stands for the camera's output.
        ImageIO.write(new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB), "jpg", new File(Environment.getExternalStorageDirectory(), "tempImage.jpg"));
        PlatformServer.stop(); // the recreated screen's list is not loaded yet
        CompleteDriverActivity again = Robolectric.buildActivity(CompleteDriverActivity.class).setup().get();
        // The result is delivered straight to a screen whose list never loaded, with null data;
        // the test has no assertion and passes as long as this call does not throw.
        again.onActivityResult(asked.requestCode, Activity.RESULT_OK, null);
    }
}
