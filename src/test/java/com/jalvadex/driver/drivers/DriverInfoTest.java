/*
 * Opens DriverInfoActivity for driver D100001 of carrier C100001 against PlatformServer and checks
 * the name and identity number it shows. Tapping the status opens DriverFileActivity, whose
 * licence image must become visible once its data arrives. setUp sets both numbers in App before
 * the activity is built; tearDown clears okgo.base.
 */
package com.jalvadex.driver.drivers;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import com.fenlelor.ntocc.R;
import com.jalvadex.driver.App;
import com.jalvadex.driver.Wait;
import com.jalvadex.driver.activity.DriverFileActivity;
import com.jalvadex.driver.activity.DriverInfoActivity;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import platform.PlatformServer;

@RunWith(RobolectricTestRunner.class)
public class DriverInfoTest {
    @Before
    public void setUp() throws Exception {
        PlatformServer.start();
        App.set("carrierNum", "C100001");
        // DriverInfoActivity is built with no extras, so the driver it shows comes from the
        // driverNum stored here.
        App.set("driverNum", "D100001");
    }

    @After
    public void tearDown() {
        System.clearProperty("okgo.base");
    }

    @Test
    public void driverDataAndHisDocuments() {
        DriverInfoActivity info = Robolectric.buildActivity(DriverInfoActivity.class).setup().get();
        TextView name = info.findViewById(R.id.tv_my_identity);
        // contentEquals compares against the CharSequence as it is, so the wait works while the
        // view holds a placeholder.
        Wait.until(() -> "张三".contentEquals(name.getText())); // the layout shows a placeholder until the answer
        assertEquals("张三", name.getText().toString());
        // tv_bank_number holds the identity number in this screen's answer, not a bank number.
        assertEquals("110101199001011234", ((TextView) info.findViewById(R.id.tv_bank_number)).getText().toString());

        info.findViewById(R.id.tv_status).performClick();
        // The status tap starts DriverFileActivity; its intent is reused to carry any extras.
        Intent next = shadowOf(info).getNextStartedActivity();
        assertEquals(DriverFileActivity.class.getName(), next.getComponent().getClassName());
        DriverFileActivity file = Robolectric.buildActivity(DriverFileActivity.class, next).setup().get();
        View licence = file.findViewById(R.id.iv_business_photo);
        // The licence view is checked only for visibility, which changes once the file data is
        // applied.
        Wait.until(() -> licence.getVisibility() == View.VISIBLE);
    }
}
