/*
 * Drives the driver detail screen in Robolectric against PlatformServer. Each test opens a waiting
 * driver's detail through openWaitingDriver and changes either the status or the licence photo. It
 * then checks the result on a later list screen or in the server's stored driver records. setUp
 * starts the server and sets the carrier number before any screen is built, and tearDown clears
 * the okgo.base property afterwards. find presses dialog items by their label, and driver reads a
 * stored record back by driver number.
 */
package com.jalvadex.driver.drivers;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.fenlelor.ntocc.R;
import com.jalvadex.driver.App;
import com.jalvadex.driver.MediaStoreScan;
import com.jalvadex.driver.Wait;
import com.jalvadex.driver.activity.ChangeDriverActivity;
import com.jalvadex.driver.activity.MeDriverListActivity;
import com.google.gson.JsonObject;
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
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import platform.PlatformServer;

@RunWith(RobolectricTestRunner.class)
public class DriverStatusTest {
    @Before
    public void setUp() throws Exception {
        PlatformServer.start();
        App.set("carrierNum", "C100001");
    }

    @After
    public void tearDown() {
        // Removes okgo.base after each test, so a value left by one test cannot carry into the
        // next.
        System.clearProperty("okgo.base");
    }

    /**
     * Depth-first search for the first TextView whose text equals text exactly. It checks the view
     * itself before its children and returns null if nothing matches. Dialog items are pressed
     * this way because they are not looked up by id here.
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

    /** Opens the waiting driver 张三 as his list row does, once getDriverList has filled the form. */
    private static ChangeDriverActivity openWaitingDriver() {
        Intent start = new Intent(RuntimeEnvironment.getApplication(), ChangeDriverActivity.class)
                .putExtra("driverName", "张三").putExtra("driverNum", "D100001").putExtra("type", "waiting");
        ChangeDriverActivity detail = Robolectric.buildActivity(ChangeDriverActivity.class, start).setup().get();
        EditText id = detail.findViewById(R.id.et_id);
        // The id field stays empty until the driver's data arrives, so a non-empty id shows the
        // form was filled. Acting before that would act on a blank form.
        Wait.until(() -> id.getText().length() > 0);
        return detail;
    }

    @Test
    public void lockedDriverMovesToTheLockedList() {
        ChangeDriverActivity detail = openWaitingDriver();
        // The status is chosen from the dialog by its label and then submitted. The screen
        // finishing and the toast show that the change was accepted.
        detail.findViewById(R.id.tv_card_status).performClick();
        find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "锁定").performClick();
        detail.findViewById(R.id.bt_submit).performClick();
        Wait.until(detail::isFinishing);
        assertEquals("操作成功", ShadowToast.getTextOfLatestToast());

        // type man_lock opens the locked-driver list, so the row only shows up here if the status
        // change was stored on the server.
        Intent locked = new Intent(RuntimeEnvironment.getApplication(), MeDriverListActivity.class).putExtra("type", "man_lock");
        MeDriverListActivity list = Robolectric.buildActivity(MeDriverListActivity.class, locked).setup().get();
        RecyclerView rv = list.findViewById(R.id.rv_driver_list);
        Wait.until(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() > 0);
        // A RecyclerView creates no child views until it is measured and laid out, so
        // getChildAt(0) needs these two calls first.
        rv.measure(0, 0);
        rv.layout(0, 0, 1000, 2000);
        assertEquals("张三", ((TextView) rv.getChildAt(0).findViewById(R.id.tv_name)).getText().toString());
    }

    private static JsonObject driver(String driverNum) {
        // Rescans the server's drivers records on every call and returns null if no driverNum
        // matches, so Wait.until sees later updates.
        for (JsonObject d : PlatformServer.records("drivers")) if (driverNum.equals(d.get("driverNum").getAsString())) return d;
        return null;
    }

    @Test
    public void newLicencePhotoKeepsTheDriversName() throws Exception {
        ChangeDriverActivity detail = openWaitingDriver();
        detail.findViewById(R.id.fl_business_photo).performClick();
        MediaStoreScan.install();
        find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "拍照").performClick();
        ShadowActivity.IntentForResult asked = shadowOf(detail).getNextStartedActivityForResult();
        // Instead of a real camera shot, a 64x48 JPEG is written to tempImage.jpg in external
        // storage. RESULT_OK is then delivered for the same intent the screen started, so the
        // result handler finds a picture file there.
        ImageIO.write(new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB), "jpg", new File(Environment.getExternalStorageDirectory(), "tempImage.jpg"));
        shadowOf(detail).receiveResult(asked.intent, Activity.RESULT_OK, null);
        Wait.until(() -> driver("D100001").has("imageTypeDriver")); // driverLicense answered
        // The licence upload must leave the stored driver name unchanged.
        assertEquals("张三", driver("D100001").get("driverName").getAsString());
    }
}
