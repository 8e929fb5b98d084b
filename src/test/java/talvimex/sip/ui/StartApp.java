package talvimex.sip.ui;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import cn.solreren.hidecall.R;
import localserver.LocalServer;

/**
 * The start command (README), not a test: it does the phone's part. Robolectric starts ActivityLauncher with the
 * local server running, the user agrees on a first run, and each screen the launch reaches is started in turn;
 * it prints the activity on top and writes a PNG of each screen to target/screens/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        // Null when the port is taken; the run then uses the server already there.
        LocalServer server = startServer();
        File dir = new File("target/screens");
        dir.mkdirs();
        Activity top = Robolectric.buildActivity(ActivityLauncher.class,
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup().get();
        // The launcher is captured before the agreement dialog is answered.
        snap(top.getWindow().getDecorView(), new File(dir, "1-ActivityLauncher.png"));
        Dialog agreement = ShadowDialog.getLatestDialog();
        // The agreement shows only on a first run; otherwise file 2 is skipped.
        if (agreement != null && agreement.isShowing()) {
            snap(agreement.getWindow().getDecorView(), new File(dir, "2-DialogProtocol.png"));
            agreement.findViewById(R.id.dialog_btn_ok).performClick();
        }
        // Numbering continues at 3 after the launcher (1) and the agreement (2).
        int n = 3;
        Intent next;
        // Ends when the current top starts no further screen within the wait.
        while ((next = LaunchTest.waitForNextActivity(top, 10)) != null) {
            // The screens one screen starts come newest first; the phone starts them oldest first.
            List<Intent> batch = new ArrayList<>();
            for (; next != null; next = shadowOf(top).getNextStartedActivity()) {
                batch.add(0, next);
            }
            for (Intent intent : batch) {
                // An Intent without a component is handled by the phone, not the app, so it is
                // only printed.
                if (intent.getComponent() == null) {
                    System.out.println("The phone's part, not the app's: " + intent.getAction());
                    continue;
                }
                // Each started screen becomes the new top, so the next round reads what that
                // screen starts.
                top = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName())
                        .asSubclass(Activity.class), intent).setup().get();
                snap(top.getWindow().getDecorView(), new File(dir, (n++) + "-" + top.getClass().getSimpleName() + ".png"));
            }
        }
        System.out.println("Activity on top: " + top.getClass().getName() + " (screens in " + dir + ")");
        if (server != null) {
            server.stop();
        }
    }

    /** Starts the local server, unless one already listens on the app's port. */
    private static LocalServer startServer() {
        try {
            // Any failure to start counts as the port being in use.
            return LocalServer.start(8090);
        } catch (Exception e) {
            return null;
        }
    }

    static void snap(View view, File file) throws IOException {
        // A window that was never laid out, such as a dialog's, is measured at exactly 480 wide
        // and at most 800 high.
        if (view.getWidth() == 0) {
            view.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.AT_MOST));
            view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        }
        // ARGB_8888 takes 4 bytes per pixel: 480 × 800 × 4 = 1,536,000 bytes for a full-height
        // screen.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality value 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
