/*
 * Exercises the driver-role home screen and the driver's waybill lists in Robolectric. setUp
 * starts PlatformServer and stores the carrier, driver and account-type values. It then posts
 * actions that grab goods source G9001, confirm it and have the driver confirm the returned
 * waybill, so each test starts with one more waybill assigned to D100001. One test goes from the
 * Me tab to DriverOrderActivity and checks the pending list and a filter that matches nothing. The
 * other checks that the settled filter narrows the all-waybills list.
 */
package com.jalvadex.driver.driverside;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import com.fenlelor.ntocc.R;
import com.jalvadex.driver.Post;
import com.jalvadex.driver.App;
import com.jalvadex.driver.DriverActivity;
import com.jalvadex.driver.Wait;
import com.jalvadex.driver.fragment.driver.DriverDetailFragment;
import com.jalvadex.driver.fragment.driver.DriverOrderActivity;
import com.jalvadex.driver.fragment.driver.DriverOrderFragment;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import platform.PlatformServer;

@RunWith(RobolectricTestRunner.class)
public class DriverHomeTest {
    /**
     * Set in setUp from the grabbingOrder response because getDriverConfirm needs it; the tests do
     * not read it.
     */
    private String waybillNum;

    @Before
    public void setUp() throws Exception {
        PlatformServer.start();
        // As login and the switch to the driver role (ChangeAccountActivity) set them.
        App.set("carrierNum", "C100001");
        App.set("driverNum", "D100001");
        App.set("driverPhone", "13900000001");
        App.set("accountTypeNow", "driver");
        // G9001 grabbed and signed: a task of driver D100001, which the driver confirms.
        waybillNum = new JSONObject(post("pmsgrabsheet/grabbingOrder", "{\"carrierNum\":\"C100001\",\"goodsSourceNum\":\"G9001\"}"))
                .getJSONObject("response").getString("waybillNum");
        post("pmsgrabsheet/checkFddAuth", "{\"carrierNum\":\"C100001\",\"goodsSourceNum\":\"G9001\"}");
        post("pmsdriverinfo/getDriverConfirm", "{\"driverNum\":\"D100001\",\"waybillNum\":\"" + waybillNum + "\"}");
    }

    @After
    public void tearDown() {
        System.clearProperty("okgo.base");
    }

    private static String post(String action, String json) throws Exception {
        // Returns the raw response body, which setUp parses as JSON for grabbingOrder and ignores
        // for the other actions.
        return Post.action(action, json);
    }

    private static DriverActivity home() {
        // visible() attaches and shows the activity's views, so clicks on tab buttons and list
        // rows behave as on screen.
        return Robolectric.buildActivity(DriverActivity.class, new Intent()).setup().visible().get();
    }

    @Test
    public void meTabShowsTheDriverAndOpensHisWaybills() {
        DriverActivity home = home();
        home.findViewById(R.id.ll_setting).performClick();
        // Index 1 of getLists is taken as the Me tab's fragment, whose view is read right after
        // the tab is pressed.
        View me = home.getLists().get(1).requireView();
        TextView name = me.findViewById(R.id.tv_name);
        // The name line is filled in as name followed by the phone in parentheses once the data
        // arrives, so the test waits for it instead of reading it at once.
        Wait.until(() -> name.getText().toString().equals("张三 (13900000001)"));

        me.findViewById(R.id.rl_me_info).performClick();
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(DriverOrderActivity.class.getName(), next.getComponent().getClassName());
        DriverOrderActivity orders = Robolectric.buildActivity(DriverOrderActivity.class, next).setup().visible().get();
        // The activity's first fragment hosts the list pages, and getHsDetailFragment gives the
        // all-waybills page among them.
        DriverOrderFragment filter = (DriverOrderFragment) orders.getSupportFragmentManager().getFragments().get(0);
        DriverDetailFragment all = filter.getHsDetailFragment();
        RecyclerView first = null;
        // Keeps the last child page that is not the all page; with the pages present here, that is
        // the list whose rows are counted below.
        for (Fragment f : filter.getChildFragmentManager().getFragments()) {
            if (f != all) first = f.requireView().findViewById(R.id.order_list);
        }
        // Copied into an effectively final variable so the lambda below can read it.
        RecyclerView pending = first;
        Wait.until(() -> pending.getAdapter() != null && pending.getAdapter().getItemCount() == 4); // the seed's finished and appointed waybills, this one + footer

        // The filter drawer: a waybill number the driver does not have.
        ((EditText) filter.requireView().findViewById(R.id.et_number)).setText("W0000");
        filter.requireView().findViewById(R.id.tv_confirm).performClick();
        Wait.until(() -> "没有查询到数据".equals(ShadowToast.getTextOfLatestToast()));
        View allList = all.requireView().findViewById(R.id.order_list);
        Wait.until(() -> allList.getVisibility() == View.GONE); // each page answers on its own
    }

    @Test
    public void settledFilterListsOnlyTheSettledWaybill() {
        // as the Me tab's rl_me_info starts it
        DriverOrderActivity orders = Robolectric.buildActivity(DriverOrderActivity.class, new Intent()).setup().visible().get();
        DriverOrderFragment filter = (DriverOrderFragment) orders.getSupportFragmentManager().getFragments().get(0);
        // The settled box must be ticked before tv_confirm, which applies the filter to the all
        // page read below.
        filter.requireView().findViewById(R.id.cb_jiesuan).performClick(); // 已结算
        filter.requireView().findViewById(R.id.tv_confirm).performClick();
        RecyclerView all = filter.getHsDetailFragment().requireView().findViewById(R.id.order_list);
        // of the driver's three waybills only the seed's finished W0001 (+ footer)
        Wait.until(() -> all.getAdapter() != null && all.getAdapter().getItemCount() == 2);
    }
}
