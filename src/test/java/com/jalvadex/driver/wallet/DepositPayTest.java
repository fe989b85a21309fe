/*
 * Opens the deposit payment screen with the extras its caller passes, runs it against the local
 * platform server, and checks that pressing next reports the deposit as unpaid and starts no other
 * screen. setUp starts the server and stores the carrier number before any screen is built, and
 * tearDown clears the okgo.base system property after each test.
 */
package com.jalvadex.driver.wallet;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import com.fenlelor.ntocc.R;
import com.jalvadex.driver.App;
import com.jalvadex.driver.Wait;
import com.jalvadex.driver.activity.PayMoneyActivity;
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
public class DepositPayTest {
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
    public void depositPaymentAnswersUnpaid() {
        // as TakeDetailActivity starts it
        Intent i = new Intent(RuntimeEnvironment.getApplication(), PayMoneyActivity.class)
                .putExtra("goodsSourceNum", "G9001").putExtra("goodsDeposit", "500").putExtra("carNum", "京A12345");
        PayMoneyActivity a = Robolectric.buildActivity(PayMoneyActivity.class, i).setup().get();
        // Waits for two requests so that the screen's startup calls have reached the server before
        // the click. Clicking earlier could act on a screen whose data has not loaded.
        Wait.until(() -> PlatformServer.requests() >= 2);
        a.findViewById(R.id.bt_next).performClick();
        Wait.until(() -> "未支付".equals(ShadowToast.getTextOfLatestToast()));
        // Null means no activity was started, so the unpaid answer kept the driver on this screen.
        assertEquals(null, shadowOf(a).getNextStartedActivity());
    }
}
