package com.jalvadex.driver.wallet;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.EditText;
import androidx.recyclerview.widget.RecyclerView;
import com.fenlelor.ntocc.R;
import com.jalvadex.driver.App;
import com.jalvadex.driver.Post;
import com.jalvadex.driver.Wait;
import com.jalvadex.driver.activity.BankCardActivity;
import com.jalvadex.driver.activity.BankCardSelectActivity;
import com.jalvadex.driver.activity.DefaultCardActivity;
import com.jalvadex.driver.activity.PayPasswordCheckActivity;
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
public class CardManageTest {
    private static final String FIRST = "6222020200112233445", SECOND = "6217000010001234567";

    @Before
    public void setUp() throws Exception {
        PlatformServer.start();
        App.set("carrierNum", "C100001");
        Post.addCard(FIRST, "中国工商银行");
        Post.addCard(SECOND, "中国建设银行");
    }

    @After
    public void tearDown() {
        System.clearProperty("okgo.base");
    }

    @Test
    public void chosenCardBecomesTheDefault() throws Exception {
        // as BankCardActivity.CardAdapter starts it: the card list answer as "data"
        String list = Post.action("pmscarrierbankcardsub/getBankCardList", "{\"carrierNum\":\"C100001\"}");
        Intent i = new Intent(RuntimeEnvironment.getApplication(), DefaultCardActivity.class).putExtra("data", list);
        DefaultCardActivity a = Robolectric.buildActivity(DefaultCardActivity.class, i).setup().get();
        a.findViewById(R.id.tv_name).performClick();
        ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewWithTag("中国建设银行").performClick();
        a.findViewById(R.id.bt_add).performClick();
        Wait.until(a::isFinishing);

        BankCardActivity card = Robolectric.buildActivity(BankCardActivity.class).setup().get();
        Wait.until(() -> SECOND.equals(((EditText) card.findViewById(R.id.et_name)).getText().toString()));
    }

    @Test
    public void cardIsDeletedAfterThePayPasswordCheck() {
        // as BankCardActivity.CardAdapter starts it: the card number as "data"
        Intent i = new Intent(RuntimeEnvironment.getApplication(), PayPasswordCheckActivity.class).putExtra("data", SECOND);
        PayPasswordCheckActivity a = Robolectric.buildActivity(PayPasswordCheckActivity.class, i).setup().get();
        ((EditText) ((ViewGroup) a.findViewById(R.id.ppe_pwd)).getChildAt(0)).setText("123456");
        Wait.until(a::isFinishing);
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());

        Activity select = Robolectric.buildActivity(BankCardSelectActivity.class).setup().get();
        RecyclerView rv = select.findViewById(R.id.rv_card_list);
        Wait.until(() -> rv.getAdapter() != null);
        assertEquals(1, rv.getAdapter().getItemCount());
    }
}
