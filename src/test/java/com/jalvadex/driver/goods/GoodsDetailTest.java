/*
 * Robolectric tests of the waybill detail, the route map button, open-order signing, and the home
 * tab's goods hall filters and paging, run against PlatformServer with carrier C100001 in App.
 * grab() takes an order through TakeDetailActivity, and its waybill number feeds detail(), which
 * waits until the detail screen shows it. Direct server calls go through post(), which
 * Des3Util-encodes the JSON. The hall tests open the home tab with homeList() and drive its
 * dialogs with find() and pickInList().
 */
package com.jalvadex.driver.goods;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.fenlelor.ntocc.R;
import com.jalvadex.driver.Post;
import com.jalvadex.driver.App;
import com.jalvadex.driver.MainActivity;
import com.jalvadex.driver.Wait;
import com.jalvadex.driver.activity.GoodsDetailActivity;
import com.jalvadex.driver.activity.OpenSignActivity;
import com.jalvadex.driver.utils.SignatureView;
import org.robolectric.shadows.ShadowToast;
import com.jalvadex.driver.activity.TakeDetailActivity;
import com.jalvadex.driver.activity.WebActivity;
import com.jalvadex.driver.fragment.main.MainFragment;
import com.jalvadex.driver.map.GoodsDetailRoadActivity;
import com.jalvadex.driver.utils.Des3Util;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIBottomSheet;
import platform.PlatformServer;

@RunWith(RobolectricTestRunner.class)
public class GoodsDetailTest {
    @Before
    public void setUp() throws Exception {
        PlatformServer.start();
        App.set("carrierNum", "C100001");
    }

    @After
    public void tearDown() {
        System.clearProperty("okgo.base");
    }

    /** Grabs G9001 through the take detail screen; answers the new waybill number. */
    private static String grab() throws Exception {
        Intent start = new Intent().putExtra("goodsSourceNum", "G9001").putExtra("consignorNum", "S001");
        TakeDetailActivity take = Robolectric.buildActivity(TakeDetailActivity.class, start).setup().get();
        // goTake is only called once ll_yes_money is hidden and the tip dialog has closed, which
        // is the sign that the detail answer came back.
        Wait.until(() -> take.findViewById(R.id.ll_yes_money).getVisibility() == View.GONE && !take.mTipDialog.isShowing()); // the detail answered
        // Called with 判断, the take screen finishes and passes the grab answer as the next
        // activity's data extra; the waybill number is read from its response object.
        take.goTake("判断");
        Wait.until(take::isFinishing);
        return new JSONObject(shadowOf(take).getNextStartedActivity().getStringExtra("data")).getJSONObject("response").getString("waybillNum");
    }

    /** The waybill detail as ComplainFinishActivity opens it. */
    private static GoodsDetailActivity detail(String waybillNum) {
        Intent i = new Intent().putExtra("waybillNum", waybillNum).putExtra("goodsSourceNum", "G9001").putExtra("waybillType", 3);
        GoodsDetailActivity d = Robolectric.buildActivity(GoodsDetailActivity.class, i).setup().get();
        TextView customer = d.findViewById(R.id.tv_customer);
        // tv_customer showing the waybill number is the sign the detail request was answered; the
        // tests read other fields only after this.
        Wait.until(() -> waybillNum.equals(customer.getText().toString()));
        return d;
    }

    /** A driver's location report, sent as the app's LocationService sends it. */
    private static void report(String waybillNum, String lon, String lat) throws Exception {
        // Each report carries the plate 京A12345 and one lon/lat pair; the route test sends two, so
        // the way has more than one point.
        post("pmslocusinfo/getLocus", new JSONObject().put("waybillNum", waybillNum).put("carNum", "京A12345").put("lon", lon).put("lat", lat).toString());
    }

    /** One call to the server stand-in as the app makes it (requestData = Des3Util-encoded JSON). */
    private static String post(String action, String json) throws Exception {
        return Post.action(action, Des3Util.encode(json));
    }

    @Test
    public void waybillDetailShowsTheGrabbedOrder() throws Exception {
        GoodsDetailActivity d = detail(grab());
        assertEquals("广东省-广州市", ((TextView) d.findViewById(R.id.tv_start)).getText().toString());
        assertEquals("上海市-上海市", ((TextView) d.findViewById(R.id.tv_end)).getText().toString());
        assertEquals("未签收", ((TextView) d.findViewById(R.id.tv_pick_status)).getText().toString());
        assertEquals("广州顺达物流（货主）", ((TextView) d.findViewById(R.id.tv_owner)).getText().toString());
        assertEquals("京A12345、厢式、9.6米", ((TextView) d.findViewById(R.id.tv_car_des)).getText().toString());
        // The detail lists two stops.
        assertEquals(2, ((RecyclerView) d.findViewById(R.id.rl_item_list)).getAdapter().getItemCount());
        // Clicking the short view swaps it for the full one: ll_detail shows and ll_simple hides.
        d.findViewById(R.id.ll_simple).performClick();
        assertEquals(View.VISIBLE, d.findViewById(R.id.ll_detail).getVisibility());
        assertEquals(View.GONE, d.findViewById(R.id.ll_simple).getVisibility());
        d.findViewById(R.id.ll_hetong).performClick(); // 承运合同 opens the waybill's agreement PDF
        // The intent the contract click started is handed to WebActivity, which writes the PDF's
        // name and page count into pd_viwe.
        WebActivity web = Robolectric.buildActivity(WebActivity.class, shadowOf(d).getNextStartedActivity()).setup().get();
        TextView pdf = web.findViewById(R.id.pd_viwe);
        Wait.until(() -> "agreement.pdf (1 pages)".equals(pdf.getText().toString()));
    }

    @Test
    public void trackButtonOpensTheRouteMapOnceTheDriverReportedItsWay() throws Exception {
        String waybill = grab();
        GoodsDetailActivity none = detail(waybill);
        // Before any location report, the route button only shows a toast and starts nothing.
        none.findViewById(R.id.iv_way).performClick();
        assertEquals("未获取到路线信息", ShadowToast.getTextOfLatestToast());

        report(waybill, "113.27", "23.16");
        report(waybill, "114.05", "22.55");
        // A fresh detail is built after the two reports; its route button now starts
        // GoodsDetailRoadActivity with loadWeight 18.
        GoodsDetailActivity d = detail(waybill);
        d.findViewById(R.id.iv_way).performClick();
        Intent next = shadowOf(d).getNextStartedActivity();
        assertEquals(GoodsDetailRoadActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("18", next.getStringExtra("loadWeight"));
        GoodsDetailRoadActivity map = Robolectric.buildActivity(GoodsDetailRoadActivity.class, next).setup().get();
        assertEquals("轨迹", ((TextView) map.findViewById(R.id.top_title)).getText().toString());
    }

    @Test
    public void homeTabFiltersGoodsByStartProvinceAndCity() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView rv = homeList(main);
        ((MainFragment) main.getLists().get(0)).requireView().findViewById(R.id.ll_place).performClick();
        pickInList(3); // 全部, 北京市, 上海市, 江苏省
        pickInList(1); // 南京市, 苏州市
        // Index 3 in the first list is 江苏省, and index 1 in the next is 苏州市. The hall then holds
        // one order plus the footer row, two items in all, and G9002 comes first.
        Wait.until(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() == 2);
        assertEquals("G9002", ((MainFragment.TakeAdapter) rv.getAdapter()).getMList().get(0).getGoodsSourceNum());
    }

    @Test
    public void openOrderAgreementIsAgreedOnlyOnceSigned() throws Exception {
        grab();
        // The order detail as OpenOrderDetailActivity asks for it and hands it on as "data".
        String data = post("pmsorder/getOrderDetail", new JSONObject().put("carrierNum", "C100001").put("goodsSourceNum", "G9001").toString());
        Intent i = new Intent().putExtra("goodsSourceNum", "G9001").putExtra("consignorNum", "S001").putExtra("carrierNum", "C100001")
                .putExtra("type", "1").putExtra("data", data);
        OpenSignActivity sign = Robolectric.buildActivity(OpenSignActivity.class, i).setup().get();
        // The header joins start and end as province-city pairs around an arrow.
        assertEquals("广东省-广州市->上海市-上海市", ((TextView) sign.findViewById(R.id.tv_start)).getText().toString());
        sign.findViewById(R.id.tv_yes).performClick();
        // With an empty pad, the confirmation is refused with a toast and the activity stays open.
        assertEquals("签名栏不能为空", ShadowToast.getTextOfLatestToast());
        SignatureView pad = sign.findViewById(R.id.sign_view);
        // The pad is measured and laid out at exactly 600×300 so the strokes below land inside it.
        pad.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY));
        pad.layout(0, 0, 600, 300);
        long t = SystemClock.uptimeMillis();
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        // Five events 20 ms apart: down at (50,100), then three moves each stepping 60 right and
        // 20 down, then up at (290,180).
        for (int k = 0; k < actions.length; k++) pad.dispatchTouchEvent(MotionEvent.obtain(t, t + k * 20, actions[k], 50 + k * 60, 100 + k * 20, 0));
        sign.findViewById(R.id.tv_yes).performClick();
        // With a stroke on the pad, the confirmation finishes the activity with RESULT_OK and
        // returns the consignor number S001.
        assertTrue(sign.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(sign).getResultCode());
        assertEquals("S001", shadowOf(sign).getResultIntent().getStringExtra("consignorNum"));
    }

    /**
     * Opens the home tab and waits for the first page: ten goods plus a footer row make 11 items.
     * Every hall test starts from this state.
     */
    private static RecyclerView homeList(MainActivity main) {
        main.findViewById(R.id.ll_home).performClick();
        RecyclerView rv = ((MainFragment) main.getLists().get(0)).requireView().findViewById(R.id.rv_take_list);
        Wait.until(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() == 11); // the first page of ten + footer
        return rv;
    }

    @Test
    public void homeTabFiltersGoodsByOneOfTheCarriersRoutes() throws Exception {
        // A carrier route is added before MainActivity is built, so the ll_way sheet can list it;
        // its item is matched by text below.
        post("pmscarrierrouteinfo/addCarrierRouteInfo", new JSONObject().put("carrierNum", "C100001")
                .put("startProvinceCity", "320000-320500").put("endProvinceCity", "330000-330100").toString());
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView rv = homeList(main);
        ((MainFragment) main.getLists().get(0)).requireView().findViewById(R.id.ll_way).performClick();
        // The route picker is a QMUIBottomSheet. The test waits until it is the latest dialog and
        // showing before searching its views.
        Wait.until(() -> ShadowDialog.getLatestDialog() instanceof QMUIBottomSheet && ShadowDialog.getLatestDialog().isShowing());
        View item = find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "江苏省-苏州市-->浙江省-杭州市");
        item.performClick();
        Wait.until(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() == 2);
        assertEquals("G9002", ((MainFragment.TakeAdapter) rv.getAdapter()).getMList().get(0).getGoodsSourceNum());
    }

    @Test
    public void homeDateFilterListsTheGoodsLoadingOnEachDayWord() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView rv = homeList(main);
        View home = ((MainFragment) main.getLists().get(0)).requireView();
        for (String word : new String[]{"今天", "明天", "后天", "本周", "下周", "本月", "下月"}) {
            home.findViewById(R.id.ll_date).performClick();
            Wait.until(() -> ShadowDialog.getLatestDialog() instanceof QMUIBottomSheet && ShadowDialog.getLatestDialog().isShowing());
            find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), word).performClick();
            // The wait ends on either goods beyond the footer or the no-data view. The assertion,
            // labelled with the word, then requires the list to be visible, so every word must
            // find goods.
            Wait.until(() -> rv.getAdapter().getItemCount() > 1 || home.findViewById(R.id.ll_nodata).getVisibility() == View.VISIBLE);
            assertEquals(word, View.VISIBLE, rv.getVisibility());
        }
    }

    @Test
    public void homeDateFilterSaysThereAreNoGoodsLoadingThatDay() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView rv = homeList(main);
        View home = ((MainFragment) main.getLists().get(0)).requireView();
        home.findViewById(R.id.ll_place).performClick();
        pickInList(3); // 江苏省
        pickInList(1); // 苏州市: G9002, loading tomorrow
        Wait.until(() -> rv.getAdapter().getItemCount() == 2);
        home.findViewById(R.id.ll_date).performClick();
        Wait.until(() -> ShadowDialog.getLatestDialog() instanceof QMUIBottomSheet && ShadowDialog.getLatestDialog().isShowing());
        find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "今天").performClick();
        // 今天 finds nothing for 苏州市: ll_nodata shows, the list is hidden, and the no-data view
        // holds the text 暂无货源.
        Wait.until(() -> home.findViewById(R.id.ll_nodata).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, rv.getVisibility());
        assertTrue(find(home.findViewById(R.id.ll_nodata), "暂无货源").isShown());
    }

    @Test
    public void scrollingToTheEndOfTheHallLoadsTheNextPage() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView rv = homeList(main);
        // A list only 150 pixels high shows a few rows, so a 50000-pixel scroll reaches the end
        // and asks for the next page.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(150, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 150);
        rv.smoothScrollBy(0, 50000);
        Wait.until(() -> rv.getAdapter().getItemCount() == 13); // page 2 (G9012, G9013) after the first ten
        // Index 11 is the second item of page two: ten items from page one, then G9012 at 10 and
        // G9013 at 11, with the footer making 13.
        assertEquals("G9013", ((MainFragment.TakeAdapter) rv.getAdapter()).getMList().get(11).getGoodsSourceNum());
    }

    /**
     * A depth-first search for the first TextView whose text equals the given string. It answers
     * null when nothing matches, so a caller's click would then throw.
     */
    private static View find(View v, String text) {
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) return v;
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                View f = find(((android.view.ViewGroup) v).getChildAt(i), text);
                if (f != null) return f;
            }
        }
        return null;
    }

    private static void pickInList(int position) {
        // A one-element array lets the lambda hand back the dialog it found.
        Dialog[] shown = new Dialog[1];
        Wait.until(() -> {
            Dialog d = ShadowDialog.getLatestDialog();
            if (d == null || !d.isShowing() || d.findViewById(R.id.listView) == null || d == shown[0]) return false;
            shown[0] = d;
            return true;
        });
        ListView list = shown[0].findViewById(R.id.listView);
        // Clicks the entry at the given position; a null view is passed, and the id is the same
        // number as the position.
        list.performItemClick(null, position, position);
    }
}
