/*
 * Opens the new chat screen through its static start helper, fired from a plain activity, and
 * builds the chat from the intent that helper started. A username is stored first so that it
 * appears in the page URL. The tests check the loaded URL, the title copied from the page, and the
 * file chooser. Without camera permission the chooser shows a permission hint and returns false;
 * with the permission it starts the params' own intent for a result, and the picked URI reaches
 * the page. When no app can resolve the picker, the page is answered with null.
 */
package talvimex.sip.ui;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import cn.solreren.hidecall.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import talvimex.sip.utils.CallBackPreferencesWrapper;

@RunWith(RobolectricTestRunner.class)
public class NewKeFuTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private ActivityNewKeFu chat;
    private WebView page;
    /**
     * The last answer the page callback received; a test presets it to an empty array so that a
     * null answer shows.
     */
    private Uri[] chosen;

    @Before
    public void openChat() {
        // The username goes into the customer JSON inside the loaded URL, which the first test
        // checks.
        CallBackPreferencesWrapper.getInstance().setUsername("13800138000");
        // A bare activity to launch from, because start takes the calling activity and starts the
        // chat from it.
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        ActivityNewKeFu.start(from);
        chat = Robolectric.buildActivity(ActivityNewKeFu.class, shadowOf(from).getNextStartedActivity()).setup().get();
        page = chat.findViewById(R.id.web_view);
    }

    @Test
    public void theChatOpensWithTheCustomersDetailsAndTakesThePageTitle() {
        String url = shadowOf(page).getLastLoadedUrl();
        // The URL begins with the customer JSON; only a few of its fields are checked.
        assertTrue(url, url.startsWith("https://article.example/chat.html?channelId=oF21cA&customer={"));
        assertTrue(url, url.contains("\"用户名\":\"13800138000\"") && url.contains("\"APP名称\":\"HideCall\""));

        WebViewClient client = shadowOf(page).getWebViewClient();
        client.onPageStarted(page, url, null);
        // onPageStarted leaves the loaded URL as it was.
        assertEquals(url, shadowOf(page).getLastLoadedUrl());
        client.onPageFinished(page, url);
        // onPageFinished copies the page's title into the screen's title view.
        assertEquals(page.getTitle(), ((TextView) chat.findViewById(R.id.tv_title)).getText().toString());
        chat.findViewById(R.id.iv_back).performClick();
        assertTrue(chat.isFinishing());
    }

    private boolean choose() {
        return shadowOf(page).getWebChromeClient().onShowFileChooser(page, uris -> chosen = uris, new WebChromeClient.FileChooserParams() {
            @Override
            public int getMode() {
                return MODE_OPEN;
            }

            @Override
            public String[] getAcceptTypes() {
                return new String[]{"image/*"};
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
                // Returns a GET_CONTENT image picker, which the chat starts for a result, as the
                // second test checks.
                return new Intent(Intent.ACTION_GET_CONTENT).setType("image/*");
            }
        });
    }

    @Test
    public void theChatAsksForTheCameraThenHandsThePickedFileToThePage() {
        // Without camera permission the request returns false and a hint dialog is shown.
        assertFalse(choose());
        // The hint's view id comes from the library module's R, not the app's.
        TextView hint = ShadowDialog.getLatestDialog().findViewById(com.zaldalor.mylibrary.R.id.tv_content);
        assertTrue(hint.getText().toString().startsWith("即将申请相机权限、相册权限"));

        // Once the permission is granted, the same request returns true and the picker is started
        // for a result.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        assertTrue(choose());
        Intent picker = shadowOf(chat).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, picker.getAction());
        Uri photo = Uri.parse("content://media/external/images/7");
        shadowOf(chat).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(photo));
        assertArrayEquals(new Uri[]{photo}, chosen);
    }

    @Test
    public void withNoAppToPickFilesThePageIsAnsweredOnlyByTheChat() {
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        // checkActivities(true) makes starting an intent that no activity resolves fail, so the
        // picker cannot start.
        shadowOf(app).checkActivities(true);
        // Preset to empty, so the null asserted below shows that the chat did answer the page.
        chosen = new Uri[0];
        assertTrue(choose());
        assertNull(chosen);
    }
}
