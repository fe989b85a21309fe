/*
 * Confirms loading and unloading of G9001's waybill with SMS codes issued by the local platform
 * server. It also covers the goods-change screens that sit in front of a verification. The helpers
 * build each confirm screen with the extras its list puts, after setting the list fragment's
 * companion fields that the screen reads for weight, pieces and volume. choosePhone opens the
 * phone sheet and clicks a contact by its label. The codes are read back from the server by phone
 * number, and the record's status is checked through getBillInfo.
 */
package com.jalvadex.driver.waybills;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.fenlelor.ntocc.R;
import com.jalvadex.driver.Post;
import com.jalvadex.driver.App;
import com.jalvadex.driver.Wait;
import com.jalvadex.driver.activity.GoodsConfirmActivity;
import com.jalvadex.driver.activity.GoodsInfoActivity;
import com.jalvadex.driver.activity.TextVerifyActivity;
import com.jalvadex.driver.activity.UnLoadingGoodsInfoActivity;
import com.jalvadex.driver.activity.UnloadingConfirmActivity;
import com.jalvadex.driver.fragment.driver.GoodsOnWayFragment;
import com.jalvadex.driver.fragment.driver.WaitPickGoodsFragment;
import com.jalvadex.driver.utils.HideNumberUtil;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import platform.PlatformServer;

/** Loading and unloading confirmed with an SMS code (pmswaybillluaffirm/save), started as the driver's task lists start them. */
@RunWith(RobolectricTestRunner.class)
public class LoadUnloadConfirmTest {
    /**
     * Separate contacts for the loading and the unloading side, so each code is looked up by its
     * own phone number.
     */
    private static final String LINK_LOAD = "13800003333", LINK_UNLOAD = "13800002222";
    /**
     * Taken from the grab response in setUp and passed to every screen.
     */
    private String waybillNum;

    @Before
    public void setUp() throws Exception {
        PlatformServer.start();
        App.set("carrierNum", "C100001");
        App.set("driverNum", "D100001");
        waybillNum = post("pmsgrabsheet/grabbingOrder", "{\"carrierNum\":\"C100001\",\"goodsSourceNum\":\"G9001\"}")
                .getJSONObject("response").getString("waybillNum");
    }

    @After
    public void tearDown() {
        System.clearProperty("okgo.base");
    }

    private static JSONObject post(String action, String json) throws Exception {
        return new JSONObject(Post.action(action, json));
    }

    // Extras as the waiting-pick-up list's confirm button (ConfirmClickListener) puts them.
    private GoodsConfirmActivity openLoading() {
        // These companion values are what the screen shows as 8吨/120件/30方.
        WaitPickGoodsFragment.Companion.setGoosWeight("8");
        WaitPickGoodsFragment.Companion.setGoodsNumber("120");
        WaitPickGoodsFragment.Companion.setGoodsCube("30");
        Intent i = new Intent().putExtra("goodsType", "普通货物").putExtra("goodsNumber", "120").putExtra("consignorPhone", "13800001111")
                .putExtra("linkphone", LINK_LOAD).putExtra("waybillNum", waybillNum).putExtra("type", "loading").putExtra("addressNum", "A1")
                .putExtra("goodsPackCode", "carton").putExtra("goodsTypeCode", "general").putExtra("count", 1).putExtra("goodsName", "普通货物/家电");
        return Robolectric.buildActivity(GoodsConfirmActivity.class, i).setup().get();
    }

    // Extras as the in-transit list's unload button (UnloadClickListener) puts them.
    private UnloadingConfirmActivity openUnloading() {
        GoodsOnWayFragment.Companion.setGoosWeight("8");
        GoodsOnWayFragment.Companion.setGoodsNumber("120");
        GoodsOnWayFragment.Companion.setGoodsCube("30");
        Intent i = new Intent().putExtra("goodsType", "普通货物").putExtra("goodsNumber", "120").putExtra("consignorPhone", "13800001111")
                .putExtra("linkphone", LINK_UNLOAD).putExtra("waybillNum", waybillNum).putExtra("type", "unloading").putExtra("addressNum", "A2")
                .putExtra("goodsPackCode", "carton").putExtra("goodsTypeCode", "general").putExtra("goodsunitCode", "piece")
                .putExtra("numberCompare", "120").putExtra("count", -1).putExtra("goodsName", "普通货物/家电");
        return Robolectric.buildActivity(UnloadingConfirmActivity.class, i).setup().get();
    }

    /**
     * The sheet's options are found by their tag, which equals the label text. Callers build the
     * label with HideNumberUtil so it matches exactly.
     */
    private static void choosePhone(Activity screen, String label) {
        screen.findViewById(R.id.tv_phone).performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        sheet.getWindow().getDecorView().findViewWithTag(label).performClick();
    }

    @Test
    public void loadingConfirmedWithTheSmsCode() throws Exception {
        GoodsConfirmActivity screen = openLoading();
        assertEquals("8吨/120件/30方", ((TextView) screen.findViewById(R.id.tv_goods_number)).getText().toString());
        choosePhone(screen, "装货联系人（" + HideNumberUtil.hideCardNo(3, 4, LINK_LOAD) + ")");
        screen.findViewById(R.id.tv_get_code).performClick();
        // Waits until the server has issued a code to that phone, then types that code in.
        Wait.until(() -> PlatformServer.lastCode(LINK_LOAD) != null);
        ((EditText) screen.findViewById(R.id.et_code)).setText(PlatformServer.lastCode(LINK_LOAD));
        screen.findViewById(R.id.bt_confirm).performClick();
        Wait.until(screen::isFinishing);
        // The loadData flag is set, telling the waiting list to reload.
        assertTrue(WaitPickGoodsFragment.Companion.getLoadData());
        JSONObject info = post("pmsgoodssourceinfo/getBillInfo", "{\"carrierNum\":\"C100001\",\"goodsSourceNum\":\"G9001\"}")
                .getJSONObject("response").getJSONObject("goodInfo");
        assertEquals("loading_goods", info.getString("status"));
    }

    @Test
    public void loadingWithoutCodeOrPhotoIsRefused() {
        GoodsConfirmActivity screen = openLoading();
        screen.findViewById(R.id.bt_confirm).performClick();
        // Neither a code nor a photo was given, so the screen refuses the confirmation at once,
        // with no request sent.
        assertEquals("请任意选择一种方式", ShadowToast.getTextOfLatestToast());
        assertFalse(screen.isFinishing());
    }

    @Test
    public void unloadingConfirmedWithTheSmsCodeAfterAWrongOne() throws Exception {
        UnloadingConfirmActivity screen = openUnloading();
        choosePhone(screen, "卸货联系人（" + HideNumberUtil.hideCardNo(3, 4, LINK_UNLOAD) + ")");
        screen.findViewById(R.id.tv_get_code).performClick();
        Wait.until(() -> PlatformServer.lastCode(LINK_UNLOAD) != null);
        EditText code = screen.findViewById(R.id.et_code);
        // Picks a code certain to differ from the issued one: 111111 if the server issued 000000,
        // otherwise 000000.
        code.setText("000000".equals(PlatformServer.lastCode(LINK_UNLOAD)) ? "111111" : "000000");
        screen.findViewById(R.id.bt_confirm).performClick();
        Wait.until(() -> "验证码错误".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        assertFalse(screen.isFinishing());
        code.setText(PlatformServer.lastCode(LINK_UNLOAD));
        screen.findViewById(R.id.bt_confirm).performClick();
        Wait.until(screen::isFinishing);
        assertTrue(GoodsOnWayFragment.Companion.getLoadData());
        JSONObject info = post("pmsgoodssourceinfo/getBillInfo", "{\"carrierNum\":\"C100001\",\"goodsSourceNum\":\"G9001\"}")
                .getJSONObject("response").getJSONObject("goodInfo");
        // After the correct code, the server moves the record to unloading_finish.
        assertEquals("unloading_finish", info.getString("status"));
    }

    @Test
    public void changedGoodsBeyondTheLoadedAmountIsRefused() {
        UnloadingConfirmActivity screen = openUnloading();
        screen.findViewById(R.id.tv_change_goods).performClick();
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(UnLoadingGoodsInfoActivity.class.getName(), next.getComponent().getClassName());
        UnLoadingGoodsInfoActivity info = Robolectric.buildActivity(UnLoadingGoodsInfoActivity.class, next).setup().get();
        ((EditText) info.findViewById(R.id.et_sl)).setText("121"); // pieces, against the 120 left
        info.findViewById(R.id.bt_login).performClick();
        assertEquals("货物数量超出装货数量", ShadowToast.getTextOfLatestToast());
        ((EditText) info.findViewById(R.id.et_mz)).setText("400"); // the weight is not checked against pieces
        ((EditText) info.findViewById(R.id.et_sl)).setText("100");
        info.findViewById(R.id.bt_login).performClick();
        Intent verify = shadowOf(info).getNextStartedActivity();
        // Compared by class name as a string, and started with type 卸货.
        assertEquals("com.jalvadex.driver.activity.TextVerifyActivity", verify.getComponent().getClassName());
        assertEquals("卸货", verify.getStringExtra("type"));
    }

    @Test
    public void firstLoadingStopOffersTheGoodsTypesAndUnits() {
        GoodsConfirmActivity confirm = openLoading();
        confirm.findViewById(R.id.tv_change_goods).performClick();
        // Count 0 marks this as the first loading stop, which is the case where the goods-type and
        // unit lists are loaded.
        Intent next = shadowOf(confirm).getNextStartedActivity().putExtra("count", 0); // no stop loaded yet
        GoodsInfoActivity info = Robolectric.buildActivity(GoodsInfoActivity.class, next).setup().get();
        RecyclerView types = info.findViewById(R.id.rv_size), units = info.findViewById(R.id.rv_type);
        Wait.until(() -> types.getAdapter() != null && units.getAdapter() != null);
        // The server offers two goods types and two units.
        assertEquals(2, types.getAdapter().getItemCount());
        assertEquals(2, units.getAdapter().getItemCount());
    }

    @Test
    public void loadedGoodsChangedAfterTheSmsCheck() {
        GoodsConfirmActivity confirm = openLoading();
        confirm.findViewById(R.id.tv_change_goods).performClick();
        ActivityController<GoodsInfoActivity> ctl = Robolectric.buildActivity(GoodsInfoActivity.class, shadowOf(confirm).getNextStartedActivity()).setup();
        GoodsInfoActivity info = ctl.get();
        ((EditText) info.findViewById(R.id.et_mz)).setText("");
        info.findViewById(R.id.bt_login).performClick();
        assertEquals("请填写货物毛重", ShadowToast.getTextOfLatestToast());
        ((EditText) info.findViewById(R.id.et_mz)).setText("7.5");
        info.findViewById(R.id.bt_login).performClick();
        TextVerifyActivity verify = Robolectric.buildActivity(TextVerifyActivity.class, shadowOf(info).getNextStartedActivity()).setup().get();
        verify.findViewById(R.id.tv_get_code).performClick();
        // Asking for a code with no phone chosen is refused. Tapping et_phone then opens the
        // contact sheet.
        assertEquals("手机号不能为空", ShadowToast.getTextOfLatestToast());
        verify.findViewById(R.id.et_phone).performClick();
        ShadowDialog.getLatestDialog().getWindow().getDecorView()
                .findViewWithTag("装货联系人（" + HideNumberUtil.hideCardNo(3, 4, LINK_LOAD) + ")").performClick();
        verify.findViewById(R.id.tv_get_code).performClick();
        Wait.until(() -> PlatformServer.lastCode(LINK_LOAD) != null);
        ((EditText) verify.findViewById(R.id.et_code)).setText(PlatformServer.lastCode(LINK_LOAD));
        verify.findViewById(R.id.bt_next).performClick();
        Wait.until(verify::isFinishing);
        // Cycling the controller through restart gives the goods screen back the focus it has
        // after the verify screen closes.
        ctl.pause().stop().restart().start().resume(); // back on the goods screen, which sends updateGoodsSource
        Wait.until(info::isFinishing);
        // The new weight ends up in WaitPickGoodsFragment's companion field.
        assertEquals("7.5", WaitPickGoodsFragment.Companion.getGoosWeight());
    }
}
