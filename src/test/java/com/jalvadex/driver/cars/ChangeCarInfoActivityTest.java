/*
 * Robolectric tests for the car edit screen that the waiting car list opens. The first test locks
 * a car through the status dialog, submits, and then checks that the locked list shows the car.
 * The second checks that a system-locked car is refused on submit until a transport permit is
 * uploaded. Each test starts PlatformServer and sets the carrierNum account value before any
 * activity is built, and open() builds the screen with the carNum and type extras a list row
 * passes. After each test the okgo.base system property is cleared, because system properties are
 * process-wide and would otherwise carry into later tests.
 */
package com.jalvadex.driver.cars;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.Intent;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.fenlelor.ntocc.R;
import com.jalvadex.driver.App;
import com.jalvadex.driver.Wait;
import com.jalvadex.driver.activity.ChangeCarInfoActivity;
import com.jalvadex.driver.activity.MeCarListActivity;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import platform.PlatformServer;

@RunWith(RobolectricTestRunner.class)
public class ChangeCarInfoActivityTest {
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
     * waitForAnswer decides whether to wait for the first toast, which callers treat as the car
     * load finishing. The sys_lock test passes false because the toast it checks is the one raised
     * by its own submit.
     */
    private ChangeCarInfoActivity open(String type, boolean waitForAnswer) {
        // as MeCarListActivity's row click builds it
        Intent start = new Intent(RuntimeEnvironment.getApplication(), ChangeCarInfoActivity.class)
                .putExtra("carNum", "京A12345").putExtra("type", type);
        ChangeCarInfoActivity screen = Robolectric.buildActivity(ChangeCarInfoActivity.class, start).setup().get();
        if (waitForAnswer) Wait.until(() -> ShadowToast.getTextOfLatestToast() != null); // getCarList answered
        return screen;
    }

    @Test
    public void lockingTheCarMovesItToTheLockedList() throws Exception {
        ChangeCarInfoActivity screen = open("waiting", true);
        assertEquals("高栏-9.6米", ((TextView) screen.findViewById(R.id.tv_card_type)).getText().toString());
        screen.findViewById(R.id.tv_card_status).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // Position 1 picks the second entry of the status dialog's list, which the next assertion
        // expects to be the lock status.
        dialog.getListView().performItemClick(null, 1, 1);
        assertEquals("锁定", ((TextView) screen.findViewById(R.id.tv_card_status)).getText().toString());
        screen.findViewById(R.id.bt_submit).performClick();
        // The screen finishing is taken as the save having been answered, so the locked list below
        // is loaded only after the change was sent.
        Wait.until(screen::isFinishing);

        Intent list = new Intent(RuntimeEnvironment.getApplication(), MeCarListActivity.class).putExtra("type", "man_lock");
        MeCarListActivity locked = Robolectric.buildActivity(MeCarListActivity.class, list).setup().get();
        RecyclerView rv = locked.findViewById(R.id.rv_car_list);
        Wait.until(() -> rv.getAdapter() != null);
        // A hand-run measure and layout gives the RecyclerView a size so it binds child views;
        // without it getChildAt(0) returns null.
        rv.measure(0, 0);
        rv.layout(0, 0, 1000, 2000);
        assertEquals("京A12345", ((TextView) rv.getChildAt(0).findViewById(R.id.tv_car_num)).getText().toString());
    }

    @Test
    public void expiredCarNeedsItsTransportPermitFirst() throws Exception {
        ChangeCarInfoActivity screen = open("sys_lock", false);
        screen.findViewById(R.id.bt_submit).performClick();
        assertEquals("请上传车辆运输证", ShadowToast.getTextOfLatestToast());
        // The screen staying open shows that the submit stopped at the permit check instead of
        // closing the form.
        assertTrue(!screen.isFinishing());
    }
}
