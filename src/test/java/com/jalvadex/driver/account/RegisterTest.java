/*
 * Checks individual-carrier registration end to end. setUp starts the server, registers one
 * camera, stores the phone in App and builds PersonRegActivity, so every test starts from an empty
 * form. The success test fills both ID sides through CertificateCamera and the server's OCR
 * answers, sets the face photo by reflection, and submits. It then follows the started Intent to
 * RegisterStatusActivity and checks both App and the server's last carrier record. The other test
 * shows validation refusing before any request.
 */
package com.jalvadex.driver.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.hardware.Camera;
import android.view.View;
import android.widget.EditText;
import com.fenlelor.ntocc.R;
import com.google.gson.JsonObject;
import com.jalvadex.driver.App;
import com.jalvadex.driver.CertificateCamera;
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
    /**
     * Rebuilt in every setUp, so fields set by reflection never leak between tests.
     */
    private PersonRegActivity reg;

    @Before
    public void setUp() throws Exception {
        PlatformServer.start();
        ShadowCamera.addCameraInfo(0, new Camera.CameraInfo()); // the phone has a camera
        // Must be stored before the activity is built, because setup() runs its creation here.
        App.set("phone", "13900000077");
        reg = Robolectric.buildActivity(PersonRegActivity.class, new Intent()).setup().get();
    }

    @After
    public void tearDown() {
        System.clearProperty("okgo.base");
    }

    /** The face photo's base64, as the front camera would leave it. */
    private void scanned(String field, String value) throws Exception {
        // Looked up by name. A renamed field throws NoSuchFieldException and fails the test
        // instead of skipping the step.
        Field f = PersonRegActivity.class.getDeclaredField(field);
        f.setAccessible(true);
        f.set(reg, value);
    }

    @Test
    public void registeringShowsTheSuccessPanelAndStoresTheNewCarrier() throws Exception {
        // Both ID card sides by the certificate camera; the OCR answers fill name, number, address and dates.
        CertificateCamera.take(reg, R.id.fl_front_id);
        // The name is the last OCR result polled. The ID number arrives in the same answer, so it
        // is asserted directly.
        Wait.until(() -> "王明".equals(((EditText) reg.findViewById(R.id.et_name)).getText().toString()));
        assertEquals("110101199505051234", ((EditText) reg.findViewById(R.id.et_id)).getText().toString());
        CertificateCamera.take(reg, R.id.fl_back_id);
        // Waits for the tip dialog to close after the back-side scan, so the submit does not race
        // that OCR answer.
        Wait.until(() -> !reg.getMTipDialog().isShowing());
        // Replaces the front-camera face capture, which Robolectric cannot produce.
        scanned("head_base64", "aW1n");
        reg.findViewById(R.id.tv_submit).performClick();
        Wait.until(reg::isFinishing);
        Intent status = shadowOf(reg).getNextStartedActivity();
        assertEquals(RegisterStatusActivity.class.getName(), status.getComponent().getClassName());
        RegisterStatusActivity s = Robolectric.buildActivity(RegisterStatusActivity.class, status).setup().get();
        assertEquals(View.VISIBLE, s.findViewById(R.id.ll_success).getVisibility());
        assertFalse(s.findViewById(R.id.tv_error).isShown());
        // Registration stores the new carrier number in App, and it starts with "C".
        assertTrue(App.get("carrierNum", "").startsWith("C"));
        // Takes the last carrier record, that is, the one this registration appended.
        JsonObject carrier = PlatformServer.records("carriers").get(PlatformServer.records("carriers").size() - 1);
        assertEquals("北京市东城区东华门街道1号", carrier.get("idCardAddress").getAsString());
        // Only the length is checked: 10 characters, as in a yyyy-MM-dd date.
        assertEquals(10, carrier.get("idCardEndDate").getAsString().length());
    }

    @Test
    public void submittingWithoutTheIdPhotoIsRefused() {
        reg.findViewById(R.id.tv_submit).performClick();
        assertEquals("请上传身份证正面照", ShadowToast.getTextOfLatestToast());
        // Zero counts every call since start, so neither the activity's creation nor the refused
        // submit reached the server.
        assertEquals(0, PlatformServer.requests());
    }
}
