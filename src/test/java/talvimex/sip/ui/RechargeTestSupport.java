package talvimex.sip.ui;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

import localserver.LocalServer;

import cn.solreren.services.HttpThirdApiResponseCallback;
import cn.solreren.services.ReturnData;

import talvimex.sip.utils.CallBackPreferencesWrapper;

/** Shared by the recharge and pay tests: the signed-in seed account, started screens, waiting for answers. */
final class RechargeTestSupport {
    static final String PHONE = "13800138000";
    /**
     * Static and shared by every test; closeAll() empties it.
     */
    private static final List<ActivityController<?>> started = new ArrayList<>();

    private RechargeTestSupport() {
    }

    /** The local server on the app's port. */
    static LocalServer startServer() {
        // 8090 is also the port of ServerScreenTest.SERVER.
        return LocalServer.start(8090);
    }

    static void signIn(String phone) {
        // The phone number and the username are both set to the same phone.
        CallBackPreferencesWrapper.getInstance().setPhoneNumber(phone);
        CallBackPreferencesWrapper.getInstance().setUsername(phone);
    }

    /** The server's raw answer to a request of the service layer. */
    static String call(Consumer<HttpThirdApiResponseCallback> request) {
        // Blocks the test thread for up to 10 s until one of the callbacks fires.
        CompletableFuture<String> answer = new CompletableFuture<>();
        request.accept(new HttpThirdApiResponseCallback() {
            @Override
            public void apiResponse(String tag, String result) {
                answer.complete(result);
            }

            @Override
            public void apiResponse(String tag, ReturnData data) {
                // A parsed answer completes with null, so the caller gets null here rather than a
                // timeout.
                answer.complete(null);
            }
        });
        try {
            return answer.get(10, TimeUnit.SECONDS);
        } catch (Exception e) {
            // A timeout, an interrupt or an exceptional completion all fail the test.
            throw new AssertionError(e);
        }
    }

    /** Starts a screen as the app does; closeAll() ends it, so it waits for no later test's events. */
    static <T extends Activity> T start(Class<T> screen, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(screen, intent).setup();
        started.add(controller);
        return controller.get();
    }

    static void closeAll() {
        for (ActivityController<?> controller : started) {
            // Destroyed in start order; every controller is destroyed before the list is cleared.
            controller.destroy();
        }
        started.clear();
    }

    /** Runs the main looper, its clock going with real time, until the condition holds: the server answers on OkHttp threads. */
    static void await(String what, BooleanSupplier condition) {
        // A 10 s wall-clock deadline, since the answers come from other threads.
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            // Advancing the looper clock by 20 ms per pass, with a 20 ms sleep, lets delayed
            // messages come due at about real speed.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            if (condition.getAsBoolean()) {
                return;
            }
            // The condition is checked once more after the deadline before the test fails.
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting for " + what);
            }
            sleep(20);
        }
    }

    private static void sleep(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    /**
     * Fails with a ClassCastException if the view is not a TextView, and with a
     * NullPointerException if the id is absent.
     */
    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static void click(Activity activity, int id) {
        View view = activity.findViewById(id);
        view.performClick();
    }
}
