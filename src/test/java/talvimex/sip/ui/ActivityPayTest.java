/*
 * Exercises ActivityPay against a local server that RechargeTestSupport starts once for the class.
 * A known shop order goes to Fuiou and comes back unpaid, an unknown order is refused, and a
 * missing order number closes the screen at once. Screens are closed after each test.
 */
package talvimex.sip.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static talvimex.sip.ui.RechargeTestSupport.await;
import static talvimex.sip.ui.RechargeTestSupport.click;
import static talvimex.sip.ui.RechargeTestSupport.start;

import android.content.Intent;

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
import talvimex.sip.utils.ConstValues;

/** A shop order paid from ActivityPay, as the find and web screens open it. */
@RunWith(RobolectricTestRunner.class)
public class ActivityPayTest {
    /**
     * Shared by all tests in the class; started before the first and stopped after the last.
     */
    private static LocalServer server;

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

    private static Intent shopOrder(String orderNo) {
        // The order number goes in the data.id extra with a balance of 990, which the Fuiou answer
        // reports back as 990分.
        return new Intent(RuntimeEnvironment.getApplication(), ActivityPay.class)
                .putExtra("data.id", orderNo).putExtra(ConstValues.DATA_BALANCE, 990L);
    }

    @Test
    public void shopOrderGoesToFuiouWithItsAmountAndComesBackUnpaid() {
        // Only this test signs in; the unknown-order test runs without signing in.
        RechargeTestSupport.signIn(RechargeTestSupport.PHONE);
        ActivityPay pay = start(ActivityPay.class, shopOrder("S1001"));
        click(pay, R.id.btn_pay);
        await("the Fuiou answer", () -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("支付失败，code:-1, msg:未支付：订单 S1001，990分", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void anOrderTheServerDoesNotKnowIsRefused() {
        ActivityPay pay = start(ActivityPay.class, shopOrder("S9999"));
        click(pay, R.id.btn_pay);
        await("the server's answer", () -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("生成订单失败：订单不存在", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void withoutAnOrderNumberTheScreenCloses() {
        ActivityPay pay = start(ActivityPay.class, shopOrder(null));
        // The order number is checked as the screen starts, so the toast and finish come before
        // any click.
        assertEquals("订单号不能为空", ShadowToast.getTextOfLatestToast());
        assertTrue(pay.isFinishing());
    }
}
