/*
 * Drives the app's Orders tab under Robolectric against a local PlatformServer. It checks that
 * each waybill lands in the page of its state and that clicking its row opens the matching detail
 * screen with the right extras. Each test first posts platform actions through post to create,
 * sign, pay, cancel or settle orders. It then builds MainActivity, reaches a page through
 * OrdersTab.page or the tab's ViewPager, and follows started Intents via shadowOf into the next
 * screen. Loads that finish later are awaited with Wait.until, never asserted at once. Pages 0, 1,
 * 2 and 4 hold to-confirm, in-transit, to-settle and all orders in these tests.
 */
package com.jalvadex.driver.waybills;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewpager.widget.ViewPager;
import com.fenlelor.ntocc.R;
import com.jalvadex.driver.Post;
import com.jalvadex.driver.App;
import com.jalvadex.driver.MainActivity;
import com.jalvadex.driver.OrdersTab;
import com.jalvadex.driver.Wait;
import com.jalvadex.driver.activity.CancelOrderDetailActivity;
import com.jalvadex.driver.activity.CommonActivity;
import com.jalvadex.driver.activity.OrderDetailActivity;
import com.jalvadex.driver.activity.PayMoneyActivity;
import com.jalvadex.driver.activity.PjOrderDetailActivity;
import com.jalvadex.driver.activity.SignActivity;
import com.jalvadex.driver.activity.TakeSignActivity;
import com.jalvadex.driver.activity.WebActivity;
import com.jalvadex.driver.activity.YsOrderDetailActivity;
import com.jalvadex.driver.fragment.main.OrderDetailFragment;
import com.jalvadex.driver.fragment.main.OrderFragment;
import java.time.Duration;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import platform.PlatformServer;

/** The Orders tab: a waybill shows in the page of its state, and its row opens the detail screen of that state. */
@RunWith(RobolectricTestRunner.class)
public class OrdersTabTest {
    /**
     * Shared request body for grab, sign and cancel posts: carrier C100001, the same number setUp
     * logs in with, and goods source G9001. Tests that need a second order build a G9002 body
     * inline instead.
     */
    private static final String ORDER = "{\"carrierNum\":\"C100001\",\"goodsSourceNum\":\"G9001\"}";
    /**
     * Holds the MainActivity built last, so a test can go back to the tab's pages after
     * clickLastRow returns, as the receipt test does with OrdersTab.page(main, 2).
     */
    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        // Starts the platform server before each test, so both the test's own posts and the
        // screens' loads get answers.
        PlatformServer.start();
        // Logs the app in as the same carrier that every posted body names, so the orders the
        // tests create belong to this user.
        App.set("carrierNum", "C100001");
    }

    @After
    public void tearDown() {
        // Clears the okgo.base system property after each test, so a value left by one test does
        // not carry over into the next.
        System.clearProperty("okgo.base");
    }

    /**
     * Sends an action path and JSON body through Post.action and parses the reply, so callers can
     * read fields such as response.waybillNum from a grab.
     */
    private static JSONObject post(String action, String json) throws Exception {
        return new JSONObject(Post.action(action, json));
    }

    /** Opens the Orders tab, turns to page `page` and clicks the last row (the newest order); returns the started Intent. */
    private Intent clickLastRow(int page, String goods) {
        // setup() runs create, start and resume, so the tab and its pages exist before
        // OrdersTab.page looks them up.
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView rv = OrdersTab.page(main, page);
        // Index of the newest row. With one order it is 0; with an empty list it is -1, and the
        // get below throws.
        int last = ((OrderDetailFragment.OrderAdapter) rv.getAdapter()).getOrderList().size() - 1;
        // Checks the goods number before clicking, so a wrong row fails here rather than later in
        // the detail assertions.
        assertEquals(goods, ((OrderDetailFragment.OrderAdapter) rv.getAdapter()).getOrderList().get(last).getGoodsSourceNum());
        // findViewHolderForAdapterPosition only returns holders for rows that are laid out.
        // Clicking the holder's itemView starts the detail activity for that row.
        rv.findViewHolderForAdapterPosition(last).itemView.performClick();
        // getNextStartedActivity takes the intent off the queue. assertNotNull fails the test if
        // the click started nothing.
        Intent next = shadowOf(main).getNextStartedActivity();
        assertNotNull(next);
        return next;
    }

    @Test
    public void signedOrderIsInTransitAndOpensItsTransportDetail() throws Exception {
        // Keeps the waybill number from the grab reply, to match it later against what the detail
        // screen loads.
        String waybill = post("pmsgrabsheet/grabbingOrder", ORDER).getJSONObject("response").getString("waybillNum");
        // Signing the grabbed order is what moves it to page 1, the in-transit page.
        post("pmsgrabsheet/checkFddAuth", ORDER);
        Intent next = clickLastRow(1, "G9001");
        assertEquals(YsOrderDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("G9001", next.getStringExtra("goodsSourceNum"));
        assertEquals("A1", next.getStringExtra("loadAddress"));
        assertEquals("A2", next.getStringExtra("unloadAddress"));
        assertEquals("0", next.getStringExtra("click"));
        // Clearing the companion's detail first means the wait below can only pass on the load
        // this screen triggers, not on a value left by an earlier test.
        YsOrderDetailActivity.Companion.setOrderDetai(null);
        YsOrderDetailActivity detail = Robolectric.buildActivity(YsOrderDetailActivity.class, next).setup().get();
        Wait.until(() -> YsOrderDetailActivity.Companion.getOrderDetai() != null);
        assertEquals(waybill, YsOrderDetailActivity.Companion.getOrderDetai().getResponse().getGoodInfo().getWaybillNum());
        // its filler shows the order: number, places, goods, freight and the consignor's rating
        assertEquals(waybill, text(detail, R.id.order_number));
        LinearLayout places = detail.findViewById(R.id.ll_loading_item);
        // The list has one row per place, checked in order: first the loading address, then the
        // unloading address.
        assertEquals(2, places.getChildCount());
        assertEquals("广州市白云区物流园1号", ((TextView) places.getChildAt(0).findViewById(R.id.tv_place)).getText().toString());
        assertEquals("上海市嘉定区仓库8号", ((TextView) places.getChildAt(1).findViewById(R.id.tv_place)).getText().toString());
        assertEquals("家电", text(detail, R.id.tv_goods_name));
        assertEquals("￥4500", text(detail, R.id.tv_driver_fee));
        assertEquals("交易12  好评率98%", text(detail, R.id.tv_trans));
        // On this screen tv_cancel starts CommonActivity carrying the waybill number; no cancel
        // happens.
        detail.findViewById(R.id.tv_cancel).performClick();
        Intent rate = shadowOf(detail).getNextStartedActivity();
        assertEquals(CommonActivity.class.getName(), rate.getComponent().getClassName());
        assertEquals(waybill, rate.getStringExtra("waybillNum"));
        detail.findViewById(R.id.iv_call).performClick();
        Intent call = shadowOf(detail).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, call.getAction());
        // The expected number is read from the loaded detail instead of being written out, so the
        // dial intent must use the consignor phone the server returned.
        assertEquals("tel:" + YsOrderDetailActivity.Companion.getOrderDetai().getResponse().getGoodInfo().getConsignorPhone(), call.getDataString());
    }

    @Test
    public void transportDetailCopiesTheWaybillAndShowsTheDepositRecord() throws Exception {
        String paid = "{\"carrierNum\":\"C100001\",\"goodsSourceNum\":\"G9002\"}";
        // Turning payment on before payAccountInfo records the G9002 payment as paid. Signing it
        // next puts it in transit.
        PlatformServer.setPaid(true);
        post("pay/payAccountInfo", paid);
        post("pmsgrabsheet/checkFddAuth", paid);
        YsOrderDetailActivity.Companion.setOrderDetai(null);
        // The paid and signed G9002 is the newest row on page 1. The controller is kept so the
        // screen can be paused and resumed later.
        ActivityController<YsOrderDetailActivity> screen = Robolectric.buildActivity(YsOrderDetailActivity.class, clickLastRow(1, "G9002")).setup();
        YsOrderDetailActivity detail = screen.get();
        Wait.until(() -> YsOrderDetailActivity.Companion.getOrderDetai() != null);
        // Copy puts the loaded waybill number on the clipboard as the first item of the primary
        // clip.
        detail.findViewById(R.id.tv_copy).performClick();
        ClipboardManager clipboard = (ClipboardManager) detail.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(YsOrderDetailActivity.Companion.getOrderDetai().getResponse().getGoodInfo().getWaybillNum(),
                clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        detail.findViewById(R.id.ll_yes_money).performClick();
        // A one-element array lets the lambda store the dialog it found, because lambdas can only
        // capture effectively final locals.
        Dialog[] sheet = new Dialog[1];
        // The sheet is polled because its history list only appears after a load.
        Wait.until(() -> (sheet[0] = ShadowDialog.getLatestDialog()) != null && sheet[0].findViewById(R.id.rv_warehouse) != null);
        RecyclerView nodes = sheet[0].findViewById(R.id.rv_warehouse);
        // One history node: the deposit payment made above.
        assertEquals(1, nodes.getAdapter().getItemCount());
        assertEquals("定金已支付", ((YsOrderDetailActivity.HistoryAdapter) nodes.getAdapter()).getList().get(0).getSTATUS());
        assertEquals("￥ 500.00", text(detail, R.id.tv_order));
        assertEquals(" (已支付)", text(detail, R.id.tv_pay_status));
        assertEquals("￥500.00", text(detail, R.id.tv_netmargin)); // the deposit paid, from the payment records
        YsOrderDetailActivity.Companion.setOrderDetai(null);
        // Clearing the detail before pause and resume makes the wait prove that a fresh load
        // happened on return.
        screen.pause().resume(); // back on the detail, it loads again
        Wait.until(() -> YsOrderDetailActivity.Companion.getOrderDetai() != null);
        assertEquals("12吨/300件/40方 ", text(detail, R.id.tv_goods_weight)); // the weight once
        detail.findViewById(R.id.rl_goods_info).performClick();
        Dialog goods = ShadowDialog.getLatestDialog();
        // The goods dialog is read right after the click, with no wait, so it must be built from
        // the detail already loaded.
        assertEquals("￥500.00 (退还)", ((TextView) goods.findViewById(R.id.tv_ya_jin)).getText().toString());
        assertEquals("￥2200", ((TextView) goods.findViewById(R.id.tv_yun_fei)).getText().toString());
        goods.findViewById(R.id.iv_close).performClick();
        // Closing with iv_close must dismiss the dialog, not just hide its content.
        assertFalse(goods.isShowing());
    }

    /**
     * Reads a TextView's text by id. If the id names another kind of view, the cast throws; if the
     * id is missing, the call throws a NullPointerException.
     */
    private static String text(android.app.Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void unsignedOrderOpensTheToConfirmDetailWithItsContractId() throws Exception {
        // Grabbed but never signed, so the order stays on page 0, the to-confirm page.
        post("pmsgrabsheet/grabbingOrder", ORDER);
        Intent next = clickLastRow(0, "G9001");
        assertEquals(OrderDetailActivity.class.getName(), next.getComponent().getClassName());
        OrderDetailActivity detail = Robolectric.buildActivity(OrderDetailActivity.class, next).setup().get();
        // Sign status opens one dialog, and its tv_sign opens a second. getLatestDialog then
        // returns the second one, which shows the contract ID.
        detail.findViewById(R.id.tv_sign_status).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_sign).performClick();
        assertEquals("ID：G9001", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_goodsSourceNum)).getText().toString());
    }

    @Test
    public void appointedOrderIsPaidAndSignedFromItsRowAndGoesInTransit() {
        // No posts here: the test relies only on rows the server is seeded with.
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View row = OrdersTab.page(main, 0).findViewHolderForAdapterPosition(0).itemView; // the seed's waybill of the appointed G9003
        assertEquals("定金 ￥300.00", ((TextView) row.findViewById(R.id.tv_order_money)).getText().toString());
        TextView pay = row.findViewById(R.id.tv_go_pay);
        assertEquals("支付定金并签约", pay.getText().toString());
        // The next screen starts only after the click's request is answered, so the intent is
        // polled rather than read at once.
        pay.performClick();
        Intent[] next = new Intent[1];
        Wait.until(() -> (next[0] = shadowOf(main).getNextStartedActivity()) != null);
        PayMoneyActivity money = Robolectric.buildActivity(PayMoneyActivity.class, next[0]).setup().get();
        // Payment is turned on just before bt_next, so the payment this screen requests comes back
        // paid.
        PlatformServer.setPaid(true);
        money.findViewById(R.id.bt_next).performClick();
        Dialog[] paid = new Dialog[1];
        // Waits for the dialog with exactly this success text, skipping any other dialog shown
        // first.
        Wait.until(() -> (paid[0] = ShadowDialog.getLatestDialog()) != null && paid[0].findViewById(R.id.tv_content) != null
                && "定金支付成功，请签署《运输协议》。".equals(((TextView) paid[0].findViewById(R.id.tv_content)).getText().toString()));
        paid[0].findViewById(R.id.bt_confirm).performClick();
        assertEquals(WebActivity.class.getName(), shadowOf(money).getNextStartedActivity().getComponent().getClassName()); // the signing page
        // After payment and signing, G9003 heads page 1, the in-transit page.
        assertEquals("G9003", ((OrderDetailFragment.OrderAdapter) OrdersTab.page(main, 1).getAdapter()).getOrderList().get(0).getGoodsSourceNum());
        assertEquals(2, PlatformServer.records("orders").size()); // no second waybill
    }

    @Test
    public void payingForAnAppointedOrderOfACarOwnedByAnotherOpensTheOwnerDeclaration() throws Exception {
        // Saves car 京A12345 with carmpnm 李四. That name later comes back as the carName extra of
        // the declaration screen.
        post("pmscarinfoController/updateCar", "{\"carrierNum\":\"C100001\",\"carNum\":\"京A12345\",\"carmpnm\":\"李四\"}");
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        OrdersTab.page(main, 0).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_go_pay).performClick();
        Dialog[] ask = new Dialog[1];
        // Polls for a showing dialog that has bt_confirm, because the pay click has to check the
        // car before asking.
        Wait.until(() -> (ask[0] = ShadowDialog.getLatestDialog()) != null && ask[0].isShowing() && ask[0].findViewById(R.id.bt_confirm) != null);
        ask[0].findViewById(R.id.bt_confirm).performClick(); // 立即签约
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(TakeSignActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("李四", next.getStringExtra("carName"));
    }

    @Test
    public void cancelledOrderIsListedUnderAllAndOpensTheCancelledDetail() throws Exception {
        post("pmsgrabsheet/grabbingOrder", ORDER);
        // Posting a channelCause for G9001 cancels it. The cause text is checked later on the
        // detail screen.
        post("pmsgoodssourceinfo/updateBillChannelInfo", "{\"carrierNum\":\"C100001\",\"goodsSourceNum\":\"G9001\",\"channelCause\":\"车辆故障\"}");
        Intent next = clickLastRow(4, "G9001");
        assertEquals(CancelOrderDetailActivity.class.getName(), next.getComponent().getClassName());
        // The cancelled detail is started with liststatus cancel.
        assertEquals("cancel", next.getStringExtra("liststatus"));
        CancelOrderDetailActivity detail = Robolectric.buildActivity(CancelOrderDetailActivity.class, next).setup().get();
        assertEquals("已取消", ((TextView) detail.findViewById(R.id.tv_hint)).getText().toString());
        // its filler shows the order with the cause, and its sign status opens the agreement
        Wait.until(() -> "G9001".equals(text(detail, R.id.order_number)));
        assertEquals("车辆故障", text(detail, R.id.tv_left));
        assertEquals("家电", text(detail, R.id.tv_goods_name));
        assertEquals("￥4500", text(detail, R.id.tv_driver_fee));
        assertEquals(2, ((LinearLayout) detail.findViewById(R.id.ll_loading_item)).getChildCount());
        // Sign status on a cancelled order opens SignActivity for the same goods source, not a
        // dialog.
        detail.findViewById(R.id.tv_sign_status).performClick();
        Intent sign = shadowOf(detail).getNextStartedActivity();
        assertEquals(SignActivity.class.getName(), sign.getComponent().getClassName());
        assertEquals("G9001", sign.getStringExtra("goodsSourceNum"));
    }

    @Test
    public void cancelledDetailShowsEveryRatingLabel() throws Exception {
        String waybill = post("pmsgrabsheet/grabbingOrder", ORDER).getJSONObject("response").getString("waybillNum");
        post("pmsgoodssourceinfo/updateBillChannelInfo", "{\"carrierNum\":\"C100001\",\"goodsSourceNum\":\"G9001\",\"channelCause\":\"车辆故障\"}");
        Intent next = clickLastRow(4, "G9001");
        // The rating is posted after the row click but before the detail is built, so the detail's
        // load sees it. levelInfo holds two labels joined by a comma, which the assertion below
        // counts as 2 items.
        post("assistappraiseinfo/addConsignorAppraise", "{\"carrierNum\":\"C100001\",\"waybillNum\":\"" + waybill + "\",\"level\":\"1\",\"levelInfo\":\"装卸高效,结算及时\"}");
        CancelOrderDetailActivity detail = Robolectric.buildActivity(CancelOrderDetailActivity.class, next).setup().get();
        RecyclerView labels = detail.findViewById(R.id.rl_type);
        // The label list only gets an adapter once the rating is loaded.
        Wait.until(() -> labels.getAdapter() != null);
        assertEquals(2, labels.getAdapter().getItemCount());
    }

    @Test
    public void orderWithReceiptIsToSettleAndItsDetailShowsTheReceipt() throws Exception {
        String waybill = post("pmsgrabsheet/grabbingOrder", ORDER).getJSONObject("response").getString("waybillNum");
        post("pmsgrabsheet/checkFddAuth", ORDER);
        Thread.sleep(1100); // signed in a second later than grabbed
        // A receipt with status unloading_finish moves the waybill to page 2. The image URL points
        // under the server's base URL.
        post("pmsgoodssourceinfo/addUnandLoadimgage", "{\"carrierNum\":\"C100001\",\"waybillNum\":\"" + waybill
                + "\",\"status\":\"unloading_finish\",\"imgStr\":\"" + PlatformServer.baseUrl() + "/files/receipt.jpg\"}");
        Intent next = clickLastRow(2, "G9001");
        assertEquals(PjOrderDetailActivity.class.getName(), next.getComponent().getClassName());
        // The row on page 2 shows the signed-in time, where the other pages' rows show different
        // text.
        TextView signed = OrdersTab.page(main, 2).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_end_finish);
        // Records 0 and 1 are the seeded orders, so index 2 is the order this test grabbed.
        assertEquals("货主签收时间：" + PlatformServer.records("orders").get(2).get("signInDate").getAsString(), signed.getText().toString());
        assertEquals("G9001", next.getStringExtra("goodsSourceNum"));
        PjOrderDetailActivity detail = Robolectric.buildActivity(PjOrderDetailActivity.class, next).setup().get();
        LinearLayout images = detail.findViewById(R.id.ll_images);
        // One image view is added per receipt once the detail loads; here there is exactly one.
        Wait.until(() -> images.getChildCount() > 0);
        assertEquals(1, images.getChildCount());
        // On this screen tv_cancel is expected to be visible.
        assertEquals(View.VISIBLE, detail.findViewById(R.id.tv_cancel).getVisibility());
    }

    @Test
    public void settlementDetailShowsTheDepositRecordAndAsksForItsReturn() throws Exception {
        String paid = "{\"carrierNum\":\"C100001\",\"goodsSourceNum\":\"G9002\"}";
        PlatformServer.setPaid(true);
        post("pay/payAccountInfo", paid);
        post("pmsgrabsheet/checkFddAuth", paid);
        // This receipt is keyed by goodsSourceNum instead of waybill number and still moves G9002
        // to page 2.
        post("pmsgoodssourceinfo/addUnandLoadimgage", "{\"carrierNum\":\"C100001\",\"goodsSourceNum\":\"G9002\",\"status\":\"unloading_finish\",\"imgStr\":\"r.jpg\"}");
        PjOrderDetailActivity detail = Robolectric.buildActivity(PjOrderDetailActivity.class, clickLastRow(2, "G9002")).setup().get();
        // bt_status turning visible marks the end of the detail load.
        Wait.until(() -> detail.findViewById(R.id.bt_status).getVisibility() == View.VISIBLE);
        detail.findViewById(R.id.ll_yes_money).performClick();
        Dialog[] shown = new Dialog[1];
        Wait.until(() -> (shown[0] = ShadowDialog.getLatestDialog()) != null && shown[0].findViewById(R.id.iv_list) != null);
        // The deposit dialog lists one record: the G9002 payment.
        assertEquals(1, ((RecyclerView) shown[0].findViewById(R.id.iv_list)).getAdapter().getItemCount());
        detail.findViewById(R.id.bt_status).performClick();
        // bt_status asks for confirmation first; its bt_confirm sends the return request.
        ShadowDialog.getLatestDialog().findViewById(R.id.bt_confirm).performClick();
        // ll_bottom is hidden once the request succeeds. The server record then shows the deposit
        // return as applied for.
        Wait.until(() -> detail.findViewById(R.id.ll_bottom).getVisibility() == View.GONE);
        assertEquals("carrier_apply_return", PlatformServer.records("orders").get(2).get("depositStatus").getAsString());
    }

    @Test
    public void afterARotationTheOrdersTabStillListsItsOrdersAndFiltersTheAllPage() {
        // The controller is kept because recreate() has to go through it.
        ActivityController<MainActivity> screen = Robolectric.buildActivity(MainActivity.class).setup();
        // Visits the tab once, so its fragments exist and are saved when the activity is
        // recreated.
        OrdersTab.page(screen.get(), 0);
        screen.recreate(); // a rotation: the tab and its pages are made again from their saved state
        // Takes the second fragment of the recreated activity, which is cast to the Orders tab.
        OrderFragment tab = (OrderFragment) screen.get().getSupportFragmentManager().getFragments().get(1);
        RecyclerView rv = ((OrderDetailFragment) tab.mList.get(0)).requireView().findViewById(R.id.order_list);
        // Waits both for an adapter to be attached again and for the seeded G9003 to head the
        // first page.
        Wait.until(() -> rv.getAdapter() instanceof OrderDetailFragment.OrderAdapter
                && ((OrderDetailFragment.OrderAdapter) rv.getAdapter()).getOrderList().get(0).getGoodsSourceNum().equals("G9003"));
        tab.requireView().findViewById(R.id.tv_confirm).performClick(); // the filter drawer's Confirm fills the 全部 page
        RecyclerView all = ((OrderDetailFragment) tab.mList.get(4)).requireView().findViewById(R.id.order_list);
        // Two rows, the seeded orders, because the test posts nothing.
        Wait.until(() -> all.getAdapter() != null && ((OrderDetailFragment.OrderAdapter) all.getAdapter()).getOrderList().size() == 2);
    }

    /** Checks the first row of a pick list in the filter drawer (cars or drivers). */
    private static void checkFirst(RecyclerView rv) {
        // Exactly one row is expected: the carrier's single car or driver.
        Wait.until(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() == 1);
        // Measuring and laying out by hand gives the list a size, so row 0 gets a view holder;
        // without a layout the lookup returns null.
        rv.measure(0, 0);
        rv.layout(0, 0, 1000, 400);
        rv.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.cb_item).performClick();
    }

    /**
     * Clicks the given row of the list dialog opened by a province or city field. The position
     * doubles as the row id.
     */
    private static void pickInList(int position) {
        Dialog[] shown = new Dialog[1];
        Wait.until(() -> {
            Dialog d = ShadowDialog.getLatestDialog();
            // A latest dialog that is dismissed, or that has no listView, is skipped and the wait
            // keeps polling.
            if (d == null || !d.isShowing() || d.findViewById(R.id.listView) == null) return false;
            shown[0] = d;
            return true;
        });
        ((ListView) shown[0].findViewById(R.id.listView)).performItemClick(null, position, position);
    }

    @Test
    public void allPageFiltersByCarDriverAndStartProvinceAndResetDropsThem() throws Exception {
        post("pmsgrabsheet/grabbingOrder", ORDER); // 广东省-广州市
        PlatformServer.setPaid(true);
        post("pay/payAccountInfo", "{\"carrierNum\":\"C100001\",\"goodsSourceNum\":\"G9002\"}"); // 江苏省-苏州市
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Tapping ll_trans switches MainActivity to the Orders tab.
        main.findViewById(R.id.ll_trans).performClick();
        OrderFragment tab = (OrderFragment) main.getLists().get(1);
        ((ViewPager) tab.requireView().findViewById(R.id.order_pager)).setCurrentItem(4, false);
        RecyclerView rv = tab.getHsDetailFragment().requireView().findViewById(R.id.order_list);
        Wait.until(() -> rv.getAdapter() != null && ((OrderDetailFragment.OrderAdapter) rv.getAdapter()).getOrderList().size() == 4); // and the seed's finished and appointed orders

        // tv_top_right opens the filter drawer.
        tab.requireView().findViewById(R.id.tv_top_right).performClick();
        // the drawer's slide ends as on a device (no frames are drawn here), which tells its listener it opened
        ((DrawerLayout) tab.requireView().findViewById(R.id.dl_item)).openDrawer(GravityCompat.END, false);
        checkFirst(tab.requireView().findViewById(R.id.rl_car));
        checkFirst(tab.requireView().findViewById(R.id.rl_driver));
        // After both checks, the car pick list holds the one car checked.
        assertEquals("[京A12345]", tab.getCarOnList().toString());
        tab.requireView().findViewById(R.id.tv_z_province).performClick();
        pickInList(2); // 北京市, 上海市, 江苏省
        tab.requireView().findViewById(R.id.tv_z_city).performClick();
        pickInList(1); // 南京市, 苏州市
        // Car, driver, 江苏省 and 苏州市 together leave only G9002, the order that starts in 苏州市.
        tab.requireView().findViewById(R.id.tv_confirm).performClick();
        Wait.until(() -> ((OrderDetailFragment.OrderAdapter) rv.getAdapter()).getOrderList().size() == 1);
        assertEquals("G9002", ((OrderDetailFragment.OrderAdapter) rv.getAdapter()).getOrderList().get(0).getGoodsSourceNum());

        // 重置 drops the places too, so the next Confirm lists all orders again
        tab.requireView().findViewById(R.id.tv_reset).performClick();
        Wait.until(() -> ((OrderDetailFragment.OrderAdapter) rv.getAdapter()).getOrderList().size() == 4);
        // Counts requests before the second Confirm, so the wait below can tell a new load from
        // the old list.
        int before = PlatformServer.requests();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // a second tap on Confirm, not a double tap
        tab.requireView().findViewById(R.id.tv_confirm).performClick();
        // Waits for a new request to be answered and for the tip dialog to close; only then can
        // the 4 rows be trusted.
        Wait.until(() -> PlatformServer.requests() > before && !tab.getHsDetailFragment().mTipDialog.isShowing());
        assertEquals(4, ((OrderDetailFragment.OrderAdapter) rv.getAdapter()).getOrderList().size());
    }

    /** Taps the drawer's Confirm (a second after the last tap) and waits for the 全部 page's rows. */
    private static OrderDetailFragment.OrderAdapter confirm(OrderFragment tab, int rows) {
        // Lets a second pass on the main looper, so this tap is not read as a double tap of the
        // last one.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        tab.requireView().findViewById(R.id.tv_confirm).performClick();
        RecyclerView rv = tab.getHsDetailFragment().requireView().findViewById(R.id.order_list);
        // Waits for the tip dialog to close and for the expected row count. With rows 0, this
        // passes only once an empty list arrives.
        Wait.until(() -> !tab.getHsDetailFragment().mTipDialog.isShowing() && ((OrderDetailFragment.OrderAdapter) rv.getAdapter()).getOrderList().size() == rows);
        return (OrderDetailFragment.OrderAdapter) rv.getAdapter();
    }

    @Test
    public void allPageFiltersBySignInDaysAndSettlementState() throws Exception {
        String waybill = post("pmsgrabsheet/grabbingOrder", ORDER).getJSONObject("response").getString("waybillNum");
        // G9001 is signed and then given a receipt, which gives it a sign-in date.
        post("pmsgrabsheet/checkFddAuth", ORDER);
        post("pmsgoodssourceinfo/addUnandLoadimgage", "{\"carrierNum\":\"C100001\",\"waybillNum\":\"" + waybill + "\",\"status\":\"unloading_finish\",\"imgStr\":\"r.jpg\"}");
        PlatformServer.setPaid(true);
        post("pay/payAccountInfo", "{\"carrierNum\":\"C100001\",\"goodsSourceNum\":\"G9002\"}"); // not signed in
        // Keeps the first 10 characters of the sign-in time. LocalDate.parse later requires them
        // to form an ISO date.
        String day = PlatformServer.records("orders").get(2).get("signInDate").getAsString().substring(0, 10);
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Visits page 4 first, so the tab's filter views exist before they are written to.
        OrdersTab.page(main, 4);
        OrderFragment tab = (OrderFragment) main.getLists().get(1);
        TextView from = tab.requireView().findViewById(R.id.tv_sign_time), to = tab.requireView().findViewById(R.id.tv_end_time);
        from.setText(day); // as the date pickers write the chosen days
        to.setText(day);
        // A range from that day to that day keeps only G9001; G9002 has no sign-in date.
        assertEquals("G9001", confirm(tab, 1).getOrderList().get(0).getGoodsSourceNum());
        // Ending the range one day before it starts leaves no match, so 0 rows.
        to.setText(java.time.LocalDate.parse(day).minusDays(1).toString());
        confirm(tab, 0);
        to.setText(day);
        tab.requireView().findViewById(R.id.cb_jiesuan).performClick(); // settled: it awaits settlement
        confirm(tab, 0);
        // With cb_daijie checked as well, G9001 comes back, matching the waiting-for-settlement
        // state from the receipt.
        tab.requireView().findViewById(R.id.cb_daijie).performClick();
        assertEquals("G9001", confirm(tab, 1).getOrderList().get(0).getGoodsSourceNum());
    }

    @Test
    public void filterCityBeforeAProvinceAsksForTheProvince() {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.ll_trans).performClick();
        OrderFragment tab = (OrderFragment) main.getLists().get(1);
        tab.requireView().findViewById(R.id.tv_top_right).performClick();
        // Picking a city with no province chosen only shows a toast; no list dialog opens.
        tab.requireView().findViewById(R.id.tv_z_city).performClick();
        assertEquals("请先选择省", ShadowToast.getTextOfLatestToast());
    }
}
