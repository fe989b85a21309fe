/*
 * Checks the apply-to-take screen end to end. A car and a driver are chosen through separate
 * picker screens built from the intents the screen starts. The submit then stores exactly one
 * application on the PlatformServer fake, carrying the carrier, car, driver and waybill numbers.
 * The picks are kept in WantTakeActivity's companion, so each pick is followed by a stop and
 * restart cycle of the screen, and the screen is destroyed at the end.
 */
package com.jalvadex.driver.goods;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.fenlelor.ntocc.R;
import com.google.gson.JsonObject;
import com.jalvadex.driver.App;
import com.jalvadex.driver.Wait;
import com.jalvadex.driver.activity.CarListActivity;
import com.jalvadex.driver.activity.DriverListActivity;
import com.jalvadex.driver.activity.WantTakeActivity;
import java.util.List;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import platform.PlatformServer;

@RunWith(RobolectricTestRunner.class)
public class WantTakeTest {
    @Before
    public void setUp() throws Exception {
        PlatformServer.start();
        App.set("carrierNum", "C100001");
    }

    @After
    public void tearDown() {
        System.clearProperty("okgo.base");
    }

    /** Taps the first row of a picker's list. */
    private static void pickFirst(RecyclerView rv) {
        // Waits for the picker's list to be filled from the server, then lays it out at 1080 by
        // 1920 so row 0 has a view holder to click.
        Wait.until(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() > 0);
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 1920);
        rv.findViewHolderForAdapterPosition(0).itemView.performClick();
    }

    @Test
    public void pickedCarAndDriverAreSubmittedAsTheApplication() {
        // No screen of this version starts it; the other version's TakeDetailActivity passes the waybill number.
        Intent start = new Intent(RuntimeEnvironment.getApplication(), WantTakeActivity.class).putExtra("waybillNum", "W9001");
        ActivityController<WantTakeActivity> ctl = Robolectric.buildActivity(WantTakeActivity.class, start).setup();
        WantTakeActivity want = ctl.get();
        // The companion's car info is loaded asynchronously; waiting for it keeps the car tap from
        // acting before the load.
        Wait.until(() -> WantTakeActivity.Companion.getPmsCarInfos() != null);

        want.findViewById(R.id.tv_car).performClick();
        Intent cars = shadowOf(want).getNextStartedActivity();
        CarListActivity carList = Robolectric.buildActivity(CarListActivity.class, cars).setup().get();
        pickFirst(carList.findViewById(R.id.rv_car_list));
        // Picking a row closes the picker.
        assertEquals(true, carList.isFinishing());
        // Stopping, restarting and resuming the screen replays what happens when a picker on top
        // of it finishes; after that the picked car shows.
        ctl.pause().stop().restart().resume();
        assertEquals("京A12345", ((TextView) want.findViewById(R.id.tv_car)).getText().toString());

        want.findViewById(R.id.tv_driver).performClick();
        Intent drivers = shadowOf(want).getNextStartedActivity();
        assertEquals(DriverListActivity.class.getName(), drivers.getComponent().getClassName());
        DriverListActivity driverList = Robolectric.buildActivity(DriverListActivity.class, drivers).setup().get();
        pickFirst(driverList.findViewById(R.id.rv_driver_list));
        ctl.pause().stop().restart().resume();
        assertEquals("张三", ((TextView) want.findViewById(R.id.tv_driver)).getText().toString());

        want.findViewById(R.id.tv_submit).performClick();
        Wait.until(want::isFinishing);
        // The success toast is read only after the screen has finished.
        assertEquals("抢单成功", ShadowToast.getTextOfLatestToast());
        ctl.destroy(); // clears the picked car/driver kept in WantTakeActivity's companion
        // Exactly one application is expected, so a doubled submit would fail here.
        List<JsonObject> applies = PlatformServer.records("applies");
        assertEquals(1, applies.size());
        assertEquals("C100001", applies.get(0).get("carrierNum").getAsString());
        assertEquals("京A12345", applies.get(0).get("carNum").getAsString());
        assertEquals("D100001", applies.get(0).get("driverNum").getAsString());
        assertEquals("W9001", applies.get(0).get("waybillNum").getAsString());
    }
}
