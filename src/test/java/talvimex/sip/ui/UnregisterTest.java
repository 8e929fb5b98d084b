/*
 * Tests closing an account on ActivityUnregister against the local server. An SMS code is asked
 * for, a wrong code is refused, the right code read from the printed SMS closes the account, and
 * without the server both requests end in a network failure.
 */
package talvimex.sip.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import cn.solreren.hidecall.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import talvimex.sip.utils.CallBackPreferencesWrapper;

public class UnregisterTest extends AccountTestBase {

    @Test
    public void unregisterWithTheSmsCodeLogsOut() {
        signIn();
        ActivityUnregister screen = start(ActivityUnregister.class);
        int mark = mark();
        click(screen, R.id.btn_get_sms_code);
        waitForDialog("验证码已发送到您的手机，请注意查收！");
        type(screen, R.id.et_sms_code, "000000");
        click(screen, R.id.btn_ok);
        waitForDialog("验证码错误");

        // The real code is read from the SMS printed after the mark taken before the request.
        type(screen, R.id.et_sms_code, waitForCode(mark, "SMS to " + USER + ": 验证码 ", 6));
        click(screen, R.id.btn_ok);
        waitFor(screen::isFinishing);
        assertEquals("账号已注销", ShadowToast.getTextOfLatestToast());
        // Closing the account clears pref_call_key to an empty string and starts ActivityLogin.
        assertEquals("", CallBackPreferencesWrapper.getInstance().getPreferenceStringValue("pref_call_key"));
        assertEquals(ActivityLogin.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());

        ActivityLogin login = start(ActivityLogin.class);
        agree(login);
        type(login, R.id.et_number, USER);
        type(login, R.id.et_pwd, PASSWORD);
        click(login, R.id.btn_login);
        // The closed account can no longer sign in, because the server no longer knows the number.
        waitForDialog("用户不存在！");
    }

    @Test
    public void withoutTheServerBothRequestsEndInANetworkFailure() {
        signIn();
        ActivityUnregister screen = start(ActivityUnregister.class);
        // The server is stopped before the first request, so both the code request and the submit
        // fail on the network, each after its own progress message.
        stopServer();
        click(screen, R.id.btn_get_sms_code);
        waitForNetworkFailure("正在获取验证码...");
        type(screen, R.id.et_sms_code, "000000");
        click(screen, R.id.btn_ok);
        waitForNetworkFailure("正在注销，请稍后...");
    }
}
