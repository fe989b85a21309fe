/*
 * Checks the deposit list screen. After a paid deposit for G9002 is recorded, the list shows the
 * total and the paid row, and the reset button clears the start date filter.
 */
package com.jalvadex.driver.wallet;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.fenlelor.ntocc.R;
import com.jalvadex.driver.App;
import com.jalvadex.driver.Post;
import com.jalvadex.driver.Wait;
import com.jalvadex.driver.activity.WaitPayActivity;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import platform.PlatformServer;

@RunWith(RobolectricTestRunner.class)
public class DepositListTest {
    @Before
    public void setUp() throws Exception {
        PlatformServer.start();
        App.set("carrierNum", "C100001");
    }

    @After
    public void tearDown() {
        System.clearProperty("okgo.base");
    }

    @Test
    public void paidDepositIsListedWithItsSum() throws Exception {
        PlatformServer.setPaid(true);
        // With payment marked as paid, this prepay call records the deposit as paid, giving the
        // list a second row.
        Post.action("pay/prePayZfbDj", "{\"carrierNum\":\"C100001\",\"goodsSourceNum\":\"G9002\"}");
        // the Me tab's WaitPayClickListener starts it without extras
        WaitPayActivity a = Robolectric.buildActivity(WaitPayActivity.class).setup().get();
        Wait.until(() -> "800.00".equals(((TextView) a.findViewById(R.id.tv_money)).getText().toString())); // and the seed's appointed waybill's 300.00, unpaid
        RecyclerView rv = a.findViewById(R.id.rv_pay_list);
        // Row 1 is bound directly into a fresh holder, which needs no layout pass; it is the paid
        // deposit, with its start place and paid status.
        RecyclerView.ViewHolder row = rv.getAdapter().createViewHolder(rv, 0);
        rv.getAdapter().bindViewHolder(row, 1);
        assertEquals(2, rv.getAdapter().getItemCount());
        assertEquals("江苏省-苏州市", ((TextView) row.itemView.findViewById(R.id.tv_start)).getText().toString());
        assertEquals("已支付", ((TextView) row.itemView.findViewById(R.id.tv_status)).getText().toString());
    }

    @Test
    public void resetClearsTheFilters() {
        WaitPayActivity a = Robolectric.buildActivity(WaitPayActivity.class).setup().get();
        ((TextView) a.findViewById(R.id.tv_start_time)).setText("2026-01-01");
        a.findViewById(R.id.tv_reset).performClick();
        assertEquals("", ((TextView) a.findViewById(R.id.tv_start_time)).getText().toString());
    }
}
