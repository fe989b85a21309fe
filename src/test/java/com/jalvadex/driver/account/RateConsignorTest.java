/*
 * Exercises the rating flow against an in-process platform server. setUp grabs an order for
 * carrier C100001, posts the auth check, then posts an unloading_finish image, so the waybill
 * waits on the Orders tab's 待评价 page. Robolectric only records started activities, so each screen
 * (MainActivity, PjOrderDetailActivity, CommonActivity, PhotoActivity) is built by hand from the
 * Intent the previous screen started. Answers from the server arrive asynchronously, so every step
 * polls with Wait.until before it clicks or asserts.
 */
package com.jalvadex.driver.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.fenlelor.ntocc.R;
import com.jalvadex.driver.Post;
import com.jalvadex.driver.App;
import com.jalvadex.driver.MainActivity;
import com.jalvadex.driver.OrdersTab;
import com.jalvadex.driver.Wait;
import com.jalvadex.driver.activity.CommonActivity;
import com.jalvadex.driver.activity.PhotoActivity;
import com.jalvadex.driver.activity.PjOrderDetailActivity;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import platform.PlatformServer;

/** A signed waybill waiting for its rating: its detail (from the Orders tab's 待评价 page) rates the consignor and shows the receipt. */
@RunWith(RobolectricTestRunner.class)
public class RateConsignorTest {
    /**
     * One request body serves both grabbingOrder and checkFddAuth. Its carrierNum is the same
     * value that setUp stores in App.
     */
    private static final String ORDER = "{\"carrierNum\":\"C100001\",\"goodsSourceNum\":\"G9001\"}";
    /**
     * Read from grabbingOrder's response.waybillNum. It is later compared with the waybillNum
     * extra that the rating screen receives.
     */
    private String waybill;
    /**
     * The exact URL posted as imgStr. The photo viewer must get this same string as its url extra.
     */
    private String receipt;

    @Before
    public void setUp() throws Exception {
        // Must run before any post, because every call in setUp goes to this server.
        PlatformServer.start();
        App.set("carrierNum", "C100001");
        waybill = new JSONObject(post("pmsgrabsheet/grabbingOrder", ORDER)).getJSONObject("response").getString("waybillNum");
        // The response is discarded. Only the server-side effect of the call is needed before the
        // unloading post.
        post("pmsgrabsheet/checkFddAuth", ORDER);
        // Built from the running server's base URL, so the image address points at that server.
        receipt = PlatformServer.baseUrl() + "/files/receipt.jpg";
        post("pmsgoodssourceinfo/addUnandLoadimgage", "{\"carrierNum\":\"C100001\",\"waybillNum\":\"" + waybill
                + "\",\"status\":\"unloading_finish\",\"imgStr\":\"" + receipt + "\"}");
    }

    @After
    public void tearDown() {
        // System properties live for the whole JVM, so clearing okgo.base keeps one test's value
        // out of the next test's setup.
        System.clearProperty("okgo.base");
    }

    /**
     * Returns the raw response body, which setUp parses only for grabbingOrder.
     */
    private static String post(String action, String json) throws Exception {
        return Post.action(action, json);
    }

    /** Orders tab, page 待评价, first row: the Intent of the detail it opens. */
    static Intent toRateRow(MainActivity main) {
        // Page index 3 is the 待评价 page. Row 0 must already be laid out, or
        // findViewHolderForAdapterPosition returns null and this line throws.
        OrdersTab.page(main, 3).findViewHolderForAdapterPosition(0).itemView.performClick();
        // Pops the recorded Intent. A second call would return the next start or null.
        return shadowOf(main).getNextStartedActivity();
    }

    @Test
    public void consignorRatingIsSubmittedAndShownInTheDetail() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Intent detailIntent = toRateRow(main);
        assertEquals(PjOrderDetailActivity.class.getName(), detailIntent.getComponent().getClassName());
        PjOrderDetailActivity detail = Robolectric.buildActivity(PjOrderDetailActivity.class, detailIntent).setup().get();
        Wait.until(() -> detail.findViewById(R.id.tv_cancel).hasOnClickListeners());
        detail.findViewById(R.id.tv_cancel).performClick();
        Intent rate = shadowOf(detail).getNextStartedActivity();
        assertEquals(CommonActivity.class.getName(), rate.getComponent().getClassName());
        // Proves the rating screen is opened for the waybill created in setUp.
        assertEquals(waybill, rate.getStringExtra("waybillNum"));

        CommonActivity common = Robolectric.buildActivity(CommonActivity.class, rate).setup().get();
        TextView level = common.findViewById(R.id.tv_level);
        // The level label starts at 非常满意 once loaded. Each tap on cb_fun or cb_sad then replaces
        // it with that box's label.
        Wait.until(() -> level.getText().toString().equals("非常满意"));
        common.findViewById(R.id.cb_fun).performClick();
        assertEquals("一般", level.getText().toString());
        common.findViewById(R.id.cb_sad).performClick();
        assertEquals("不满意", level.getText().toString());
        ((EditText) common.findViewById(R.id.et_rate)).setText("装卸高效，运费结算及时");
        common.findViewById(R.id.bt_judge).performClick();
        Wait.until(common::isFinishing);
        assertEquals("操作成功", ShadowToast.getTextOfLatestToast());
        // The first appraisal record holds sysLevel "1" after the last pick, 不满意, was submitted.
        assertEquals("1", PlatformServer.records("appraises").get(0).get("sysLevel").getAsString());

        // A fresh detail built from the same Intent reloads from the server. It now shows the
        // submitted text and hides the tv_cancel rating entry.
        PjOrderDetailActivity again = Robolectric.buildActivity(PjOrderDetailActivity.class, detailIntent).setup().get();
        TextView said = again.findViewById(R.id.id_des);
        Wait.until(() -> said.getText().toString().equals("装卸高效，运费结算及时")); // the layout shows it from the start
        assertEquals(View.VISIBLE, said.getVisibility());
        assertEquals(View.GONE, again.findViewById(R.id.tv_cancel).getVisibility());
    }

    @Test
    public void receiptImageOpensThePhotoViewer() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        PjOrderDetailActivity detail = Robolectric.buildActivity(PjOrderDetailActivity.class, toRateRow(main)).setup().get();
        LinearLayout images = detail.findViewById(R.id.ll_images);
        // Exactly one child is expected: the single receipt image posted in setUp.
        Wait.until(() -> images.getChildCount() == 1);
        images.getChildAt(0).performClick();
        Intent photo = shadowOf(detail).getNextStartedActivity();
        assertEquals(PhotoActivity.class.getName(), photo.getComponent().getClassName());
        assertEquals(receipt, photo.getStringExtra("url"));

        PhotoActivity viewer = Robolectric.buildActivity(PhotoActivity.class, photo).setup().get();
        assertEquals("查看图片", ((TextView) viewer.findViewById(R.id.top_title)).getText().toString());
        // top_back must finish the viewer at once, with no Wait.
        viewer.findViewById(R.id.top_back).performClick();
        assertTrue(viewer.isFinishing());
    }
}
