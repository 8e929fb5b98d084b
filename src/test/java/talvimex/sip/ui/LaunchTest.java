package talvimex.sip.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import cn.solreren.hidecall.R;
import talvimex.sip.utils.CallBackPreferencesWrapper;

/** The launch: the first-run agreement, then the config and ad path that ends on the home screen. */
@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    /** Runs the main looper until the launcher has started another screen, or gives up after the given time. */
    static Intent waitForNextActivity(Activity launcher, int seconds) throws InterruptedException {
        // There are seconds × 20 rounds, each moving the looper clock 100 ms and sleeping 50 ms of
        // real time. For 10, that is 200 rounds: 20 s on the looper and at least 10 s of wall
        // time, so both posted delays and background threads get time.
        for (int i = 0; i < seconds * 20; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            // Each started intent is returned once; a later call will not see it again.
            Intent next = shadowOf(launcher).getNextStartedActivity();
            if (next != null) {
                return next;
            }
            Thread.sleep(50);
        }
        // null means nothing was started, which the paused case relies on.
        return null;
    }

    @Test
    public void firstRunAsksForTheAgreementAndCancelClosesTheApp() {
        // pre_is_frist_run has not been set to false yet, so setup shows the agreement dialog.
        ActivityLauncher launcher = Robolectric.buildActivity(ActivityLauncher.class).setup().get();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());

        dialog.findViewById(R.id.dialog_btn_cancel).performClick();
        assertTrue(launcher.isFinishing());
    }

    @Test
    public void agreeingGoesHomeWithTheLaunchData() throws Exception {
        // The launch URI has to reach the home screen unchanged.
        Uri tel = Uri.parse("tel:10086");
        ActivityLauncher launcher = Robolectric.buildActivity(ActivityLauncher.class,
                new Intent(Intent.ACTION_VIEW, tel)).setup().get();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_btn_ok).performClick();

        // The config host can't be reached, so the ad path runs; the stand-in serves no ad.
        Intent home = waitForNextActivity(launcher, 10);
        assertEquals(TabHomeActivity.class.getName(), home.getComponent().getClassName());
        assertEquals(tel, home.getData());
        assertTrue(launcher.isFinishing());
    }

    @Test
    public void aLaterRunGoesHomeWithoutAskingButOnlyWhenResumed() throws Exception {
        // Marking the first run as done skips the agreement dialog.
        CallBackPreferencesWrapper.getInstance().setPreferenceBooleanValue("pre_is_frist_run", false);
        ActivityController<ActivityLauncher> controller = Robolectric.buildActivity(ActivityLauncher.class).setup();
        ActivityLauncher launcher = controller.get();
        assertNull(ShadowDialog.getLatestDialog());

        // In the background the ad's end only arms the jump; coming back performs it.
        controller.pause();
        // For the 3 seconds while paused, nothing may be started.
        assertNull(waitForNextActivity(launcher, 3));
        controller.resume();
        Intent home = waitForNextActivity(launcher, 10);
        assertEquals(TabHomeActivity.class.getName(), home.getComponent().getClassName());
    }
}
