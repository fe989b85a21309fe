/*
 * A Robolectric test checks that the waiting car list for carrier C100001 shows its car and that
 * tapping the row starts the edit screen with that car's number. PlatformServer is started inside
 * the test itself. okgo.base is cleared afterwards because system properties outlive a single
 * test.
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
import com.jalvadex.driver.activity.ChangeCarInfoActivity;
import com.jalvadex.driver.activity.MeCarListActivity;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import platform.PlatformServer;

@RunWith(RobolectricTestRunner.class)
public class MeCarListActivityTest {
    @After
    public void tearDown() {
        System.clearProperty("okgo.base");
    }

    @Test
    public void listShowsTheCarrierCarsAndOpensTheEditScreen() throws Exception {
        PlatformServer.start();
        App.set("carrierNum", "C100001");
        Intent start = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), MeCarListActivity.class)
                .putExtra("type", "waiting");
        MeCarListActivity list = Robolectric.buildActivity(MeCarListActivity.class, start).setup().get();
        RecyclerView rv = list.findViewById(R.id.rv_car_list);
        Wait.until(() -> rv.getAdapter() != null);
        // A 1000 by 2000 layout gives the list room to bind its first row, so getChildAt(0)
        // returns a real row view.
        rv.measure(0, 0);
        rv.layout(0, 0, 1000, 2000);
        TextView num = rv.getChildAt(0).findViewById(R.id.tv_car_num);
        assertEquals("京A12345", num.getText().toString());
        rv.getChildAt(0).performClick();
        // The started intent is read from the shadow, and only its target class and carNum extra
        // are compared.
        Intent next = shadowOf(list).getNextStartedActivity();
        assertEquals(ChangeCarInfoActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("京A12345", next.getStringExtra("carNum"));
    }
}
