/*
 * Seeds two freights on the local platform server, then drives the fee detail screen. It covers
 * the start-city filter and the settled tab, which leads on to a single fee's detail screen. setUp
 * grabs G9001 first and then pays G9002's deposit, so the lists hold different amounts. The open,
 * text and row helpers build the screen, read a label, and bind one list row without a layout
 * pass.
 */
package com.jalvadex.driver.wallet;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.fenlelor.ntocc.R;
import com.jalvadex.driver.App;
import com.jalvadex.driver.Post;
import com.jalvadex.driver.Wait;
import com.jalvadex.driver.activity.FeeDetailActivity;
import com.jalvadex.driver.activity.FeeDetailInfoActivity;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import platform.PlatformServer;

@RunWith(RobolectricTestRunner.class)
public class FeeDetailTest {
    @Before
    public void setUp() throws Exception {
        PlatformServer.start();
        App.set("carrierNum", "C100001");
        // two freights: G9001 广州->上海 (4500), G9002 苏州->杭州 (2200, its deposit paid)
        Post.action("pmsgrabsheet/grabbingOrder", "{\"carrierNum\":\"C100001\",\"goodsSourceNum\":\"G9001\"}");
        // This is switched on after G9001's grab and before the prepay call, so only G9002 has its
        // deposit paid.
        PlatformServer.setPaid(true);
        Post.action("pay/prePayZfbDj", "{\"carrierNum\":\"C100001\",\"goodsSourceNum\":\"G9002\"}");
    }

    @After
    public void tearDown() {
        System.clearProperty("okgo.base");
    }

    /**
     * Type "0" is the extra the caller passes. setup() runs the activity through create, start and
     * resume.
     */
    private static FeeDetailActivity open() {
        // as the Me tab's OnClickFeeDetail starts it
        Intent i = new Intent(RuntimeEnvironment.getApplication(), FeeDetailActivity.class).putExtra("type", "0");
        return Robolectric.buildActivity(FeeDetailActivity.class, i).setup().get();
    }

    private static String text(android.app.Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * Creates a fresh holder of view type 0 and binds the requested position to it. This lets a
     * row of an unlaid-out RecyclerView, such as one inside a dialog, be read or clicked.
     */
    private static View row(RecyclerView rv, int position) {
        RecyclerView.ViewHolder h = rv.getAdapter().createViewHolder(rv, 0);
        rv.getAdapter().bindViewHolder(h, position);
        return h.itemView;
    }

    @Test
    public void freightsAreFilteredByTheChosenStartCity() {
        FeeDetailActivity a = open();
        // 13500.00 = 4500 (G9001) + 2200 (G9002) + 6800 (the seed's waybill).
        Wait.until(() -> "13500.00".equals(text(a, R.id.tv_count))); // and the seed's appointed waybill (6800)
        a.findViewById(R.id.tv_type).performClick();
        // The city adapter exists once the picker sheet has loaded, so the sheet is ready to read.
        Wait.until(() -> a.getRightAdapter() != null);
        Dialog sheet = ShadowDialog.getLatestDialog();
        // Picking province row 2 loads a city list that starts with 南京市. City row 1 then selects
        // 苏州市.
        row(sheet.findViewById(R.id.province_list), 2).findViewById(R.id.tv_name).performClick();
        Wait.until(() -> "南京市".equals(a.getRightAdapter().getData().get(0).getCity()));
        row(sheet.findViewById(R.id.city_list), 1).findViewById(R.id.tv_name).performClick();
        Wait.until(() -> "江苏省-苏州市".equals(text(a, R.id.tv_type)));

        a.findViewById(R.id.tv_confirm).performClick();
        // Only G9002 starts in 苏州市, so the total drops to 2200.00 and the list holds one row.
        Wait.until(() -> "2200.00".equals(text(a, R.id.tv_count)));
        RecyclerView list = a.findViewById(R.id.rl_list);
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("江苏省-苏州市", ((TextView) row(list, 0).findViewById(R.id.start)).getText().toString());
    }

    @Test
    public void settledFreightOpensItsDetail() throws Exception {
        // Uploading the receipt photo for G9001 moves it out of the running list. An empty image
        // string is enough for the server here.
        Post.action("pmsorder/uploadHdzp", "{\"carrierNum\":\"C100001\",\"goodsSourceNum\":\"G9001\",\"imgStr\":\"\"}");
        FeeDetailActivity a = open();
        // 9000.00 = 2200 + 6800, now that G9001 is no longer counted.
        Wait.until(() -> "9000.00".equals(text(a, R.id.tv_count))); // G9002 and the seed's appointed waybill
        a.findViewById(R.id.tv_mbc).performClick();
        // The finished tab total is read without waiting. 8300.00 = 4500 (G9001) + 3800 (the
        // seed's finished order).
        assertEquals("8300.00", text(a, R.id.tv_count)); // and the seed's finished order
        // Row 1 is G9001, which the detail screen confirms by showing +4500.00.
        View settled = row(a.findViewById(R.id.finish_list), 1);
        assertEquals("支付成功", ((TextView) settled.findViewById(R.id.tv_status)).getText().toString());

        settled.performClick();
        Intent detail = shadowOf(a).getNextStartedActivity();
        assertEquals(FeeDetailInfoActivity.class.getName(), detail.getComponent().getClassName());
        FeeDetailInfoActivity d = Robolectric.buildActivity(FeeDetailInfoActivity.class, detail).setup().get();
        Wait.until(() -> "+4500.00".equals(text(d, R.id.tv_pay_money)));
        // The detail screen shows the waybillNum it was started with as the payment's order
        // number.
        assertEquals(detail.getStringExtra("waybillNum"), text(d, R.id.tv_pay_order));
        assertEquals("交易成功", text(d, R.id.tv_pay_status));
    }
}
