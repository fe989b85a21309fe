/*
 * Drives LoginActivity against the platform server: the launcher entry, client-side phone
 * validation, texted-code login, the review account, and a wrong code. Each test types into the
 * form through the type helper and clicks bt_login. Outcomes are read from the latest toast, the
 * Intent recorded for the next activity, App's stored carrierNum, and the server's request count
 * and issued codes.
 */
package com.jalvadex.driver.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import android.widget.EditText;
import com.fenlelor.ntocc.R;
import com.jalvadex.driver.App;
import com.jalvadex.driver.MainActivity;
import com.jalvadex.driver.Wait;
import com.jalvadex.driver.fragment.main.MeFragment;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import platform.PlatformServer;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {
    /**
     * Built fresh in setUp after the server starts, so each test sees an empty form.
     */
    private LoginActivity login;

    @Before
    public void setUp() throws Exception {
        PlatformServer.start();
        login = Robolectric.buildActivity(LoginActivity.class).setup().get();
    }

    @After
    public void tearDown() {
        System.clearProperty("okgo.base");
    }

    private void type(int id, String text) {
        ((EditText) login.findViewById(id)).setText(text);
    }

    @Test
    public void startShowsTheLoginForm() {
        // Confirms the manifest's launcher entry resolves to LoginActivity.
        Intent launch = login.getPackageManager().getLaunchIntentForPackage(login.getPackageName());
        assertEquals(LoginActivity.class.getName(), launch.getComponent().getClassName());
        assertEquals(View.VISIBLE, login.findViewById(R.id.et_phone).getVisibility());
        assertEquals(View.VISIBLE, login.findViewById(R.id.et_code).getVisibility());
        assertEquals(View.VISIBLE, login.findViewById(R.id.bt_login).getVisibility());
    }

    @Test
    public void wrongLengthPhoneIsRefusedWithoutARequest() {
        // Seven digits, against the 11-digit numbers used elsewhere, so the length check refuses
        // it.
        type(R.id.et_phone, "1390000");
        type(R.id.et_code, "123456");
        login.findViewById(R.id.bt_login).performClick();
        // Runs pending main-looper work so a posted toast is shown before it is read.
        shadowOf(login.getMainLooper()).idle();
        assertEquals("手机号长度不正确", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(login).getNextStartedActivity());
        assertEquals(0, PlatformServer.requests());
    }

    @Test
    public void loginWithTheTextedCodeOpensMain() {
        type(R.id.et_phone, "13900000001");
        // tv_code asks the server to text a code. The server keeps the code, and lastCode reads it
        // back once the request lands.
        login.findViewById(R.id.tv_code).performClick();
        Wait.until(() -> PlatformServer.lastCode("13900000001") != null);
        type(R.id.et_code, PlatformServer.lastCode("13900000001"));
        login.findViewById(R.id.bt_login).performClick();
        Wait.until(login::isFinishing);
        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // The server maps this phone to carrier C100001, and the login stores that number in App.
        assertEquals("C100001", App.get("carrierNum", ""));
    }

    @Test
    public void reviewAccountSignsInWithoutACodeAsItsOwnCarrier() {
        type(R.id.et_phone, "13800000000");
        type(R.id.et_code, "000000");
        // No code is requested, and the next started Intent is read without a Wait. The test
        // expects this account's login to start MainActivity within the click.
        login.findViewById(R.id.bt_login).performClick();
        MainActivity main = Robolectric.buildActivity(MainActivity.class, shadowOf(login).getNextStartedActivity()).setup().get();
        // ll_setting is looked up inside ll_radio to reach the tab, and fragment index 2 is the Me
        // page.
        main.findViewById(R.id.ll_radio).findViewById(R.id.ll_setting).performClick();
        View me = ((MeFragment) main.getLists().get(2)).requireView();
        Wait.until(() -> "审核".equals(((TextView) me.findViewById(R.id.tv_name)).getText().toString()));
    }

    @Test
    public void wrongCodeShowsTheServersMessage() {
        type(R.id.et_phone, "13900000001");
        login.findViewById(R.id.tv_code).performClick();
        Wait.until(() -> PlatformServer.lastCode("13900000001") != null);
        // Always differs from the issued code. If the issued code is 111111, 222222 is sent;
        // otherwise 111111 is sent.
        String wrong = PlatformServer.lastCode("13900000001").equals("111111") ? "222222" : "111111";
        type(R.id.et_code, wrong);
        login.findViewById(R.id.bt_login).performClick();
        // The toast text comes from the server's answer, so the test polls until it appears.
        Wait.until(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(login).getNextStartedActivity());
    }
}
