/*
 * Checks the waiting-driver list of MeDriverListActivity for carrier C100001 and the detail screen
 * its rows open. The first test follows a row tap into ChangeDriverActivity and compares the
 * loaded identity number and status label; the second shows that a system-locked driver cannot be
 * submitted before a licence is uploaded. setUp starts PlatformServer and stores the carrier;
 * tearDown clears okgo.base.
 */
package com.jalvadex.driver.drivers;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.fenlelor.ntocc.R;
import com.jalvadex.driver.App;
import com.jalvadex.driver.Wait;
import com.jalvadex.driver.activity.ChangeDriverActivity;
import com.jalvadex.driver.activity.MeDriverListActivity;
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
public class MeDriverListActivityTest {
    @Before
    public void setUp() throws Exception {
        PlatformServer.start();
        App.set("carrierNum", "C100001");
    }

    @After
    public void tearDown() {
        System.clearProperty("okgo.base");
    }

    @Test
    public void listShowsTheDriverAndTheRowOpensHisData() {
        Intent start = new Intent(RuntimeEnvironment.getApplication(), MeDriverListActivity.class).putExtra("type", "waiting");
        MeDriverListActivity list = Robolectric.buildActivity(MeDriverListActivity.class, start).setup().get();
        RecyclerView rv = list.findViewById(R.id.rv_driver_list);
        // The adapter is set or filled only after the list arrives, so both its presence and a
        // positive count are awaited.
        Wait.until(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() > 0);
        rv.measure(0, 0);
        // Without measure and layout the RecyclerView has no child views to read or click.
        rv.layout(0, 0, 1000, 2000);
        assertEquals("张三", ((TextView) rv.getChildAt(0).findViewById(R.id.tv_name)).getText().toString());
        rv.getChildAt(0).performClick();
        // The row tap starts ChangeDriverActivity with the driver's number as an extra.
        Intent next = shadowOf(list).getNextStartedActivity();
        assertEquals(ChangeDriverActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("D100001", next.getStringExtra("driverNum"));

        // Building the detail screen from the started intent keeps the extras that the row passed.
        ChangeDriverActivity detail = Robolectric.buildActivity(ChangeDriverActivity.class, next).setup().get();
        EditText id = detail.findViewById(R.id.et_id);
        // The identity field is empty until the driver's data arrives, so a non-empty value marks
        // the load.
        Wait.until(() -> id.getText().length() > 0);
        assertEquals("110101199001011234", id.getText().toString());
        // "等单中" is the status label for a driver in the waiting list.
        assertEquals("等单中", ((TextView) detail.findViewById(R.id.tv_card_status)).getText().toString());
    }

    @Test
    public void expiredDriverNeedsHisLicenceFirst() {
        Intent start = new Intent(RuntimeEnvironment.getApplication(), ChangeDriverActivity.class)
                .putExtra("driverName", "张三").putExtra("driverNum", "D100001").putExtra("type", "sysLock");
        ChangeDriverActivity detail = Robolectric.buildActivity(ChangeDriverActivity.class, start).setup().get();
        detail.findViewById(R.id.bt_submit).performClick();
        // The refusal happens before any request, so the toast is checked without waiting.
        assertEquals("请上传驾驶证", ShadowToast.getTextOfLatestToast());
    }
}
