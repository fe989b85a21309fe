/*
 * Tests the loading photo upload started from a row on the in-transit orders page, against the
 * local platform server with G9001 grabbed in setUp. A capture intent is caught, a JPEG file is
 * written, and the camera result is delivered, after which the server record must show the photo
 * on the loading address. Another test adds a second loading address to the loaded order and
 * checks that choosing it still reaches the camera. The last test delivers a camera result to a
 * tab that never asked for one.
 */
package com.jalvadex.driver.waybills;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import androidx.recyclerview.widget.RecyclerView;
import com.fenlelor.ntocc.R;
import com.jalvadex.driver.App;
import com.jalvadex.driver.MainActivity;
import com.jalvadex.driver.MediaStoreScan;
import com.jalvadex.driver.OrdersTab;
import com.jalvadex.driver.Post;
import com.jalvadex.driver.Wait;
import com.jalvadex.driver.bean.OrderDetailFragmentBean;
import com.jalvadex.driver.fragment.main.OrderDetailFragment;
import com.jalvadex.driver.fragment.main.OrderFragment;
import java.io.File;
import java.io.FileOutputStream;
import com.google.gson.JsonObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import platform.PlatformServer;

/** Loading photo from the in-transit list: the row's upload button checks the contract, the sheet's camera photo is uploaded. */
@RunWith(RobolectricTestRunner.class)
public class ListPhotoUploadTest {
    /**
     * The carrier and freight body shared by the grab in setUp and the contract check.
     */
    private static final String ORDER = "{\"carrierNum\":\"C100001\",\"goodsSourceNum\":\"G9001\"}";

    @Before
    public void setUp() throws Exception {
        PlatformServer.start();
        App.set("carrierNum", "C100001");
        Post.action("pmsgrabsheet/grabbingOrder", ORDER);
    }

    @After
    public void tearDown() {
        System.clearProperty("okgo.base");
    }

    @Test
    public void signedOrderUploadsTheCameraPhotoForItsLoadingAddress() throws Exception {
        // The contract check for G9001 runs first, so the row's upload button goes on to the photo
        // sheet.
        Post.action("pmsgrabsheet/checkFddAuth", ORDER);
        MediaStoreScan.install();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        OrdersTab.page(main, 1).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_upload_goods).performClick();
        // A one-element array lets the lambda keep the dialog it found.
        Dialog[] sheet = new Dialog[1];
        // The sheet counts as ready only once it has the camera entry.
        Wait.until(() -> (sheet[0] = ShadowDialog.getLatestDialog()) != null && sheet[0].findViewById(R.id.tv_camera) != null);
        sheet[0].findViewById(R.id.tv_camera).performClick();
        Intent camera = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals("android.media.action.IMAGE_CAPTURE", camera.getAction());
        // A 40x30 JPEG is written to tempImage.jpg before the result arrives. The result carries
        // no data, so the uploaded photo comes from this file.
        File photo = new File(Environment.getExternalStorageDirectory(), "tempImage.jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        shadowOf(main).receiveResult(camera, Activity.RESULT_OK, null);
        // Record 2 of the orders table is G9001's waybill, and its status turns to loading_goods
        // once the upload lands.
        Wait.until(() -> "loading_goods".equals(PlatformServer.records("orders").get(2).get("status").getAsString()));
        JsonObject loading = PlatformServer.records("orders").get(2).getAsJsonArray("pmsGoodsLuInfos").get(0).getAsJsonObject();
        assertEquals("start_loading", loading.get("positionType").getAsString());
        // The image path the server stored, checked only by its /files/upload/ part.
        assertTrue(loading.get("image").getAsString().contains("/files/upload/")); // the photo the server stored
    }

    @Test
    public void theLoadingAddressChosenOfSeveralOpensTheCamera() throws Exception {
        Post.action("pmsgrabsheet/checkFddAuth", ORDER);
        MediaStoreScan.install();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        OrderDetailFragment.OrderAdapter adapter = (OrderDetailFragment.OrderAdapter) OrdersTab.page(main, 1).getAdapter();
        OrderDetailFragmentBean.ResponseBean order = adapter.getOrderList().get(0);
        // A second loading address is appended to the loaded order so the sheet lists two.
        // popUpPic is then called directly, without going through the row's button.
        OrderDetailFragmentBean.ResponseBean.PmsGoodsLuInfoListBean second = new OrderDetailFragmentBean.ResponseBean.PmsGoodsLuInfoListBean();
        second.setPositionType("transit_loading");
        second.setAddress("苏州市工业园区星湖街1号");
        second.setAddressNum("A9");
        second.setImage("");
        order.getPmsGoodsLuInfoList().add(second);
        adapter.getFragment().popUpPic(order);
        Dialog sheet = ShadowDialog.getLatestDialog();
        RecyclerView addresses = sheet.findViewById(R.id.z_rl);
        // A layout pass gives the address list holders to click.
        addresses.measure(0, 0);
        addresses.layout(0, 0, 1000, 400);
        // Choosing the second address before the camera checks that the choice does not block the
        // capture intent.
        addresses.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tv_reason).performClick();
        sheet.findViewById(R.id.tv_camera).performClick();
        assertEquals("android.media.action.IMAGE_CAPTURE", shadowOf(main).getNextStartedActivityForResult().intent.getAction());
    }

    @Test
    public void aCameraPhotoReturningToARecreatedOrdersTabIsLeftAlone() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        OrderFragment orders = (OrderFragment) main.getLists().get(1); // a new tab that never took the photo
        // Calls onActivityResult with the tab's own request code on a tab that never took a photo.
        // The test passes if this does not throw.
        orders.onActivityResult(orders.getZHUANG(), Activity.RESULT_OK, null);
    }
}
