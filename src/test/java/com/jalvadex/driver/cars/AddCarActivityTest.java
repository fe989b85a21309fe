/*
 * Drives AddCarActivity as opened from the Me tab's vehicle entry for carrier C100001. The row
 * helper waits until a list's adapter holds enough items, then forces a layout pass so its
 * children exist. The tests pick a kind, a type row, a length chip and a description checkbox,
 * fill the size fields, and check either the refusal toasts or the car record the server stored.
 */
package com.jalvadex.driver.cars;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.fenlelor.ntocc.R;
import com.google.gson.JsonObject;
import com.jalvadex.driver.App;
import com.jalvadex.driver.MainActivity;
import com.jalvadex.driver.Wait;
import com.jalvadex.driver.activity.AddCarActivity;
import com.jalvadex.driver.fragment.main.MeFragment;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import platform.PlatformServer;

@RunWith(RobolectricTestRunner.class)
public class AddCarActivityTest {
    @Before
    public void setUp() throws Exception {
        PlatformServer.start();
        App.set("carrierNum", "C100001");
    }

    @After
    public void tearDown() {
        System.clearProperty("okgo.base");
    }

    /** The i-th row of a list, laid out once the server's answer filled it. */
    private static View row(AddCarActivity a, int list, int i) {
        RecyclerView rv = a.findViewById(list);
        // Polls until row i exists in the adapter. For example, i = 2 needs at least three items.
        Wait.until(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() > i);
        // Robolectric does no layout pass for these lists on its own. Without measure and layout,
        // getChildAt returns null.
        rv.measure(0, 0);
        // 1000×2000 bounds, so the first few rows asked for are laid out as children.
        rv.layout(0, 0, 1000, 2000);
        return rv.getChildAt(i);
    }

    @Test
    public void capacityChosenFromTheCarKindsIsSaved() {
        // the Me tab's vehicle entry (shown while the car's capacity is missing)
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.ll_radio).findViewById(R.id.ll_setting).performClick(); // the tab, not the Me page's ll_setting
        View me = ((MeFragment) main.getLists().get(2)).requireView();
        // The entry gets its listener only after the server's answer, so a click earlier would
        // start nothing.
        Wait.until(() -> me.findViewById(R.id.iv_car_complete).hasOnClickListeners());
        me.findViewById(R.id.iv_car_complete).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        AddCarActivity a = Robolectric.buildActivity(AddCarActivity.class, next).setup().get();

        TextView type = row(a, R.id.rl_car_type, 1).findViewById(R.id.tv_name);
        // Before any kind is picked, type row 1 reads 厢式.
        assertEquals("厢式", type.getText().toString());
        a.findViewById(R.id.tv_submit).performClick();
        // Submitting with no type chosen is refused, first with the type check.
        assertEquals("请选择车型", ShadowToast.getTextOfLatestToast());
        // tv_mbc switches the type list, whose row 0 then reads 面包车.
        a.findViewById(R.id.tv_mbc).performClick();
        assertEquals("面包车", ((TextView) row(a, R.id.rl_car_type, 0).findViewById(R.id.tv_name)).getText().toString());

        // tv_dhc picks the kind whose type list is used for the saved car. Then type row 1 and
        // length row 2 are chosen.
        a.findViewById(R.id.tv_dhc).performClick();
        row(a, R.id.rl_car_type, 1).findViewById(R.id.tv_name).performClick();
        row(a, R.id.rl_car_length, 2).findViewById(R.id.tv_length).performClick(); // 9.6
        // Each pair is a field id and the whole number typed into it. For example, et_length gets
        // "94".
        for (int[] f : new int[][] {{R.id.et_length, 94}, {R.id.et_width, 23}, {R.id.et_height, 25}, {R.id.et_cube, 54}, {R.id.et_weigh, 18}}) {
            ((EditText) a.findViewById(f[0])).setText(String.valueOf(f[1]));
        }
        android.widget.CheckBox des = row(a, R.id.rl_des, 0).findViewById(R.id.tv_length); // 带尾板
        des.performClick();
        // The description chip is a CheckBox, and one tap checks it.
        assertEquals(true, des.isChecked());
        a.findViewById(R.id.tv_submit).performClick();
        Wait.until(a::isFinishing);

        // The first car record is the one just saved, because setUp starts a fresh server.
        JsonObject car = PlatformServer.records("cars").get(0);
        assertEquals("厢式", car.get("carAppearance").getAsString());
        assertEquals("9.6", car.get("carLength").getAsString());
        assertEquals("94", car.get("carLoadLength").getAsString());
        // Each chosen description is followed by a comma, so one choice saves as "带尾板,".
        assertEquals("带尾板,", car.get("carDescribe").getAsString());
    }

    @Test
    public void aLengthChipTappedAgainIsNoLongerChosen() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.ll_radio).findViewById(R.id.ll_setting).performClick();
        View me = ((MeFragment) main.getLists().get(2)).requireView();
        Wait.until(() -> me.findViewById(R.id.iv_car_complete).hasOnClickListeners());
        me.findViewById(R.id.iv_car_complete).performClick();
        AddCarActivity a = Robolectric.buildActivity(AddCarActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        a.findViewById(R.id.tv_dhc).performClick();
        row(a, R.id.rl_car_type, 1).findViewById(R.id.tv_name).performClick();
        View length = row(a, R.id.rl_car_length, 1).findViewById(R.id.tv_length); // 6.8
        // The first tap chooses the length chip.
        length.performClick();
        length.performClick(); // unchecked again
        a.findViewById(R.id.tv_submit).performClick();
        // The type is chosen, so the check moves on to the length, which the second tap left
        // unchosen.
        assertEquals("请选择车长", ShadowToast.getTextOfLatestToast());
    }
}
