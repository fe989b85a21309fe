/*
 * Tests the vehicle-licence screen for three seeded carriers: adding one (C100002), correcting a
 * rejected one (C100003), and viewing C100001's. open stores the carrier in App before
 * InfoActivity loads, then follows the chosen entry to AddXsActivity. fill sets the four photo
 * fields by reflection, types every form value and picks the plate colour from the server's bottom
 * sheet. Results are checked through MeCarListActivity, a reopened form, or the server's car
 * records.
 */
package com.jalvadex.driver.cars;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.fenlelor.ntocc.R;
import com.jalvadex.driver.App;
import com.jalvadex.driver.Wait;
import com.jalvadex.driver.activity.AddXsActivity;
import com.jalvadex.driver.activity.InfoActivity;
import com.jalvadex.driver.activity.MeCarListActivity;
import com.qmuiteam.qmui.widget.dialog.QMUIBottomSheet;
import java.lang.reflect.Field;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import platform.PlatformServer;

@RunWith(RobolectricTestRunner.class)
public class AddXsActivityTest {
    @Before
    public void setUp() throws Exception {
        PlatformServer.start();
    }

    @After
    public void tearDown() {
        System.clearProperty("okgo.base");
    }

    /** The carrier's personal centre, then its vehicle-licence entry (add / show) as the user taps it. */
    private static AddXsActivity open(String carrierNum, int entry) {
        // Set before InfoActivity is built, so the personal info it loads belongs to this carrier.
        App.set("carrierNum", carrierNum);
        InfoActivity info = Robolectric.buildActivity(InfoActivity.class).setup().get();
        Wait.until(() -> info.findViewById(entry).hasOnClickListeners()); // getPersonInfo answered
        info.findViewById(entry).performClick();
        Intent next = shadowOf(info).getNextStartedActivity();
        assertEquals(AddXsActivity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(AddXsActivity.class, next).setup().get();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static void put(Activity a, int id, String value) {
        ((TextView) a.findViewById(id)).setText(value);
    }

    /** The form as the photos (base64, as the camera leaves them), the OCR answer and the pickers fill it. */
    private static void fill(AddXsActivity xs, String carNum) throws Exception {
        // Four private photo fields, each set by name. A renamed field throws and fails the test.
        for (String f : new String[] {"id_z_base64", "id_f_base64", "people_car_base64", "car_base64"}) {
            Field field = AddXsActivity.class.getDeclaredField(f);
            field.setAccessible(true);
            field.set(xs, "aW1n");
        }
        put(xs, R.id.et_carNum, carNum);
        put(xs, R.id.tv_car_Type, "重型厢式货车");
        // The type code is set apart from the label text typed above.
        xs.setCarTypeCode("H11");
        put(xs, R.id.et_owner, "李四");
        put(xs, R.id.tv_applyType, "货运");
        put(xs, R.id.et_vbrndcdnmPrdcdnm, "解放J6");
        put(xs, R.id.et_carVin, "LFV2A21J0000001");
        put(xs, R.id.tv_resign, "2020-01-01");
        put(xs, R.id.tv_get, "2020-02-01");
        put(xs, R.id.et_all_weight, "18000");
        put(xs, R.id.tv_heding, "10000");
        // plate colour: the dictionary sheet (getDict plate_color)
        xs.findViewById(R.id.tv_color).performClick();
        // The sheet opens only after the dictionary answer, so the test polls for a showing bottom
        // sheet.
        Wait.until(() -> ShadowDialog.getLatestDialog() instanceof QMUIBottomSheet && ShadowDialog.getLatestDialog().isShowing());
        Dialog sheet = ShadowDialog.getLatestDialog();
        // The option is found by its tag in the sheet's decor view, and clicking it writes the
        // name into tv_color.
        sheet.getWindow().getDecorView().findViewWithTag("蓝色").performClick();
        assertEquals("蓝色", text(xs, R.id.tv_color));
    }

    @Test
    public void addingTheVehicleLicenceListsTheNewCar() throws Exception {
        // C100002 has no licence yet, so its add entry opens the form titled 添加行驶证.
        AddXsActivity xs = open("C100002", R.id.ll_add_xs);
        assertEquals("添加行驶证", text(xs, R.id.top_title));
        fill(xs, "京B20002");
        xs.findViewById(R.id.bt_submit).performClick();
        // The screen finishes once the server answers the add.
        Wait.until(xs::isFinishing); // addCar answered

        // The list is built directly with type "waiting" rather than reached through the UI.
        Intent start = new Intent(RuntimeEnvironment.getApplication(), MeCarListActivity.class).putExtra("type", "waiting");
        MeCarListActivity list = Robolectric.buildActivity(MeCarListActivity.class, start).setup().get();
        RecyclerView rv = list.findViewById(R.id.rv_car_list);
        Wait.until(() -> rv.getAdapter() != null);
        // A manual layout pass is needed before getChildAt can return the new row.
        rv.measure(0, 0);
        rv.layout(0, 0, 1000, 2000);
        assertEquals("京B20002", ((TextView) rv.getChildAt(0).findViewById(R.id.tv_car_num)).getText().toString());
        // The list shows the colour key "blue", unlike the form, which shows 蓝色.
        assertEquals("blue", ((TextView) rv.getChildAt(0).findViewById(R.id.tv_car_color)).getText().toString());
    }

    @Test
    public void correctingTheRejectedLicenceShowsTheNewValues() throws Exception {
        // C100003's licence entry opens the existing, rejected licence for correction.
        AddXsActivity xs = open("C100003", R.id.rl_xs_info);
        assertEquals("行驶证信息", text(xs, R.id.top_title));
        fill(xs, "京C30003");
        // Overwrites the owner that fill typed, so the reopened form shows a changed value.
        put(xs, R.id.et_owner, "王小五");
        xs.findViewById(R.id.bt_submit).performClick();
        Wait.until(xs::isFinishing); // updateCar answered

        // Reopened through the same entry, so the values come back from the server.
        AddXsActivity shown = open("C100003", R.id.rl_xs_info);
        assertEquals("王小五", text(shown, R.id.et_owner));
        assertEquals("蓝色", text(shown, R.id.tv_color)); // the names, not the keys sent
        assertEquals("重型厢式货车", text(shown, R.id.tv_car_Type));
        assertEquals("平板", PlatformServer.records("cars").get(1).get("carAppearance").getAsString()); // the capacity's, beside the licence's type
        assertEquals("LFV2A21J0000001", text(shown, R.id.et_carVin));
        assertEquals("18000", text(shown, R.id.et_all_weight)); // kg as entered, kept in tonnes
        assertEquals("10000", text(shown, R.id.tv_heding));
    }

    @Test
    public void theDemoCarriersLicenceOpens() {
        AddXsActivity shown = open("C100001", R.id.rl_xs_info);
        assertEquals("行驶证信息", text(shown, R.id.top_title));
        // C100001's seeded licence opens showing 黄色 and a type name.
        assertEquals("黄色", text(shown, R.id.tv_color));
        assertEquals("重型厢式货车", text(shown, R.id.tv_car_Type));
    }

    @Test
    public void submittingWithoutThePlateNumberIsRefused() {
        AddXsActivity xs = open("C100002", R.id.ll_add_xs);
        // Counted after open, whose loading already made requests, so only the submit's requests
        // would change it.
        int before = PlatformServer.requests();
        xs.findViewById(R.id.bt_submit).performClick();
        assertEquals("请输入车牌号", ShadowToast.getTextOfLatestToast());
        // An unchanged count shows the missing plate number was refused before any request.
        assertEquals(before, PlatformServer.requests());
    }
}
