package talvimex.sip.ui;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.function.BooleanSupplier;

import cn.solreren.services.ApiConfig;
import localserver.LocalServer;
import talvimex.sip.utils.CallBackPreferencesWrapper;

/** The server replacement for the dialer tests, the seed account, and waiting for the app's answers. */
public class Dialing {
    static final String USER = "13800138000";

    /** Starts the server on the app's port. */
    static LocalServer startServer() {
        return LocalServer.start(8090);
    }

    /** Logs the seed account in as the login screen leaves it: its number and its key in the settings. */
    static void login() throws IOException {
        // The answer is split on "|" and its second field is kept as the key; an answer without a
        // "|" throws ArrayIndexOutOfBoundsException here.
        String answer = http("/webapi/userlogin.jsp?userid=" + USER + "&passwd=123456", null);
        CallBackPreferencesWrapper.getInstance().setPhoneNumber(USER);
        CallBackPreferencesWrapper.getInstance().setPreferenceStringValue("pref_call_key", answer.split("\\|")[1]);
    }

    /** Spends the seed account's balance with a long call record. */
    static void spendBalance() throws IOException {
        // Start and end times are five hours apart (spaces sent as %20), so the record uses up the
        // balance; it sends the key that login() stored, so login() has to run first.
        http("/webapi/httpmycallcdr2021.jsp", "caller=" + USER + "&called=10000&starttime=2024-01-01%2000:00:00"
                + "&endtime=2024-01-01%2005:00:00&key=" + CallBackPreferencesWrapper.getInstance().getPreferenceStringValue("pref_call_key"));
    }

    /** The call records the server keeps for the seed account (JSON). */
    static String calls() {
        try {
            return http("/webapi/listcdr.jsp?userid=" + USER + "&key="
                    + CallBackPreferencesWrapper.getInstance().getPreferenceStringValue("pref_call_key"), null);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    static String http(String path, String form) throws IOException {
        // The URL is built on ApiConfig's server URL, so these requests go to the same server the
        // screens use.
        HttpURLConnection c = (HttpURLConnection) new URL(ApiConfig.getServerUrl() + path).openConnection();
        // A null form sends a plain GET; a form sends a url-encoded POST with the form as its
        // body.
        if (form != null) {
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            try (OutputStream out = c.getOutputStream()) {
                out.write(form.getBytes(StandardCharsets.UTF_8));
            }
        }
        // A non-2xx answer makes getInputStream throw IOException instead of returning the error
        // body.
        try (InputStream in = c.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /** Runs the main looper until the condition holds (the server answers on other threads). */
    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // At most 100 rounds with a 50 ms sleep each, about 5 seconds, before the test fails.
        for (int i = 0; i < 100; i++) {
            // The looper is idled before each check so callbacks posted from the server threads
            // run first.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            Thread.sleep(50);
        }
        fail("timed out");
    }
}
