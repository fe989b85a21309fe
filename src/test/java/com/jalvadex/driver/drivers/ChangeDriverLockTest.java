/*
 * Checks that a rejected driver can upload both licence pages on ChangeDriverLockActivity and then
 * appears under review in MeDriverLockActivity. setUp starts PlatformServer and stores carrier
 * C100003 in App; tearDown clears okgo.base. The picture helper feeds a CameraActivity result into
 * the screen by calling its onActivityResult through reflection with a chosen request code, so the
 * test names the request code each licence page is read under. After the upload the review list is
 * rebuilt from the server, and tapping its row must reopen the lock screen with the driver's
 * number.
 */
package com.jalvadex.driver.drivers;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.fenlelor.ntocc.R;
import com.jalvadex.driver.App;
import com.jalvadex.driver.Wait;
import com.jalvadex.driver.activity.ChangeDriverLockActivity;
import com.jalvadex.driver.activity.MeDriverLockActivity;
import java.lang.reflect.Method;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import platform.PlatformServer;
import win.smartown.android.library.certificateCamera.CameraActivity;

@RunWith(RobolectricTestRunner.class)
public class ChangeDriverLockTest {
    @Before
    public void setUp() throws Exception {
        PlatformServer.start();
        App.set("carrierNum", "C100003");
    }

    @After
    public void tearDown() {
        System.clearProperty("okgo.base");
    }

    /** Hands the camera stand-in's picture to the screen under the request code the screen reads. */
    private static void picture(Activity screen, int requestCode) throws Exception {
        CameraActivity camera = Robolectric.buildActivity(CameraActivity.class,
                new Intent(screen, CameraActivity.class)).create().get();
        // getDeclaredMethod looks only at ChangeDriverLockActivity itself, so the activity must
        // declare its own onActivityResult override, or this throws NoSuchMethodException;
        // setAccessible lifts the protected access.
        Method result = ChangeDriverLockActivity.class.getDeclaredMethod("onActivityResult", int.class, int.class, Intent.class);
        result.setAccessible(true);
        result.invoke(screen, requestCode, shadowOf(camera).getResultCode(), shadowOf(camera).getResultIntent());
    }

    @Test
    public void rejectedDriverUploadsHisLicenceAndIsListedUnderReview() throws Exception {
        // as the rejected tab's row (DriverInfoFragment type 2) starts it
        Intent start = new Intent(RuntimeEnvironment.getApplication(), ChangeDriverLockActivity.class)
                .putExtra("driverName", "赵六").putExtra("driverNum", "D100003").putExtra("type", "reject");
        // The "reject" type and the driver extras select the rejected driver's view of the screen.
        ChangeDriverLockActivity lock = Robolectric.buildActivity(ChangeDriverLockActivity.class, start).setup().get();
        TextView name = lock.findViewById(R.id.et_name);
        Wait.until(() -> "赵六".equals(name.getText().toString())); // getDriverList answered
        // The rejection reason and status label come from the same server answer, so they are
        // checked after the name has arrived.
        assertEquals("驾驶证照片模糊", ((TextView) lock.findViewById(R.id.tv_reject)).getText().toString());
        assertEquals("(驳回)", ((TextView) lock.findViewById(R.id.tv_driver_status)).getText().toString());
        // Submitting before any licence picture is refused synchronously with a toast.
        lock.findViewById(R.id.bt_submit).performClick();
        assertEquals("请上传驾驶证", ShadowToast.getTextOfLatestToast());

        picture(lock, 0x1); // licence main page
        picture(lock, 0x9); // licence second page
        // With both pages set the same submit now goes to the server instead of being refused.
        lock.findViewById(R.id.bt_submit).performClick();
        Wait.until(lock::isFinishing); // uploadQualification answered

        // the first tab (审核中, DriverInfoFragment type 1) now lists him, and his row opens him again
        MeDriverLockActivity review = Robolectric.buildActivity(MeDriverLockActivity.class).setup().get();
        RecyclerView rv = review.findViewById(R.id.rv_car_list);
        Wait.until(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() == 1);
        // Measuring and laying out creates the row views that getChildAt(0) reads.
        rv.measure(0, 0);
        rv.layout(0, 0, 1000, 2000);
        assertEquals("赵六", ((TextView) rv.getChildAt(0).findViewById(R.id.tv_name)).getText().toString());
        // The row click starts ChangeDriverLockActivity again; the extras show it opens as
        // "not_verify" for the same driver number.
        rv.getChildAt(0).performClick();
        Intent next = shadowOf(review).getNextStartedActivity();
        assertEquals(ChangeDriverLockActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("not_verify", next.getStringExtra("type"));
        assertEquals("D100003", next.getStringExtra("driverNum"));
    }
}
