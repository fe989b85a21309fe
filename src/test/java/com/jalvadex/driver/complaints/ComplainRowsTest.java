/*
 * Robolectric test of the complaints list and the two detail screens its rows open. setUp grabs
 * goods source G9001 for the carrier through Post.action and keeps the waybillNum from the reply.
 * It then files a fee complaint against that waybill with one image, so the list holds this open
 * complaint next to a finished complaint for W0001 that the server already has. openRow finds a
 * row by its reason text, clicks it and builds whichever activity the click started. Each later
 * step works on that built screen.
 */
package com.jalvadex.driver.complaints;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.fenlelor.ntocc.R;
import com.jalvadex.driver.Post;
import com.jalvadex.driver.App;
import com.jalvadex.driver.Wait;
import com.jalvadex.driver.activity.ComplainActivity;
import com.jalvadex.driver.activity.ComplainDetailActivity;
import com.jalvadex.driver.activity.ComplainFinishActivity;
import com.jalvadex.driver.activity.GoodsDetailActivity;
import com.jalvadex.driver.activity.OrderDetailActivity;
import com.jalvadex.driver.map.GoodsDetailRoadActivity;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import platform.PlatformServer;

@RunWith(RobolectricTestRunner.class)
public class ComplainRowsTest {
    private String waybillNum;

    @Before
    public void setUp() throws Exception {
        PlatformServer.start();
        App.set("carrierNum", "C100001");
        // The waybill number comes from response.waybillNum of the grab reply, so the complaint
        // and the detail assertions refer to the order just created.
        waybillNum = new JSONObject(post("pmsgrabsheet/grabbingOrder", "{\"carrierNum\":\"C100001\",\"goodsSourceNum\":\"G9001\"}"))
                .getJSONObject("response").getString("waybillNum");
        // The image URL is built from PlatformServer.baseUrl(), so it points at the server this
        // test started.
        post("assistcomplaininfo/save", "{\"carrierNum\":\"C100001\",\"waybillNum\":\"" + waybillNum
                + "\",\"complainType\":\"fee\",\"complainDescribe\":\"运费少付200元\",\"imgStr\":\"" + PlatformServer.baseUrl() + "/files/c.jpg\"}");
    }

    @After
    public void tearDown() {
        System.clearProperty("okgo.base");
    }

    private static String post(String action, String json) throws Exception {
        return Post.action(action, json);
    }

    /** Clicks the list row whose reason reads {@code reason} and opens the screen it starts. */
    private static Activity openRow(ComplainActivity list, String reason, Class<? extends Activity> expected) {
        RecyclerView rows = list.findViewById(R.id.rv_message_list);
        // Every laid-out child whose tv_reason matches is clicked. The two rows have different
        // reasons, so exactly one click is made.
        for (int i = 0; i < rows.getChildCount(); i++) {
            View row = rows.getChildAt(i);
            if (((TextView) row.findViewById(R.id.tv_reason)).getText().toString().equals(reason)) row.performClick();
        }
        // getNextStartedActivity takes a recorded start off the shadow's list, so each openRow
        // call reads the intent its own click produced. If no row matched, next is null and
        // getComponent() throws here.
        Intent next = shadowOf(list).getNextStartedActivity();
        assertEquals(expected.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(expected, next).setup().get();
    }

    @Test
    public void openAndFinishedRowsShowTheirComplaint() {
        // visible() attaches the activity's window so the list's views take part in the manual
        // layout below.
        ComplainActivity list = Robolectric.buildActivity(ComplainActivity.class).setup().visible().get();
        RecyclerView rows = list.findViewById(R.id.rv_message_list);
        Wait.until(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 2);
        rows.measure(0, 0);
        rows.layout(0, 0, 1080, 1920);

        Activity open = openRow(list, "运费纠纷", ComplainDetailActivity.class);
        TextView des = open.findViewById(R.id.tv_des);
        Wait.until(() -> des.getText().toString().equals("运费少付200元"));
        assertEquals(waybillNum, ((TextView) open.findViewById(R.id.tv_number)).getText().toString());
        assertEquals("广州市-上海市", ((TextView) open.findViewById(R.id.tv_way)).getText().toString());
        // A single child in ll_images matches the single image URL sent in setUp.
        assertEquals(1, ((ViewGroup) open.findViewById(R.id.ll_images)).getChildCount());
        // its 详情 opens the order screen its status names (the grabbed order waits for signing)
        assertEquals("待确认", ((TextView) open.findViewById(R.id.tv_order_status)).getText().toString());
        open.findViewById(R.id.rl_detail).performClick();
        // Only the started component is compared; the order screen itself is not built.
        assertEquals(OrderDetailActivity.class.getName(), shadowOf(open).getNextStartedActivity().getComponent().getClassName());

        Activity done = openRow(list, "服务态度", ComplainFinishActivity.class);
        TextView doneType = done.findViewById(R.id.tv_type);
        Wait.until(() -> doneType.getText().toString().equals("服务态度"));
        ViewGroup box = (ViewGroup) doneType.getParent(); // its own tv_des, not the answer's inside ll_response
        // findViewById would return whichever tv_des comes first in the tree, so only the direct
        // children of the complaint's own container are compared.
        for (int i = 0; i < box.getChildCount(); i++) {
            if (box.getChildAt(i).getId() == R.id.tv_des) assertEquals("到达时间晚于约定", ((TextView) box.getChildAt(i)).getText().toString());
        }
        // The expected goods text ends with a space, and the comparison requires it exactly.
        assertEquals("服装 纸箱 6吨/25方 ", ((TextView) done.findViewById(R.id.tv_goods)).getText().toString());
        assertEquals("W0001", ((TextView) done.findViewById(R.id.tv_number)).getText().toString());
        assertEquals("已完成", ((TextView) done.findViewById(R.id.tv_status)).getText().toString());
        assertEquals("2024-01-28 10:00:00", ((TextView) done.findViewById(R.id.tv_date)).getText().toString());
        // the platform's answer and the days from the complaint to its solving (Fri 2 Feb to Mon 5 Feb)
        ViewGroup answers = done.findViewById(R.id.ll_response);
        // Child 1 of ll_response holds the answer text; child 0 is not checked.
        assertEquals("已核实货主装货延误致晚到，不计承运人责任", ((TextView) answers.getChildAt(1).findViewById(R.id.tv_des)).getText().toString());
        // Two working days against the three calendar days between those dates means the weekend
        // is left out of the count.
        assertEquals("处理时长：2个工作日", ((TextView) done.findViewById(R.id.tv_end_day)).getText().toString());

        // the finished complaint's 详情 opens its waybill's goods detail
        done.findViewById(R.id.ll_detail).performClick();
        Intent next = shadowOf(done).getNextStartedActivity();
        GoodsDetailActivity detail = Robolectric.buildActivity(GoodsDetailActivity.class, next).setup().get();
        TextView customer = detail.findViewById(R.id.tv_customer);
        // The goods detail fills in after its request answers, so the test waits for tv_customer
        // to show the waybill before reading the other fields.
        Wait.until(() -> customer.getText().toString().equals("W0001"));
        assertEquals("普通货物/服装(纸箱)、6吨/200件/25方", ((TextView) detail.findViewById(R.id.tv_goods_des)).getText().toString());
        assertEquals("张三、A2", ((TextView) detail.findViewById(R.id.tv_marks)).getText().toString()); // the driver's licence class
        assertEquals("已签收", ((TextView) detail.findViewById(R.id.tv_pick_status)).getText().toString());
        detail.findViewById(R.id.iv_way).performClick(); // W0001's seeded track opens the route map
        // The route map is only checked as the started component, not built.
        assertEquals(GoodsDetailRoadActivity.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
    }
}
