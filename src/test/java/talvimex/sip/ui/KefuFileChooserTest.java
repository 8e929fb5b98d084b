package talvimex.sip.ui;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import cn.solreren.hidecall.R;

import java.io.File;
import java.nio.file.Files;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

/**
 * The open and web helpers come from ServerScreenTest; here they build the screen with "16" and
 * fetch its WebView.
 */
@RunWith(RobolectricTestRunner.class)
public class KefuFileChooserTest extends ServerScreenTest {
    private ActivityKefu kefu;
    private WebView page;
    /**
     * The last answer the page callback received: null, empty, or the chosen URIs. Tests preset it
     * to an empty array so that a null answer can be told apart from no answer.
     */
    private Uri[] chosen;

    @Before
    public void openKefu() {
        // The file list reads external storage, so the storage must count as mounted before the
        // screen opens.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        kefu = open(ActivityKefu.class, "16");
        page = web(kefu, R.id.webview);
    }

    /** The page's file input asks for files of this type. */
    private boolean choose(String accept) {
        // Returns the client's boolean; by the WebChromeClient contract, true means the client
        // will answer through the callback. Every test here expects true.
        return shadowOf(page).getWebChromeClient().onShowFileChooser(page, uris -> chosen = uris, new WebChromeClient.FileChooserParams() {
            @Override
            public int getMode() {
                return MODE_OPEN;
            }

            @Override
            public String[] getAcceptTypes() {
                return new String[]{accept};
            }

            @Override
            public boolean isCaptureEnabled() {
                return false;
            }

            @Override
            public CharSequence getTitle() {
                return null;
            }

            @Override
            public String getFilenameHint() {
                return null;
            }

            @Override
            public Intent createIntent() {
                return null;
            }
        });
    }

    /** Taps the row showing this name. */
    private static void tap(ListView list, String name) {
        // Each row is built from the adapter and its file-name label is read from it, so a row is
        // found whether or not the list has laid it out.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            TextView row = list.getAdapter().getView(i, null, list).findViewById(R.id.tv_file_name);
            if (row.getText().toString().equals(name)) {
                // Position and id are both i; the dialog's item listener gets the row's position.
                list.performItemClick(row, i, i);
                return;
            }
        }
        // Fails the test when no row carries that name.
        throw new AssertionError("no row " + name);
    }

    @Test
    public void aFileChosenInTheListReachesThePage() throws Exception {
        File folder = new File(Environment.getExternalStorageDirectory(), "Download");
        // mkdirs is false if the folder already exists or cannot be made, so this also checks the
        // folder starts absent.
        assertTrue(folder.mkdirs());
        File file = new File(folder, "call.log");
        Files.write(file.toPath(), "log".getBytes());

        assertTrue(choose("*/*"));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof DialogFileList);
        ListView list = dialog.findViewById(R.id.list_view);
        TextView title = dialog.findViewById(R.id.tv_title);
        // Entering a folder shows its absolute path as the title. Back in the dialog then goes up
        // one level instead of closing it.
        tap(list, "Download");
        assertEquals(folder.getAbsolutePath(), title.getText().toString());
        dialog.onBackPressed();
        assertEquals(folder.getParent(), title.getText().toString());
        tap(list, "Download");
        // Tapping a file answers the page with a file: URI of its absolute path and dismisses the
        // dialog.
        tap(list, "call.log");

        assertArrayEquals(new Uri[]{Uri.parse("file:" + file.getAbsolutePath())}, chosen);
        assertFalse(dialog.isShowing());
    }

    @Test
    public void anImageIsPickedByTheSystemChooserAndCancellingAnswersEmpty() {
        assertTrue(choose("image/*"));
        // Image types go through an ACTION_CHOOSER intent whose EXTRA_INTENT carries the requested
        // type.
        Intent chooser = shadowOf(kefu).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("image/*", ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getType());

        Uri photo = Uri.parse("content://media/external/images/1");
        shadowOf(kefu).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(photo));
        assertArrayEquals(new Uri[]{photo}, chosen);

        // image/png takes the same system-chooser path, and a cancelled result answers with an
        // empty array rather than null.
        assertTrue(choose("image/png"));
        shadowOf(kefu).receiveResult(shadowOf(kefu).getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
        assertEquals(0, chosen.length);
    }

    @Test
    public void closingTheListOrMissingStorageAnswersThatNothingIsChosen() {
        chosen = new Uri[0];
        assertTrue(choose("*/*"));
        // Back on the freshly opened list closes it; idling the main looper lets the dismiss
        // handling run before chosen is checked.
        ShadowDialog.getLatestDialog().onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        // Closing the list answers null, unlike cancelling the system chooser, which answered an
        // empty array.
        assertNull(chosen);

        chosen = new Uri[0];
        // With storage unmounted the request still returns true, but the page is answered with
        // null.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_UNMOUNTED);
        assertTrue(choose("*/*"));
        assertNull(chosen);
    }
}
