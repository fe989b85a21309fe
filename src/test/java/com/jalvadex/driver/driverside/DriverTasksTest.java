/*
 * Robolectric tests of the driver side's new-task list. setUp starts PlatformServer, stores
 * carrier C100001 in App and posts the grab and sign actions for G9001, so every test begins with
 * one new task. The first test goes from the Me tab through ChangeAccountActivity into
 * DriverActivity. It then confirms the task, which moves it from task_list to goods_list, and
 * uploads a location. The second test confirms the task behind the screen's back and checks that
 * the list empties when it reloads.
 */
package com.jalvadex.driver.driverside;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import com.fenlelor.ntocc.R;
import com.jalvadex.driver.Post;
import com.jalvadex.driver.App;
import com.jalvadex.driver.DriverActivity;
import com.jalvadex.driver.MainActivity;
import com.jalvadex.driver.Wait;
import com.jalvadex.driver.activity.ChangeAccountActivity;
import com.jalvadex.driver.fragment.driver.NewTaskFragment;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import platform.PlatformServer;

@RunWith(RobolectricTestRunner.class)
public class DriverTasksTest {
    @Before
    public void setUp() throws Exception {
        PlatformServer.start();
        // The carrier number is stored before any post or screen, so activities built later in the
        // tests find it in App.
        App.set("carrierNum", "C100001");
        // The carrier grabs and signs G9001 (no deposit): it becomes a new task of the carrier's own driver.
        post("pmsgrabsheet/grabbingOrder", "{\"carrierNum\":\"C100001\",\"goodsSourceNum\":\"G9001\"}");
        // Signing follows the grab for the same carrier and goods source; the two posts together
        // leave one task for the first page to list.
        post("pmsgrabsheet/checkFddAuth", "{\"carrierNum\":\"C100001\",\"goodsSourceNum\":\"G9001\"}");
    }

    @After
    public void tearDown() {
        // Clears the okgo.base system property after each test, so the next test does not start
        // with it set.
        System.clearProperty("okgo.base");
    }

    /**
     * A thin wrapper over Post.action. The answer is dropped because these tests only need the
     * server state the action leaves behind.
     */
    private static void post(String action, String json) throws Exception {
        Post.action(action, json);
    }

    @Test
    public void switchToDriverListsAndConfirmsTheNewTask() {
        // The Me tab's user info (driverStatus true: the carrier is its own driver) offers both roles.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
        main.findViewById(R.id.ll_radio).findViewById(R.id.ll_setting).performClick(); // the tab, not the Me page's ll_setting
        // Clicking the tab loads the user info; the test goes on once App's accountType reads all,
        // meaning both roles are offered.
        Wait.until(() -> "all".equals(App.get("accountType", "")));
        // The extra type 承运人 opens the account switch in the carrier's name; clicking ll_driver
        // switches to the driver role and finishes the activity.
        ChangeAccountActivity change = Robolectric.buildActivity(ChangeAccountActivity.class,
                new Intent().putExtra("type", "承运人")).setup().get();
        change.findViewById(R.id.ll_driver).performClick();
        Wait.until(change::isFinishing);
        // The switch is judged by what it leaves behind: the next started intent targets
        // DriverActivity, and App now holds the driver number and phone of C100001's own driver.
        Intent next = shadowOf(change).getNextStartedActivity();
        assertEquals(DriverActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("D100001", App.get("driverNum", ""));
        assertEquals("13900000001", App.get("driverPhone", ""));

        // The driver home is started with that same intent, so DriverActivity sees whatever extras
        // the switch put in it.
        DriverActivity home = Robolectric.buildActivity(DriverActivity.class, next).setup().visible().get();
        RecyclerView tasks = home.findViewById(R.id.task_list);
        Wait.until(() -> tasks.getAdapter() != null && tasks.getAdapter().getItemCount() == 1);
        // The RecyclerView gets no layout pass of its own here; measure and a 1080×1920 layout
        // create the row views, so getChildAt(0) is not null.
        tasks.measure(0, 0);
        tasks.layout(0, 0, 1080, 1920);
        View row = tasks.getChildAt(0);
        assertEquals("广东省-广州市", ((TextView) row.findViewById(R.id.tv_start)).getText().toString());
        assertEquals("货物信息 普通货物/家电(纸箱)、8吨/120件/30方", ((TextView) row.findViewById(R.id.tv_goods_info)).getText().toString());
        assertEquals("广东省-广州市 广州市白云区物流园1号", ((TextView) ((ViewGroup) row.findViewById(R.id.ll_loading_address)).getChildAt(0)).getText().toString());
        // bt_heard confirms the task. The wait ends once task_list has no rows and goods_list
        // holds exactly one.
        row.findViewById(R.id.bt_heard).performClick();
        RecyclerView waiting = home.findViewById(R.id.goods_list);
        Wait.until(() -> tasks.getAdapter().getItemCount() == 0
                && waiting.getAdapter() != null && waiting.getAdapter().getItemCount() == 1);

        // Waiting for pick-up: the row's upload button sends the car's location (pmslocusinfo/getLocus).
        waiting.measure(0, 0);
        waiting.layout(0, 0, 1080, 1920);
        Button upload = waiting.getChildAt(0).findViewById(R.id.bt_upload);
        assertEquals(View.VISIBLE, upload.getVisibility());
        // The request counter is read before the click, so the wait below sees the new upload
        // request rather than earlier ones.
        int before = PlatformServer.requests();
        upload.performClick();
        // The button hides itself at once on click, before any answer arrives.
        assertEquals(View.GONE, upload.getVisibility());
        Wait.until(() -> PlatformServer.requests() > before);
        // the fix goes up as the location client gave it (gcj02, the type it was asked for), not converted again
        Wait.until(() -> PlatformServer.records("locus").stream().anyMatch(l -> "116.4".equals(l.get("lon").getAsString())));
    }

    @Test
    public void aTaskConfirmedMeanwhileLeavesTheNewTasksWhenTheyReload() throws Exception {
        App.set("driverNum", "D100001"); // as the switch to the driver role sets it
        DriverActivity home = Robolectric.buildActivity(DriverActivity.class, new Intent()).setup().visible().get();
        RecyclerView tasks = home.findViewById(R.id.task_list);
        Wait.until(() -> tasks.getAdapter() != null && tasks.getAdapter().getItemCount() == 1);
        // The waybill number is read from the adapter's list rather than fixed, because setUp's
        // grab chose it.
        String waybill = ((NewTaskFragment.TaskAdapter) tasks.getAdapter()).list.get(0).getWaybillNum();
        // Confirming straight through the server, not the UI, leaves the on-screen list stale
        // until it reloads.
        post("pmsdriverinfo/getDriverConfirm", "{\"driverNum\":\"D100001\",\"waybillNum\":\"" + waybill + "\"}");
        ViewPager pages = home.getLists().get(0).requireView().findViewById(R.id.order_pager);
        // Paging to the second tab and back makes the first page ask for its list again. When that
        // list comes back empty, the adapter is removed (null) rather than left with zero rows.
        pages.setCurrentItem(1, false);
        pages.setCurrentItem(0, false); // the page asks for its list again
        Wait.until(() -> tasks.getAdapter() == null);
    }
}
