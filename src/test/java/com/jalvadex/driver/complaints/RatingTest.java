/*
 * Covers a waybill that is signed and waiting for a rating: rating it from the carrier's to-rate
 * row and from the driver's list, the detail screen's complaint icon, an unreadable picked
 * picture, and submitting when the rating types failed to load. setUp puts the waybill into that
 * state on the local PlatformServer by posting three actions in order. It grabs the order, which
 * yields the waybill number, then posts checkFddAuth, then reports unloading finished with a
 * receipt image. Each test drives real activities and checks what they start or toast. Stored
 * results are read back through the server's getAppraiseInfo action.
 */
package com.jalvadex.driver.complaints;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import com.fenlelor.ntocc.R;
import com.jalvadex.driver.Post;
import com.jalvadex.driver.App;
import com.jalvadex.driver.MainActivity;
import com.jalvadex.driver.OrdersTab;
import com.jalvadex.driver.Wait;
import com.jalvadex.driver.activity.DriverRateActivity;
import com.jalvadex.driver.activity.JudgeActivity;
import com.jalvadex.driver.activity.PjOrderDetailActivity;
import com.jalvadex.driver.activity.RateActivity;
import com.jalvadex.driver.drivers.CompleteDriverTest;
import com.jalvadex.driver.fragment.driver.DriverDetailFragment;
import com.jalvadex.driver.fragment.driver.DriverOrderActivity;
import com.jalvadex.driver.fragment.driver.DriverOrderFragment;
import java.io.File;
import java.nio.file.Files;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBitmapFactory;
import org.robolectric.shadows.ShadowToast;
import platform.PlatformServer;

/** A signed waybill waiting for its rating: the carrier's and the driver's rating rows, and the detail's complaint icon. */
@RunWith(RobolectricTestRunner.class)
public class RatingTest {
    /**
     * The same order body is sent to the grab and checkFddAuth actions, and its goodsSourceNum is
     * what the complaint test expects in the judge intent.
     */
    private static final String ORDER = "{\"carrierNum\":\"C100001\",\"goodsSourceNum\":\"G9001\"}";
    /**
     * Set in setUp from the grab response, so every test works on the waybill created for it.
     */
    private String waybill;

    @Before
    public void setUp() throws Exception {
        PlatformServer.start();
        App.set("carrierNum", "C100001");
        // The grab must come first, because the later steps need the waybill number it returns.
        waybill = new JSONObject(post("pmsgrabsheet/grabbingOrder", ORDER)).getJSONObject("response").getString("waybillNum");
        post("pmsgrabsheet/checkFddAuth", ORDER);
        // An unloading_finish status with a receipt image URL on the running server is the last
        // step before the waybill shows as awaiting a rating.
        post("pmsgoodssourceinfo/addUnandLoadimgage", "{\"carrierNum\":\"C100001\",\"waybillNum\":\"" + waybill
                + "\",\"status\":\"unloading_finish\",\"imgStr\":\"" + PlatformServer.baseUrl() + "/files/receipt.jpg\"}");
    }

    @After
    public void tearDown() {
        // Clears the unreachable address set by the failed-load test, since system properties
        // outlive a single test.
        System.clearProperty("okgo.base");
    }

    private static String post(String action, String json) throws Exception {
        // The JSON is posted as given, unlike CompleteDriverTest's helper, which encodes it first.
        return Post.action(action, json);
    }

    /** The rating the server stored for the waybill. */
    private JSONObject storedRating() throws Exception {
        return new JSONObject(post("assistappraiseinfo/getAppraiseInfo", "{\"waybillNum\":\"" + waybill + "\"}")).getJSONObject("response");
    }

    /** Row `position` of a list, laid out. */
    private static RecyclerView.ViewHolder row(RecyclerView rv, int position) {
        // The tall layout height lets several rows bind; findViewHolderForAdapterPosition returns
        // null for a row that was not laid out, and callers would then fail on itemView.
        rv.measure(0, 0);
        rv.layout(0, 0, 1000, 4000);
        return rv.findViewHolderForAdapterPosition(position);
    }

    /** Orders tab, page 待评价 (carrier). */
    private static RecyclerView toRateList(MainActivity main) {
        // The page index is 3, counting from 0.
        return OrdersTab.page(main, 3);
    }

    @Test
    public void complaintIconOfTheDetailOpensTheJudgeScreenForTheWaybill() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Tapping the whole row, and not its rate button, leads to the detail; the test builds
        // that detail from the captured intent.
        row(toRateList(main), 0).itemView.performClick();
        PjOrderDetailActivity detail = Robolectric.buildActivity(PjOrderDetailActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        // The test waits for the icon's listener instead of clicking at once, because a click
        // before the listener is attached would start nothing.
        Wait.until(() -> detail.findViewById(R.id.iv_tousu).hasOnClickListeners());
        detail.findViewById(R.id.iv_tousu).performClick();
        Intent judge = shadowOf(detail).getNextStartedActivity();
        assertEquals(JudgeActivity.class.getName(), judge.getComponent().getClassName());
        assertEquals(waybill, judge.getStringExtra("waybillNum"));
        // The judge screen receives both the waybill and the goods-source number from setUp's
        // order.
        assertEquals("G9001", judge.getStringExtra("goodsSourceNum"));
    }

    @Test
    public void aPickedPictureThatCannotBeReadSaysSo() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        row(toRateList(main), 0).itemView.performClick();
        PjOrderDetailActivity detail = Robolectric.buildActivity(PjOrderDetailActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "broken.jpg");
        // Text bytes under a .jpg name give a file that exists but cannot be decoded.
        Files.write(picture.toPath(), "not a picture".getBytes("UTF-8"));
        ShadowBitmapFactory.setAllowInvalidImageData(false); // a device's decoder answers null for it
        Robolectric.setupContentProvider(CompleteDriverTest.Gallery.class, "gallery");
        CompleteDriverTest.Gallery.path = picture.getPath();
        // Request code 2 is the gallery result this test has the detail handle.
        shadowOf(detail).callOnActivityResult(2, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://gallery/1"))); // as the gallery answers
        assertEquals("照片错误，请重新选择！", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void platformRatingFromTheToRateRowIsStored() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The row's own rate button leads to the platform rating screen, not the detail.
        row(toRateList(main), 0).itemView.findViewById(R.id.tv_rate).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(RateActivity.class.getName(), next.getComponent().getClassName());
        RateActivity rate = Robolectric.buildActivity(RateActivity.class, next).setup().get();
        LinearLayout items = rate.findViewById(R.id.ll_item);
        // One child in ll_item means the rating types have loaded from the server.
        Wait.until(() -> items.getChildCount() == 1);
        assertEquals(waybill, next.getStringExtra("waybillNum"));

        // The request counter before and after the tap proves that the empty-comment check stops
        // the submit locally.
        int before = PlatformServer.requests();
        rate.findViewById(R.id.bt_submit).performClick();
        assertEquals("评语不能为空", ShadowToast.getTextOfLatestToast());
        assertEquals(before, PlatformServer.requests());

        ((RatingBar) rate.findViewById(R.id.rt_all)).setRating(4f);
        // Setting 4 stars updates the label at once, with no request.
        assertEquals("好", ((TextView) rate.findViewById(R.id.tv_des)).getText().toString());
        ((EditText) rate.findViewById(R.id.et_rate)).setText("平台调度及时");
        rate.findViewById(R.id.bt_submit).performClick();
        // The success toast arrives after the server answers, so the test waits for it instead of
        // asserting straight away.
        Wait.until(() -> "操作成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(rate.isFinishing()); // a second tap can't store it again
        JSONObject stored = storedRating();
        // The RateActivity path stores kind "platform", while the driver's path in the last test
        // stores "driver".
        assertEquals("platform", stored.getString("kind"));
        assertEquals("平台调度及时", stored.getString("describe"));
    }

    @Test
    public void submitWhenTheRatingTypesFailedToLoadSaysItFailed() {
        System.setProperty("okgo.base", "http://127.0.0.1:1"); // nothing answers
        // Only the waybill extra is passed; the rating types load fails because the base address
        // points where nothing answers.
        DriverRateActivity rate = Robolectric.buildActivity(DriverRateActivity.class, new Intent().putExtra("waybillNum", waybill)).setup().get();
        Wait.until(() -> "连接超时".equals(ShadowToast.getTextOfLatestToast()));
        ((EditText) rate.findViewById(R.id.et_rate)).setText("货主付款爽快");
        rate.findViewById(R.id.bt_submit).performClick();
        // With no types loaded, submitting reports a failure and leaves the screen open, even
        // though the comment is filled.
        assertEquals("请求失败", ShadowToast.getTextOfLatestToast());
        assertFalse(rate.isFinishing());
    }

    @Test
    public void driverRatesFromHisToRateList() throws Exception {
        // As the switch to the driver role (ChangeAccountActivity) sets them.
        App.set("driverNum", "D100001");
        // With the driver role set, the order lists load the driver's waybills for D100001.
        App.set("accountTypeNow", "driver");
        // visible() attaches the activity's window as well, unlike setup() alone.
        ActivityController<DriverOrderActivity> host = Robolectric.buildActivity(DriverOrderActivity.class, new Intent()).setup().visible();
        DriverOrderActivity orders = host.get();
        // The first fragment in the activity's manager is taken to be the filter host holding the
        // order pages.
        DriverOrderFragment filter = (DriverOrderFragment) orders.getSupportFragmentManager().getFragments().get(0);
        RecyclerView list = null;
        // Picks the DriverDetailFragment that is not the one getHsDetailFragment returns; if
        // several match, the last one wins, and if none matches, list stays null and the wait
        // below throws.
        for (Fragment f : filter.getChildFragmentManager().getFragments()) {
            if (f != filter.getHsDetailFragment() && f instanceof DriverDetailFragment) list = f.requireView().findViewById(R.id.order_list);
        }
        // Copied into a final local so that the lambdas can use it.
        RecyclerView toRate = list;
        Wait.until(() -> toRate.getAdapter() != null && toRate.getAdapter().getItemCount() == 4); // the seed's finished and appointed waybills, this one + footer
        // Position 2 is this test's waybill, after the seed's finished and appointed ones.
        row(toRate, 2).itemView.findViewById(R.id.tv_rate).performClick();
        Intent next = shadowOf(orders).getNextStartedActivity();
        assertEquals(DriverRateActivity.class.getName(), next.getComponent().getClassName());
        DriverRateActivity rate = Robolectric.buildActivity(DriverRateActivity.class, next).setup().get();
        Wait.until(() -> ((LinearLayout) rate.findViewById(R.id.ll_item)).getChildCount() == 1);
        ((EditText) rate.findViewById(R.id.et_rate)).setText("货主付款爽快");
        rate.findViewById(R.id.bt_submit).performClick();
        // The screen finishes only after the server has accepted the rating, so the stored record
        // read next exists.
        Wait.until(rate::isFinishing);
        JSONObject stored = storedRating();
        assertEquals("driver", stored.getString("kind"));
        assertEquals("货主付款爽快", stored.getString("describe"));
        host.pause().resume(); // back on the list, which reloads once
        // After the reload, loadPj is expected to be false.
        assertFalse(DriverDetailFragment.Companion.getLoadPj());
        Wait.until(() -> toRate.getAdapter().getItemCount() == 3); // the rated waybill left the to-rate page
    }
}
