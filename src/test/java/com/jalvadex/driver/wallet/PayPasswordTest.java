package com.jalvadex.driver.wallet;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import com.fenlelor.ntocc.R;
import com.jalvadex.driver.App;
import com.jalvadex.driver.Wait;
import com.jalvadex.driver.activity.ChangePayPasswordActivity;
import com.jalvadex.driver.activity.SetPayPasswordActivity;
import android.app.Activity;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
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
        shadowOf(a.getMainLooper()).idle();
    }

    @Test
    public void changeChecksOldPasswordThenSetsTheNewOne() {
        ChangePayPasswordActivity a = Robolectric.buildActivity(ChangePayPasswordActivity.class).setup().get();
        enter(a, "123456");
        Wait.until(() -> "设置支付密码".equals(((TextView) a.findViewById(R.id.top_title)).getText().toString()));
        enter(a, "654321");
        enter(a, "654321");
        Wait.until(a::isFinishing);
        // the new password is what the server checks now
        ChangePayPasswordActivity b = Robolectric.buildActivity(ChangePayPasswordActivity.class).setup().get();
        enter(b, "123456");
        Wait.until(() -> "支付密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("密码有误，请重新输入", ((TextView) b.findViewById(R.id.tv_wrong)).getText().toString());
    }

    @Test
    public void setPasswordTwiceSavesIt() {
        SetPayPasswordActivity a = Robolectric.buildActivity(SetPayPasswordActivity.class).setup().get();
        enter(a, "246810");
        assertEquals("确认支付密码", ((TextView) a.findViewById(R.id.top_title)).getText().toString());
        enter(a, "246810");
        Wait.until(a::isFinishing);
        assertEquals("密码设置成功", ShadowToast.getTextOfLatestToast());
    }
}
