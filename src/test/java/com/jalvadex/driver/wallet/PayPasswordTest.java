/*
 * Covers the pay-password screens: changing, first setting and resetting the password, and
 * recovering it through identity and bank-card checks against PlatformServer. Each test builds
 * screens one after another in the order the app starts them. The next screen's Intent comes from
 * the shadow of the one before, and digits are typed with enter. Results are read from titles,
 * toasts, finishing state and the next started Intent. The last test also scans the captured log.
 */
package com.jalvadex.driver.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import androidx.recyclerview.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;
import com.fenlelor.ntocc.R;
import com.jalvadex.driver.App;
import com.jalvadex.driver.Post;
import com.jalvadex.driver.Wait;
import com.jalvadex.driver.activity.AddBankCardActivity;
import com.jalvadex.driver.activity.BankCardActivity;
import com.jalvadex.driver.activity.ChangePayPasswordActivity;
import com.jalvadex.driver.activity.ForgetPayPasswordActivity;
import com.jalvadex.driver.activity.SetPayPasswordActivity;
import android.app.Activity;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;
import platform.PlatformServer;

@RunWith(RobolectricTestRunner.class)
public class PayPasswordTest {
    @Before
    public void setUp() throws Exception {
        PlatformServer.start();
        App.set("carrierNum", "C100001");
    }

    @After
    public void tearDown() {
        System.clearProperty("okgo.base");
    }

    private static void enter(Activity a, String digits) {
        ((EditText) ((ViewGroup) a.findViewById(R.id.ppe_pwd)).getChildAt(0)).setText(digits);
        // The widget's first child is its EditText. All digits are set at once, and then the main
        // looper is idled so the input handling and any posted work run before the caller checks
        // anything.
        shadowOf(a.getMainLooper()).idle();
    }

    @Test
    public void changeChecksOldPasswordThenSetsTheNewOne() {
        ChangePayPasswordActivity a = Robolectric.buildActivity(ChangePayPasswordActivity.class).setup().get();
        // Entering 123456 is expected to pass the old-password check, which shows as the title
        // switching to the set step.
        enter(a, "123456");
        Wait.until(() -> "设置支付密码".equals(((TextView) a.findViewById(R.id.top_title)).getText().toString()));
        // The new password is entered twice, the second time as confirmation, and matching entries
        // finish the screen.
        enter(a, "654321");
        enter(a, "654321");
        Wait.until(a::isFinishing);
        // the new password is what the server checks now
        ChangePayPasswordActivity b = Robolectric.buildActivity(ChangePayPasswordActivity.class).setup().get();
        // The former password must now fail, and both the toast and tv_wrong show the error.
        enter(b, "123456");
        Wait.until(() -> "支付密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("密码有误，请重新输入", ((TextView) b.findViewById(R.id.tv_wrong)).getText().toString());
    }

    @Test
    public void setPasswordTwiceSavesIt() {
        // the card list's add entry asks for a pay password first, then opens the card form
        BankCardActivity list = Robolectric.buildActivity(BankCardActivity.class).setup().get();
        list.findViewById(R.id.tv_add).performClick();
        // The Intent started by tv_add builds the password screen, so it keeps the extras the card
        // list passed.
        SetPayPasswordActivity a = Robolectric.buildActivity(SetPayPasswordActivity.class, shadowOf(list).getNextStartedActivity()).setup().get();
        enter(a, "246810");
        // Read at once, without waiting, because enter has already idled the looper after the
        // first entry.
        assertEquals("确认支付密码", ((TextView) a.findViewById(R.id.top_title)).getText().toString());
        enter(a, "246810");
        Wait.until(a::isFinishing);
        assertEquals("密码设置成功", ShadowToast.getTextOfLatestToast());
        // Because this screen was started from the card list, saving the password also opens
        // AddBankCardActivity.
        assertEquals(AddBankCardActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void resetPasswordDoesNotOpenTheCardForm() {
        // as ForgetPayPasswordActivity starts it: no "未设置" type, so no card form follows
        SetPayPasswordActivity a = Robolectric.buildActivity(SetPayPasswordActivity.class).setup().get();
        enter(a, "246810");
        enter(a, "246810");
        Wait.until(a::isFinishing);
        // Built without the card-list extras, the screen starts no activity after saving, so
        // getNextStartedActivity returns null.
        assertEquals(null, shadowOf(a).getNextStartedActivity());
    }

    @Test
    public void forgetChecksIdentityAndCardThenOpensSetPassword() throws Exception {
        // A card on the account is needed for the card row that the identity check reads.
        Post.addCard("6222020200112233445", "中国工商银行");
        ChangePayPasswordActivity a = Robolectric.buildActivity(ChangePayPasswordActivity.class).setup().get();
        a.findViewById(R.id.tv_forget_password).performClick();
        ForgetPayPasswordActivity f = Robolectric.buildActivity(ForgetPayPasswordActivity.class, shadowOf(a).getNextStartedActivity()).setup().get();
        RecyclerView cards = f.findViewById(R.id.rv_card_list);
        Wait.until(() -> cards.getAdapter() != null);
        // The card list's row is bound by hand at position 0 so its et_card field exists to type
        // into.
        RecyclerView.ViewHolder row = cards.getAdapter().createViewHolder(cards, 0);
        cards.getAdapter().bindViewHolder(row, 0);
        ((EditText) row.itemView.findViewById(R.id.et_card)).setText("6222020200112233445");
        ((EditText) f.findViewById(R.id.et_name)).setText("张三");
        ((EditText) f.findViewById(R.id.et_id)).setText("110101199001019999");
        f.findViewById(R.id.tv_submit).performClick();
        // A non-matching id number is rejected with this toast, and the screen stays open for a
        // second try.
        Wait.until(() -> "身份信息不匹配".equals(ShadowToast.getTextOfLatestToast()));

        ((EditText) f.findViewById(R.id.et_id)).setText("110101199001011234");
        f.findViewById(R.id.tv_submit).performClick();
        Wait.until(f::isFinishing);
        Intent next = shadowOf(f).getNextStartedActivity();
        assertEquals(SetPayPasswordActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void identityCheckLeavesTheIdNumberOutOfTheLog() throws Exception {
        Post.addCard("6222020200112233445", "中国工商银行");
        ForgetPayPasswordActivity f = Robolectric.buildActivity(ForgetPayPasswordActivity.class).setup().get();
        RecyclerView cards = f.findViewById(R.id.rv_card_list);
        Wait.until(() -> cards.getAdapter() != null);
        RecyclerView.ViewHolder row = cards.getAdapter().createViewHolder(cards, 0);
        cards.getAdapter().bindViewHolder(row, 0);
        ((EditText) row.itemView.findViewById(R.id.et_card)).setText("6222020200112233445");
        ((EditText) f.findViewById(R.id.et_name)).setText("张三");
        ((EditText) f.findViewById(R.id.et_id)).setText("110101199001019999");
        f.findViewById(R.id.tv_submit).performClick();
        Wait.until(() -> "身份信息不匹配".equals(ShadowToast.getTextOfLatestToast()));
        // Every captured log message is checked for the rejected id number, and a message that
        // contains it fails the test with that message.
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) assertFalse(item.msg, item.msg.contains("110101199001019999"));
    }
}
