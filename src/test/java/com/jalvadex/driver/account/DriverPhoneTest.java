/*
 * Tests the driver-side phone change. The info screen shows the stored driver phone, and the
 * change screen refuses to continue without a code, fetches a code for the new number, and on
 * success finishes and saves that number. A number already used by another driver keeps the screen
 * open and leaves the server's record unchanged.
 */
package com.jalvadex.driver.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import com.fenlelor.ntocc.R;
import com.jalvadex.driver.App;
import com.jalvadex.driver.Wait;
import com.jalvadex.driver.activity.DriverChangePhoneActivity;
import com.jalvadex.driver.activity.DriverInfoActivity;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import platform.PlatformServer;

/** The driver's personal data (driver Me tab) changes the driver's phone with an SMS code. */
@RunWith(RobolectricTestRunner.class)
public class DriverPhoneTest {
    @Before
    public void setUp() throws Exception {
        PlatformServer.start();
        // As the switch to the driver role (ChangeAccountActivity) sets them.
        App.set("carrierNum", "C100001");
        App.set("driverNum", "D100001");
        App.set("driverPhone", "13900000001");
    }

    @After
    public void tearDown() {
        System.clearProperty("okgo.base");
    }

    @Test
    public void driverPhoneIsChangedWithTheCodeSentToTheNewNumber() {
        DriverInfoActivity info = Robolectric.buildActivity(DriverInfoActivity.class).setup().get();
        TextView phone = info.findViewById(R.id.tv_phone);
        // The phone is filled in after the driver-info reply, so the test waits for the text
        // instead of reading it at once.
        Wait.until(() -> phone.getText().toString().equals("13900000001"));
        info.findViewById(R.id.tv_change_phone).performClick();
        Intent next = shadowOf(info).getNextStartedActivity();
        assertEquals(DriverChangePhoneActivity.class.getName(), next.getComponent().getClassName());

        // Built from the started intent, so any extras the info screen added reach the change
        // screen.
        DriverChangePhoneActivity change = Robolectric.buildActivity(DriverChangePhoneActivity.class, next).setup().get();
        ((EditText) change.findViewById(R.id.et_phone)).setText("13900000009");
        change.findViewById(R.id.bt_next).performClick();
        // Continuing with an empty code is refused by a local check, so the toast is there without
        // waiting.
        assertEquals("验证码不能为空", ShadowToast.getTextOfLatestToast());
        change.findViewById(R.id.tv_get_code).performClick();
        // Typing the code the server actually issued keeps the test independent of how codes are
        // generated.
        Wait.until(() -> PlatformServer.lastCode("13900000009") != null);
        ((EditText) change.findViewById(R.id.et_code)).setText(PlatformServer.lastCode("13900000009"));
        change.findViewById(R.id.bt_next).performClick();
        // The screen finishes only after the server has accepted the code and the change.
        Wait.until(change::isFinishing);
        // The new number is also stored locally under driverPhone.
        assertEquals("13900000009", App.get("driverPhone", ""));

        // A fresh info screen must show the new number, so the change outlasts the screen that
        // made it.
        DriverInfoActivity again = Robolectric.buildActivity(DriverInfoActivity.class).setup().get();
        TextView shown = again.findViewById(R.id.tv_phone);
        Wait.until(() -> shown.getText().toString().equals("13900000009"));
    }

    @Test
    public void numberInUseByAnotherDriverIsRefused() {
        // Started with no intent from the info screen, unlike the first test.
        DriverChangePhoneActivity change = Robolectric.buildActivity(DriverChangePhoneActivity.class).setup().get();
        ((EditText) change.findViewById(R.id.et_phone)).setText("13900000006"); // driver 赵六's
        change.findViewById(R.id.tv_get_code).performClick();
        Wait.until(() -> PlatformServer.lastCode("13900000006") != null);
        ((EditText) change.findViewById(R.id.et_code)).setText(PlatformServer.lastCode("13900000006"));
        change.findViewById(R.id.bt_next).performClick();
        // The error label becoming visible shows that the server's refusal has been handled.
        Wait.until(() -> change.findViewById(R.id.tv_wrong).getVisibility() == View.VISIBLE);
        assertEquals("该手机号已被使用", ShadowToast.getTextOfLatestToast());
        // A refusal leaves the screen open so another number can be tried.
        assertFalse(change.isFinishing());
        // The first stored driver record still holds the old number.
        assertEquals("13900000001", PlatformServer.records("drivers").get(0).get("phone").getAsString());
    }
}
