/*
 * Starts feedback, message, settings and account-switch activities directly with hand-built
 * intents, then checks their toasts, the server's request count and the saved values. Each test
 * starts PlatformServer first and clears the okgo.base system property afterwards, so that value
 * does not carry into the next test.
 */
package com.jalvadex.driver.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.fenlelor.ntocc.R;
import com.jalvadex.driver.App;
import com.jalvadex.driver.Wait;
import com.jalvadex.driver.activity.ChangeAccountActivity;
import com.jalvadex.driver.activity.FeedBackActivity;
import com.jalvadex.driver.activity.LoginActivity;
import com.jalvadex.driver.activity.MessageActivity;
import com.jalvadex.driver.activity.MessageDetailActivity;
import com.jalvadex.driver.activity.SettingActivity;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import platform.PlatformServer;

/** Screens the Me tab opens, started with the extras its click classes put, against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class AccountScreensTest {
    @Before
    public void setUp() throws Exception {
        PlatformServer.start();
        // Most of these screens act for the logged-in carrier, so its number is set before each
        // test.
        App.set("carrierNum", "C100001");
    }

    @After
    public void tearDown() {
        System.clearProperty("okgo.base");
    }

    /**
     * setup drives the activity through its lifecycle until it is visible, before the test touches
     * any views.
     */
    private static <T extends Activity> T open(Class<T> c, Intent i) {
        return Robolectric.buildActivity(c, i).setup().get();
    }

    /**
     * Takes the next intent the activity started and fails the test unless it targets the expected
     * class.
     */
    private static Intent next(Activity a, Class<?> expected) {
        Intent n = shadowOf(a).getNextStartedActivity();
        assertEquals(expected.getName(), n.getComponent().getClassName());
        return n;
    }

    @Test
    public void feedbackIsSubmittedAndTheScreenCloses() {
        Intent i = new Intent().putExtra("type", "0");
        FeedBackActivity a = open(FeedBackActivity.class, i);
        ((EditText) a.findViewById(R.id.et_phone)).setText("13900000001");
        ((EditText) a.findViewById(R.id.et_des)).setText("回单上传后一直显示待审核，请处理");
        a.findViewById(R.id.bt_login).performClick();
        // Submission goes through the server, so the test waits for the screen to finish before
        // reading the toast.
        Wait.until(a::isFinishing);
        assertEquals("操作成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void feedbackShorterThanTenCharactersIsRefused() {
        FeedBackActivity a = open(FeedBackActivity.class, new Intent().putExtra("type", "0"));
        ((EditText) a.findViewById(R.id.et_des)).setText("太慢了");
        a.findViewById(R.id.bt_login).performClick();
        // The length check runs before any request, so the toast is already there without waiting.
        assertEquals("问题描述必须大于10个字", ShadowToast.getTextOfLatestToast());
        // A request count of zero shows that the short text never reached the server.
        assertEquals(0, PlatformServer.requests());
    }

    @Test
    public void messageListShowsTheCarriersNoticeAndOpensIt() {
        MessageActivity a = open(MessageActivity.class, new Intent().putExtra("type", "carrier"));
        RecyclerView list = a.findViewById(R.id.rv_message_list);
        // The adapter is only set once the message list reply has arrived.
        Wait.until(() -> list.getAdapter() != null);
        assertEquals(1, list.getAdapter().getItemCount());
        // Exact 480 by 800 specs followed by a layout give the list a size, so its first row
        // exists as child 0.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        View row = list.getChildAt(0);
        assertEquals("平台公告", ((TextView) row.findViewById(R.id.tv_title)).getText().toString());
        row.performClick();
        // The row click starts the detail screen, which is then built from that very intent so it
        // receives the row's extras.
        Intent detail = next(a, MessageDetailActivity.class);
        MessageDetailActivity d = open(MessageDetailActivity.class, detail);
        assertEquals("春节期间运单结算顺延三天。", ((TextView) d.findViewById(R.id.tv_content)).getText().toString());
    }

    @Test
    public void logoutClearsTheCarrierAndOpensLogin() {
        SettingActivity a = open(SettingActivity.class, new Intent());
        // Logging out needs no wait: the click itself starts the login screen and finishes this
        // one.
        a.findViewById(R.id.rl_exit).performClick();
        next(a, LoginActivity.class);
        // The default "x" would only come back if the key were missing, so the empty string shows
        // the value was overwritten with an empty one.
        assertEquals("", App.get("carrierNum", "x"));
        assertTrue(a.isFinishing());
    }

    @Test
    public void changeAccountShowsTheLoggedInCarriersPhone() {
        // Logs in through the real login screen, so the phone the account screen shows comes from
        // that login rather than from preset values.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.et_phone)).setText("13900000001");
        login.findViewById(R.id.tv_code).performClick();
        // The server records the last code it sent to each phone; the test waits for that code and
        // then types it.
        Wait.until(() -> PlatformServer.lastCode("13900000001") != null);
        ((EditText) login.findViewById(R.id.et_code)).setText(PlatformServer.lastCode("13900000001"));
        login.findViewById(R.id.bt_login).performClick();
        Wait.until(login::isFinishing);
        SettingActivity s = open(SettingActivity.class, new Intent());
        // The change row starts ChangeAccountActivity, which is then built from the intent that
        // was started.
        s.findViewById(R.id.rl_change).performClick();
        ChangeAccountActivity c = open(ChangeAccountActivity.class, next(s, ChangeAccountActivity.class));
        assertEquals(View.VISIBLE, c.findViewById(R.id.ll_self).getVisibility());
        assertEquals("13900000001", ((TextView) c.findViewById(R.id.tv_phone)).getText().toString());
    }
}
