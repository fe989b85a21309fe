/*
 * Drives cancelling a grabbed waybill. The orders tab row opens the order detail, whose cancel
 * button opens the cancel screen. The tests pick reasons there and check the server's record or
 * the refusal toasts. open() does the whole path and stores the detail and cancel screens in
 * fields, along with the controller that tearDown destroys. Each test starts from a freshly
 * grabbed G9001 on a started server.
 */
package com.jalvadex.driver.waybills;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.CheckBox;
import androidx.recyclerview.widget.RecyclerView;
import com.fenlelor.ntocc.R;
import com.jalvadex.driver.Post;
import com.jalvadex.driver.App;
import com.jalvadex.driver.MainActivity;
import com.jalvadex.driver.OrdersTab;
import com.jalvadex.driver.Wait;
import com.jalvadex.driver.activity.CancelOrderActivity;
import com.jalvadex.driver.activity.OrderDetailActivity;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import platform.PlatformServer;

@RunWith(RobolectricTestRunner.class)
public class CancelOrderTest {
    private OrderDetailActivity detail;
    private CancelOrderActivity cancel;
    /**
     * Kept so tearDown can destroy the cancel screen. It stays null if open() failed before
     * building it.
     */
    private ActivityController<CancelOrderActivity> screen;

    @Before
    public void setUp() throws Exception {
        PlatformServer.start();
        App.set("carrierNum", "C100001");
    }

    @After
    public void tearDown() {
        if (screen != null) screen.destroy();
        System.clearProperty("okgo.base");
    }

    private static String post(String action, String json) throws Exception {
        return Post.action(action, json);
    }

    // A grabbed order's row on the to-confirm page opens its detail; once it has loaded, its cancel button opens the cancel screen.
    private RecyclerView open() throws Exception {
        post("pmsgrabsheet/grabbingOrder", "{\"carrierNum\":\"C100001\",\"goodsSourceNum\":\"G9001\"}");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        OrdersTab.page(main, 0).findViewHolderForAdapterPosition(1).itemView.performClick(); // after the seed's appointed waybill
        detail = Robolectric.buildActivity(OrderDetailActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        // The cancel button gets its listener only after the detail has loaded. Clicking earlier
        // would do nothing.
        Wait.until(() -> detail.findViewById(R.id.tv_cancel).hasOnClickListeners());
        detail.findViewById(R.id.tv_cancel).performClick();
        Intent next = shadowOf(detail).getNextStartedActivity();
        assertEquals("G9001", next.getStringExtra("goodsSourceNum"));
        // The detail screen finishes as it hands over to the cancel screen.
        assertTrue(detail.isFinishing());
        screen = Robolectric.buildActivity(CancelOrderActivity.class, next).setup();
        cancel = screen.get();
        RecyclerView reasons = cancel.findViewById(R.id.rl_car_type);
        Wait.until(() -> reasons.getAdapter() != null);
        // Measuring and laying out gives the list view holders. Without this,
        // findViewHolderForAdapterPosition returns null.
        reasons.measure(0, 0);
        reasons.layout(0, 0, 1000, 2000);
        return reasons;
    }

    @Test
    public void chosenReasonCancelsTheWaybill() throws Exception {
        RecyclerView reasons = open();
        reasons.findViewHolderForAdapterPosition(0).itemView.performClick();
        // Row 1 is the reason that is later stored as 车辆故障.
        reasons.findViewHolderForAdapterPosition(1).itemView.performClick(); // the row is rl_item; choosing it unchecks the other rows
        assertTrue(!((CheckBox) reasons.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.cb_company)).isChecked());
        assertTrue(((CheckBox) reasons.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.cb_company)).isChecked());
        cancel.findViewById(R.id.bt_cancel).performClick();
        Wait.until(cancel::isFinishing);
        assertEquals("操作成功", ShadowToast.getTextOfLatestToast());
        JSONObject info = new JSONObject(post("pmsgoodssourceinfo/getBillInfo", "{\"carrierNum\":\"C100001\",\"goodsSourceNum\":\"G9001\"}"))
                .getJSONObject("response").getJSONObject("goodInfo");
        // The server now marks G9001 as cancelled and records the chosen reason text.
        assertEquals("cancel", info.getString("liststatus"));
        assertEquals("车辆故障", info.getString("goodsSourceCancelCause"));
    }

    @Test
    public void noReasonIsRefusedAndOtherNeedsText() throws Exception {
        RecyclerView reasons = open();
        cancel.findViewById(R.id.bt_cancel).performClick();
        Wait.until(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("请选择取消订单的原因", ShadowToast.getTextOfLatestToast());
        // Row 2 is the reason that needs typed text, so submitting it with no text is refused.
        reasons.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.rl_item).performClick();
        cancel.findViewById(R.id.bt_cancel).performClick();
        // String.valueOf turns a missing toast into "null", so the comparison never throws while
        // waiting.
        Wait.until(() -> "请填写取消订单的原因".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        assertTrue(!cancel.isFinishing());
    }

    @Test
    public void serverRefusalShowsItsMessage() throws Exception {
        RecyclerView reasons = open();
        // Reset drops the server's records, so the cancel request finds no waybill and is refused
        // with 记录不存在.
        PlatformServer.reset(); // meanwhile the waybill is gone on the platform
        reasons.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.rl_item).performClick();
        cancel.findViewById(R.id.bt_cancel).performClick();
        Wait.until(() -> "记录不存在".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        assertTrue(!cancel.isFinishing());
    }
}
