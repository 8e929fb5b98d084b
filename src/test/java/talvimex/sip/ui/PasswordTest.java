/*
 * Tests finding a lost password and changing it against the local server, using the screen helpers
 * inherited from AccountTestBase. The captcha and SMS codes are read back with waitForCode, given
 * a mark(), the text printed before the code, and its length (4 for the captcha, 6 for SMS codes).
 * Server answers are waited for with waitForDialog, while the form's own checks are read at once
 * with dialogMessage(). A password change is checked end to end by signing in again with the new
 * password.
 */
package talvimex.sip.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.widget.EditText;
import android.widget.ImageView;

import cn.solreren.hidecall.R;

import org.junit.Test;

import talvimex.sip.utils.CallBackPreferencesWrapper;

/** Finding a lost password and changing it. */
public class PasswordTest extends AccountTestBase {

    @Test
    public void findPasswordWithTheImageCaptcha() {
        // The mark is taken before the screen starts, because the captcha is asked for as the
        // screen opens.
        int mark = mark();
        ActivityFindPwd screen = start(ActivityFindPwd.class);
        String captcha = waitForCode(mark, "captcha for session ", 4);
        // Typing waits until the captcha image is on screen, not only printed.
        waitFor(() -> ((ImageView) screen.findViewById(R.id.iv_im_code)).getDrawable() != null);

        type(screen, R.id.et_number, USER);
        type(screen, R.id.et_im_code, captcha);
        // A second mark, so the SMS with the password is looked for only after the click.
        int sent = mark();
        click(screen, R.id.btn_ok);
        waitForDialog("密码已通过短信下发，请注意查收短信！");
        assertEquals(PASSWORD, waitForCode(sent, "SMS to " + USER + ": 您的密码是 ", 6));
    }

    @Test
    public void findPasswordAnswersAreShown() {
        int mark = mark();
        ActivityFindPwd screen = start(ActivityFindPwd.class);
        String captcha = waitForCode(mark, "captcha for session ", 4);
        type(screen, R.id.et_number, USER);
        // Five characters can never match the 4-character captcha, so the server rejects the image
        // code.
        type(screen, R.id.et_im_code, "00000");
        click(screen, R.id.btn_ok);
        waitForDialog("图片验证码错误！");

        // The first captcha is reused after the failed try, so the test relies on the server
        // keeping it valid and leaves the unknown number as the only error.
        type(screen, R.id.et_number, "13900000000");
        type(screen, R.id.et_im_code, captcha);
        click(screen, R.id.btn_ok);
        waitForDialog("用户不存在！");
    }

    @Test
    public void changePasswordKeepsTheNewOne() {
        signIn();
        ActivityChangePwd screen = start(ActivityChangePwd.class);
        assertEquals(USER, ((EditText) screen.findViewById(R.id.et_phone)).getText().toString());
        type(screen, R.id.et_old_pwd, PASSWORD);
        type(screen, R.id.et_new_pwd, "111111");
        type(screen, R.id.et_new_pwd_cfm, "111111");
        int mark = mark();
        click(screen, R.id.btn_ok);

        waitForDialog("密码修改成功！");
        assertFalse(printedSince(mark).contains("passwd="));
        assertEquals("111111", CallBackPreferencesWrapper.getInstance().getPassword());
        ActivityLogin login = start(ActivityLogin.class);
        agree(login);
        type(login, R.id.et_number, USER);
        type(login, R.id.et_pwd, "111111");
        click(login, R.id.btn_login);
        waitFor(login::isFinishing);
    }

    @Test
    public void changePasswordChecksAndAnswers() {
        signIn();
        ActivityChangePwd screen = start(ActivityChangePwd.class);
        // These three checks are answered with no request, in this order: empty old password,
        // empty new password, then two new passwords that differ.
        click(screen, R.id.btn_ok);
        assertEquals("请输入旧密码！", dialogMessage());
        type(screen, R.id.et_old_pwd, "000000");
        click(screen, R.id.btn_ok);
        assertEquals("请输入新密码！", dialogMessage());
        type(screen, R.id.et_new_pwd, "111111");
        type(screen, R.id.et_new_pwd_cfm, "222222");
        click(screen, R.id.btn_ok);
        assertEquals("两次输入的新密码不一致！", dialogMessage());

        type(screen, R.id.et_new_pwd_cfm, "111111");
        click(screen, R.id.btn_ok);
        waitForDialog("旧密码错误！");
        // With the server stopped, the same form ends in a network failure, shown after the
        // progress message.
        stopServer();
        click(screen, R.id.btn_ok);
        waitForNetworkFailure("正在处理，请稍后...");
    }
}
