/*
 * Checks the wallet's transaction list in PayAccountActivity and the detail screen it opens. setUp
 * starts PlatformServer, sets the carrier, registers a bank card and posts a 300 withdrawal to
 * that card, so the list begins with one withdrawal row. One test clicks that row and reads the
 * withdrawal detail in FeeDetailInfoActivity. The other adds a deposit payment and checks how the
 * second row names it.
 */
package com.jalvadex.driver.wallet;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.fenlelor.ntocc.R;
import com.jalvadex.driver.App;
import com.jalvadex.driver.Post;
import com.jalvadex.driver.Wait;
import com.jalvadex.driver.activity.FeeDetailInfoActivity;
import com.jalvadex.driver.activity.PayAccountActivity;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import platform.PlatformServer;

@RunWith(RobolectricTestRunner.class)
public class AccountOrderTest {
    @Before
    public void setUp() throws Exception {
        PlatformServer.start();
        App.set("carrierNum", "C100001");
        // The card is registered before the withdrawal that refers to it by card number and bank
        // name.
        Post.addCard("6222020200112233445", "中国工商银行");
        Post.action("userInfo/paymentWithdraw", "{\"carrierNum\":\"C100001\",\"userNameReal\":\"张三\",\"settleCard\":\"6222020200112233445\","
                + "\"bankName\":\"中国工商银行\",\"paymentAmount\":\"300\",\"accountNum\":\"C100001\"}");
    }

    @After
    public void tearDown() {
        System.clearProperty("okgo.base");
    }

    @Test
    public void withdrawalRowOpensItsDetail() {
        // as the Me tab's PayAccountClickListener starts it
        Intent i = new Intent(RuntimeEnvironment.getApplication(), PayAccountActivity.class).putExtra("account", "700.00");
        PayAccountActivity a = Robolectric.buildActivity(PayAccountActivity.class, i).setup().get();
        // Waiting for tv_money to show the passed 700.00 confirms the screen has taken the extra
        // before its list is used.
        Wait.until(() -> "700.00".equals(((TextView) a.findViewById(R.id.tv_money)).getText().toString()));
        RecyclerView rv = a.findViewById(R.id.rv_pay_list);
        // The row is built by hand with view type 0 and bound to position 0 rather than by laying
        // the list out, and then clicked.
        RecyclerView.ViewHolder row = rv.getAdapter().createViewHolder(rv, 0);
        rv.getAdapter().bindViewHolder(row, 0);
        row.itemView.performClick();

        Intent detail = shadowOf(a).getNextStartedActivity();
        assertEquals(FeeDetailInfoActivity.class.getName(), detail.getComponent().getClassName());
        // type payment marks a withdrawal detail, and the intent's orderNum must reappear on the
        // detail screen.
        assertEquals("payment", detail.getStringExtra("type"));
        FeeDetailInfoActivity d = Robolectric.buildActivity(FeeDetailInfoActivity.class, detail).setup().get();
        // The amount is shown negative with two decimals: the 300 withdrawal becomes -300.00.
        Wait.until(() -> "-300.00".equals(((TextView) d.findViewById(R.id.tv_payent_money)).getText().toString()));
        // The bank line is the bank name, the card's last four digits in parentheses, then the
        // holder's name. Card 6222020200112233445 gives (3445).
        assertEquals("中国工商银行(3445)张三", ((TextView) d.findViewById(R.id.tv_bank)).getText().toString());
        assertEquals("提现成功", ((TextView) d.findViewById(R.id.tv_status)).getText().toString());
        assertEquals(detail.getStringExtra("orderNum"), ((TextView) d.findViewById(R.id.tv_payent_order)).getText().toString());
    }

    @Test
    public void depositRowNamesThePayment() throws Exception {
        // setPaid(true) is called before prePayZfbDj, so the deposit is posted while the server is
        // in its paid mode.
        PlatformServer.setPaid(true);
        Post.action("pay/prePayZfbDj", "{\"carrierNum\":\"C100001\",\"goodsSourceNum\":\"G9002\"}");
        PayAccountActivity a = Robolectric.buildActivity(PayAccountActivity.class).setup().get();
        RecyclerView rv = a.findViewById(R.id.rv_pay_list);
        // Two rows: the withdrawal from setUp and the deposit just posted.
        Wait.until(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() == 2);
        RecyclerView.ViewHolder row = rv.getAdapter().createViewHolder(rv, 0);
        // A holder of view type 0 is bound to position 1, the deposit row.
        rv.getAdapter().bindViewHolder(row, 1);
        assertEquals("支付定金", ((TextView) row.itemView.findViewById(R.id.tv_card_name)).getText().toString());
    }
}
