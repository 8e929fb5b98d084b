package talvimex.sip.ui;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.TextView;

import java.util.function.BooleanSupplier;

import localserver.LocalServer;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * Base of the content screens' tests: the local server runs for each test; the screens are
 * started with the Intent the app gives them, and their server answers are waited for.
 */
abstract class ServerScreenTest {
    /**
     * Same port that LocalServer.start(8090) listens on.
     */
    static final String SERVER = "http://127.0.0.1:8090";
    private LocalServer server;

    @Before
    public void startServer() {
        // A fresh server per test; @After stops it even when the test fails.
        server = LocalServer.start(8090);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    static <T extends Activity> T open(Class<T> screen, Intent intent) {
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /**
     * A null id leaves out the "data.id" extra.
     */
    static <T extends Activity> T open(Class<T> screen, String id) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen);
        if (id != null) {
            intent.putExtra("data.id", id);
        }
        return open(screen, intent);
    }

    /** Runs the main looper until the condition holds, for at most 10 s. */
    static void await(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 10_000;
        // A condition that already holds returns without running the looper.
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                fail("no answer in 10 s");
            }
            // idle() does not move the looper clock, so only messages already due run.
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    static WebView web(Activity screen, int id) {
        return (WebView) screen.findViewById(id);
    }
}
