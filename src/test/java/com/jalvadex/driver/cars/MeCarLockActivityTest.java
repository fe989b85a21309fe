/*
 * After MeCarLockActivity is recreated, the test checks that the second pager page is still a
 * CarInfoFragment of type 2 whose list, loaded from the local PlatformServer for carrier C100003,
 * shows that carrier's single rejected car.
 */
package com.jalvadex.driver.cars;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import com.fenlelor.ntocc.R;
import com.jalvadex.driver.App;
import com.jalvadex.driver.Wait;
import com.jalvadex.driver.activity.MeCarLockActivity;
import com.jalvadex.driver.fragment.driver.CarInfoFragment;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import platform.PlatformServer;

@RunWith(RobolectricTestRunner.class)
public class MeCarLockActivityTest {
    @After
    public void tearDown() {
        // Clears the JVM-wide base-address property so that no value carries into other test
        // classes.
        System.clearProperty("okgo.base");
    }

    @Test
    public void afterARotationTheRejectedTabStillListsTheRejectedCar() throws Exception {
        PlatformServer.start();
        App.set("carrierNum", "C100003");
        ActivityController<MeCarLockActivity> screen = Robolectric.buildActivity(MeCarLockActivity.class).setup();
        screen.recreate(); // a rotation: the pages are made again from their saved state
        MeCarLockActivity lock = screen.get();
        ((ViewPager) lock.findViewById(R.id.car_pager)).setCurrentItem(1, true); // the 审核驳回 tab, as its tab click does
        // Index 1 is assumed to be the second page's fragment, in the manager's order after
        // restoration.
        Fragment rejected = lock.getSupportFragmentManager().getFragments().get(1);
        assertEquals(2, ((CarInfoFragment) rejected).getType());
        RecyclerView rv = rejected.requireView().findViewById(R.id.rv_car_list);
        // Exactly one row is expected: the carrier's only rejected car.
        Wait.until(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() == 1);
        // The list is not in a real window, so it is measured and laid out by hand; without this
        // it has no child views and getChildAt(0) returns null.
        rv.measure(0, 0);
        rv.layout(0, 0, 1000, 2000);
        assertEquals("京C30003", ((TextView) rv.getChildAt(0).findViewById(R.id.tv_car_num)).getText().toString());
    }
}
