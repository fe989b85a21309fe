/*
 * A rejected car is followed through the lock screen. A first submit with no licences is refused
 * with a toast. The licence flags and private photo fields are then set the way finished uploads
 * would leave them, so the second submit sees a complete form and closes the screen. The review
 * tab of MeCarLockActivity must then list the car, and tapping its row must start the lock screen
 * again with the not_verify type.
 */
package com.jalvadex.driver.cars;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.fenlelor.ntocc.R;
import com.jalvadex.driver.App;
import com.jalvadex.driver.Wait;
import com.jalvadex.driver.activity.ChangeCarLockActivity;
import com.jalvadex.driver.activity.MeCarLockActivity;
import java.lang.reflect.Field;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import platform.PlatformServer;

@RunWith(RobolectricTestRunner.class)
public class ChangeCarLockActivityTest {
    @Before
    public void setUp() throws Exception {
        PlatformServer.start();
        App.set("carrierNum", "C100003");
    }

    @After
    public void tearDown() {
        System.clearProperty("okgo.base");
    }

    @Test
    public void uploadingTheMissingLicencesSendsTheRejectedCarBackToReview() throws Exception {
        // as the rejected tab's row (CarInfoFragment type 2) starts it
        Intent start = new Intent(RuntimeEnvironment.getApplication(), ChangeCarLockActivity.class)
                .putExtra("carNum", "京C30003").putExtra("type", "reject");
        ChangeCarLockActivity lock = Robolectric.buildActivity(ChangeCarLockActivity.class, start).setup().get();
        lock.findViewById(R.id.bt_submit).performClick();
        assertEquals("请上传车辆行驶证", ShadowToast.getTextOfLatestToast());

        // both licences uploaded (drivingPermitLicense / carBcLicense answered): their photos stay for the submit
        lock.setXSZ(true);
        lock.setYSZ(true);
        // The four photo fields are private, so reflection writes the same short base64 string
        // into each. getDeclaredField throws NoSuchFieldException if any of them is renamed, which
        // fails the test here.
        for (String f : new String[] {"businessLicenseBase64", "businessLicenseBackBase64", "frontIdBase64", "frontIdBackBase64"}) {
            Field field = ChangeCarLockActivity.class.getDeclaredField(f);
            field.setAccessible(true);
            field.set(lock, "aW1n");
        }
        lock.findViewById(R.id.bt_submit).performClick();
        Wait.until(lock::isFinishing); // uploadQualification answered

        // the first tab (审核中, CarInfoFragment type 1) now lists it, and its row opens the car again
        MeCarLockActivity review = Robolectric.buildActivity(MeCarLockActivity.class).setup().get();
        RecyclerView rv = review.findViewById(R.id.rv_car_list);
        // Waiting for exactly one item, and not just a non-null adapter, means the list has
        // received the car before rows are laid out.
        Wait.until(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() == 1);
        rv.measure(0, 0);
        rv.layout(0, 0, 1000, 2000);
        assertEquals("京C30003", ((TextView) rv.getChildAt(0).findViewById(R.id.tv_car_num)).getText().toString());
        // Under Robolectric the click records the started intent on the shadow instead of
        // launching it, so its component and extras can be read next.
        rv.getChildAt(0).performClick();
        Intent next = shadowOf(review).getNextStartedActivity();
        assertEquals(ChangeCarLockActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("not_verify", next.getStringExtra("type"));
    }
}
