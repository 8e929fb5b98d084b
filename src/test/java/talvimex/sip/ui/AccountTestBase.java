package talvimex.sip.ui;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.umeng.socialize.UMShareAPI;
import com.umeng.umverify.UMVerifyHelper;

import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import cn.solreren.hidecall.R;
import cn.solreren.services.CallApiService;
import cn.solreren.services.HttpThirdApiResponseCallback;
import cn.solreren.services.ReturnData;

import localserver.LocalServer;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import talvimex.sip.utils.CallBackPreferencesWrapper;

/**
 * The account screens' tests: the local server in-process (the SMS and captcha codes it prints are
 * read back), the screens a test starts (destroyed after it), and the sign-in stand-ins reset.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AccountTestBase {
    static final String USER = "13800138000";
    static final String PASSWORD = "123456";

    private static final ByteArrayOutputStream printed = new ByteArrayOutputStream();
    private LocalServer server;
    private final List<ActivityController<?>> started = new ArrayList<>();

    @Before
    public void startServer() {
        if (!(System.out instanceof Tee)) {
            System.setOut(new Tee(System.out));
        }
        server = LocalServer.start(8090);
    }

    private static void sleep(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
    }

    @After
    public void stopAll() {
        for (ActivityController<?> c : started) {
            try {
                c.pause().stop().destroy();
            } catch (RuntimeException alreadyGone) {
                // finished by the test
            }
        }
        if (server != null) {
            server.stop();
        }
        UMVerifyHelper.setLoginToken(null);
        UMShareAPI.setWeixinUser(null);
    }

    <T extends Activity> T start(Class<T> screen, Intent intent) {
        ActivityController<T> c = Robolectric.buildActivity(screen, intent).setup();
        started.add(c);
        return c.get();
    }

    <T extends Activity> T start(Class<T> screen) {
        return start(screen, new Intent());
    }

    /** The class of the screen started next (from any screen). */
    static String nextStarted(Activity screen) {
        return shadowOf(screen).getNextStartedActivity().getComponent().getClassName();
    }

    /** Runs the main thread until the condition holds, for at most 10 s. */
    static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            assertTrue("timed out", System.currentTimeMillis() < end);
            sleep(20);
        }
    }

    /** Where the server's printing stands now. */
    static int mark() {
        return printed.size();
    }

    /**
     * Waits for the server to print a code after the mark, following the prefix ("SMS to <phone>: 验证码 ",
     * "captcha for session ").
     */
    static String waitForCode(int mark, String prefix, int digits) {
        Pattern p = Pattern.compile(Pattern.quote(prefix) + "(?:\\S+: )?(\\d{" + digits + "})");
        AtomicReference<String> code = new AtomicReference<>();
        waitFor(() -> {
            Matcher m = p.matcher(printedSince(mark));
            if (m.find()) {
                code.set(m.group(1));
            }
            return code.get() != null;
        });
        return code.get();
    }

    /** What the server printed after the mark. */
    static String printedSince(int mark) {
        byte[] all = printed.toByteArray();
        return new String(all, mark, all.length - mark, StandardCharsets.UTF_8);
    }

    /** The requests of the app's one HTTP client still under way, their callbacks included. */
    static int runningCalls() {
        return new CallApiService() {
            int running() {
                return mHttpClient.dispatcher().runningCallsCount();
            }
        }.running();
    }

    /** The server goes away, as when the phone has no network. */
    void stopServer() {
        server.stop();
        server = null;
    }

    /** The request ended in "网络不通畅！", and its waiting dialog (showing that text) is closed. */
    static void waitForNetworkFailure(String waiting) {
        waitForDialog("网络不通畅！");
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            TextView text = dialog.findViewById(R.id.dialog_textview_message);
            assertFalse(dialog.isShowing() && waiting.equals(text.getText().toString()));
        }
    }

    /** The message of the dialog in front, once one shows this text. */
    static void waitForDialog(String message) {
        waitFor(() -> message.equals(dialogMessage()));
    }

    static String dialogMessage() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog == null || !dialog.isShowing()) {
            return null;
        }
        TextView text = dialog.findViewById(R.id.dialog_textview_message);
        return text == null ? null : text.getText().toString();
    }

    static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    static void click(Activity screen, int id) {
        View view = screen.findViewById(id);
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Answers the captcha page of the DialogImCode2 in front with the code the server printed after
     * the mark (or with the given wrong code), as its page's button does through NativeBridge.
     */
    static void solveCaptcha(int mark, String wrongCode) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof DialogImCode2);
        WebView page = dialog.findViewById(R.id.webview);
        waitFor(() -> shadowOf(page).getLastLoadDataWithBaseURL() != null);
        assertTrue(shadowOf(page).getLastLoadDataWithBaseURL().data.contains("data:image/png;base64,"));
        String code = waitForCode(mark, "captcha for session ", 4);
        ((NativeBridge) shadowOf(page).getJavascriptInterface("NativeBridge"))
                .verifyRegSmsCode(wrongCode == null ? code : wrongCode, "", "");
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void agree(Activity screen) {
        ((CheckBox) screen.findViewById(R.id.cb_protocol)).setChecked(true);
        ((CheckBox) screen.findViewById(R.id.cb_provicy)).setChecked(true);
    }

    /** Logs the seed account in through the service, as ActivityLogin stores it. */
    static void signIn() {
        AtomicReference<String> answer = new AtomicReference<>();
        new CallApiService().login(USER, PASSWORD, new HttpThirdApiResponseCallback() {
            @Override
            public void apiResponse(String tag, String result) {
                answer.set(result);
            }

            @Override
            public void apiResponse(String tag, ReturnData data) {
                answer.set("failed");
            }
        });
        waitFor(() -> answer.get() != null);
        CallBackPreferencesWrapper prefs = CallBackPreferencesWrapper.getInstance();
        prefs.setPhoneNumber(USER);
        prefs.setUsername(USER);
        prefs.setPreferenceStringValue("pref_call_key", answer.get().substring(answer.get().indexOf('|') + 1));
    }

    /** Keeps what the server prints, and prints it on. */
    private static class Tee extends PrintStream {
        Tee(OutputStream out) {
            super(out, true);
        }

        @Override
        public void write(byte[] buf, int off, int len) {
            super.write(buf, off, len);
            synchronized (printed) {
                printed.write(buf, off, len);
            }
        }
    }
}
