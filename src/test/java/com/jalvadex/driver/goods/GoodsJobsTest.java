/*
 * Covers the driver's route subscriptions and the two signing screens under Robolectric against
 * the PlatformServer fake. A route is added by picking province and city in dialogs on the add
 * screen, then read back and deleted from a freshly built list screen. An appointed goods offer on
 * the main screen leads to the agreement signing screen, and the owner declaration screen is
 * signed and submitted. The helpers find dialog items by exact text, wait on toasts, and draw a
 * short stroke on a SignatureView, which both signing screens require before they accept the
 * submit.
 */
package com.jalvadex.driver.goods;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.fenlelor.ntocc.R;
import com.jalvadex.driver.App;
import com.jalvadex.driver.MainActivity;
import com.jalvadex.driver.Wait;
import com.jalvadex.driver.activity.AddWayActivity;
import com.jalvadex.driver.activity.SignActivity;
import com.jalvadex.driver.activity.TakeSignActivity;
import com.jalvadex.driver.activity.WayActivity;
import com.jalvadex.driver.utils.SignatureView;
import java.time.Duration;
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
public class GoodsJobsTest {
    @Before
    public void setUp() throws Exception {
        PlatformServer.start();
        App.set("carrierNum", "C100001");
    }

    @After
    public void tearDown() {
        System.clearProperty("okgo.base");
    }

    /** The view showing this text in the latest dialog (bottom sheet items, ColorDialog buttons). */
    private static View inDialog(String text) {
        // Waits until the latest dialog is showing and already holds the text, because picker
        // items appear only once the dialog's content is filled. The search then runs once more to
        // return the view.
        Wait.until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text) != null);
        return find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text);
    }

    private static View find(View v, String text) {
        // Depth-first search of the view tree that returns the first TextView whose whole text
        // equals the argument. Partial matches do not count, and null means no match anywhere
        // below v.
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = find(((ViewGroup) v).getChildAt(i), text);
                if (f != null) return f;
            }
        }
        return null;
    }

    private static void toast(String text) {
        // Compares only the most recent toast, so it returns at once if that toast already carries
        // this text from an earlier step.
        Wait.until(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    private static void sign(SignatureView pad) {
        // The pad gets a 600 by 300 size and position first, so the stroke's points fall inside
        // its bounds.
        pad.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY));
        pad.layout(0, 0, 600, 300);
        long t = SystemClock.uptimeMillis();
        // Five events make one stroke: a down, three moves and an up.
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        for (int i = 0; i < actions.length; i++) {
            // Event i comes 20 ms after the previous one at (50 + 60i, 100 + 20i), so the stroke
            // runs from (50, 100) to (290, 180), inside the pad. All events share down time t as
            // one gesture should.
            pad.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 20, actions[i], 50 + i * 60, 100 + i * 20, 0));
        }
    }

    private static void pick(AddWayActivity add, int field, String province, String city) {
        // Opens the picker for the given field. The province must be tapped before the city list
        // holds the wanted city.
        add.findViewById(field).performClick();
        inDialog(province).performClick();
        // Advances the paused main looper by 300 ms so anything the province tap posted with a
        // delay runs before the city is looked for.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        inDialog(city).performClick();
    }

    @Test
    public void routeAddedComesBackInTheListAndIsDeleted() {
        WayActivity way = Robolectric.buildActivity(WayActivity.class).setup().get();
        // A fresh carrier has no routes, so the list screen first shows the no-data toast.
        toast("没有查询到数据");
        way.findViewById(R.id.tv_new).performClick();
        Intent next = shadowOf(way).getNextStartedActivity();
        assertEquals(AddWayActivity.class.getName(), next.getComponent().getClassName());
        AddWayActivity add = Robolectric.buildActivity(AddWayActivity.class, next).setup().get();
        pick(add, R.id.tv_start, "广东省", "深圳市");
        pick(add, R.id.tv_end, "浙江省", "杭州市");
        // bt_login is the add screen's submit; the screen finishes once the route is saved.
        add.findViewById(R.id.bt_login).performClick();
        Wait.until(add::isFinishing);

        // A new list screen reloads from the server, so the row proves the route was stored, shown
        // as province and city joined by a hyphen.
        WayActivity again = Robolectric.buildActivity(WayActivity.class).setup().get();
        RecyclerView rv = again.findViewById(R.id.rv_way_list);
        Wait.until(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() == 1);
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 1920);
        View row = rv.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("广东省-深圳市", ((TextView) row.findViewById(R.id.t_start)).getText().toString());
        assertEquals("浙江省-杭州市", ((TextView) row.findViewById(R.id.tv_end)).getText().toString());
        // Deleting asks for confirmation in a dialog first; after the success toast the adapter
        // has dropped the row and counts 0.
        row.findViewById(R.id.iv_delete).performClick();
        inDialog("删除").performClick();
        toast("操作成功");
        assertEquals(0, rv.getAdapter().getItemCount());
    }

    @Test
    public void addingARouteWithoutStartAsksForIt() {
        AddWayActivity add = Robolectric.buildActivity(AddWayActivity.class).setup().get();
        // With no start picked, the submit is refused at once with a toast, so no wait is needed.
        add.findViewById(R.id.bt_login).performClick();
        assertEquals("请选择起始省市", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void appointedGoodsOfferTheAgreementAndItIsSigned() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // A one-element array lets the lambda hand the matched dialog out, since a lambda cannot
        // assign a local variable.
        Dialog[] offer = new Dialog[1];
        Wait.until(() -> {
            // All shown dialogs are scanned instead of only the latest, because the offer need not
            // be the newest dialog on the main screen.
            for (Dialog d : ShadowDialog.getShownDialogs()) {
                if (d.isShowing() && d.findViewById(R.id.tv_content) != null
                        && ((TextView) d.findViewById(R.id.tv_content)).getText().toString().contains("货主广州顺达物流发起在线交易协议")) {
                    offer[0] = d;
                    return true;
                }
            }
            return false;
        });
        // Confirming the offer starts the signing screen with the appointed goods number and car
        // number.
        offer[0].findViewById(R.id.bt_confirm).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(SignActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("G9003", next.getStringExtra("goodsSourceNum"));
        assertEquals("京A12345", next.getStringExtra("carNum"));

        SignActivity sign = Robolectric.buildActivity(SignActivity.class, next).setup().get();
        TextView route = sign.findViewById(R.id.tv_start);
        // The route text is filled only after the detail request answers, as start and end joined
        // by an arrow.
        Wait.until(() -> route.getText().toString().equals("广东省-深圳市->北京市-北京市"));
        // The first tap, with an empty pad, is refused with a toast; the same tap after a stroke
        // finishes the screen.
        sign.findViewById(R.id.tv_yes).performClick();
        assertEquals("签名栏不能为空", ShadowToast.getTextOfLatestToast());
        sign((SignatureView) sign.findViewById(R.id.sign_view));
        sign.findViewById(R.id.tv_yes).performClick();
        assertTrue(sign.isFinishing());
        // The screen hands RESULT_OK and the consignor number back to the screen that started it
        // for a result.
        assertEquals(Activity.RESULT_OK, shadowOf(sign).getResultCode());
        assertEquals("S001", shadowOf(sign).getResultIntent().getStringExtra("consignorNum"));
    }

    @Test
    public void ownerDeclarationIsSignedAndSent() {
        // The declaration text is built from these extras, so the car number and owner name must
        // appear in it.
        Intent start = new Intent().putExtra("driverName", "张三").putExtra("driverNum", "110101199001011234")
                .putExtra("carNum", "京A12345").putExtra("carName", "李四");
        TakeSignActivity take = Robolectric.buildActivity(TakeSignActivity.class, start).setup().get();
        String content = ((TextView) take.findViewById(R.id.tv_content)).getText().toString();
        assertTrue(content.contains("京A12345") && content.contains("李四"));
        // Submitting unsigned is refused. After signing, the submit goes to the server, and the
        // success toast comes before the screen finishes.
        take.findViewById(R.id.tv_submit).performClick();
        assertEquals("请先签字", ShadowToast.getTextOfLatestToast());
        sign((SignatureView) take.findViewById(R.id.sign_view));
        take.findViewById(R.id.tv_submit).performClick();
        toast("操作成功");
        assertTrue(take.isFinishing());
    }

}
