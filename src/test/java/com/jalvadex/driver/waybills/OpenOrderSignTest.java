/*
 * Follows a grabbed business order through OpenActivity and OpenOrderDetailActivity in Robolectric
 * against PlatformServer. Tests put the order into a given state by posting platform actions
 * through post, then open the list or detail the way the Me tab's entries do. openDetail, text and
 * shownDialogWith hold the waits the tests share: the list loaded, the sign button wired and a
 * dialog showing a known view. The checks cover the detail's fields and dial actions, each row's
 * state word, the receipt prompt, the camera upload and the screens that signing opens.
 */
package com.jalvadex.driver.waybills;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.fenlelor.ntocc.R;
import com.jalvadex.driver.MediaStoreScan;
import com.jalvadex.driver.Post;
import com.jalvadex.driver.App;
import com.jalvadex.driver.Wait;
import com.jalvadex.driver.activity.OpenActivity;
import com.jalvadex.driver.activity.OpenOrderDetailActivity;
import com.jalvadex.driver.activity.OpenSignActivity;
import com.jalvadex.driver.activity.TakeSignActivity;
import com.jalvadex.driver.fragment.main.OpenOrderDetailFragment;
import com.jalvadex.driver.utils.Des3Util;
import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;
import javax.imageio.ImageIO;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import platform.PlatformServer;

/** A business order waiting for signature: its detail shows the order; signing wants the receipt, then checks the carrier's qualifications and opens the agreement. */
@RunWith(RobolectricTestRunner.class)
public class OpenOrderSignTest {
    /**
     * Request body naming carrier C100001 and goods source G9001, the order most tests grab first.
     */
    private static final String ORDER = "{\"carrierNum\":\"C100001\",\"goodsSourceNum\":\"G9001\"}";

    @Before
    public void setUp() throws Exception {
        PlatformServer.start();
        App.set("carrierNum", "C100001");
    }

    @After
    public void tearDown() {
        System.clearProperty("okgo.base");
    }

    private static void post(String action, String json) throws Exception {
        // The body is encoded with Des3Util before it is sent, and the response is dropped, so
        // callers rely only on the server's stored state.
        Post.action(action, Des3Util.encode(json));
    }

    /** The Me tab's 待签约 entry opens OpenActivity; its second row (after the seed's appointed order) opens the order's detail, filled once it has loaded. */
    private static OpenOrderDetailActivity openDetail() {
        OpenActivity list = Robolectric.buildActivity(OpenActivity.class, new Intent().putExtra("title", "待签约")).setup().get();
        RecyclerView rows = list.findViewById(R.id.order_list);
        // Waits for more than two items, so that position 1 exists beyond the seed's first row.
        Wait.until(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() > 2);
        // findViewHolderForAdapterPosition returns null until the list is laid out, so the list is
        // measured and laid out first.
        rows.measure(0, 0);
        rows.layout(0, 0, 1000, 2000);
        rows.findViewHolderForAdapterPosition(1).itemView.performClick();
        OpenOrderDetailActivity detail = Robolectric.buildActivity(OpenOrderDetailActivity.class, shadowOf(list).getNextStartedActivity()).setup().get();
        // A click listener on tv_sign is taken as the sign that the detail has finished loading.
        Wait.until(() -> detail.findViewById(R.id.tv_sign).hasOnClickListeners());
        return detail;
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    private static Dialog shownDialogWith(int id) {
        // The one-slot array lets the lambda keep the dialog it looked at, and that dialog is
        // returned. Requiring a showing dialog that holds id avoids picking up an earlier dialog
        // that is still the latest one.
        Dialog[] shown = new Dialog[1];
        Wait.until(() -> (shown[0] = ShadowDialog.getLatestDialog()) != null && shown[0].isShowing() && shown[0].findViewById(id) != null);
        return shown[0];
    }

    @Test
    public void detailShowsTheOrderAndCallsItsPeople() throws Exception {
        post("pmsgrabsheet/grabbingOrder", ORDER);
        OpenOrderDetailActivity detail = openDetail();
        assertEquals("广东省-广州市", text(detail, R.id.tv_start));
        assertEquals("上海市-上海市", text(detail, R.id.tv_end));
        assertEquals("￥4500", text(detail, R.id.top_fee));
        assertEquals("家电 纸箱", text(detail, R.id.tv_goods));
        assertEquals("8吨/120件/30方 ", text(detail, R.id.tv_goods_weight));
        LinearLayout places = detail.findViewById(R.id.ll_loading_item);
        // Two place rows for this order, and the first ends with its loading address.
        assertEquals(2, places.getChildCount());
        assertTrue(((TextView) places.getChildAt(0).findViewById(R.id.tv_place)).getText().toString().endsWith("广州市白云区物流园1号"));

        detail.findViewById(R.id.ll_driver).performClick();
        // Each getNextStartedActivity call consumes one started Intent, so the driver row and the
        // place's time field are each checked for their own dial action.
        assertEquals(Intent.ACTION_DIAL, shadowOf(detail).getNextStartedActivity().getAction());
        places.getChildAt(1).findViewById(R.id.tv_start_time).performClick();
        assertEquals(Intent.ACTION_DIAL, shadowOf(detail).getNextStartedActivity().getAction());
    }

    /** The Me tab's 全部 entry: each row's state word (the first two are the seed's finished and appointed orders). */
    private static String[] allStates() {
        OpenActivity list = Robolectric.buildActivity(OpenActivity.class, new Intent().putExtra("title", "全部")).setup().get();
        RecyclerView rows = list.findViewById(R.id.order_list);
        // Exactly five items: four orders and a footer, matching the positions 0 to 3 that the
        // loop reads.
        Wait.until(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 5);
        assertEquals(View.GONE, list.findViewById(R.id.et_info).getVisibility()); // holds the raw answer
        rows.measure(0, 0);
        rows.layout(0, 0, 1000, 2000);
        String[] states = new String[4];
        // Reads tv_status of each of the four order rows in list order.
        for (int i = 0; i < 4; i++) states[i] = ((TextView) rows.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.tv_status)).getText().toString();
        return states;
    }

    @Test
    public void allOrdersShowEachRowsOwnState() throws Exception {
        post("pmsgrabsheet/grabbingOrder", ORDER);
        // G9001 is grabbed, confirmed and given a finished-unloading image. G9002 is then paid
        // through payAccountInfo while payments are marked paid.
        post("pmsgrabsheet/checkFddAuth", ORDER);
        post("pmsgoodssourceinfo/addUnandLoadimgage", "{\"carrierNum\":\"C100001\",\"goodsSourceNum\":\"G9001\",\"status\":\"unloading_finish\",\"imgStr\":\"r.jpg\"}");
        String other = "{\"carrierNum\":\"C100001\",\"goodsSourceNum\":\"G9002\"}";
        PlatformServer.setPaid(true);
        post("pay/payAccountInfo", other);
        // Before checkFddAuth on G9002, both orders not yet signed show the same word. Afterwards
        // only the last row's word changes, which shows each row keeps its own state.
        assertEquals("[已完成, 待签约, 待结算, 待签约]", java.util.Arrays.toString(allStates()));
        post("pmsgrabsheet/checkFddAuth", other);
        assertEquals("[已完成, 待签约, 待结算, 待审核]", java.util.Arrays.toString(allStates()));
    }

    @Test
    public void signingWithoutReceiptAsksForIt() throws Exception {
        post("pmsgrabsheet/grabbingOrder", ORDER);
        OpenOrderDetailActivity detail = openDetail();
        detail.findViewById(R.id.tv_sign).performClick();
        Dialog ask = shownDialogWith(R.id.tv_content);
        // With no receipt uploaded yet, signing shows this receipt prompt first.
        assertEquals("请先上传回单后再进行运输协议签约。", ((TextView) ask.findViewById(R.id.tv_content)).getText().toString());
        ask.findViewById(R.id.bt_confirm).performClick(); // opens the receipt's upload sheet
        // Confirming the prompt opens the upload sheet, which is found by its tv_camera view and
        // checked by its hint.
        assertEquals("请上传回单照片，照片文字需要清晰可见。", ((TextView) shownDialogWith(R.id.tv_camera).findViewById(R.id.tv_hint)).getText().toString());
    }

    @Test
    public void receiptFromTheCameraThenSigningOpensTheAgreement() throws Exception {
        post("pmsgrabsheet/grabbingOrder", ORDER);
        OpenOrderDetailActivity detail = openDetail();
        // ll_image opens the receipt sheet, whose camera item starts IMAGE_CAPTURE for a result.
        detail.findViewById(R.id.ll_image).performClick();
        MediaStoreScan.install();
        shownDialogWith(R.id.tv_camera).findViewById(R.id.tv_camera).performClick();
        ShadowActivity.IntentForResult camera = shadowOf(detail).getNextStartedActivityForResult();
        assertEquals("android.media.action.IMAGE_CAPTURE", camera.intent.getAction());
        // A 64x48 JPEG is written to tempImage.jpg before RESULT_OK is delivered, so the upload
        // has a file to send.
        ImageIO.write(new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB), "jpg", new File(Environment.getExternalStorageDirectory(), "tempImage.jpg"));
        shadowOf(detail).receiveResult(camera.intent, Activity.RESULT_OK, null);
        Wait.until(() -> "操作成功".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        // Index 2 of the stored orders is taken as G9001, after the two seed orders, and its
        // receiptImgUrl must be non-empty after the upload.
        assertTrue(!PlatformServer.records("orders").get(2).get("receiptImgUrl").getAsString().isEmpty());

        detail.findViewById(R.id.tv_sign).performClick();
        Dialog shown = shownDialogWith(R.id.tv_content);
        // With a receipt in place, signing shows the driver and vehicle for confirmation instead
        // of the receipt prompt.
        assertEquals("司机：张三\n车辆：京A12345", ((TextView) shown.findViewById(R.id.tv_content)).getText().toString());
        shown.findViewById(R.id.bt_confirm).performClick();

        Intent next = shadowOf(detail).getNextStartedActivity();
        assertEquals(OpenSignActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("G9001", next.getStringExtra("goodsSourceNum"));
        assertEquals("C100001", next.getStringExtra("carrierNum"));
        assertEquals("1", next.getStringExtra("type"));
        // OpenSignActivity receives the order, the carrier, type 1 and the qualification answer as
        // data, whose code must be 0000. The detail finishes once it has started that screen.
        assertEquals("0000", new JSONObject(next.getStringExtra("data")).getString("code"));
        assertTrue(detail.isFinishing());
    }

    @Test
    public void settledFilterListsOnlyTheFinishedOrder() {
        OpenActivity list = Robolectric.buildActivity(OpenActivity.class, new Intent().putExtra("title", "全部")).setup().get();
        RecyclerView rows = list.findViewById(R.id.order_list);
        // Before filtering, the list holds both seed orders plus a footer.
        Wait.until(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 3); // the seed's W0001 and W0002 + footer
        // no screen of this build opens a filter panel over this list; its 确定 hands over the values as OrderFragment's does
        OpenOrderDetailFragment orders = (OpenOrderDetailFragment) list.getSupportFragmentManager().getFragments().get(0);
        // Of the nine filter values, only the seventh, yes, is set; the rest are empty.
        orders.showData("", new ArrayList<>(), new ArrayList<>(), "", "", "", "yes", "", ""); // 已结算
        Wait.until(() -> rows.getAdapter().getItemCount() == 2); // the finished W0001 + footer
    }

    @Test
    public void signNowOnTheOwnerDeclarationPromptOpensTheDeclaration() throws Exception {
        post("pmsgrabsheet/grabbingOrder", ORDER);
        post("pmscarinfoController/updateCar", "{\"carrierNum\":\"C100001\",\"carNum\":\"京A12345\",\"carmpnm\":\"李四\"}"); // owned by another
        OpenOrderDetailActivity detail = openDetail();
        detail.findViewById(R.id.ll_image).performClick(); // the receipt, from the camera
        MediaStoreScan.install();
        shownDialogWith(R.id.tv_camera).findViewById(R.id.tv_camera).performClick();
        ShadowActivity.IntentForResult camera = shadowOf(detail).getNextStartedActivityForResult();
        ImageIO.write(new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB), "jpg", new File(Environment.getExternalStorageDirectory(), "tempImage.jpg"));
        shadowOf(detail).receiveResult(camera.intent, Activity.RESULT_OK, null);
        Wait.until(() -> "操作成功".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        // Because the vehicle now belongs to someone other than the driver, signing asks for the
        // owner declaration instead of the driver and vehicle confirmation.
        detail.findViewById(R.id.tv_sign).performClick();
        Dialog ask = shownDialogWith(R.id.tv_content);
        assertTrue(((TextView) ask.findViewById(R.id.tv_content)).getText().toString().contains("《车辆所有权人声明》"));
        ask.findViewById(R.id.bt_confirm).performClick(); // 立即签约

        Intent next = shadowOf(detail).getNextStartedActivity();
        assertEquals(TakeSignActivity.class.getName(), next.getComponent().getClassName());
        // TakeSignActivity receives both the driver's name and the owner's name set by updateCar.
        assertEquals("张三", next.getStringExtra("driverName"));
        assertEquals("李四", next.getStringExtra("carName"));
    }
}
