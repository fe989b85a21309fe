/*
 * Covers managing two cards of carrier C100001, both added in setUp with FIRST added before
 * SECOND. The Me tab and the account screen both lead to the card list, which shows FIRST as the
 * default. A different default can be chosen, and the card that is not the default is deleted
 * after the pay password check. Results are read back from freshly built screens, so each test
 * checks what the PlatformServer fake stored, not local screen state.
 */
package com.jalvadex.driver.wallet;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.fenlelor.ntocc.R;
import com.jalvadex.driver.App;
import com.jalvadex.driver.MainActivity;
import com.jalvadex.driver.Post;
import com.jalvadex.driver.Wait;
import com.jalvadex.driver.activity.BankCardActivity;
import com.jalvadex.driver.activity.BankCardSelectActivity;
import com.jalvadex.driver.activity.DefaultCardActivity;
import com.jalvadex.driver.activity.PayAccountActivity;
import com.jalvadex.driver.activity.PayPasswordCheckActivity;
import com.jalvadex.driver.fragment.main.MeFragment;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import platform.PlatformServer;

@RunWith(RobolectricTestRunner.class)
public class CardManageTest {
    /**
     * FIRST is the default card in these tests; the badge checks and the refused delete rely on
     * that.
     */
    private static final String FIRST = "6222020200112233445", SECOND = "6217000010001234567";

    @Before
    public void setUp() throws Exception {
        PlatformServer.start();
        App.set("carrierNum", "C100001");
        Post.addCard(FIRST, "中国工商银行");
        Post.addCard(SECOND, "中国建设银行");
    }

    @After
    public void tearDown() {
        System.clearProperty("okgo.base");
    }

    /** The i-th card row of the card list, once the list answer filled it. */
    private static View row(Activity list, int i) {
        // Waits for both cards, then lays the list out so its children exist. measure(0, 0) passes
        // unspecified specs, and child i stands for adapter row i as long as both rows fit in the
        // 1000 by 2000 box without scrolling.
        RecyclerView rv = list.findViewById(R.id.rv_card_list);
        Wait.until(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() == 2);
        rv.measure(0, 0);
        rv.layout(0, 0, 1000, 2000);
        return rv.getChildAt(i);
    }

    @Test
    public void meTabBankEntryListsBothCards() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.ll_radio).findViewById(R.id.ll_setting).performClick(); // the tab, not the Me page's ll_setting
        MeFragment me = (MeFragment) main.getLists().get(2);
        // Waits for the Me page to report its bank info as yes, meaning it has loaded the card
        // state, before tapping the bank entry.
        Wait.until(() -> "yes".equals(me.getBankInfo()));
        me.requireView().findViewById(R.id.ll_bank).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(BankCardActivity.class.getName(), next.getComponent().getClassName());
        Activity list = Robolectric.buildActivity(BankCardActivity.class, next).setup().get();
        // Row 1 is the card added second, and only row 0 shows the default badge.
        assertEquals("中国建设银行", ((TextView) row(list, 1).findViewById(R.id.tv_bank_name)).getText().toString());
        assertEquals(View.VISIBLE, row(list, 0).findViewById(R.id.tv_default).getVisibility());
        assertEquals(View.GONE, row(list, 1).findViewById(R.id.tv_default).getVisibility());
    }

    @Test
    public void accountOpensTheCardList() {
        PayAccountActivity account = Robolectric.buildActivity(PayAccountActivity.class).setup().get();
        // The account screen's top-right action opens the card list.
        account.findViewById(R.id.tv_top_right).performClick();
        assertEquals(BankCardActivity.class.getName(), shadowOf(account).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void chosenCardBecomesTheDefault() throws Exception {
        Activity list = Robolectric.buildActivity(BankCardActivity.class).setup().get();
        // Tapping the default badge opens the default card screen. There, tv_name opens a dialog
        // of cards tagged by bank name, and choosing the second bank and confirming with bt_add
        // makes SECOND the default.
        row(list, 0).findViewById(R.id.tv_default).performClick();
        Intent i = shadowOf(list).getNextStartedActivity();
        DefaultCardActivity a = Robolectric.buildActivity(DefaultCardActivity.class, i).setup().get();
        a.findViewById(R.id.tv_name).performClick();
        ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewWithTag("中国建设银行").performClick();
        a.findViewById(R.id.bt_add).performClick();
        Wait.until(a::isFinishing);

        BankCardActivity card = Robolectric.buildActivity(BankCardActivity.class).setup().get();
        // A new card list shows the default card's number in et_name, so seeing SECOND there
        // proves the change was stored.
        Wait.until(() -> SECOND.equals(((EditText) card.findViewById(R.id.et_name)).getText().toString()));
    }

    @Test
    public void cardIsDeletedAfterThePayPasswordCheck() {
        Activity list = Robolectric.buildActivity(BankCardActivity.class).setup().get();
        // Deleting the default card is refused at once with a toast. Deleting the other card goes
        // through the pay password screen, with its number as the data extra.
        row(list, 0).findViewById(R.id.ll_delete).performClick();
        assertEquals("默认银行卡不可删除", ShadowToast.getTextOfLatestToast());
        row(list, 1).findViewById(R.id.ll_delete).performClick();
        Intent i = shadowOf(list).getNextStartedActivity();
        assertEquals(SECOND, i.getStringExtra("data"));
        PayPasswordCheckActivity a = Robolectric.buildActivity(PayPasswordCheckActivity.class, i).setup().get();
        ((EditText) ((ViewGroup) a.findViewById(R.id.ppe_pwd)).getChildAt(0)).setText("123456");
        Wait.until(a::isFinishing);
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());

        // The select screen reloads from the server and now lists a single card.
        Activity select = Robolectric.buildActivity(BankCardSelectActivity.class).setup().get();
        RecyclerView rv = select.findViewById(R.id.rv_card_list);
        Wait.until(() -> rv.getAdapter() != null);
        assertEquals(1, rv.getAdapter().getItemCount());
    }
}
