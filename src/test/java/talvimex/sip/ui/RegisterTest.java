/*
 * Tests the register screen against the local server, from its local form checks to the server's
 * answers. register() agrees to the terms and fills in a number and the same password twice,
 * leaving the SMS code empty; each test then asks for a code or submits. A successful sign-up must
 * finish the screen with RESULT_OK, store the number and password, and print no passwd=.
 */
package talvimex.sip.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import cn.solreren.hidecall.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import talvimex.sip.utils.CallBackPreferencesWrapper;

public class RegisterTest extends AccountTestBase {
    /**
     * Not the seed account USER, so the server treats it as a new number.
     */
    private static final String NEW_USER = "13700137000";

    private ActivityRegister register(String number) {
        ActivityRegister register = start(ActivityRegister.class);
        agree(register);
        type(register, R.id.et_number, number);
        type(register, R.id.et_pwd, "654321");
        type(register, R.id.et_pwd_cfm, "654321");
        return register;
    }

    @Test
    public void registerWithCaptchaAndSmsCode() {
        ActivityRegister register = register(NEW_USER);
        int mark = mark();
        click(register, R.id.btn_get_sms_code);
        // Passing null, where the next test passes a wrong code, lets the captcha step succeed so
        // that the SMS is sent.
        solveCaptcha(mark, null);
        String sms = waitForCode(mark, "SMS to " + NEW_USER + ": 验证码 ", 6);
        waitForDialog("验证码已发送到您的手机，请注意查收！");
        // the countdown runs on its own thread, and the request's callback returns
        waitFor(() -> runningCalls() == 0);

        type(register, R.id.et_sms_code, sms);
        click(register, R.id.btn_ok);
        waitForDialog("注册成功！");
        // The screen finishes once OK on the success dialog is tapped.
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_btn_ok).performClick();

        assertTrue(register.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(register).getResultCode());
        assertEquals(NEW_USER, CallBackPreferencesWrapper.getInstance().getPhoneNumber());
        assertEquals("654321", CallBackPreferencesWrapper.getInstance().getPassword());
        assertFalse(printedSince(mark).contains("passwd="));
    }

    @Test
    public void registerAnswerCodesAreShown() {
        ActivityRegister register = register(NEW_USER);
        int mark = mark();
        click(register, R.id.btn_get_sms_code);
        solveCaptcha(mark, "00000");
        waitForDialog("图片验证码错误！");

        type(register, R.id.et_sms_code, "111111");
        click(register, R.id.btn_ok);
        waitForDialog("验证码错误！");

        // The SMS code is still the wrong 111111, yet the answer is that the user exists, so the
        // server checks the number before the code.
        type(register, R.id.et_number, USER);
        click(register, R.id.btn_ok);
        waitForDialog("用户已经存在！");
    }

    @Test
    public void registerFormIsCheckedBeforeAsking() {
        // Each check is answered at once, in this order: the agreement (for both buttons), an
        // empty number, a length other than 11 (1370013 has 7 digits), an empty password, an empty
        // SMS code.
        ActivityRegister register = start(ActivityRegister.class);
        click(register, R.id.btn_get_sms_code);
        assertEquals("请先同意注册协议！", dialogMessage());
        click(register, R.id.btn_ok);
        assertEquals("请先同意注册协议！", dialogMessage());
        agree(register);
        click(register, R.id.btn_ok);
        assertEquals("手机号码不能为空！", dialogMessage());
        type(register, R.id.et_number, "1370013");
        click(register, R.id.btn_ok);
        assertEquals("请输入11位手机号码！", dialogMessage());
        type(register, R.id.et_number, NEW_USER);
        click(register, R.id.btn_ok);
        assertEquals("密码不能为空！", dialogMessage());
        type(register, R.id.et_pwd, "654321");
        type(register, R.id.et_pwd_cfm, "654321");
        click(register, R.id.btn_ok);
        assertEquals("验证码不能为空！", dialogMessage());
    }
}
