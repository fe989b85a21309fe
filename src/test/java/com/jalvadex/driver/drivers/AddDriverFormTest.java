/*
 * Robolectric tests of the two-step add-driver form and its result screen. The main test fills the
 * driving licence stage and submits it, then waits for the button label to change to the submit
 * text. It then fills the vehicle stage, including a type picked from a two-column bottom sheet,
 * and submits again. After that it follows the started status screen and checks the new driver,
 * the new car and the stored car record. Photos are written into private fields by reflection, and
 * put sets field text directly, bypassing the pickers and OCR. The second test checks that retry
 * on a failed result starts the form again.
 */
package com.jalvadex.driver.drivers;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.fenlelor.ntocc.R;
import com.jalvadex.driver.App;
import com.jalvadex.driver.Wait;
import com.jalvadex.driver.activity.AddDriverActivity;
import com.jalvadex.driver.activity.AddDriverStatusActivity;
import com.jalvadex.driver.activity.MeCarListActivity;
import com.jalvadex.driver.activity.MeDriverListActivity;
import com.jalvadex.driver.utils.BaseBottomView;
import java.lang.reflect.Field;
import java.time.Duration;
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
public class AddDriverFormTest {
    @Before
    public void setUp() throws Exception {
        PlatformServer.start();
        App.set("carrierNum", "C100002");
        App.set("phone", "13900000002");
    }

    @After
    public void tearDown() {
        System.clearProperty("okgo.base");
    }

    private static void put(Activity a, int id, String value) {
        ((TextView) a.findViewById(id)).setText(value);
    }

    /** The photos as the camera leaves them (base64). */
    private static void photos(AddDriverActivity form, String... fields) throws Exception {
        for (String f : fields) {
            Field field = AddDriverActivity.class.getDeclaredField(f);
            field.setAccessible(true);
            // field.set runs only after getDeclaredField has found the name, so a renamed field
            // makes the test fail here with NoSuchFieldException.
            field.set(form, "aW1n");
        }
    }

    private static RecyclerView list(Activity screen, int id) {
        RecyclerView rv = screen.findViewById(id);
        // Waiting for the adapter before measure and layout means rows exist by the time callers
        // read getChildAt.
        Wait.until(() -> rv.getAdapter() != null);
        rv.measure(0, 0);
        rv.layout(0, 0, 1000, 2000);
        return rv;
    }

    @Test
    public void driverThenCarSubmittedShowTheResultAndComeBackFromTheServer() throws Exception {
        // RegisterStatusActivity starts the form with no extras
        AddDriverActivity form = Robolectric.buildActivity(AddDriverActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), AddDriverActivity.class)).setup().get();
        assertEquals(false, form.findViewById(R.id.et_carNum).isShown()); // the car's stage waits for step 2
        // step 1 (下一步): the driving licence, as its OCR and pickers fill it
        photos(form, "id_business_base64", "id_business_f_base64");
        put(form, R.id.et_name, "周七");
        put(form, R.id.et_id, "110101199505051234");
        put(form, R.id.tv_type, "B2");
        put(form, R.id.tv_first_get, "2015-05-05");
        put(form, R.id.tv_first_date, "2021-05-05");
        put(form, R.id.tv_first_end_date, "2027-05-05");
        form.findViewById(R.id.bt_submit).performClick();
        TextView submit = form.findViewById(R.id.bt_submit);
        // The button label changing to 提交 shows that step 1's request answered and the form moved
        // on to the vehicle stage.
        Wait.until(() -> "提交".equals(submit.getText().toString())); // addDriver answered
        assertEquals(View.VISIBLE, form.findViewById(R.id.ll_verify2).getVisibility());
        assertEquals(false, form.findViewById(R.id.et_name).isShown());

        // step 2 (提交): the vehicle licence and the car photos, a while later (the button ignores double taps)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        photos(form, "id_z_base64", "id_f_base64", "people_car_base64", "car_base64");
        put(form, R.id.et_carNum, "京B25252");
        put(form, R.id.tv_color, "蓝色");
        // The colour key is set separately because put only changes the shown text.
        form.setColorKey("1");
        // vehicle type from the getCarType sheet: 挂车 on the left, its first type on the right
        form.findViewById(R.id.tv_car_Type).performClick();
        Wait.until(() -> ShadowDialog.getLatestDialog() instanceof BaseBottomView && ShadowDialog.getLatestDialog().isShowing());
        Dialog sheet = ShadowDialog.getLatestDialog();
        // Each pair is a list id and a row position: row 1 of the left list, then row 0 of the
        // right list. Each list is laid out first so getChildAt returns a row.
        for (int[] pick : new int[][] {{R.id.left_list, 1}, {R.id.right_list, 0}}) {
            RecyclerView types = sheet.findViewById(pick[0]);
            types.measure(0, 0);
            types.layout(0, 0, 1000, 2000);
            types.getChildAt(pick[1]).findViewById(R.id.tv_name).performClick();
        }
        sheet.findViewById(R.id.tv_finish).performClick();
        shadowOf(Looper.getMainLooper()).idle(); // the sheet's dismiss listener fills the field
        assertEquals("重型普通半挂车", ((TextView) form.findViewById(R.id.tv_car_Type)).getText().toString());
        put(form, R.id.et_owner, "周七");
        put(form, R.id.tv_applyType, "非营运");
        put(form, R.id.et_vbrndcdnmPrdcdnm, "解放J6");
        put(form, R.id.et_carVin, "LFV2A21J0000002");
        put(form, R.id.tv_resign, "2020-01-01");
        put(form, R.id.tv_get, "2020-02-01");
        put(form, R.id.et_all_weight, "3000");
        put(form, R.id.tv_heding, "1500");
        submit.performClick();
        // The form finishing is the sign that the second request answered and the status screen
        // was started.
        Wait.until(form::isFinishing); // addCar answered

        Intent next = shadowOf(form).getNextStartedActivity();
        assertEquals(AddDriverStatusActivity.class.getName(), next.getComponent().getClassName());
        AddDriverStatusActivity status = Robolectric.buildActivity(AddDriverStatusActivity.class, next).setup().get();
        assertEquals(View.VISIBLE, status.findViewById(R.id.ll_success).getVisibility());
        assertEquals(View.GONE, status.findViewById(R.id.ll_fail).getVisibility());

        MeDriverListActivity drivers = Robolectric.buildActivity(MeDriverListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MeDriverListActivity.class).putExtra("type", "waiting")).setup().get();
        RecyclerView rv = list(drivers, R.id.rv_driver_list);
        assertEquals("周七", ((TextView) rv.getChildAt(1).findViewById(R.id.tv_name)).getText().toString()); // after the carrier's own driver record
        MeCarListActivity cars = Robolectric.buildActivity(MeCarListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MeCarListActivity.class).putExtra("type", "waiting")).setup().get();
        rv = list(cars, R.id.rv_car_list);
        assertEquals("京B25252", ((TextView) rv.getChildAt(0).findViewById(R.id.tv_car_num)).getText().toString());
        // The last element of the cars records is the car just added, read at index size minus
        // one.
        assertEquals("B11", PlatformServer.records("cars").get(PlatformServer.records("cars").size() - 1).get("carTypeCode").getAsString()); // the licence's type, not the capacity's carAppearance
    }

    @Test
    public void failedSubmitRetryOpensTheFormAgain() {
        // The data extra carries a failure answer with a code and message, as the status screen
        // receives after a failed submit.
        Intent failed = new Intent(RuntimeEnvironment.getApplication(), AddDriverStatusActivity.class)
                .putExtra("data", "{\"code\":\"1001\",\"msg\":\"车牌号已存在\"}");
        AddDriverStatusActivity status = Robolectric.buildActivity(AddDriverStatusActivity.class, failed).setup().get();
        status.findViewById(R.id.bt_again).performClick();
        Intent next = shadowOf(status).getNextStartedActivity();
        // Mapping a missing intent to null makes the test fail with a comparison message instead
        // of a NullPointerException.
        assertEquals(AddDriverActivity.class.getName(), next == null ? null : next.getComponent().getClassName());
    }
}
