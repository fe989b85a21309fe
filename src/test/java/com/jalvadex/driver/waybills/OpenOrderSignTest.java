package com.jalvadex.driver.waybills;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;
import com.fenlelor.ntocc.R;
import com.jalvadex.driver.Post;
import com.jalvadex.driver.App;
import com.jalvadex.driver.Wait;
import com.jalvadex.driver.activity.OpenOrderDetailActivity;
import com.jalvadex.driver.activity.OpenSignActivity;
import com.jalvadex.driver.utils.Des3Util;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import platform.PlatformServer;

/** A business order waiting for signature: the sign button checks the carrier's qualifications, then opens the agreement. */
@RunWith(RobolectricTestRunner.class)
public class OpenOrderSignTest {
    @Before
    public void setUp() throws Exception {
        PlatformServer.start();
        App.set("carrierNum", "C100001");
    }

    @After
    public void tearDown() {
        System.clearProperty("okgo.base");
    }

    private static void post(String action, String json) throws Exception {
        Post.action(action, Des3Util.encode(json));
    }

    @Test
    public void confirmedDriverAndCarOpenTheAgreement() throws Exception {
        post("pmsgrabsheet/grabbingOrder", "{\"carrierNum\":\"C100001\",\"goodsSourceNum\":\"G9001\"}");
        // as OpenDetailClickListener starts it from a 待签约 row
        Intent i = new Intent().putExtra("goodsSourceNum", "G9001").putExtra("title", "待签约");
        OpenOrderDetailActivity detail = Robolectric.buildActivity(OpenOrderDetailActivity.class, i).setup().get();
        Wait.until(() -> detail.findViewById(R.id.tv_sign).hasOnClickListeners());
        detail.findViewById(R.id.tv_sign).performClick();
        Dialog[] shown = new Dialog[1];
        Wait.until(() -> (shown[0] = ShadowDialog.getLatestDialog()) != null && shown[0].isShowing()
                && shown[0].findViewById(R.id.tv_content) != null);
        assertEquals("司机：张三\n车辆：京A12345", ((TextView) shown[0].findViewById(R.id.tv_content)).getText().toString());
        shown[0].findViewById(R.id.bt_confirm).performClick();

        Intent next = shadowOf(detail).getNextStartedActivity();
        assertEquals(OpenSignActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("G9001", next.getStringExtra("goodsSourceNum"));
        assertEquals("C100001", next.getStringExtra("carrierNum"));
        assertEquals("1", next.getStringExtra("type"));
        assertEquals("0000", new JSONObject(next.getStringExtra("data")).getString("code"));
        assertTrue(detail.isFinishing());
    }
}
