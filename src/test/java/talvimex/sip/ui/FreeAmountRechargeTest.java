/*
 * Drives the two free-amount recharge screens against a local server started once for the whole
 * class, typing an amount and pressing OK. The enter helper returns the refusal dialog's message,
 * or null when the amount passes. The WeChat test follows an accepted amount to the pay-result
 * screen the app starts and checks its unpaid text. The other tests check which amounts each
 * screen refuses; Alipay accepts 0.5, which WeChat refuses.
 */
package talvimex.sip.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;
import static talvimex.sip.ui.RechargeTestSupport.await;
import static talvimex.sip.ui.RechargeTestSupport.click;
import static talvimex.sip.ui.RechargeTestSupport.start;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import localserver.LocalServer;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import cn.solreren.hidecall.R;
import cn.solreren.hidecall.wxapi.WXPayEntryActivity;

/** Topping up a free amount by WeChat or Alipay, and the amounts refused. */
@RunWith(RobolectricTestRunner.class)
public class FreeAmountRechargeTest {
    /**
     * Shared by every test in the class; startServer starts it before the first test and
     * stopServer stops it after the last.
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

    /**
     * Builds an explicit intent for the screen class and passes it to the support start helper, so
     * each call gets a fresh activity of that type.
     */
    private static <T extends Activity> T open(Class<T> screen) {
        return start(screen, new Intent(RuntimeEnvironment.getApplication(), screen));
    }

    /** Enters the amount and presses OK; the refusal dialog's message, or null when none shows. */
    private static String enter(Activity screen, String amount) {
        // Clears the latest-dialog record. Without this, a refusal dialog left by an earlier enter
        // call on the same screen would be returned again, and an accepted amount would look
        // refused.
        ShadowDialog.reset();
        ((EditText) screen.findViewById(R.id.et_amount)).setText(amount);
        click(screen, R.id.btn_ok);
        // getLatestDialog is null when nothing was shown since the reset, which is the accepted
        // case; otherwise the message view's text is the refusal.
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog == null ? null : ((TextView) dialog.findViewById(R.id.dialog_textview_message)).getText().toString();
    }

    @Test
    public void wechatAmountBecomesAnOrderAndComesBackUnpaid() {
        // Only this test signs in; the refusal tests get their dialogs without a sign-in.
        RechargeTestSupport.signIn(RechargeTestSupport.PHONE);
        ActivityRechargeWxpay wxpay = open(ActivityRechargeWxpay.class);
        assertNull(enter(wxpay, "12.75"));
        Application app = RuntimeEnvironment.getApplication();
        // A one-element array lets the lambda store the intent it finds, since a lambda can only
        // capture effectively final locals.
        Intent[] result = new Intent[1];
        // The order is answered on another thread, so await polls until the app has started its
        // next activity, keeping that intent.
        await("the WeChat pay result", () -> (result[0] = shadowOf(app).getNextStartedActivity()) != null);
        assertEquals(WXPayEntryActivity.class.getName(), result[0].getComponent().getClassName());
        // The pay-result screen is built from the exact intent the app sent; the expected text
        // ends in code -2.
        WXPayEntryActivity shown = start(WXPayEntryActivity.class, result[0]);
        assertEquals("支付未完成，code:-2", RechargeTestSupport.text(shown, R.id.tv_content));
    }

    @Test
    public void wechatRefusesEmptyAndLessThanOneYuan() {
        ActivityRechargeWxpay wxpay = open(ActivityRechargeWxpay.class);
        assertEquals("充值金额不能为空！", enter(wxpay, ""));
        // 0.5 is refused here, whereas the Alipay screen accepts it.
        assertEquals("充值金额不能小于1！", enter(wxpay, "0.5"));
    }

    @Test
    public void alipayRefusesEmptyAndNoAmountButTakesPartsOfAYuan() {
        ActivityRechargeAlipay alipay = open(ActivityRechargeAlipay.class);
        assertEquals("充值金额不能为空！", enter(alipay, ""));
        // "0" is not empty, so it gets the below-one message rather than the empty one.
        assertEquals("充值金额不能小于1！", enter(alipay, "0"));
        // Null shows that 0.5 passed Alipay's amount check; the toast below is what happens next.
        assertNull(enter(alipay, "0.5"));
        // the app holds no Alipay signing key, so the order cannot be signed
        assertEquals("您还未安装支付宝，请先安装支付宝！", ShadowToast.getTextOfLatestToast());
    }
}
