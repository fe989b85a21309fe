/*
 * Checks adding a bank card. A number and bank name submitted on the add screen lead to the card
 * status screen and then appear on the card list. An empty number is refused with a toast before
 * any request reaches the PlatformServer fake.
 */
package com.jalvadex.driver.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import com.fenlelor.ntocc.R;
import com.jalvadex.driver.App;
import com.jalvadex.driver.Wait;
import com.jalvadex.driver.activity.AddBankActivity;
import com.jalvadex.driver.activity.AddCardStatusActivity;
import com.jalvadex.driver.activity.BankCardActivity;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import platform.PlatformServer;

@RunWith(RobolectricTestRunner.class)
public class BankCardTest {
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
    public void addedCardIsShownInTheCardList() {
        AddBankActivity add = Robolectric.buildActivity(AddBankActivity.class).setup().get();
        ((EditText) add.findViewById(R.id.et_id)).setText("6222020200112233445");
        ((EditText) add.findViewById(R.id.et_name)).setText("中国工商银行");
        add.findViewById(R.id.tv_submit).performClick();
        // The status screen starts only after the server answers, so the test waits for it before
        // taking it off the queue.
        Wait.until(() -> shadowOf(add).peekNextStartedActivity() != null);
        Intent status = shadowOf(add).getNextStartedActivity();
        assertEquals(AddCardStatusActivity.class.getName(), status.getComponent().getClassName());

        BankCardActivity list = Robolectric.buildActivity(BankCardActivity.class).setup().get();
        // The card list uses the ids the other way round: et_name shows the card number and et_id
        // the bank name.
        Wait.until(() -> "6222020200112233445".equals(((EditText) list.findViewById(R.id.et_name)).getText().toString()));
        assertEquals("中国工商银行", ((EditText) list.findViewById(R.id.et_id)).getText().toString());
    }

    @Test
    public void emptyCardNumberIsRefused() {
        AddBankActivity add = Robolectric.buildActivity(AddBankActivity.class).setup().get();
        ((EditText) add.findViewById(R.id.et_name)).setText("中国工商银行");
        add.findViewById(R.id.tv_submit).performClick();
        // Idling the main looper runs anything the click posted before the toast is read.
        shadowOf(add.getMainLooper()).idle();
        assertEquals("请填写银行卡号", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(add).getNextStartedActivity());
        // A request count of 0 shows the check happens before anything is sent.
        assertEquals(0, PlatformServer.requests());
    }
}
