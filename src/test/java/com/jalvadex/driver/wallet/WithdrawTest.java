/*
 * Tests withdrawing from the wallet against the local platform server, with one bank card
 * registered in setUp. The account screen's payout button hands the card to the payout screen. A
 * successful amount finishes that screen and lowers the balance, and an amount over the balance
 * keeps the screen open with the server's refusal.
 */
package com.jalvadex.driver.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.fenlelor.ntocc.R;
import com.jalvadex.driver.App;
import com.jalvadex.driver.Post;
import com.jalvadex.driver.Wait;
import com.jalvadex.driver.activity.PayAccountActivity;
import com.jalvadex.driver.activity.PayOutActivity;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import platform.PlatformServer;

@RunWith(RobolectricTestRunner.class)
public class WithdrawTest {
    /**
     * The card registered in setUp, which the account screen passes on as the "card" extra.
     */
    private static final String CARD = "6222020200112233445";

    @Before
    public void setUp() throws Exception {
        PlatformServer.start();
        App.set("carrierNum", "C100001");
        Post.addCard(CARD, "中国工商银行");
    }

    @After
    public void tearDown() {
        System.clearProperty("okgo.base");
    }

    /**
     * Passes the balance as the "account" extra, then waits until tv_money shows exactly that text
     * before returning.
     */
    private static PayAccountActivity account(String balance) {
        // as the Me tab's PayAccountClickListener starts it
        Intent i = new Intent(RuntimeEnvironment.getApplication(), PayAccountActivity.class).putExtra("account", balance);
        PayAccountActivity a = Robolectric.buildActivity(PayAccountActivity.class, i).setup().get();
        Wait.until(() -> balance.equals(((TextView) a.findViewById(R.id.tv_money)).getText().toString()));
        return a;
    }

    @Test
    public void withdrawalLowersTheBalanceAndIsListed() {
        PayAccountActivity a = account("1000.00");
        a.findViewById(R.id.tv_payout).performClick();
        Intent out = shadowOf(a).getNextStartedActivity();
        assertEquals(PayOutActivity.class.getName(), out.getComponent().getClassName());
        // The payout screen receives the registered card.
        assertEquals(CARD, out.getStringExtra("card"));

        PayOutActivity p = Robolectric.buildActivity(PayOutActivity.class, out).setup().get();
        ((EditText) p.findViewById(R.id.et_money)).setText("300");
        // bt_login submits the withdrawal, and the screen finishes once the server accepts it.
        p.findViewById(R.id.bt_login).performClick();
        Wait.until(p::isFinishing);

        // A fresh account screen for 1000.00 − 300 = 700.00 lists the one withdrawal order.
        RecyclerView orders = account("700.00").findViewById(R.id.rv_pay_list);
        assertEquals(1, orders.getAdapter().getItemCount());
    }

    @Test
    public void withdrawalOverTheBalanceShowsTheServerRefusal() {
        PayAccountActivity a = account("1000.00");
        a.findViewById(R.id.tv_payout).performClick();
        PayOutActivity p = Robolectric.buildActivity(PayOutActivity.class, shadowOf(a).getNextStartedActivity()).setup().get();
        ((EditText) p.findViewById(R.id.et_money)).setText("5000");
        p.findViewById(R.id.bt_login).performClick();
        Wait.until(() -> "余额不足".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(p.isFinishing());
    }
}
