/*
 * Drives the login screen against the account server from AccountTestBase through four paths:
 * password login, registration, one-click carrier login and WeChat login with phone binding. Each
 * successful path ends when the screen finishes; the stored phone number and a 32-character call
 * key are then checked. Server replies arrive on other threads, so outcomes are awaited with
 * waitFor or waitForDialog rather than asserted right after a click. mark and printedSince limit
 * checks of printed output to what a step produced, such as the login request or the SMS code.
 */
package talvimex.sip.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.umeng.socialize.UMShareAPI;
import com.umeng.umverify.UMVerifyHelper;

import java.util.HashMap;
import java.util.Map;

import cn.solreren.hidecall.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import talvimex.sip.utils.CallBackPreferencesWrapper;

public class LoginTest extends AccountTestBase {

    /**
     * Agrees to the user terms first; without this the form stops at the agreement message, as
     * loginFormIsCheckedBeforeAsking shows.
     */
    private ActivityLogin login() {
        ActivityLogin login = start(ActivityLogin.class);
        agree(login);
        return login;
    }

    /**
     * Fills in the number and password, then presses login, which runs the form checks before any
     * request.
     */
    private void passwordLogin(ActivityLogin login, String number, String password) {
        type(login, R.id.et_number, number);
        type(login, R.id.et_pwd, password);
        click(login, R.id.btn_login);
    }

    @Test
    public void passwordLoginStoresTheKey() {
        ActivityLogin login = login();
        // Output is marked here so that only what this login prints is searched below.
        int mark = mark();
        passwordLogin(login, USER, PASSWORD);

        // The screen finishes only once the login reply has been stored.
        waitFor(login::isFinishing);
        CallBackPreferencesWrapper prefs = CallBackPreferencesWrapper.getInstance();
        assertEquals(USER, prefs.getPhoneNumber());
        assertEquals(PASSWORD, prefs.getPassword());
        // Only the key's length is checked, because the server chooses its value.
        assertEquals(32, prefs.getPreferenceStringValue("pref_call_key").length());
        // the password goes in the request's body, not its logged URL
        assertFalse(printedSince(mark).contains("passwd="));
    }

    @Test
    public void registeringFromTheLoginLogsTheNewUserIn() {
        ActivityLogin login = login();
        click(login, R.id.btn_register);
        // Register is started for a result, while the login screen stays open and waits for it.
        ShadowActivity.IntentForResult register = shadowOf(login).getNextStartedActivityForResult();
        assertEquals(ActivityRegister.class.getName(), register.intent.getComponent().getClassName());
        assertFalse(login.isFinishing());

        // ActivityRegister keeps the new account's number and password and answers RESULT_OK
        CallBackPreferencesWrapper.getInstance().setPhoneNumber(USER);
        CallBackPreferencesWrapper.getInstance().setPassword(PASSWORD);
        // RESULT_OK makes login sign in with the stored number and password, which ends in a
        // 32-character key as a password login does.
        shadowOf(login).receiveResult(register.intent, Activity.RESULT_OK, null);
        waitFor(login::isFinishing);
        assertEquals(32, CallBackPreferencesWrapper.getInstance().getPreferenceStringValue("pref_call_key").length());
    }

    @Test
    public void loginAnswerCodesAreShown() {
        ActivityLogin login = login();
        // A wrong password and then an unknown number each get their own dialog, and the screen
        // stays open.
        passwordLogin(login, USER, "000000");
        waitForDialog("密码错误！");
        passwordLogin(login, "13900000000", PASSWORD);
        waitForDialog("用户不存在！");
        // With the server stopped the request fails; the failure helper is given the in-progress
        // message.
        stopServer();
        passwordLogin(login, USER, PASSWORD);
        waitForNetworkFailure("正在登录，请稍后...");
        assertFalse(login.isFinishing());
        // A failed login leaves the call key empty.
        assertEquals("", CallBackPreferencesWrapper.getInstance().getPreferenceStringValue("pref_call_key"));
    }

    @Test
    public void loginFormIsCheckedBeforeAsking() {
        // Started without agreeing, so the agreement is the first check that fails.
        ActivityLogin login = start(ActivityLogin.class);
        passwordLogin(login, USER, PASSWORD);
        assertEquals("请先同意用户协议！", dialogMessage());
        agree(login);
        passwordLogin(login, "", PASSWORD);
        assertEquals("请输入手机号码号码！", dialogMessage());
        // Seven digits fail the length check, which wants eleven.
        passwordLogin(login, "1380013", PASSWORD);
        assertEquals("号码输入不正确，请输入11位的手机号码！", dialogMessage());
        // An empty password is only checked once the number has passed.
        passwordLogin(login, USER, "");
        assertEquals("请输入登录密码！", dialogMessage());
    }

    @Test
    public void oneClickLoginWithTheCarriersTokenOfAKnownPhone() {
        ActivityLogin login = login();
        // Opening login tries one-click login at once; with no carrier token set yet, it falls
        // back with a toast.
        waitFor(() -> "一键登录失败切换到其他登录方式".equals(ShadowToast.getTextOfLatestToast()));

        // A token with no phone number in it is refused with a toast and the screen stays open.
        // The next token ends in a number, and that number becomes the stored phone.
        UMVerifyHelper.setLoginToken("carrier-token");
        click(login, R.id.btn_auto_login);
        waitFor(() -> "本机号码一键登录不可用，请使用密码登录".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(login.isFinishing());

        UMVerifyHelper.setLoginToken("carrier-token-13700137000");
        click(login, R.id.btn_auto_login);
        waitFor(login::isFinishing);
        CallBackPreferencesWrapper prefs = CallBackPreferencesWrapper.getInstance();
        assertEquals("13700137000", prefs.getPhoneNumber());
        assertEquals(32, prefs.getPreferenceStringValue("pref_call_key").length());
    }

    @Test
    public void oneClickLoginWithABase64Token() {
        ActivityLogin login = login();
        // This token contains base64 characters such as + and /, and the login still yields the
        // number asserted below.
        UMVerifyHelper.setLoginToken("Y2Fycmllcg+/13600136000==");
        click(login, R.id.btn_auto_login);
        waitFor(login::isFinishing);
        assertEquals("13600136000", CallBackPreferencesWrapper.getInstance().getPhoneNumber());
    }

    @Test
    public void wechatLoginOfANewUserBindsAPhone() {
        ActivityLogin login = login();
        // On the first attempt no WeChat user is set, so the login fails with error 2008 in a
        // toast.
        click(login, R.id.btn_wx_login);
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_btn_ok).performClick();
        waitFor(() -> "失败：错误码：2008 错误信息：没有安装应用".equals(ShadowToast.getTextOfLatestToast()));

        // The WeChat profile returned on the second attempt; its unionid becomes the bind screen's
        // data.wxid extra.
        Map<String, String> user = new HashMap<>();
        user.put("unionid", "wx-union-1");
        user.put("openid", "wx-open-1");
        user.put("name", "微信用户");
        user.put("iconurl", "http://127.0.0.1:8090/upload/head.png");
        UMShareAPI.setWeixinUser(user);
        click(login, R.id.btn_wx_login);
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_btn_ok).performClick();
        ShadowActivity shadow = shadowOf(login);
        // The bind screen is started for a result from a reply on another thread, so the queue is
        // peeked until the intent is there.
        waitFor(() -> shadow.peekNextStartedActivityForResult() != null);
        Intent bind = shadow.getNextStartedActivityForResult().intent;
        assertEquals(ActivityWxBindPhone.class.getName(), bind.getComponent().getClassName());
        assertEquals("wx-union-1", bind.getStringExtra("data.wxid"));

        ActivityWxBindPhone screen = start(ActivityWxBindPhone.class, bind);
        agree(screen);
        type(screen, R.id.et_number, "13900139000");
        // Marked before the SMS request, so solveCaptcha and waitForCode see only this request's
        // captcha and code.
        int mark = mark();
        click(screen, R.id.btn_get_sms_code);
        solveCaptcha(mark, null);
        // Reads the 6-character code printed after this prefix.
        String sms = waitForCode(mark, "SMS to 13900139000: 验证码 ", 6);
        waitForDialog("验证码已发送到您的手机，请注意查收！");
        // the countdown runs on its own thread, and the request's callback returns
        waitFor(() -> runningCalls() == 0);
        type(screen, R.id.et_sms_code, sms);
        click(screen, R.id.btn_ok);

        waitFor(screen::isFinishing);
        // The bind request's WeChat name and head image appear in the printed output.
        assertTrue(printedSince(mark).contains("微信用户, head http://127.0.0.1:8090/upload/head.png"));
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        // Binding finishes the bind screen with RESULT_OK and also finishes the login screen
        // waiting for it.
        assertTrue(login.isFinishing());
        CallBackPreferencesWrapper prefs = CallBackPreferencesWrapper.getInstance();
        assertEquals("13900139000", prefs.getPhoneNumber());
        assertNotNull(prefs.getPreferenceStringValue("pref_call_key"));
        assertEquals(32, prefs.getPreferenceStringValue("pref_call_key").length());
    }
}
