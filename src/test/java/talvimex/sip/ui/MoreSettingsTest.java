/*
 * Checks the more-settings screen and the home tabs against AccountTestBase's server: the screen
 * or dialog each entry opens, the saved dial mode, login prompts when no key is stored, logout,
 * and the update check and download. Screens started by a click are read from Robolectric's
 * started-intent queue with nextStarted and are not run. The update tests run UpdateService by
 * hand from the intent the app queued, and send an update broadcast straight to the app to reach
 * the download offer.
 */
package talvimex.sip.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import cn.solreren.hidecall.R;
import cn.solreren.services.GsonTools;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import talvimex.sip.models.UpdateInfo;
import talvimex.sip.services.UpdateService;
import talvimex.sip.utils.CallBackPreferencesWrapper;
import talvimex.sip.utils.ConstValues;

public class MoreSettingsTest extends AccountTestBase {

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "h640dp")
    public void eachEntryOpensItsScreenOrDialog() throws Exception {
        signIn();
        ActivityMoreSettings more = start(ActivityMoreSettings.class);
        ActivityDialerTest.snap(more, "more-settings.png");
        // entries and screens are parallel arrays: entry i must start screens[i], so both must
        // change together.
        int[] entries = {R.id.layout_query_balance, R.id.layout_change_pwd, R.id.layout_tone, R.id.layout_about,
                R.id.layout_help, R.id.layout_provicy, R.id.layout_unregister, R.id.iv_news, R.id.layout_areacode};
        Class<?>[] screens = {ActivityQueryBalance.class, ActivityChangePwd.class, ActivitySetTone.class, ActivityKefu2.class,
                ActivityHelp.class, ActivityWebProtocol.class, ActivityUnregister.class, ActivityWebView.class, ActivitySetCode.class};
        for (int i = 0; i < entries.length; i++) {
            click(more, entries[i]);
            assertEquals(screens[i].getName(), nextStarted(more));
        }
        // Three parallel arrays: the entry, the dialog class it must show, and a label in that
        // dialog whose colour is checked.
        int[] dialogEntries = {R.id.layout_dial_setting, R.id.layout_setting_province, R.id.layout_setting_tc};
        Class<?>[] dialogs = {DialogSettingDial.class, DialogSettingProvince.class, DialogSettingTC.class};
        int[] labels = {R.id.rb_dial_callback, R.id.rb_province_internal, R.id.checkbox_settings_tc};
        for (int i = 0; i < dialogEntries.length; i++) {
            click(more, dialogEntries[i]);
            Dialog dialog = ShadowDialog.getLatestDialog();
            assertTrue(dialogs[i].isInstance(dialog));
            // The label is readable: dark on the dialog's light background.
            View card = ((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0);
            // Reads the card's GradientDrawable fill colour; the cast fails if the card's
            // background is another drawable type.
            int background = ((GradientDrawable) card.getBackground()).getColor().getDefaultColor();
            int label = ((TextView) dialog.findViewById(labels[i])).getCurrentTextColor();
            // Luminance runs from 0 to 1. A white card (1.0) with a label at 0.2 gives 0.8 and
            // passes; light text on a light card gives a difference below 0.5 and fails.
            assertTrue(Color.luminance(background) - Color.luminance(label) > 0.5f);
        }

        TextView news = more.findViewById(R.id.tv_news);
        // The news text is loaded from the server on another thread, so it is polled.
        waitFor(() -> "系统消息：回拨线路升级完成".equals(news.getText().toString()));
        news.performClick();
        Intent open = shadowOf(more).getNextStartedActivity();
        assertEquals(ActivitySystemNews.class.getName(), open.getComponent().getClassName());
        // The news id from the server is passed on as the data.id extra.
        assertEquals("14", open.getStringExtra("data.id"));
    }

    @Test
    public void dialModeIsSaved() {
        ActivityMoreSettings more = start(ActivityMoreSettings.class);
        click(more, R.id.layout_dial_setting);
        Dialog dial = ShadowDialog.getLatestDialog();
        // Callback is the checked option when no dial mode is stored.
        assertTrue(((RadioButton) dial.findViewById(R.id.rb_dial_callback)).isChecked());
        dial.findViewById(R.id.rb_dial_user).performClick();

        assertFalse(dial.isShowing());
        // Choosing the user option saves "3" and closes the dialog straight away.
        assertEquals("3", CallBackPreferencesWrapper.getInstance().getPreferenceStringValue("pref_choose_dial_system_key"));
    }

    @Test
    public void homeAsksForALoginWhenNoneIsStored() {
        TabHomeActivity home = start(TabHomeActivity.class);
        IntentForResult ask = shadowOf(home).getNextStartedActivityForResult();
        // Home may start other screens for a result before the login, so requests are skipped
        // until the login one.
        while (!ask.intent.getComponent().getClassName().equals(ActivityLogin.class.getName())) {
            ask = shadowOf(home).getNextStartedActivityForResult();
        }
        // 101 is the request code home uses for the login; the logout test expects the same code.
        assertEquals(101, ask.requestCode);
    }

    @Test
    public void unregisterWithoutALoginOpensTheLogin() {
        ActivityMoreSettings more = start(ActivityMoreSettings.class);
        click(more, R.id.layout_unregister);
        assertEquals("请先登录后再操作！", ShadowToast.getTextOfLatestToast());
        assertEquals(ActivityLogin.class.getName(), nextStarted(more));
    }

    @Test
    public void logoutClearsTheLoginAndAsksForItAgain() {
        signIn();
        TabHomeActivity home = start(TabHomeActivity.class);
        // With a key stored, home starts the dialer tab rather than asking for a login.
        assertEquals(ActivityDialer.class.getName(), nextStarted(home));
        ((ViewGroup) home.findViewById(R.id.layout_main_bar)).getChildAt(TabHomeActivity.TAB_MORE).performClick();
        Intent moreTab = shadowOf(home).getNextStartedActivity();
        assertEquals(ActivityMoreSettings.class.getName(), moreTab.getComponent().getClassName());

        ActivityMoreSettings more = start(ActivityMoreSettings.class, moreTab);
        assertEquals(USER, ((TextView) more.findViewById(R.id.tv_user_id)).getText().toString());
        click(more, R.id.layout_logout);
        assertEquals("", CallBackPreferencesWrapper.getInstance().getPreferenceStringValue("pref_call_key"));
        // Logout clears the key, and the login request is then found on the home screen, not on
        // the more screen.
        IntentForResult ask = shadowOf(home).getNextStartedActivityForResult();
        assertEquals(ActivityLogin.class.getName(), ask.intent.getComponent().getClassName());
        assertEquals(101, ask.requestCode);
    }

    @Test
    public void updateCheckFindsNoNewerVersion() {
        signIn();
        start(TabHomeActivity.class);
        ActivityMoreSettings more = start(ActivityMoreSettings.class);
        click(more, R.id.layout_update);
        assertTrue(more.dialog.isShowing());

        // The click only queues the update service; building the service from that intent and
        // calling startCommand runs the check.
        Intent check = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        Robolectric.buildService(UpdateService.class, check).create().startCommand(0, 1);
        waitForDialog("当前已是最新版本");
        // The progress dialog is closed once the answer arrives.
        assertFalse(more.dialog.isShowing());
    }

    @Test
    public void aNewerVersionIsOfferedAndDownloaded() {
        signIn();
        start(TabHomeActivity.class);
        Context app = RuntimeEnvironment.getApplication();
        // versionCode 2 is offered as newer than the installed app.
        UpdateInfo info = GsonTools.fromJson("{\"versionCode\":2,\"versionName\":\"2.0\","
                + "\"url\":\"http://127.0.0.1:8090/upload/hidecall.apk\",\"content\":\"修复问题\"}", UpdateInfo.class);
        // setPackage limits the broadcast to this app's own receivers.
        app.sendBroadcast(new Intent(ConstValues.ACTION_UPDATE).setPackage(app.getPackageName())
                .putExtra(ConstValues.DATA_UPDATEINFO, info));
        waitForDialog("更新内容：修复问题");

        // The storage must count as mounted before OK is pressed for the download to be queued.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_btn_ok).performClick();
        assertEquals("正在下载新版本，完成后点通知安装", ShadowToast.getTextOfLatestToast());
        // A count of one shows that OK queued exactly one download.
        assertEquals(1, shadowOf((DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE)).getRequestCount());
    }
}
