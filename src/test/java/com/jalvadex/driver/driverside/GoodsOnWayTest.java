/*
 * Robolectric tests of the driver's on-the-way tab (GoodsOnWayFragment). setUp takes G9001 through
 * grab, sign, driver confirmation and subLaunch against PlatformServer, and keeps the waybill
 * number the grab returned. Each test builds DriverActivity and waits for TaskFragment's child
 * GoodsOnWayFragment to have a view. It then pages order_pager to the third tab so the list is
 * requested. Finally it checks the stops shown, or how they change after an unloading is saved and
 * the activity is paused and resumed.
 */
package com.jalvadex.driver.driverside;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import com.fenlelor.ntocc.R;
import com.jalvadex.driver.Post;
import com.jalvadex.driver.App;
import com.jalvadex.driver.DriverActivity;
import com.jalvadex.driver.Wait;
import com.jalvadex.driver.fragment.driver.GoodsOnWayFragment;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RobolectricTestRunner;
import platform.PlatformServer;

@RunWith(RobolectricTestRunner.class)
public class GoodsOnWayTest {
    /**
     * The waybill number returned by the grab in setUp; later posts and the unloading checks refer
     * to this order by it.
     */
    private String waybillNum;

    @Before
    public void setUp() throws Exception {
        PlatformServer.start();
        // As login and the switch to the driver role (ChangeAccountActivity) set them.
        App.set("carrierNum", "C100001");
        App.set("driverNum", "D100001");
        App.set("driverPhone", "13900000001");
        // G9001 grabbed and signed, confirmed by driver D100001, who then sets off (subLaunch).
        waybillNum = new JSONObject(post("pmsgrabsheet/grabbingOrder", "{\"carrierNum\":\"C100001\",\"goodsSourceNum\":\"G9001\"}"))
                .getJSONObject("response").getString("waybillNum");
        post("pmsgrabsheet/checkFddAuth", "{\"carrierNum\":\"C100001\",\"goodsSourceNum\":\"G9001\"}");
        // One body serves both following calls, so the confirmation and the set-off name the same
        // driver and waybill.
        String task = "{\"driverNum\":\"D100001\",\"waybillNum\":\"" + waybillNum + "\"}";
        post("pmsdriverinfo/getDriverConfirm", task);
        post("pmsdriverinfo/subLaunch", task);
    }

    @After
    public void tearDown() {
        System.clearProperty("okgo.base");
    }

    /**
     * Returns the server's answer, which setUp and the second-order test parse for waybill
     * numbers.
     */
    private static String post(String action, String json) throws Exception {
        return Post.action(action, json);
    }

    /**
     * Finds the on-the-way page among the task fragment's children. Only a fragment whose view
     * exists counts, since requireView is called on the result. Answers null until then, and the
     * tests poll on that.
     */
    private static GoodsOnWayFragment onWay(Fragment tasks) {
        for (Fragment f : tasks.getChildFragmentManager().getFragments()) {
            if (f instanceof GoodsOnWayFragment && f.getView() != null) return (GoodsOnWayFragment) f;
        }
        return null;
    }

    @Test
    public void theTaskOnTheWayShowsItsGoodsAndStops() {
        DriverActivity home = Robolectric.buildActivity(DriverActivity.class, new Intent()).setup().visible().get();
        Fragment tasks = home.getLists().get(0);
        Wait.until(() -> onWay(tasks) != null);
        // the third tab (在途中): TaskFragment's page change asks for the list
        ((ViewPager) tasks.requireView().findViewById(R.id.order_pager)).setCurrentItem(2, false);
        android.view.View page = onWay(tasks).requireView();
        RecyclerView stops = page.findViewById(R.id.task_list);
        Wait.until(() -> stops.getAdapter() != null);
        // The header comes from the task: goodsname shows the count with its unit, and star shows
        // the consignor phone with its label.
        assertEquals("120件", ((TextView) page.findViewById(R.id.goodsname)).getText().toString());
        assertEquals("13800001111(发货人电话)", ((TextView) page.findViewById(R.id.star)).getText().toString());
        // A manual layout pass so the stop rows exist; row 0 is the loading address.
        stops.measure(0, 0);
        stops.layout(0, 0, 1080, 1920);
        assertEquals("广州市白云区物流园1号", ((TextView) stops.getChildAt(0).findViewById(R.id.tv_address)).getText().toString());
    }

    @Test
    public void afterTheLastUnloadingItsStopsLeaveTheList() throws Exception {
        ActivityController<DriverActivity> host = Robolectric.buildActivity(DriverActivity.class, new Intent()).setup().visible();
        Fragment tasks = host.get().getLists().get(0);
        Wait.until(() -> onWay(tasks) != null);
        ((ViewPager) tasks.requireView().findViewById(R.id.order_pager)).setCurrentItem(2, false);
        GoodsOnWayFragment page = onWay(tasks);
        RecyclerView stops = page.requireView().findViewById(R.id.task_list);
        Wait.until(() -> stops.getAdapter() != null);
        // The page's tip dialog is closed once the list has arrived; this pins that state before
        // the reload.
        assertFalse(page.mTipDialog.isShowing());
        // UnloadingConfirmActivity saves the only unloading stop and marks the list for reloading on return
        post("pmswaybillluaffirm/save", "{\"waybillNum\":\"" + waybillNum + "\",\"addressNum\":\"A2\",\"affirmType\":\"unloading\",\"affirmMode\":\"image\"}");
        // The flag is set before pause/resume, so the page's resume sees it and asks for the list
        // again. With the only unloading stop confirmed, the reload leaves no adapter.
        GoodsOnWayFragment.Companion.setLoadData(true);
        host.pause().resume();
        Wait.until(() -> stops.getAdapter() == null);
    }

    @Test
    public void afterTheFirstOrderIsUnloadedTheSecondIsUnloadedUnderItsOwnWaybill() throws Exception {
        // With paid set, payAccountInfo grabs G9002, and its response field is the bare waybill
        // number rather than an object holding it.
        PlatformServer.setPaid(true); // G9002 takes a deposit
        String second = new JSONObject(post("pay/payAccountInfo", "{\"carrierNum\":\"C100001\",\"goodsSourceNum\":\"G9002\"}")).getString("response");
        post("pmsgrabsheet/checkFddAuth", "{\"carrierNum\":\"C100001\",\"goodsSourceNum\":\"G9002\"}");
        post("pmsdriverinfo/getDriverConfirm", "{\"driverNum\":\"D100001\",\"waybillNum\":\"" + second + "\"}");
        post("pmsdriverinfo/subLaunch", "{\"driverNum\":\"D100001\",\"waybillNum\":\"" + second + "\"}");
        ActivityController<DriverActivity> host = Robolectric.buildActivity(DriverActivity.class, new Intent()).setup().visible();
        Fragment tasks = host.get().getLists().get(0);
        Wait.until(() -> onWay(tasks) != null);
        ((ViewPager) tasks.requireView().findViewById(R.id.order_pager)).setCurrentItem(2, false);
        RecyclerView stops = onWay(tasks).requireView().findViewById(R.id.task_list);
        Wait.until(() -> stops.getAdapter() != null);
        // Only the first order's unloading stop is saved; the second waybill keeps its stops.
        post("pmswaybillluaffirm/save", "{\"waybillNum\":\"" + waybillNum + "\",\"addressNum\":\"A2\",\"affirmType\":\"unloading\",\"affirmMode\":\"image\"}");
        GoodsOnWayFragment.Companion.setLoadData(true);
        host.pause().resume();
        // Layout runs inside the polled condition because the reload rebinds rows after the wait
        // has begun. The second row must show the second order's unloading address.
        Wait.until(() -> {
            stops.measure(0, 0);
            stops.layout(0, 0, 1080, 1920);
            return stops.getChildCount() > 1 && "杭州市萧山区仓储中心3号".equals(((TextView) stops.getChildAt(1).findViewById(R.id.tv_address)).getText().toString());
        });
        // That row's confirm button must start the unloading screen under the second waybill, with
        // that order's own address B2 and goods name, not the first order's.
        stops.getChildAt(1).findViewById(R.id.tv_goods_confirm).performClick();
        Intent unload = org.robolectric.Shadows.shadowOf(host.get()).getNextStartedActivity();
        assertEquals(second, unload.getStringExtra("waybillNum"));
        assertEquals("B2", unload.getStringExtra("addressNum"));
        assertEquals("纺织品", unload.getStringExtra("goodsName"));
    }
}
