/*
 * Each test starts the local server from Dialing, registers PhoneData and logs in. It then opens
 * the waiting screen with a number in its intent and waits for the dialog that carries the
 * server's answer. Tests compare the status text and the dialog message for success, a refused
 * key, a stopped server and an empty balance. They read the requests the server received through
 * Dialing.calls(). The server is stopped after each test, and one test stops it early to get the
 * network failure.
 */
package talvimex.sip.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.media.MediaPlayer;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import cn.solreren.hidecall.R;
import localserver.LocalServer;
import talvimex.sip.utils.CallBackPreferencesWrapper;
import talvimex.sip.utils.ConstValues;

/** The waiting screen of a call back: it asks the server to call and shows the answer. */
@RunWith(RobolectricTestRunner.class)
public class ActivityWaitingTest {
    private LocalServer server;
    private PhoneData phone;

    @Before
    public void setUp() throws Exception {
        server = Dialing.startServer();
        phone = PhoneData.register();
        // Logging in stores a call key, which the stale-key test then overwrites to get a refusal.
        Dialing.login();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private ActivityWaiting waitFor(String number) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActivityWaiting.class)
                .putExtra(ConstValues.DATA_CONTACT_NUMBER, number);
        // setup runs the whole start of the screen, so the request goes out here; the End test
        // builds with create only to hold it back.
        return Robolectric.buildActivity(ActivityWaiting.class, intent).setup().get();
    }

    private static Dialog answer() throws InterruptedException {
        // Dialing.waitFor polls until a dialog exists, then the latest one is returned as the
        // answer.
        Dialing.waitFor(() -> ShadowDialog.getLatestDialog() != null);
        return ShadowDialog.getLatestDialog();
    }

    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    @Test
    public void callBackIsRequestedAndItsSuccessShown() throws Exception {
        phone.addContact("1", "Alice", "13912345678");
        ActivityWaiting waiting = waitFor("13912345678");

        Dialog dialog = answer();
        assertEquals("Alice", waiting.tvContactName.getText().toString());
        assertEquals("手机", waiting.tvLocal.getText().toString());
        String success = waiting.getString(R.string.call_success);
        assertEquals(success, waiting.tvStatus.getText().toString());
        assertEquals(success, text(dialog, R.id.dialog_textview_message));
        // The server must have received the called number, and the call log must hold one entry of
        // type 2, outgoing, for it.
        assertTrue(Dialing.calls().contains("\"called\":\"13912345678\""));
        assertEquals(1, phone.count("calls", "number = ? AND type = 2", "13912345678"));
    }

    @Test
    public void theWaitingTonePlays() throws Exception {
        // Every data source is given an empty MediaInfo so the shadow player can prepare and play
        // the tone.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
        // mediaPlayer is a private field read by reflection; the test passes once it plays and the
        // answer dialog has come.
        MediaPlayer player = ReflectionHelpers.getField(waitFor("13912345678"), "mediaPlayer");
        Dialing.waitFor(player::isPlaying);
        answer();
    }

    @Test
    public void endBeforeTheAnswerShowsNoDialog() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActivityWaiting.class)
                .putExtra(ConstValues.DATA_CONTACT_NUMBER, "13912345678");
        // Created only, so the call goes out after End is pressed.
        ActivityWaiting waiting = Robolectric.buildActivity(ActivityWaiting.class, intent).create().get();
        waiting.findViewById(R.id.endButton).performClick();
        String success = waiting.getString(R.string.call_success);
        Dialing.waitFor(() -> success.equals(waiting.tvStatus.getText().toString()));
        // After End the status still turns to success, but no dialog is shown for it.
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void aFailedRequestShowsTheServersMessageOrANetworkFailure() throws Exception {
        // A stale key makes the server refuse, and its message is shown in both the status and the
        // dialog.
        CallBackPreferencesWrapper.getInstance().setPreferenceStringValue("pref_call_key", "stale");
        ActivityWaiting waiting = waitFor("13912345678");

        Dialog dialog = answer();
        assertEquals("请重新登录", waiting.tvStatus.getText().toString());
        assertEquals("请重新登录", text(dialog, R.id.dialog_textview_message));

        // With the server stopped the next request cannot connect; waiting for a dialog other than
        // the first tells the new answer from the old one.
        server.stop();
        waiting = waitFor("13912345678");
        Dialing.waitFor(() -> ShadowDialog.getLatestDialog() != dialog);
        assertEquals("网络不通畅！", waiting.tvStatus.getText().toString());
        assertEquals("网络不通畅！", text(ShadowDialog.getLatestDialog(), R.id.dialog_textview_message));
    }

    @Test
    public void noBalanceSendsANewUserToTheRechargesTab() throws Exception {
        TabHomeActivity home = Robolectric.buildActivity(TabHomeActivity.class).setup().get();
        TextView rechargesTab = (TextView) ((ViewGroup) home.findViewById(R.id.layout_main_bar)).getChildAt(TabHomeActivity.TAB_RECHARGES);
        // After Dialing.spendBalance the answer is the no-balance text.
        Dialing.spendBalance();
        ActivityWaiting waiting = waitFor("13912345678");
        Dialog dialog = answer();
        assertEquals("余额不足，请充值", waiting.tvStatus.getText().toString());
        // Without the new-user flag, OK leaves the screen open and the recharges tab unselected.
        dialog.findViewById(R.id.dialog_btn_ok).performClick();
        assertFalse(waiting.isFinishing());
        assertFalse(rechargesTab.isSelected());

        // With the flag set, the same OK finishes the screen and selects the recharges tab on the
        // home built above.
        CallBackPreferencesWrapper.getInstance().setPreferenceBooleanValue("PREF_IS_NEW", true);
        waiting = waitFor("13912345678");
        Dialing.waitFor(() -> ShadowDialog.getLatestDialog() != dialog);
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_btn_ok).performClick();
        assertTrue(waiting.isFinishing());
        assertTrue(rechargesTab.isSelected());
    }

    @Test
    public void theNumberIsConvertedAndCheckedBeforeTheServerIsAsked() throws Exception {
        // The +86 prefix, spaces and dashes are dropped, leaving the 11-digit mobile number the
        // server must receive.
        waitFor("+86 139-1234-5678");
        answer();
        assertTrue(Dialing.calls().contains("\"called\":\"13912345678\""));

        // These numbers are refused with a toast before any request, so no dialog is awaited for
        // them.
        waitFor("1234");
        assertEquals("呼叫号码格式不正确！", ShadowToast.getTextOfLatestToast());
        // Eight digits count as a landline, which needs an area code first.
        waitFor("8888 6666");
        assertEquals("请先设置区号后再拨打本地座机！", ShadowToast.getTextOfLatestToast());
        // A missing number gets the same toast as a malformed one.
        waitFor(null);
        assertEquals("呼叫号码格式不正确！", ShadowToast.getTextOfLatestToast());

        // Once 0755 is saved, 8888 6666 goes out as 0755 followed by 88886666.
        CallBackPreferencesWrapper.getInstance().setPreferenceStringValue("PREF_AREA_CODE_KEY", "0755");
        waitFor("8888 6666");
        Dialing.waitFor(() -> Dialing.calls().contains("\"called\":\"075588886666\""));
    }
}
