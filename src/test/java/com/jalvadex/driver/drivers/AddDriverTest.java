/*
 * Drives the add-driver screens under Robolectric against PlatformServer, then checks the outcome
 * in MeDriverListActivity and in the server's stored driver records. setUp starts the server,
 * stores the carrier number and phone in App and grants the photo permissions; tearDown clears the
 * okgo.base system property. The helpers turn user gestures into results: photo opens a frame's
 * picture sheet and feeds CameraActivity's result back to the screen, inDialog waits for the
 * showing dialog to hold a given text, and find walks a view tree for it. Steps that depend on a
 * server answer are guarded by Wait.until instead of being asserted at once.
 */
package com.jalvadex.driver.drivers;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.fenlelor.ntocc.R;
import com.jalvadex.driver.App;
import com.jalvadex.driver.Wait;
import com.jalvadex.driver.activity.AddDriverActivity;
import com.jalvadex.driver.activity.AddDriverLicenseActivity;
import com.jalvadex.driver.activity.MeDriverListActivity;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import platform.PlatformServer;
import win.smartown.android.library.certificateCamera.CameraActivity;

@RunWith(RobolectricTestRunner.class)
public class AddDriverTest {
    @Before
    public void setUp() throws Exception {
        PlatformServer.start();
        App.set("carrierNum", "C100001");
        App.set("phone", "13900000001");
        // Granting CAMERA and WRITE_EXTERNAL_STORAGE on the shadow application before any screen
        // is built makes permission checks in the photo steps report them as granted.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @After
    public void tearDown() {
        // System properties are JVM-wide, so clearing okgo.base keeps one test's value from
        // reaching the next test in the same run.
        System.clearProperty("okgo.base");
    }

    /**
     * Waits until the latest dialog is showing and already contains the text, then searches once
     * more to return the view, because the waited condition yields only a boolean; a dialog that
     * shows before its rows are filled is not returned early.
     */
    private static View inDialog(String text) {
        Wait.until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text) != null);
        return find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text);
    }

    /**
     * Depth-first search that returns the first TextView, subclasses such as EditText included,
     * whose whole text equals the argument, in child order; it returns null when nothing matches.
     * Matching is exact, so "B2" does not match "B2 " or "AB2".
     */
    private static View find(View v, String text) {
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = find(((ViewGroup) v).getChildAt(i), text);
                if (f != null) return f;
            }
        }
        return null;
    }

    /** Taps the photo frame, then "camera" in its sheet, and hands the camera stand-in's picture back. */
    private static void photo(Activity screen, int frame) {
        screen.findViewById(frame).performClick();
        Wait.until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_camera).performClick();
        // getNextStartedActivityForResult hands out queued starts in order, so the loop drops any
        // earlier starts until it reaches the one aimed at CameraActivity; if the queue runs out,
        // asked is null and the loop throws NullPointerException.
        ShadowActivity.IntentForResult asked = shadowOf(screen).getNextStartedActivityForResult();
        while (!CameraActivity.class.getName().equals(asked.intent.getComponent().getClassName())) {
            asked = shadowOf(screen).getNextStartedActivityForResult();
        }
        // Only create() runs on the camera activity; its result code and result intent are read
        // from its shadow afterwards.
        CameraActivity camera = Robolectric.buildActivity(CameraActivity.class, asked.intent).create().get();
        // Passing the original request intent lets Robolectric match the request code the screen
        // used, so the screen's onActivityResult sees its own request.
        shadowOf(screen).receiveResult(asked.intent, shadowOf(camera).getResultCode(), shadowOf(camera).getResultIntent());
    }

    @Test
    public void addedDriverShowsInTheDriverList() {
        // InfoActivity passes its getPersonInfo answer; a carrier without a licence gets the add form.
        Intent start = new Intent(RuntimeEnvironment.getApplication(), AddDriverLicenseActivity.class)
                .putExtra("data", "{\"code\":\"0000\",\"msg\":\"\",\"response\":{\"drivingLicenceInfo\":null}}");
        // setup() takes the activity through create, start and resume, so views and click
        // listeners exist before the first tap.
        AddDriverLicenseActivity add = Robolectric.buildActivity(AddDriverLicenseActivity.class, start).setup().get();
        // The title is the sign that a null drivingLicenceInfo in the data extra chose the add
        // form.
        assertEquals("添加驾驶证", ((TextView) add.findViewById(R.id.top_title)).getText().toString());

        photo(add, R.id.fl_front_id);
        TextView firstGet = add.findViewById(R.id.tv_first_get);
        // Locale.ROOT keeps the digits and the yyyy-MM-dd pattern fixed whatever the default
        // locale is.
        String today = new SimpleDateFormat("yyyy-MM-dd", Locale.ROOT).format(new Date());
        // Waiting for today's date in tv_first_get marks that the front photo's result has been
        // applied, so the name and type checks below do not race it.
        Wait.until(() -> today.equals(firstGet.getText().toString()));
        assertEquals("张三", ((EditText) add.findViewById(R.id.et_name)).getText().toString()); // the OCR reads the carrier's own licence
        assertEquals("A2", ((TextView) add.findViewById(R.id.tv_type)).getText().toString());
        // The back page is photographed too, since submitting without both pages is refused.
        photo(add, R.id.fl_back_id);

        add.findViewById(R.id.tv_type).performClick();
        // The licence-type picker fills its dialog asynchronously, hence inDialog rather than an
        // immediate search.
        inDialog("B2").performClick();
        assertEquals("B2", ((TextView) add.findViewById(R.id.tv_type)).getText().toString());
        ((EditText) add.findViewById(R.id.et_name)).setText("李四");
        ((EditText) add.findViewById(R.id.et_id)).setText("110101199202021234");
        add.findViewById(R.id.bt_submit).performClick();
        // isFinishing is the signal that the submit was answered and the form closed itself.
        Wait.until(add::isFinishing);
        assertEquals("操作成功", ShadowToast.getTextOfLatestToast());

        // The "waiting" type selects the list of drivers waiting for orders, where the new driver
        // is expected.
        Intent list = new Intent(RuntimeEnvironment.getApplication(), MeDriverListActivity.class).putExtra("type", "waiting");
        MeDriverListActivity drivers = Robolectric.buildActivity(MeDriverListActivity.class, list).setup().get();
        RecyclerView rv = drivers.findViewById(R.id.rv_driver_list);
        // Two rows are expected: the new 李四 and one driver already listed for this carrier.
        Wait.until(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() == 2);
        ((EditText) drivers.findViewById(R.id.et_search)).setText("李四");
        // Without measure and layout the RecyclerView has no child views, and getChildAt(0) would
        // return null.
        rv.measure(0, 0);
        rv.layout(0, 0, 1000, 2000);
        // Typing into et_search filters the adapter, so the count drops from 2 to 1.
        assertEquals(1, rv.getAdapter().getItemCount());
        assertEquals("李四", ((TextView) rv.getChildAt(0).findViewById(R.id.tv_name)).getText().toString());
    }

    @Test
    public void licenceWithoutANameLeavesTheCarriersOwnDriver() {
        Intent start = new Intent(RuntimeEnvironment.getApplication(), AddDriverLicenseActivity.class)
                .putExtra("data", "{\"code\":\"0000\",\"msg\":\"\",\"response\":{\"drivingLicenceInfo\":null}}");
        AddDriverLicenseActivity add = Robolectric.buildActivity(AddDriverLicenseActivity.class, start).setup().get();
        photo(add, R.id.fl_front_id);
        Wait.until(() -> "张三".equals(((EditText) add.findViewById(R.id.et_name)).getText().toString()));
        photo(add, R.id.fl_back_id);
        ((EditText) add.findViewById(R.id.et_name)).setText("");
        add.findViewById(R.id.bt_submit).performClick();
        Wait.until(add::isFinishing);
        // Reads the first stored driver record directly from the server and compares its
        // driverName.
        assertEquals("张三", PlatformServer.records("drivers").get(0).get("driverName").getAsString());
    }

    @Test
    public void submitWithoutTheLicencePhotoIsRefused() {
        Intent start = new Intent(RuntimeEnvironment.getApplication(), AddDriverLicenseActivity.class)
                .putExtra("data", "{\"code\":\"0000\",\"msg\":\"\",\"response\":{\"drivingLicenceInfo\":null}}");
        AddDriverLicenseActivity add = Robolectric.buildActivity(AddDriverLicenseActivity.class, start).setup().get();
        // The missing-photo check runs before any request, so the toast is asserted without
        // waiting.
        add.findViewById(R.id.bt_submit).performClick();
        assertEquals("未上传驾驶证主页照片", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void fullFormWithoutTheLicencePhotoIsRefused() {
        // AddDriverActivity is built with no extras; its submit button is the first step's, so the
        // licence-photo check fires first.
        AddDriverActivity form = Robolectric.buildActivity(AddDriverActivity.class).setup().get();
        form.findViewById(R.id.bt_submit).performClick(); // 下一步: the driver's step comes first
        assertEquals("请上传驾驶证主页照片", ShadowToast.getTextOfLatestToast());
    }
}
