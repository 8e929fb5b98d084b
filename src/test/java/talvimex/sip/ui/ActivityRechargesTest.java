/*
 * Tests the recharges tab against a local server started once for the class, with screens closed
 * after each test. openTab starts the home, clears what its setup started and clicks the recharges
 * child of the bar. It then builds the tab from the started intent and waits until the grid holds
 * three plans. pay() taps the agreement, a pay-type row and the pay button, in that order. Tests
 * then read the latest toast or the WeChat result screen, built from the intent taken off the
 * application's queue. Signing in as PHONE gives an account the server accepts, while another
 * number gets its refusal.
 */
package talvimex.sip.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static talvimex.sip.ui.RechargeTestSupport.PHONE;
import static talvimex.sip.ui.RechargeTestSupport.await;
import static talvimex.sip.ui.RechargeTestSupport.click;
import static talvimex.sip.ui.RechargeTestSupport.start;
import static talvimex.sip.ui.RechargeTestSupport.text;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;

import com.tencent.mm.opensdk.openapi.StandInWXAPI;

import localserver.LocalServer;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import cn.solreren.hidecall.R;
import cn.solreren.hidecall.wxapi.WXPayEntryActivity;
import cn.solreren.services.DisplayTools;
import talvimex.sip.utils.CallBackPreferencesWrapper;

/** The recharges tab: the plans from the server, choosing one, and paying it by Alipay or WeChat. */
@RunWith(RobolectricTestRunner.class)
public class ActivityRechargesTest {
    private static LocalServer server;
    private final Application app = RuntimeEnvironment.getApplication();

    @BeforeClass
    public static void startServer() {
        server = RechargeTestSupport.startServer();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @After
    public void closeScreens() {
        RechargeTestSupport.closeAll();
    }

    /** Opens the tab from the home's bar, as the user does, and waits for the plans. */
    private ActivityRecharges openTab() {
        TabHomeActivity home = start(TabHomeActivity.class, new Intent(app, TabHomeActivity.class));
        // Clearing the application's queue keeps intents from the home's setup from being taken
        // later, for example by awaitWeChatResult, which reads that queue.
        shadowOf(app).clearNextStartedActivities();
        ((LinearLayout) home.findViewById(R.id.layout_main_bar)).getChildAt(TabHomeActivity.TAB_RECHARGES).performClick();
        Intent tab = shadowOf(home).getNextStartedActivity();
        ActivityRecharges recharges = start(ActivityRecharges.class, tab);
        // Three children means the plans have loaded and been laid out; openTab returns only then.
        await("the plans", () -> recharges.<GridView>findViewById(R.id.xlist).getChildCount() == 3);
        return recharges;
    }

    /** Agrees to the terms, picks the pay type and pays. */
    private static void pay(ActivityRecharges recharges, int payRow) {
        // The agreement must be ticked before paying; the Alipay test shows that a pay tap without
        // it gets only a toast.
        click(recharges, R.id.layout_xy);
        click(recharges, payRow);
        click(recharges, R.id.btn_pay);
    }

    private Intent awaitWeChatResult() {
        // A one-element array lets the lambda keep the intent it polled, since locals captured by
        // a lambda must be effectively final.
        Intent[] result = new Intent[1];
        // Each poll takes the next started intent off the queue, so the first non-null one must be
        // the result screen, as the next line asserts.
        await("the WeChat pay result", () -> (result[0] = shadowOf(app).getNextStartedActivity()) != null);
        assertEquals(WXPayEntryActivity.class.getName(), result[0].getComponent().getClassName());
        return result[0];
    }

    @Test
    public void tabShowsThePlansAndATapChoosesOne() {
        ActivityRecharges recharges = openTab();
        GridView plans = recharges.findViewById(R.id.xlist);
        assertEquals("月卡", text(recharges, R.id.tv_recharge_title));
        // The first plan is chosen on opening, as its check mark and the title show.
        assertEquals(View.VISIBLE, plans.getChildAt(0).findViewById(R.id.iv_check).getVisibility());
        assertEquals("88元", text(plans.getChildAt(1), R.id.tv_price));
        // The grid is as wide as three 100 dp columns; at density 2, for example, that is 200 px
        // each and 600 px in all.
        assertEquals("100 dp a plan", DisplayTools.dip2px(recharges, 100f) * 3, plans.getWidth());
        assertTrue("side by side", plans.getChildAt(1).getLeft() >= plans.getChildAt(0).getRight());

        // Tapping the second plan makes it the choice, so the title and content switch to that
        // plan's fields.
        plans.getChildAt(1).performClick();
        assertEquals("季卡", text(recharges, R.id.tv_recharge_title));
        assertEquals("90天内通话1000分钟", text(recharges, R.id.tv_recharge_content1));
        // Rows bound again, the first one and a recycled one, show the choice still.
        RechargeListAdapter adapter = (RechargeListAdapter) plans.getAdapter();
        // Binding row 0 again into its own view must not move the choice, so row 1 keeps its
        // check.
        adapter.getView(0, plans.getChildAt(0), plans);
        assertEquals(View.VISIBLE, plans.getChildAt(1).findViewById(R.id.iv_check).getVisibility());
        // Binding position 1 into the view of row 2 checks that a reused view takes the check
        // state of the position it now shows.
        View recycled = adapter.getView(1, plans.getChildAt(2), plans);
        assertEquals(View.VISIBLE, recycled.findViewById(R.id.iv_check).getVisibility());
    }

    @Test
    public void alipayNeedsTheAgreementThenOrdersAndComesBackUnpaid() {
        RechargeTestSupport.signIn(PHONE);
        ActivityRecharges recharges = openTab();
        // A pay tap before the agreement is ticked is refused with this toast.
        click(recharges, R.id.btn_pay);
        assertEquals("请先阅读并同意会员隐私政策", ShadowToast.getTextOfLatestToast());

        pay(recharges, R.id.layout_choose_alipay);
        // String.valueOf turns a toast that is still null into "null", so the poll keeps waiting
        // instead of throwing NullPointerException.
        await("the Alipay answer", () -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("支付宝支付失败"));
        // A failed Alipay answer leaves the tab open.
        assertFalse(recharges.isFinishing());
    }

    @Test
    public void wechatOrdersAndTheResultScreenShowsItUnpaid() {
        RechargeTestSupport.signIn(PHONE);
        ActivityRecharges recharges = openTab();
        pay(recharges, R.id.layout_choose_wx);
        WXPayEntryActivity result = start(WXPayEntryActivity.class, awaitWeChatResult());
        // Without payNext the result screen shows the unpaid text with code -2.
        assertEquals("支付未完成，code:-2", text(result, R.id.tv_content));
    }

    @Test
    public void aPaidWechatOrderReachesTheWaitingScreens() {
        RechargeTestSupport.signIn(PHONE);
        // The new-user flag is set so the test can check that a paid order clears it.
        CallBackPreferencesWrapper.getInstance().setPreferenceBooleanValue("PREF_IS_NEW", true);
        // The plan and shop screens are opened first so the paid result can be seen to finish both
        // while the tab stays open.
        ActivityRecharge plan = start(ActivityRecharge.class, new Intent(app, ActivityRecharge.class)
                .putExtra("data.id", "{\"id\":1,\"name\":\"月卡\",\"realMoney\":30.0,\"money\":30.0}"));
        ActivityPay shop = start(ActivityPay.class, new Intent(app, ActivityPay.class).putExtra("data.id", "S1001"));
        ActivityRecharges recharges = openTab();

        // payNext is the one step added before paying compared with the unpaid WeChat test, and
        // here the result is expected to say the payment succeeded.
        StandInWXAPI.payNext();
        pay(recharges, R.id.layout_choose_wx);
        WXPayEntryActivity result = start(WXPayEntryActivity.class, awaitWeChatResult());
        // Idling the main looper runs the work posted to it before the result text and the
        // finished screens are checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("支付成功", text(result, R.id.tv_content));
        assertTrue(plan.isFinishing());
        assertTrue(shop.isFinishing());
        assertFalse(recharges.isFinishing());
        assertFalse(CallBackPreferencesWrapper.getInstance().getPreferenceBooleanValue("PREF_IS_NEW"));
    }

    @Test
    public void anOrderTheServerRefusesIsShown() {
        // The server has no user for this number, so the order fails and the toast carries the
        // server's message after the fixed prefix.
        RechargeTestSupport.signIn("13900000000");
        ActivityRecharges recharges = openTab();
        pay(recharges, R.id.layout_choose_alipay);
        await("the server's answer", () -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("生成订单失败：用户不存在", ShadowToast.getTextOfLatestToast());
    }
}
