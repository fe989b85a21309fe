/*
 * Robolectric tests that the load and unload confirm buttons in the driver's task lists open their
 * confirmation screens with the right extras. setUp posts grab, sign and driver confirmation for
 * G9001, which leaves it waiting for pick-up; the second test also posts subLaunch, so the order
 * is on the way. Both tests build DriverActivity and page order_pager to the tab whose list they
 * need. They lay out the RecyclerViews by hand and read the intent each click started through
 * Robolectric's shadow.
 */
package com.jalvadex.driver.driverside;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import com.fenlelor.ntocc.R;
import com.jalvadex.driver.Post;
import com.jalvadex.driver.App;
import com.jalvadex.driver.DriverActivity;
import com.jalvadex.driver.Wait;
import com.jalvadex.driver.activity.GoodsConfirmActivity;
import com.jalvadex.driver.activity.UnloadingConfirmActivity;
import com.jalvadex.driver.fragment.driver.GoodsOnWayFragment;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import platform.PlatformServer;

@RunWith(RobolectricTestRunner.class)
public class LoadUnloadButtonsTest {
    /**
     * The waybill number from setUp's grab; task() and the extras checks both use it.
     */
    private String waybillNum;

    @Before
    public void setUp() throws Exception {
        PlatformServer.start();
        App.set("carrierNum", "C100001");
        App.set("driverNum", "D100001");
        App.set("driverPhone", "13900000001");
        // G9001 grabbed and signed, confirmed by driver D100001: it waits for pick-up.
        waybillNum = new JSONObject(post("pmsgrabsheet/grabbingOrder", "{\"carrierNum\":\"C100001\",\"goodsSourceNum\":\"G9001\"}"))
                .getJSONObject("response").getString("waybillNum");
        post("pmsgrabsheet/checkFddAuth", "{\"carrierNum\":\"C100001\",\"goodsSourceNum\":\"G9001\"}");
        post("pmsdriverinfo/getDriverConfirm", task());
    }

    @After
    public void tearDown() {
        System.clearProperty("okgo.base");
    }

    /**
     * The body for the driver actions, naming driver D100001 and this test's waybill.
     */
    private String task() {
        return "{\"driverNum\":\"D100001\",\"waybillNum\":\"" + waybillNum + "\"}";
    }

    private static String post(String action, String json) throws Exception {
        return Post.action(action, json);
    }

    /**
     * Zero specs measure as UNSPECIFIED; the 1080×1920 layout then creates the row views that
     * getChildAt and findViewHolderForAdapterPosition read.
     */
    private static void lay(RecyclerView list) {
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
    }

    @Test
    public void waitingPickUpButtonOpensTheLoadingConfirmation() {
        DriverActivity home = Robolectric.buildActivity(DriverActivity.class, new Intent()).setup().visible().get();
        Fragment tasks = home.getLists().get(0);
        // Both the task fragment's view and goods_list must exist before paging, or the
        // findViewById calls below would answer null.
        Wait.until(() -> tasks.getView() != null && home.findViewById(R.id.goods_list) != null);
        // the second tab (待装货): TaskFragment's page change asks for the list
        ((ViewPager) tasks.requireView().findViewById(R.id.order_pager)).setCurrentItem(1, false);
        RecyclerView waiting = home.findViewById(R.id.goods_list);
        Wait.until(() -> waiting.getAdapter() != null && waiting.getAdapter().getItemCount() == 1);
        lay(waiting);
        View row = waiting.getChildAt(0);
        // The set-off report (upload button) comes first; then the loading stop's confirm button opens the confirmation.
        row.findViewById(R.id.bt_upload).performClick();
        // The stops form a nested list inside the row, which needs its own layout pass before its
        // first child exists.
        RecyclerView stops = row.findViewById(R.id.rl_item_list);
        lay(stops);
        stops.getChildAt(0).findViewById(R.id.tv_goods_confirm).performClick();
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(GoodsConfirmActivity.class.getName(), next.getComponent().getClassName());
        // The loading stop A1 carries type loading, both phones, the goods number and name, and a
        // count of 0. The default of -9 makes a missing count fail rather than pass as 0.
        assertEquals("loading", next.getStringExtra("type"));
        assertEquals("A1", next.getStringExtra("addressNum"));
        assertEquals(waybillNum, next.getStringExtra("waybillNum"));
        assertEquals("13800003333", next.getStringExtra("linkphone"));
        assertEquals("13800001111", next.getStringExtra("consignorPhone"));
        assertEquals("120", next.getStringExtra("goodsNumber"));
        assertEquals("普通货物/家电", next.getStringExtra("goodsName"));
        assertEquals(0, next.getIntExtra("count", -9));
    }

    @Test
    public void onTheWayUnloadButtonOpensTheUnloadingConfirmation() throws Exception {
        post("pmsdriverinfo/subLaunch", task());
        DriverActivity home = Robolectric.buildActivity(DriverActivity.class, new Intent()).setup().visible().get();
        Fragment tasks = home.getLists().get(0);
        Wait.until(() -> onWay(tasks) != null);
        ((ViewPager) tasks.requireView().findViewById(R.id.order_pager)).setCurrentItem(2, false);
        RecyclerView stops = onWay(tasks).requireView().findViewById(R.id.task_list);
        Wait.until(() -> stops.getAdapter() != null);
        stops.scrollToPosition(1); // each stop fills the list: the unloading one is the second
        lay(stops);
        // A view holder is looked up by adapter position because, after scrolling, the child index
        // no longer matches position 1.
        stops.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tv_goods_confirm).performClick();
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(UnloadingConfirmActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("unloading", next.getStringExtra("type"));
        assertEquals("A2", next.getStringExtra("addressNum"));
        assertEquals("13800002222", next.getStringExtra("linkphone"));
        assertEquals("piece", next.getStringExtra("goodsunitCode"));
        assertEquals("120", next.getStringExtra("numberCompare"));
        // The default here is 0, so only an explicit -1 passes for the unloading stop.
        assertEquals(-1, next.getIntExtra("count", 0));
    }

    /**
     * The same lookup as in GoodsOnWayTest: null until the on-the-way page fragment has a view.
     */
    private static GoodsOnWayFragment onWay(Fragment tasks) {
        for (Fragment f : tasks.getChildFragmentManager().getFragments()) {
            if (f instanceof GoodsOnWayFragment && f.getView() != null) return (GoodsOnWayFragment) f;
        }
        return null;
    }
}
