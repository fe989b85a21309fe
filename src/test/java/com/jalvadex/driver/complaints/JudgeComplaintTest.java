/*
 * Robolectric tests of the complaint form opened for a grabbed waybill. setUp grabs G9001 for
 * carrier C100001 and builds JudgeActivity with the waybill, goods source and consignor extras an
 * order detail passes, so each test starts from a fresh open form. The first test picks a
 * complaint type from the QMUI bottom sheet, writes a description and submits. It then finds the
 * waybill among the complaint rows with an in-progress status. The second test checks that an
 * empty description is refused and that the server's request count stays the same.
 */
package com.jalvadex.driver.complaints;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.fenlelor.ntocc.R;
import com.jalvadex.driver.Post;
import com.jalvadex.driver.App;
import com.jalvadex.driver.Wait;
import com.jalvadex.driver.activity.ComplainActivity;
import com.jalvadex.driver.activity.JudgeActivity;
import com.qmuiteam.qmui.widget.dialog.QMUIBottomSheet;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import platform.PlatformServer;

@RunWith(RobolectricTestRunner.class)
public class JudgeComplaintTest {
    private String waybillNum;
    /**
     * The form is rebuilt in setUp before every test, so one test closing it never affects the
     * other.
     */
    private JudgeActivity judge;

    @Before
    public void setUp() throws Exception {
        PlatformServer.start();
        App.set("carrierNum", "C100001");
        // The carrier's waybill for G9001 (grabbed, no deposit), as an order detail's complaint button has it.
        waybillNum = new JSONObject(post("pmsgrabsheet/grabbingOrder", "{\"carrierNum\":\"C100001\",\"goodsSourceNum\":\"G9001\"}"))
                .getJSONObject("response").getString("waybillNum");
        judge = Robolectric.buildActivity(JudgeActivity.class, new Intent().putExtra("waybillNum", waybillNum)
                .putExtra("goodsSourceNum", "G9001").putExtra("consignorNum", "S001")).setup().get();
    }

    @After
    public void tearDown() {
        System.clearProperty("okgo.base");
    }

    private static String post(String action, String json) throws Exception {
        return Post.action(action, json);
    }

    @Test
    public void submittedComplaintIsListedUnderMyComplaints() {
        judge.findViewById(R.id.rl_type).performClick();
        Wait.until(() -> ShadowDialog.getLatestDialog() instanceof QMUIBottomSheet);
        Dialog sheet = ShadowDialog.getLatestDialog();
        // Sheet items are found by a view tag equal to their label. A tag that differs from the
        // type text makes findViewWithTag return null and the click throw.
        sheet.getWindow().getDecorView().findViewWithTag("运费纠纷").performClick();
        assertEquals("运费纠纷", ((TextView) judge.findViewById(R.id.tv_type)).getText().toString());
        ((EditText) judge.findViewById(R.id.et_des)).setText("运费少付200元");
        judge.findViewById(R.id.bt_judge).performClick();
        Wait.until(judge::isFinishing);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());

        ComplainActivity list = Robolectric.buildActivity(ComplainActivity.class).setup().visible().get();
        RecyclerView rows = list.findViewById(R.id.rv_message_list);
        // Two rows are expected: the complaint just submitted and the one the server already lists
        // for this carrier.
        Wait.until(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 2);
        rows.measure(0, 0);
        rows.layout(0, 0, 1080, 1920);
        boolean found = false;
        for (int i = 0; i < rows.getChildCount(); i++) {
            TextView number = rows.getChildAt(i).findViewById(R.id.tv_number);
            TextView status = rows.getChildAt(i).findViewById(R.id.tv_status);
            // found is overwritten at each matching row, so it ends true only if the last row with
            // this waybill reads 处理中.
            if (number.getText().toString().equals(waybillNum)) found = status.getText().toString().equals("处理中");
        }
        assertTrue(found);
    }

    @Test
    public void emptyDescriptionIsRefusedWithoutARequest() {
        // PlatformServer.requests() counts what the server received; taking the count before the
        // click lets the test show the refusal happened without a request.
        int before = PlatformServer.requests();
        judge.findViewById(R.id.bt_judge).performClick();
        // Idling the main looper runs anything the click posted, so a queued toast or request has
        // happened before the checks.
        shadowOf(judge.getMainLooper()).idle();
        assertEquals("请填写投诉内容", ShadowToast.getTextOfLatestToast());
        assertEquals(before, PlatformServer.requests());
    }
}
