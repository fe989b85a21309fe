/*
 * Drives the road-permit form (AddTravelActivity) from the personal-centre entries against a local
 * PlatformServer, and checks which screen each step starts next. setUp starts the server and
 * stores a carrier number, a plate and an empty carmpnm value before any activity is built. The
 * first test expects the form to show that stored plate. Each test reaches the form the way a user
 * would: it taps an InfoActivity entry, captures the started intent, then builds the form from
 * that intent. The upload test submits and confirms the result dialog, then reopens the
 * shown-permit entry to check that the server kept the entered numbers.
 */
package com.jalvadex.driver.cars;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import com.fenlelor.ntocc.R;
import com.jalvadex.driver.App;
import com.jalvadex.driver.Wait;
import com.jalvadex.driver.activity.AddTravelActivity;
import com.jalvadex.driver.activity.AddTravelStatusActivity;
import com.jalvadex.driver.activity.AddWorkActivity;
import com.jalvadex.driver.activity.InfoActivity;
import java.lang.reflect.Field;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import platform.PlatformServer;

@RunWith(RobolectricTestRunner.class)
public class AddTravelActivityTest {
    @Before
    public void setUp() throws Exception {
        PlatformServer.start();
        App.set("carrierNum", "C100001");
        App.set("carNum", "京A12345"); // as MainActivity stores it from getUserInfo
        App.set("carmpnm", "");
    }

    @After
    public void tearDown() {
        // System properties are JVM-wide, so an okgo.base value set by one test would otherwise
        // still point the next test's requests at the same address.
        System.clearProperty("okgo.base");
    }

    /** The personal centre, then one of its road-permit entries as the user taps it. */
    private static AddTravelActivity open(int entry) {
        InfoActivity info = Robolectric.buildActivity(InfoActivity.class).setup().get();
        Wait.until(() -> info.findViewById(entry).hasOnClickListeners()); // getPersonInfo answered
        info.findViewById(entry).performClick();
        // Robolectric only records the intent and does not start the activity, so the form is
        // built from this exact intent and keeps whatever extras the tap put on it.
        Intent next = shadowOf(info).getNextStartedActivity();
        // Checking the target here makes a wrong entry id fail at the tap rather than later, as a
        // missing view on the form.
        assertEquals(AddTravelActivity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(AddTravelActivity.class, next).setup().get();
    }

    private static String text(android.app.Activity a, int id) {
        // Throws a ClassCastException if the id belongs to a view that is not a TextView, and a
        // NullPointerException if the activity has no view with that id.
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void uploadingTheRoadPermitAsksForTheQualificationNext() throws Exception {
        // ll_iot_add is the entry for adding a permit; the plate and owner name are filled in
        // before the user types anything.
        AddTravelActivity travel = open(R.id.ll_iot_add);
        assertEquals("京A12345", text(travel, R.id.et_id));
        assertEquals("张三", text(travel, R.id.et_name)); // the owner on the vehicle licence
        ((TextView) travel.findViewById(R.id.et_transportNum)).setText("110100009");
        ((TextView) travel.findViewById(R.id.et_businessNum)).setText("JY20240001");
        Field photo = AddTravelActivity.class.getDeclaredField("id_front_base64"); // as the camera leaves it
        // The field is private, so reflection must unlock it before the set call.
        photo.setAccessible(true);
        photo.set(travel, "aW1n");
        // A submit only gets past the form's checks with the photo field set and both numbers
        // filled.
        travel.findViewById(R.id.tv_submit).performClick();
        // Requiring bt_confirm means the wait passes only once a dialog with that button is
        // showing, and not for any other dialog shown during the upload.
        Wait.until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.bt_confirm) != null); // uploadPermit answered: CommonDialog
        Dialog done = ShadowDialog.getLatestDialog();
        done.findViewById(R.id.bt_confirm).performClick();
        Intent next = shadowOf(travel).getNextStartedActivity();
        assertEquals(AddWorkActivity.class.getName(), next.getComponent().getClassName());
        // The "add" type makes the qualification screen open in add mode, as the third test builds
        // it.
        assertEquals("add", next.getStringExtra("type"));

        // the permit now shows the number entered
        AddTravelActivity shown = open(R.id.ll_wy_show1);
        assertEquals("110100009", text(shown, R.id.et_transportNum));
        assertEquals("JY20240001", text(shown, R.id.et_businessNum));
    }

    @Test
    public void theShownRoadPermitOpensWithItsStoredNumber() {
        AddTravelActivity shown = open(R.id.ll_iot_show);
        // 110100001 differs from the 110100009 typed in the first test, so this number comes from
        // the server's own data for the stored carrier.
        assertEquals("110100001", text(shown, R.id.et_transportNum));
        assertEquals(View.GONE, shown.findViewById(R.id.tv_submit).getVisibility()); // no new submit
    }

    @Test
    public void qualificationAfterTheRoadPermitNamesTheSeedCarriersOwnDriver() {
        App.set("carrierNum", "C100003"); // 王五, as the permit's prompt opens the qualification
        AddWorkActivity work = Robolectric.buildActivity(AddWorkActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), AddWorkActivity.class).putExtra("type", "add")).setup().get();
        Wait.until(() -> "王五".equals(text(work, R.id.et_name))); // getPersonInfo's driverInfo, not 请求失败
    }

    @Test
    public void retryOnTheFailedUploadPanelOpensTheRoadPermitFormAgain() {
        Intent failed = new Intent(RuntimeEnvironment.getApplication(), AddTravelStatusActivity.class)
                .putExtra("data", "{\"code\":\"0001\",\"msg\":\"上传失败\"}");
        AddTravelStatusActivity status = Robolectric.buildActivity(AddTravelStatusActivity.class, failed).setup().get();
        assertEquals(View.VISIBLE, status.findViewById(R.id.ll_fail).getVisibility());
        status.findViewById(R.id.bt_again).performClick();
        // Retrying leads back to the form in add mode, the same as a first upload.
        Intent next = shadowOf(status).getNextStartedActivity();
        assertEquals(AddTravelActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("add", next.getStringExtra("type"));
    }
}
