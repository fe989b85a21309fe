/*
 * Tests the photo screen reached from the in-transit order detail. It checks that the photos shown
 * match the server and that new loading, unloading and receipt photos reach it. setUp grabs and
 * confirms G9001 and stores one loading photo for address A1, keeping its URL in loadingPhoto.
 * openTransportDetail and openPhotos walk from MainActivity's orders tab to OrderPhotoActivity,
 * while addLoadingPhoto and answerCamera play the user's part in the sheet and the camera.
 * orderOnServer and loadingImageOnServer read PlatformServer's orders back, and each test waits
 * for them to change after pressing a send button.
 */
package com.jalvadex.driver.waybills;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.recyclerview.widget.RecyclerView;
import com.fenlelor.ntocc.R;
import com.google.gson.JsonObject;
import com.jalvadex.driver.App;
import com.jalvadex.driver.MainActivity;
import com.jalvadex.driver.OrdersTab;
import com.jalvadex.driver.MediaStoreScan;
import com.jalvadex.driver.Post;
import com.jalvadex.driver.Wait;
import com.jalvadex.driver.activity.OrderPhotoActivity;
import com.jalvadex.driver.activity.YsOrderDetailActivity;
import java.awt.image.BufferedImage;
import java.io.File;
import java.time.Duration;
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
import platform.PlatformServer;

/** The in-transit detail's photo entry opens the order's photos (getImgage); new loading, first unloading and first receipt photos are sent with updateImgage. */
@RunWith(RobolectricTestRunner.class)
public class OrderPhotoTest {
    private static final String ORDER = "{\"carrierNum\":\"C100001\",\"goodsSourceNum\":\"G9001\"}";
    /**
     * The URL stored for A1 in setUp; a later upload is detected when the stored image no longer
     * equals it.
     */
    private String loadingPhoto;

    @Before
    public void setUp() throws Exception {
        PlatformServer.start();
        App.set("carrierNum", "C100001");
        // The waybill number from the grab answer is needed to attach the loading photo below.
        String waybill = new JSONObject(Post.action("pmsgrabsheet/grabbingOrder", ORDER)).getJSONObject("response").getString("waybillNum");
        Post.action("pmsgrabsheet/checkFddAuth", ORDER);
        // Points under the server's own base URL, at /files/loading.jpg.
        loadingPhoto = PlatformServer.baseUrl() + "/files/loading.jpg";
        // Status loading_goods with addressNum A1 attaches the photo to loading address A1, which
        // loadingImageOnServer reads later.
        Post.action("pmsgoodssourceinfo/addUnandLoadimgage", "{\"carrierNum\":\"C100001\",\"waybillNum\":\"" + waybill
                + "\",\"status\":\"loading_goods\",\"addressNum\":\"A1\",\"imgStr\":\"" + loadingPhoto + "\"}");
    }

    @After
    public void tearDown() {
        System.clearProperty("okgo.base");
    }

    private static JsonObject orderOnServer() {
        // Returns the first stored order with goodsSourceNum G9001, or null. It is reread on every
        // call so waits see updates.
        for (JsonObject o : PlatformServer.records("orders")) if ("G9001".equals(o.get("goodsSourceNum").getAsString())) return o;
        return null;
    }

    /**
     * Looks through G9001's pmsGoodsLuInfos for the entry with addressNum A1 and returns its
     * image, or null if the order or the entry is absent.
     */
    private static String loadingImageOnServer() {
        for (JsonObject o : PlatformServer.records("orders")) {
            if (!"G9001".equals(o.get("goodsSourceNum").getAsString())) continue;
            for (com.google.gson.JsonElement lu : o.getAsJsonArray("pmsGoodsLuInfos")) {
                JsonObject l = lu.getAsJsonObject();
                if ("A1".equals(l.get("addressNum").getAsString())) return l.get("image").getAsString();
            }
        }
        return null;
    }

    /** Orders tab -> in-transit row -> YsOrderDetailActivity; answers the detail screen once its bill info arrived. */
    private static YsOrderDetailActivity openTransportDetail() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Page 1 of the orders tab is taken as the in-transit list, and its first row opens the
        // detail.
        OrdersTab.page(main, 1).findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(YsOrderDetailActivity.class.getName(), next.getComponent().getClassName());
        // The order detail is held in a static companion field. Clearing it before building means
        // the non-null wait below reflects this screen's load, not a value left by an earlier
        // test.
        YsOrderDetailActivity.Companion.setOrderDetai(null);
        YsOrderDetailActivity detail = Robolectric.buildActivity(YsOrderDetailActivity.class, next).setup().get();
        Wait.until(() -> YsOrderDetailActivity.Companion.getOrderDetai() != null);
        return detail;
    }

    /** The transport detail's photo entry -> OrderPhotoActivity. */
    private static OrderPhotoActivity openPhotos() {
        YsOrderDetailActivity detail = openTransportDetail();
        detail.findViewById(R.id.ll_image).performClick();
        Intent next = shadowOf(detail).getNextStartedActivity();
        assertEquals(OrderPhotoActivity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(OrderPhotoActivity.class, next).setup().get();
    }

    /** Answers the camera Intent the photo screen started with a picture. */
    private static void answerCamera(OrderPhotoActivity photos) throws Exception {
        ShadowActivity.IntentForResult camera = shadowOf(photos).getNextStartedActivityForResult();
        assertEquals("android.media.action.IMAGE_CAPTURE", camera.intent.getAction());
        ImageIO.write(new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB), "jpg", new File(Environment.getExternalStorageDirectory(), "tempImage.jpg"));
        shadowOf(photos).receiveResult(camera.intent, Activity.RESULT_OK, null);
    }

    /** Add: the sheet lists the loading addresses (laid out, as on screen); its camera item starts the camera, answered with a picture. */
    private static void addLoadingPhoto(OrderPhotoActivity photos) throws Exception {
        photos.findViewById(R.id.zhuang_add).performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        RecyclerView addresses = sheet.findViewById(R.id.z_rl);
        // The address list inside the sheet is measured and laid out by hand so its address rows
        // exist before the camera item is pressed.
        addresses.measure(0, 0);
        addresses.layout(0, 0, 1000, 400);
        sheet.findViewById(R.id.tv_camera).performClick();
        answerCamera(photos);
    }

    @Test
    public void photosShownAndANewLoadingPhotoIsUploaded() throws Exception {
        OrderPhotoActivity photos = openPhotos();
        LinearLayout loading = photos.findViewById(R.id.zhuang_images);
        Wait.until(() -> loading.getChildCount() > 0);
        // Exactly one loading photo, the one from setUp, with its image visible.
        assertEquals(1, loading.getChildCount());
        assertEquals(View.VISIBLE, loading.getChildAt(0).findViewById(R.id.image).getVisibility());

        // edit, then add a photo from the camera
        photos.findViewById(R.id.zhuang_edit).performClick();
        // Edit mode shows the orderpoint send button for loading photos.
        assertEquals(View.VISIBLE, photos.findViewById(R.id.orderpoint).getVisibility());
        MediaStoreScan.install();
        addLoadingPhoto(photos);
        // The new photo is added on screen as a second child before anything is sent.
        assertEquals(2, loading.getChildCount());

        photos.findViewById(R.id.orderpoint).performClick();
        // Sending replaces A1's stored image, so it must differ from the setUp URL and must not be
        // empty.
        Wait.until(() -> !loadingPhoto.equals(loadingImageOnServer()));
        assertNotEquals("", loadingImageOnServer());
    }

    @Test
    public void deletingOnePhotoKeepsTheOthersToUpload() throws Exception {
        OrderPhotoActivity photos = openPhotos();
        LinearLayout loading = photos.findViewById(R.id.zhuang_images);
        LinearLayout unloading = photos.findViewById(R.id.xie_images);
        // Unloading shows two children before any unloading photo exists.
        Wait.until(() -> loading.getChildCount() > 0 && unloading.getChildCount() == 2);
        photos.findViewById(R.id.zhuang_edit).performClick();
        MediaStoreScan.install();
        for (int i = 0; i < 2; i++) { // two new loading photos
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // a second tap on add, not a double tap
            addLoadingPhoto(photos);
        }
        // Index 2 is the second new photo, after the setUp photo and the first new one, and
        // deleting it asks for confirmation.
        loading.getChildAt(2).findViewById(R.id.delete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.bt_confirm).performClick();
        // Two remain: the original and one new photo.
        assertEquals(2, loading.getChildCount());
        // a new unloading photo, deleted again, leaves the loading photos alone
        photos.findViewById(R.id.xie_edit).performClick();
        photos.findViewById(R.id.xie_add).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_camera).performClick();
        answerCamera(photos);
        // Index 2 of the unloading list is the photo just added, after its two initial children.
        unloading.getChildAt(2).findViewById(R.id.delete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.bt_confirm).performClick();

        photos.findViewById(R.id.orderpoint).performClick();
        Wait.until(() -> !loadingPhoto.equals(loadingImageOnServer()));
        // The unloading send button still shows even though its only new photo was deleted.
        assertEquals(View.VISIBLE, photos.findViewById(R.id.unorderpoint).getVisibility());
        photos.findViewById(R.id.unorderpoint).performClick(); // no unloading photo left to send
    }

    @Test
    public void firstUnloadingPhotoIsSent() throws Exception {
        OrderPhotoActivity photos = openPhotos();
        LinearLayout unloading = photos.findViewById(R.id.xie_images);
        Wait.until(() -> unloading.getChildCount() == 2); // the "未上传照片" placeholder
        photos.findViewById(R.id.xie_edit).performClick();
        assertEquals(View.GONE, photos.findViewById(R.id.unorderpoint).getVisibility()); // nothing to send yet
        photos.findViewById(R.id.xie_add).performClick();
        MediaStoreScan.install();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_camera).performClick();
        answerCamera(photos);
        // Once a photo has been added, the unloading send button appears.
        assertEquals(View.VISIBLE, photos.findViewById(R.id.unorderpoint).getVisibility());
        photos.findViewById(R.id.unorderpoint).performClick();
        // Entry 1 of pmsGoodsLuInfos is taken as the unloading entry, and it gains an image once
        // the send is handled.
        Wait.until(() -> orderOnServer().get("pmsGoodsLuInfos").getAsJsonArray().get(1).getAsJsonObject().has("image"));
    }

    @Test
    public void firstReceiptIsSent() throws Exception {
        OrderPhotoActivity photos = openPhotos();
        Wait.until(() -> ((LinearLayout) photos.findViewById(R.id.hui_images)).getChildCount() == 2);
        // no receipt yet: edit opens the receipt's photo choice
        photos.findViewById(R.id.hui_edit).performClick();
        // Edit shows the receiptpoint send button for the receipt.
        assertEquals(View.VISIBLE, photos.findViewById(R.id.receiptpoint).getVisibility());
        MediaStoreScan.install();
        // The photo-choice dialog's items are not looked up by id here, so the first item is
        // reached through the layout: the content view's first child, then that child's first
        // child, then its first item.
        ViewGroup scroll = (ViewGroup) ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content)).getChildAt(0);
        ((ViewGroup) scroll.getChildAt(0)).getChildAt(0).performClick(); // 拍照
        answerCamera(photos);
        photos.findViewById(R.id.receiptpoint).performClick();
        // The order gains receiptImage once the receipt has been sent.
        Wait.until(() -> orderOnServer().has("receiptImage"));
    }
}
