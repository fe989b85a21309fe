/*
 * Robolectric tests that drive the Me tab screens against a local PlatformServer. Each test starts
 * the server and seeds the carrier number and phone settings in App. It then builds activities,
 * clicks views, and uses Wait.until to wait for replies that arrive asynchronously. Clicks are
 * checked through the shadow's next started intent, because Robolectric records the intent instead
 * of opening the screen. The target is rebuilt from that intent. Submits are checked in the
 * server's "carriers" and "drivers" records as well as on screen.
 */
package com.jalvadex.driver.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;
import com.fenlelor.ntocc.R;
import com.google.gson.JsonObject;
import com.jalvadex.driver.App;
import com.jalvadex.driver.CertificateCamera;
import com.jalvadex.driver.MainActivity;
import com.jalvadex.driver.Wait;
import com.jalvadex.driver.activity.AddWorkActivity;
import com.jalvadex.driver.activity.ChangePhoneActivity;
import com.jalvadex.driver.activity.InfoActivity;
import com.jalvadex.driver.activity.InfoIdActivity;
import com.jalvadex.driver.activity.LoginActivity;
import com.jalvadex.driver.activity.NewWebActivity;
import com.jalvadex.driver.activity.TeachActivity;
import com.jalvadex.driver.activity.WebActivity;
import com.jalvadex.driver.fragment.main.MeFragment;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import platform.PlatformServer;

/** The Me tab, personal information (ID card, own qualification), phone change with SMS codes, and the agreement page. */
@RunWith(RobolectricTestRunner.class)
public class MeTabTest {
    /**
     * Runs before every test, so each test starts with the server up and the same carrier and
     * phone values. The info and phone-change screens show these phone values back.
     */
    @Before
    public void setUp() throws Exception {
        PlatformServer.start();
        App.set("carrierNum", "C100001");
        App.set("phone", "13900000001");
        App.set("carrierPhone", "13900000001");
    }

    @After
    public void tearDown() {
        // Clears okgo.base after each test so that a value set during one test does not carry into
        // the next.
        System.clearProperty("okgo.base");
    }

    /**
     * Throws ClassCastException if the id does not name a TextView or a subclass such as EditText
     * or Button.
     */
    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void meTabShowsTheCarrierAndOpensPersonalInformation() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.ll_radio).findViewById(R.id.ll_setting).performClick(); // the tab, not the Me page's ll_setting
        // Index 2 of the main activity's fragment list is the Me page. requireView throws if that
        // page's view has not been created yet.
        View me = ((MeFragment) main.getLists().get(2)).requireView();
        // The name comes from an asynchronous server reply, so the test waits for it before
        // clicking.
        Wait.until(() -> "张三".equals(text(me, R.id.tv_name)));
        me.findViewById(R.id.ll_me).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(InfoActivity.class.getName(), next.getComponent().getClassName());

        InfoActivity info = Robolectric.buildActivity(InfoActivity.class, next).setup().get();
        // The phone row shows the value seeded in setUp.
        assertEquals("13900000001", text(info.getWindow().getDecorView(), R.id.tv_phone));
        info.findViewById(R.id.ll_phone).performClick();
        Intent change = shadowOf(info).getNextStartedActivity();
        assertEquals(ChangePhoneActivity.class.getName(), change.getComponent().getClassName());
        // The phone screen opens with type "show", the same extra the phone-change tests below
        // pass directly.
        assertEquals("show", change.getStringExtra("type"));
    }

    @Test
    public void personalInformationShowsTheRowsAndUpdatesTheIdCardByCamera() {
        InfoActivity info = Robolectric.buildActivity(InfoActivity.class).setup().get();
        // The click listener is attached after setup() returns, so the test waits for it before
        // clicking the ID card row.
        Wait.until(() -> info.findViewById(R.id.ll_idcard_show).hasOnClickListeners());
        assertEquals("已通过", text(info.getWindow().getDecorView(), R.id.tv6)); // own qualification
        assertEquals("已通过", text(info.getWindow().getDecorView(), R.id.tv4)); // own driving licence
        info.findViewById(R.id.ll_idcard_show).performClick();
        Intent next = shadowOf(info).getNextStartedActivity();
        assertEquals(InfoIdActivity.class.getName(), next.getComponent().getClassName());
        InfoIdActivity id = Robolectric.buildActivity(InfoIdActivity.class, next).setup().get();
        View root = id.getWindow().getDecorView();
        assertEquals("张三", text(root, R.id.et_name));
        assertEquals("110101199001011234", text(root, R.id.et_id));
        assertEquals("2040-01-01", text(root, R.id.tv_end));

        // Waiting for the dialog to close after each picture keeps the back-side upload from
        // starting while the front side is still in progress.
        CertificateCamera.take(id, R.id.fl_front_id);
        Wait.until(() -> !id.getMTipDialog().isShowing());
        CertificateCamera.take(id, R.id.fl_back_id);
        Wait.until(() -> !id.getMTipDialog().isShowing());
        assertEquals("张三", text(root, R.id.et_name)); // the carrier's own record, not blanked
        id.findViewById(R.id.tv_submit).performClick();
        // The activity finishing is taken as the sign that the submit reply was handled.
        Wait.until(id::isFinishing);
        // Reads the first stored carrier record to check that the server kept the ID card data.
        JsonObject carrier = PlatformServer.records("carriers").get(0);
        assertEquals("北京市东城区东华门街道1号", carrier.get("idCardAddress").getAsString());
        assertEquals("110101199001011234", carrier.get("idCardNo").getAsString());
    }

    @Test
    public void personalInformationDropsItsSpinnerWhenTheServerIsDown() {
        // The server is stopped before the activity is built, so its first request fails. The test
        // needs both the error toast and the spinner to be gone.
        PlatformServer.stop();
        InfoActivity info = Robolectric.buildActivity(InfoActivity.class).setup().get();
        Wait.until(() -> "网络连接失败，请检查网络".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(info.getMTipDialog().isShowing());
    }

    @Test
    public void ownQualificationIsAddedUnderTheCarriersDriverName() {
        InfoActivity info = Robolectric.buildActivity(InfoActivity.class).setup().get();
        Wait.until(() -> info.findViewById(R.id.ll_job_card_add).hasOnClickListeners());
        info.findViewById(R.id.ll_job_card_add).performClick();
        AddWorkActivity work = Robolectric.buildActivity(AddWorkActivity.class, shadowOf(info).getNextStartedActivity()).setup().get();
        View root = work.getWindow().getDecorView();
        Wait.until(() -> "张三".equals(text(root, R.id.et_name)));
        work.findViewById(R.id.tv_submit).performClick();
        // An empty form is rejected on the device, so the toast is checked right away without
        // waiting.
        assertEquals("从业资格证号不能为空", ShadowToast.getTextOfLatestToast());

        CertificateCamera.take(work, R.id.fl_front_id);
        ((EditText) work.findViewById(R.id.et_id)).setText("QC0002");
        ((TextView) work.findViewById(R.id.tv_first_date)).setText("2021-05-05"); // as its date pickers fill them
        ((TextView) work.findViewById(R.id.tv_first_end_date)).setText("2027-05-05");
        work.findViewById(R.id.tv_submit).performClick();
        Wait.until(work::isFinishing);
        // The qualification is stored nested under drivingQcInfo in the first drivers record.
        JsonObject qc = PlatformServer.records("drivers").get(0).getAsJsonObject("drivingQcInfo");
        assertEquals("QC0002", qc.get("qualificationCertificateNum").getAsString());

        // A new InfoActivity loads again from the server, so the show row appears only once the
        // qualification exists.
        InfoActivity again = Robolectric.buildActivity(InfoActivity.class).setup().get();
        Wait.until(() -> again.findViewById(R.id.ll_job_show).hasOnClickListeners());
        again.findViewById(R.id.ll_job_show).performClick(); // 展示
        AddWorkActivity shown = Robolectric.buildActivity(AddWorkActivity.class, shadowOf(again).getNextStartedActivity()).setup().get();
        assertEquals("张三", text(shown.getWindow().getDecorView(), R.id.et_name));
    }

    @Test
    public void meTabOpensTheUserAgreementAndTheTutorial() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.ll_radio).findViewById(R.id.ll_setting).performClick(); // the tab, not the Me page's ll_setting
        View me = ((MeFragment) main.getLists().get(2)).requireView();
        // The Me page's agreement link opens NewWebActivity with a remote page. The login screen's
        // link, in the last test, opens WebActivity with a bundled asset.
        me.findViewById(R.id.tv_yh).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(NewWebActivity.class.getName(), next.getComponent().getClassName());
        NewWebActivity web = Robolectric.buildActivity(NewWebActivity.class, next).setup().get();
        assertEquals("APP用户注册协议", text(web.getWindow().getDecorView(), R.id.top_title));
        assertEquals("https://203.0.113.10:3000/tax_carrier_app/sjyhxy.html",
                shadowOf((WebView) web.findViewById(R.id.web)).getLastLoadedUrl());

        me.findViewById(R.id.ll_teach).performClick();
        assertEquals(TeachActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void phoneIsChangedWithTheCodesSentToTheOldAndTheNewNumber() {
        ChangePhoneActivity a = Robolectric.buildActivity(ChangePhoneActivity.class,
                new Intent().putExtra("type", "show")).setup().get();
        assertEquals("13900000001", text(a.getWindow().getDecorView(), R.id.et_phone));
        assertFalse(a.findViewById(R.id.new_phone).isShown()); // one step at a time
        // Asks for a code for the old number, then waits until the server has recorded one to copy
        // into the field.
        a.findViewById(R.id.tv_get_code).performClick();
        Wait.until(() -> PlatformServer.lastCode("13900000001") != null);
        ((EditText) a.findViewById(R.id.et_code)).setText(PlatformServer.lastCode("13900000001"));
        a.findViewById(R.id.bt_next).performClick();
        // The first step has passed once the new-number section is visible and the same button
        // reads "提交".
        Wait.until(() -> a.findViewById(R.id.ll_new).getVisibility() == View.VISIBLE
                && "提交".equals(text(a.getWindow().getDecorView(), R.id.bt_next)));
        assertFalse(a.findViewById(R.id.tv_get_code).isShown());

        ((EditText) a.findViewById(R.id.new_phone)).setText("13900000077");
        a.findViewById(R.id.new_get_code).performClick();
        Wait.until(() -> PlatformServer.lastCode("13900000077") != null);
        ((EditText) a.findViewById(R.id.new_code)).setText(PlatformServer.lastCode("13900000077"));
        // The second press of the same button now submits the new number with its code.
        a.findViewById(R.id.bt_next).performClick();
        Wait.until(a::isFinishing);
        // The first carrier record must now hold the new number.
        assertEquals("13900000077", PlatformServer.records("carriers").get(0).get("phone").getAsString());

        ChangePhoneActivity again = Robolectric.buildActivity(ChangePhoneActivity.class,
                new Intent().putExtra("type", "show")).setup().get();
        assertEquals("13900000077", text(again.getWindow().getDecorView(), R.id.et_phone)); // the next change verifies the new number
    }

    @Test
    public void phoneChangeWithAWrongCodeShowsTheServersMessage() {
        ChangePhoneActivity a = Robolectric.buildActivity(ChangePhoneActivity.class,
                new Intent().putExtra("type", "show")).setup().get();
        a.findViewById(R.id.tv_get_code).performClick();
        Wait.until(() -> PlatformServer.lastCode("13900000001") != null);
        ((EditText) a.findViewById(R.id.et_code)).setText("000000".equals(PlatformServer.lastCode("13900000001")) ? "111111" : "000000");
        a.findViewById(R.id.bt_next).performClick();
        Wait.until(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        // After a wrong code the button still reads "下一步", so the screen stays on the first step.
        assertEquals("下一步", text(a.getWindow().getDecorView(), R.id.bt_next));
    }

    @Test
    public void loginAgreementOpensTheRegistrationPage() {
        // Uses the login screen's own agreement link, which leads to a different activity and page
        // from the Me tab's.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.tv_hetong).performClick();
        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), next.getComponent().getClassName());
        WebActivity web = Robolectric.buildActivity(WebActivity.class, next).setup().get();
        assertEquals("APP用户注册协议", text(web.getWindow().getDecorView(), R.id.top_title));
        assertEquals("file:///android_asset/reg.html", shadowOf((WebView) web.findViewById(R.id.web)).getLastLoadedUrl());
    }
}
