/*
 * Drives the goods hall end to end under Robolectric against the PlatformServer fake. It covers
 * three paths: the home tab's list of grabbable goods opening a goods detail, a grab that passes
 * two confirmation dialogs and then shows up in the orders tab, and a second grab of goods already
 * taken, which shows the server's refusal as a toast. Every test starts the server and sets the
 * carrier number first. It clears the okgo.base system property afterwards, so one test's value
 * never carries into the next test in the same JVM.
 */
package com.jalvadex.driver.goods;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import androidx.recyclerview.widget.RecyclerView;
import com.fenlelor.ntocc.R;
import com.jalvadex.driver.App;
import com.jalvadex.driver.MainActivity;
import com.jalvadex.driver.Wait;
import com.jalvadex.driver.activity.PayStatusActivity;
import com.jalvadex.driver.activity.TakeDetailActivity;
import com.jalvadex.driver.fragment.main.MainFragment;
import com.jalvadex.driver.fragment.main.OrderDetailFragment;
import com.jalvadex.driver.fragment.main.OrderFragment;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import platform.PlatformServer;

@RunWith(RobolectricTestRunner.class)
public class GoodsHallTest {
    @Before
    public void setUp() throws Exception {
        PlatformServer.start();
        // Set before any activity is built, so every screen created in the tests sees this carrier
        // number.
        App.set("carrierNum", "C100001");
    }

    @After
    public void tearDown() {
        System.clearProperty("okgo.base");
    }

    /**
     * Gives the list an exact 1080 by 1920 pixel measure and layout. A RecyclerView that was never
     * laid out has no child views, and findViewHolderForAdapterPosition would return null for row
     * 0.
     */
    private static RecyclerView laidOut(View root, int id) {
        RecyclerView rv = root.findViewById(id);
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 1920);
        return rv;
    }

    /** Confirms the CommonDialog now showing (the grab asks twice: car type warning, then driver and car). */
    private static void confirmDialog(String content) {
        // Only the most recent dialog is inspected, so callers must confirm dialogs in the order
        // the screen opens them. Matching on the contained text, not just on a showing dialog,
        // stops the second call from clicking the first dialog again before its successor replaces
        // it.
        Wait.until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.tv_content) != null
                && ((android.widget.TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_content)).getText().toString().contains(content));
        ShadowDialog.getLatestDialog().findViewById(R.id.bt_confirm).performClick();
    }

    @Test
    public void homeTabListsGrabGoodsAndOpensTheTakeDetail() {
        // setup() runs create, start and resume, so the tab fragments exist before the tab click.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.ll_home).performClick();
        View home = ((MainFragment) main.getLists().get(0)).requireView();
        // The list is filled asynchronously from the server response, so this polls until the
        // adapter exists and holds the whole first page.
        Wait.until(() -> {
            RecyclerView rv = home.findViewById(R.id.rv_take_list);
            return rv.getAdapter() != null && rv.getAdapter().getItemCount() == 11; // the first page of ten + footer
        });
        RecyclerView rv = laidOut(home, R.id.rv_take_list);
        // The click on row 0 must start the take detail rather than grab at once, which the
        // started intent below confirms.
        rv.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(TakeDetailActivity.class.getName(), next.getComponent().getClassName());
        // Only the prefix is asserted, so whichever seeded G900 goods sorts first passes.
        assertTrue(next.getStringExtra("goodsSourceNum").startsWith("G900"));
    }

    @Test
    public void grabbingShowsSuccessAndTheOrderComesBackInTheOrdersTab() throws Exception {
        // The detail screen reads the goods and consignor numbers from its starting intent.
        Intent start = new Intent().putExtra("goodsSourceNum", "G9001").putExtra("consignorNum", "S001");
        TakeDetailActivity take = Robolectric.buildActivity(TakeDetailActivity.class, start).setup().get();
        // Waits first for the detail request to reach the server, then for the loading tip dialog
        // to close, so the submit click acts on a loaded screen.
        Wait.until(() -> PlatformServer.requests() >= 1);
        Wait.until(() -> !take.mTipDialog.isShowing());
        // Submitting opens the car type warning first and the driver and car confirmation second;
        // both must be confirmed, in that order.
        take.findViewById(R.id.tv_submit).performClick();
        confirmDialog("您的车型不符合托运人要求");
        confirmDialog("司机：张三");
        // The screen finishes once the grab succeeds, after starting the payment status screen
        // with the response as the data extra.
        Wait.until(take::isFinishing);
        Intent next = shadowOf(take).getNextStartedActivity();
        assertEquals(PayStatusActivity.class.getName(), next.getComponent().getClassName());
        // The data extra is the server's JSON as a string, and code 0000 goes with the visible
        // success block checked next.
        assertEquals("0000", new JSONObject(next.getStringExtra("data")).getString("code"));
        // The status screen is built from the exact intent the detail screen started.
        PayStatusActivity status = Robolectric.buildActivity(PayStatusActivity.class, next).setup().get();
        assertEquals(View.VISIBLE, status.findViewById(R.id.ll_success).getVisibility());
        assertTrue(!status.findViewById(R.id.tv_error).isShown()); // the failure words sit in the hidden ll_fail

        // A fresh MainActivity loads orders from the server again, so finding G9001 there proves
        // the grab was stored, not only shown.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.ll_trans).performClick();
        // The orders tab is entry 1 of getLists, and its first inner page holds the order list
        // read here.
        OrderDetailFragment orders = (OrderDetailFragment) ((OrderFragment) main.getLists().get(1)).mList.get(0);
        // The type check comes before the cast because the wait may poll before the order adapter
        // is installed.
        Wait.until(() -> {
            RecyclerView rv = orders.requireView().findViewById(R.id.order_list);
            return rv.getAdapter() instanceof OrderDetailFragment.OrderAdapter
                    && !((OrderDetailFragment.OrderAdapter) rv.getAdapter()).getOrderList().isEmpty();
        });
        OrderDetailFragment.OrderAdapter adapter = (OrderDetailFragment.OrderAdapter) ((RecyclerView) orders.requireView().findViewById(R.id.order_list)).getAdapter();
        assertEquals("G9001", adapter.getOrderList().get(1).getGoodsSourceNum()); // after the seed's appointed waybill
    }

    @Test
    public void grabbingTakenGoodsShowsTheServersMessage() {
        Intent start = new Intent().putExtra("goodsSourceNum", "G9001").putExtra("consignorNum", "S001");
        TakeDetailActivity first = Robolectric.buildActivity(TakeDetailActivity.class, start).setup().get();
        // The first grab needs a loaded detail: ll_yes_money hidden and the tip dialog closed are
        // taken together as the sign the detail request answered.
        Wait.until(() -> first.findViewById(R.id.ll_yes_money).getVisibility() == View.GONE && !first.mTipDialog.isShowing()); // the detail answered
        // goTake is called directly, skipping both confirmation dialogs, so the goods are taken
        // before the second screen tries.
        first.goTake("判断");
        Wait.until(first::isFinishing);
        // A second screen for the same goods repeats the full click path against goods the server
        // now holds as taken.
        TakeDetailActivity again = Robolectric.buildActivity(TakeDetailActivity.class, start).setup().get();
        Wait.until(() -> !again.mTipDialog.isShowing());
        again.findViewById(R.id.tv_submit).performClick();
        confirmDialog("您的车型不符合托运人要求");
        confirmDialog("司机：张三");
        // The refusal arrives as the server's message in a toast, and the screen stays open
        // instead of moving on to the payment status.
        Wait.until(() -> "该货源已被承接".equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()));
        assertTrue(!again.isFinishing());
    }
}
