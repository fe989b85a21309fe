package com.jalvadex.driver.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.hardware.Camera;
import android.view.View;
import android.widget.EditText;
import com.fenlelor.ntocc.R;
import com.jalvadex.driver.App;
import com.jalvadex.driver.Wait;
import com.jalvadex.driver.activity.PersonRegActivity;
import com.jalvadex.driver.activity.RegisterStatusActivity;
import java.lang.reflect.Field;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowToast;
import platform.PlatformServer;

/** A new phone registers as an individual carrier (PersonRegActivity, started as the login starts it). */
@RunWith(RobolectricTestRunner.class)
public class RegisterTest {
    private PersonRegActivity reg;

    @Before
    public void setUp() throws Exception {
        PlatformServer.start();
        ShadowCamera.addCameraInfo(0, new Camera.CameraInfo()); // the phone has a camera
        App.set("phone", "13900000077");
        reg = Robolectric.buildActivity(PersonRegActivity.class, new Intent()).setup().get();
    }

    @After
    public void tearDown() {
        System.clearProperty("okgo.base");
    }

    /** The photos' base64 and the OCR'd address/dates, as the camera and OCR answers would leave them. */
    private void scanned(String field, String value) throws Exception {
        Field f = PersonRegActivity.class.getDeclaredField(field);
        f.setAccessible(true);
        f.set(reg, value);
    }

    @Test
    public void registeringShowsTheSuccessPanelAndStoresTheNewCarrier() throws Exception {
        for (String f : new String[] {"id_front_base64", "id_back_base64", "head_base64"}) scanned(f, "aW1n");
        scanned("idCardAddress", "北京市东城区");
        scanned("idCardStartDate", "2020-01-01");
        scanned("idCardEndDate", "2040-01-01");
        ((EditText) reg.findViewById(R.id.et_name)).setText("李四");
        ((EditText) reg.findViewById(R.id.et_id)).setText("110101199202021234");
        reg.findViewById(R.id.tv_submit).performClick();
        Wait.until(reg::isFinishing);
        Intent status = shadowOf(reg).getNextStartedActivity();
        assertEquals(RegisterStatusActivity.class.getName(), status.getComponent().getClassName());
        RegisterStatusActivity s = Robolectric.buildActivity(RegisterStatusActivity.class, status).setup().get();
        assertEquals(View.VISIBLE, s.findViewById(R.id.ll_success).getVisibility());
        assertTrue(App.get("carrierNum", "").startsWith("C"));
    }

    @Test
    public void submittingWithoutTheIdPhotoIsRefused() {
        reg.findViewById(R.id.tv_submit).performClick();
        assertEquals("请上传身份证正面照", ShadowToast.getTextOfLatestToast());
        assertEquals(0, PlatformServer.requests());
    }
}
