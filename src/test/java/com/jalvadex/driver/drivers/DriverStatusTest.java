/*
 * Locks driver D100001 from ChangeDriverActivity and checks that he then appears in the "man_lock"
 * list of MeDriverListActivity. setUp starts PlatformServer and stores carrier C100001; tearDown
 * clears okgo.base. The status choice is made in a dialog found by its text with find.
 */
package com.jalvadex.driver.drivers;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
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
        System.clearProperty("okgo.base");
    }

    /**
     * Depth-first search for the first TextView whose whole text equals the argument; null when
     * none matches.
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

    @Test
    public void lockedDriverMovesToTheLockedList() {
        Intent start = new Intent(RuntimeEnvironment.getApplication(), ChangeDriverActivity.class)
                .putExtra("driverName", "张三").putExtra("driverNum", "D100001").putExtra("type", "waiting");
        ChangeDriverActivity detail = Robolectric.buildActivity(ChangeDriverActivity.class, start).setup().get();
        EditText id = detail.findViewById(R.id.et_id);
        // A non-empty identity field marks that the driver's data has loaded, so the status choice
        // below is not overwritten by it.
        Wait.until(() -> id.getText().length() > 0);
        detail.findViewById(R.id.tv_card_status).performClick();
        // There is no wait here, so the status dialog must already hold "锁定" right after the tap;
        // otherwise find returns null and the click throws.
        find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "锁定").performClick();
        detail.findViewById(R.id.bt_submit).performClick();
        // The screen finishing means the server answered the submit, and the success toast is then
        // the latest one.
        Wait.until(detail::isFinishing);
        assertEquals("操作成功", ShadowToast.getTextOfLatestToast());

        Intent locked = new Intent(RuntimeEnvironment.getApplication(), MeDriverListActivity.class).putExtra("type", "man_lock");
        MeDriverListActivity list = Robolectric.buildActivity(MeDriverListActivity.class, locked).setup().get();
        RecyclerView rv = list.findViewById(R.id.rv_driver_list);
        // Any non-empty locked list is accepted, so only the first row is checked, and it must be
        // 张三.
        Wait.until(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() > 0);
        rv.measure(0, 0);
        // Measure and layout create the row views that getChildAt(0) reads.
        rv.layout(0, 0, 1000, 2000);
        assertEquals("张三", ((TextView) rv.getChildAt(0).findViewById(R.id.tv_name)).getText().toString());
    }
}
