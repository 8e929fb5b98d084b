/*
 * Drives the messages screens under Robolectric against a LocalServer on port 8090, and checks
 * both what the screens show and what the server has recorded. Most tests log in first, then open
 * screens through start. start records every ActivityController, so tearDown can wind them down
 * before the server stops. Tests prepare or read server state with call, which signs requests as
 * the app does, while raw sends them unchanged. Requests finish off the main thread, so waitFor
 * keeps idling the main looper and sleeping until its condition holds or ten seconds pass.
 */
package talvimex.sip.ui.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import com.garrotix.mylibrary.base.XAppActivityManager;
import com.luck.picture.lib.config.SelectorProviders;
import com.luck.picture.lib.entity.LocalMedia;
import com.zaldalor.mylibrary.network.ErrorLiveData;
import com.zaldalor.mylibrary.network.ParamsInterceptor;
import com.zaldalor.mylibrary.network.ToolNetWorkApi;
import com.zaldalor.mylibrary.permission.PermissionActivity;
import com.zaldalor.mylibrary.permission.WebActivity;
import com.zaldalor.mylibrary.util.user.LoginUtil;

import java.io.File;
import java.nio.file.Files;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import cn.solreren.hidecall.R;
import localserver.LocalServer;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import talvimex.sip.ui.TabHomeActivity;
import talvimex.sip.ui.message.fragment.FragmentPassMessage;
import talvimex.sip.ui.message.fragment.FragmentSendMessage;
import talvimex.sip.utils.CallBackPreferencesWrapper;

/**
 * The messages module against the local server: sending an SMS, picking a contact, the sent list and a send's
 * details, buying a package, the first visit and a pass message, logging in again on a bad token, the ad banner
 * and its page.
 */
@RunWith(RobolectricTestRunner.class)
public class MessagesTest {
    /**
     * Stored as the username in setUp and passed as the number to the app's login request.
     */
    private static final String PHONE = "13800138000";
    /** 71 characters: two messages as the app counts them. */
    private static final String LONG_TEXT = "明天见".repeat(23) + "好吗";
    /**
     * Holds every controller built by start, in order. tearDown winds them all down, and tests
     * take the last entry to drive the newest screen's lifecycle.
     */
    private final List<ActivityController<?>> started = new ArrayList<>();
    private LocalServer server;

    @Before
    public void setUp() {
        // A new server for each test, on the port that raw and the banner URL assertion also use.
        // After login, the tests expect it to report 10 SMS and 5 pass messages.
        server = LocalServer.start(8090);
        CallBackPreferencesWrapper.getInstance().setUsername(PHONE);
    }

    @After
    public void tearDown() {
        // Each screen is paused, stopped and destroyed before the server stops.
        for (ActivityController<?> c : started) {
            c.pause().stop().destroy();
        }
        server.stop();
    }

    @Test
    public void sendsAnSms() {
        login();
        MessageActivity activity = fromHome();
        FragmentSendMessage page = (FragmentSendMessage) page(activity, 0);
        TextView balance = page.getBinding().tvBalance;
        // A balance of 10 shows the page has loaded from the server before any button is pressed.
        waitFor(() -> balance.getText().toString().equals("短信余额(条):10"));

        // With both fields empty, the recipient prompt comes first. Only after a number is entered
        // does the content prompt appear.
        page.getBinding().btnSend.performClick();
        assertEquals("请输入收信人", ShadowToast.getTextOfLatestToast());
        page.getBinding().etPhone.setText("13900000001");
        page.getBinding().btnSend.performClick();
        assertEquals("请输入短信内容", ShadowToast.getTextOfLatestToast());
        page.getBinding().etContent.setText(LONG_TEXT);
        // The counter updates as the text is set: 71 characters are counted as 2 messages.
        assertEquals("已输入 71 字，将作为 2 条信息发送。", page.getBinding().tvTextNum.getText().toString());
        page.getBinding().btnSend.performClick();
        // Sending first asks for confirmation, and the dialog's ok button goes ahead.
        click(ShadowDialog.getLatestDialog(), com.zaldalor.mylibrary.R.id.tv_ok);
        waitFor(() -> "发送成功".equals(ShadowToast.getTextOfLatestToast()));
        // A successful send clears the recipient field.
        assertEquals("", page.getBinding().etPhone.getText().toString());

        // It went as the two messages the screen counted.
        started.get(started.size() - 1).pause().resume();
        // The pause and resume above make the page read the balance again: 10 minus the 2 messages
        // sent leaves 8.
        waitFor(() -> balance.getText().toString().equals("短信余额(条):8"));
    }

    @Test
    public void thePagesComeBackWhenTheScreenIsMadeAgain() {
        login();
        // The first page must exist before the recreate, so the saved state holds it.
        page(start(MessageActivity.class, null), 0);
        ActivityController<?> screen = started.get(started.size() - 1);
        // recreate rebuilds the activity from its saved state.
        screen.recreate();
        // After the rebuild, the fragment tagged for index 0 is again the send page.
        assertTrue(page((MessageActivity) screen.get(), 0) instanceof FragmentSendMessage);
    }

    @Test
    public void noSmsLeftOpensTheSmsPackages() throws Exception {
        login();
        // One SMS left, and the text goes as two.
        call("POST", "/user_sms/send?content=x&phones=" + phones(9));
        // The nine-recipient send takes 9 of the 10, and the 1 left is below the 2 that LONG_TEXT
        // needs.
        MessageActivity activity = start(MessageActivity.class, null);
        FragmentSendMessage page = (FragmentSendMessage) page(activity, 0);
        page.getBinding().etPhone.setText("13900000001");
        page.getBinding().etContent.setText(LONG_TEXT);
        page.getBinding().btnSend.performClick();
        click(ShadowDialog.getLatestDialog(), com.zaldalor.mylibrary.R.id.tv_ok);
        waitFor(() -> "短信余额不足，请充值".equals(ShadowToast.getTextOfLatestToast()));

        // The shop opens a little after the low-balance prompt, so a second of looper time lets
        // that posted start happen.
        shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS);
        Intent next = shadowOf(activity).getNextStartedActivity();
        // Type 1 is the same extra that buysAnSmsPackageLeftUnpaid passes to open the SMS
        // packages.
        assertEquals(SendMessageRechargeActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(1, next.getIntExtra("type", 0));
    }

    @Test
    public void aBadTokenLogsInAgain() {
        // The token kept from before is not one this server gave.
        ErrorLiveData.getInstance().setValue(null);
        // Clearing ErrorLiveData above means any 8001 seen from here on comes from this screen's
        // requests.
        start(MessageActivity.class, null);
        waitFor(() -> Integer.valueOf(8001).equals(ErrorLiveData.getInstance().getValue()));
        // The module logs in again a second after it sees 8001, so this moves the looper past that
        // delay.
        shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS);
        // Passes once a call signed by the app's interceptor is accepted and reads the fresh
        // account's 10 SMS.
        waitFor(() -> call("GET", "/user_sms/package_count").contains("\"num\":10"));
    }

    @Test
    public void picksAContact() {
        login();
        // Registers Contacts under the contacts authority, so the picker's queries read its two
        // rows.
        Robolectric.setupContentProvider(Contacts.class, "com.android.contacts");
        MessageActivity activity = start(MessageActivity.class, null);
        FragmentSendMessage page = (FragmentSendMessage) page(activity, 0);
        // selectUser first shows a dialog; confirming it starts PermissionActivity, which the next
        // line opens from the recorded intent.
        page.selectUser();
        click(ShadowDialog.getLatestDialog(), com.zaldalor.mylibrary.R.id.tv_ok);

        PermissionActivity asking = start(PermissionActivity.class, shadowOf(activity).getNextStartedActivity());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS, Manifest.permission.WRITE_CONTACTS);
        // Request code 1001 with both results granted lets the permission screen carry on to the
        // picker.
        asking.onRequestPermissionsResult(1001, new String[] {Manifest.permission.WRITE_CONTACTS, Manifest.permission.READ_CONTACTS},
                new int[] {PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        SelectContactActivity picker = start(SelectContactActivity.class, shadowOf(activity).getNextStartedActivity());
        RecyclerView list = picker.findViewById(R.id.recycle_view);
        TextView search = picker.findViewById(R.id.et_search);
        // Both rows from Contacts are listed before any filtering.
        waitFor(() -> list.getAdapter().getItemCount() == 2);

        // The search keeps only the second contact, whose surname cell holds its first character.
        search.setText("李");
        layOut(list);
        assertEquals(1, list.getChildCount());
        assertEquals("李", ((TextView) list.getChildAt(0).findViewById(R.id.tv_surname)).getText().toString());
        list.getChildAt(0).performClick();
        assertTrue(picker.isFinishing());
        // The picked number comes back without separators: "139-0000-0002" becomes "13900000002".
        assertEquals("13900000002", page.getBinding().etPhone.getText().toString());
    }

    @Test
    public void showsTheSentListAndCancelsAScheduledSend() {
        login();
        // One recipient, sent now.
        call("POST", "/user_sms/send?content=sent&phones=" + phones(1));
        // Two recipients scheduled two days ahead, so this send is still pending when the list
        // loads.
        call("POST", "/user_sms/send?content=later&phones=" + phones(2) + "&send_time=" + LocalDate.now().plusDays(2));
        SendMessageListActivity sent = start(SendMessageListActivity.class, null);
        RecyclerView list = sent.findViewById(R.id.recycle_view);
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        layOut(list);
        assertEquals("later", rowText(list, 0, 0));
        assertEquals("待发送", rowText(list, 0, 3));
        assertEquals("已发送", rowText(list, 1, 3));

        list.getChildAt(0).findViewById(R.id.item).performClick();
        Intent intent = shadowOf(sent).getNextStartedActivity();
        MySMSDetailActivity detail = start(MySMSDetailActivity.class, intent);
        RecyclerView recipients = detail.findViewById(R.id.recycle_view);
        // The cancel control is the third child of the layout that holds the recipient list.
        View cancel = ((ViewGroup) recipients.getParent()).getChildAt(2);
        // Two recipients, matching phones(2) above.
        waitFor(() -> recipients.getAdapter().getItemCount() == 2);
        // Cancel is shown for this send because it is still pending.
        assertEquals(View.VISIBLE, cancel.getVisibility());

        cancel.performClick();
        click(ShadowDialog.getLatestDialog(), com.zaldalor.mylibrary.R.id.tv_ok);
        waitFor(() -> "取消成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(detail.isFinishing());
        // The list refreshes on its own schedule, so each poll lays it out again before reading
        // row 0's status.
        waitFor(() -> {
            layOut(list);
            return "已取消".equals(rowText(list, 0, 3));
        });
    }

    @Test
    public void buysAnSmsPackageLeftUnpaid() {
        login();
        // Type 1 asks for the SMS packages.
        SendMessageRechargeActivity shop = start(SendMessageRechargeActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SendMessageRechargeActivity.class).putExtra("type", 1));
        RecyclerView list = shop.findViewById(R.id.recycle_view);
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        layOut(list);
        // Tapping a package opens an order dialog naming it.
        list.getChildAt(0).performClick();
        Dialog order = ShadowDialog.getLatestDialog();
        assertEquals("商品名称：短信100条", ((TextView) order.findViewById(R.id.tv_name)).getText().toString());

        // Paying is expected to fail under test. The order stays in the buy log with status 0, and
        // the balance is still 10.
        click(order, R.id.tv_play);
        waitFor(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("支付宝支付失败"));
        String log = call("GET", "/user_sms/package_buy_log");
        assertTrue(log, log.contains("\"name\":\"短信100条\"") && log.contains("\"status\":0"));
        assertTrue(call("GET", "/user_sms/package_count").contains("\"num\":10"));
    }

    @Test
    public void theFirstVisitLoadsOnceLoggedInAndCreatesAPassMessage() throws Exception {
        // No SMS token yet: both pages' requests answer 8001, and the module logs in a second later.
        noToken();
        // Starts from an empty value and records every code posted afterwards.
        ErrorLiveData.getInstance().setValue(null);
        List<Integer> codes = new ArrayList<>();
        Observer<Integer> record = codes::add;
        // observeForever needs no lifecycle owner; the observer is removed by hand below.
        ErrorLiveData.getInstance().observeForever(record);
        // Granted ahead of time, so the later selectVideo runs with these permissions already in
        // place.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO);
        MessageActivity activity = fromHome();
        FragmentSendMessage send = (FragmentSendMessage) page(activity, 0);
        ((ViewGroup) activity.findViewById(R.id.tab_layout)).getChildAt(1).performClick();
        // The tab click above brings up the second page, tagged for index 1.
        FragmentPassMessage page = (FragmentPassMessage) page(activity, 1);
        // The test waits for exactly four 8001 codes to be recorded.
        waitFor(() -> Collections.frequency(codes, 8001) == 4);
        // Stops recording, so the observer does not outlive this part of the test.
        ErrorLiveData.getInstance().removeObserver(record);

        // Once logged in, the balances, the ad banner and the software names load.
        shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS);
        // After the login, the send page shows 10 SMS and the pass page shows 5.
        waitFor(() -> send.getBinding().tvBalance.getText().toString().equals("短信余额(条):10")
                && page.getBinding().tvBalance.getText().toString().equals("传信余额(条):5"));
        // The ad banner dialog appears once loading finishes. It is dismissed so that later
        // getLatestDialog calls find the dialogs opened afterwards.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().dismiss();
        // socialSoftware is retried until the names have arrived and its dialog holds the wheel
        // picker.
        waitFor(() -> {
            page.socialSoftware();
            return ShadowDialog.getLatestDialog().findViewById(com.zaldalor.mylibrary.R.id.wheel_view) != null;
        });
        Dialog software = ShadowDialog.getLatestDialog();
        ((NumberPicker) software.findViewById(com.zaldalor.mylibrary.R.id.wheel_view)).setValue(1);
        // Wheel value 1 is the second name, which the next assertion expects to be QQ.
        click(software, com.zaldalor.mylibrary.R.id.tv_sure);
        assertEquals("QQ", page.getBinding().tvSocialSoftware.getText().toString());
        page.getBinding().etContactInformation.setText("qq10001");
        page.selectTime();
        Dialog time = ShadowDialog.getLatestDialog();
        // Lets the date dialog finish setting itself up before it is confirmed.
        shadowOf(Looper.getMainLooper()).idle();
        // Confirming the defaults gives today's date, with month and day unpadded, as built on the
        // assertion line.
        click(time, R.id.tv_play);
        LocalDate today = LocalDate.now();
        assertEquals(today.getYear() + "-" + today.getMonthValue() + "-" + today.getDayOfMonth(), page.getBinding().tvTime.getText().toString());
        page.getBinding().etContent.setText("见视频");

        // A three-byte temporary file is enough to go through as the picked video.
        File video = File.createTempFile("clip", ".mp4");
        Files.write(video.toPath(), new byte[] {1, 2, 3});
        // The picker ignores a second open within 600 ms of the clock's start.
        shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS);
        // Opening the picker sets up its result listener. The test then calls that listener
        // directly with the file, as if the user had chosen it.
        page.selectVideo();
        LocalMedia media = new LocalMedia();
        media.setPath(video.getPath());
        media.setRealPath(video.getPath());
        media.setMimeType("video/mp4");
        ArrayList<LocalMedia> picked = new ArrayList<>();
        picked.add(media);
        SelectorProviders.getInstance().getSelectorConfig().onResultCallListener.onResult(picked);

        page.getBinding().tvCreate.performClick();
        waitFor(() -> "创建成功".equals(ShadowToast.getTextOfLatestToast()));
        // The server's list must hold the chosen software, the contact and an uploaded file path.
        String sentList = call("GET", "/user_sms/send_social_app_msg_list");
        assertTrue(sentList, sentList.contains("\"software\":\"QQ\"") && sentList.contains("\"contact\":\"qq10001\"")
                && sentList.contains("/upload/u"));
        // Creating the message uses one pass message: 5 becomes 4.
        waitFor(() -> page.getBinding().tvBalance.getText().toString().equals("传信余额(条):4"));
    }

    @Test
    public void theAdBannerOpensItsPage() {
        login();
        start(MessageActivity.class, null);
        // After login, the banner dialog shows by itself when the messages screen opens.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog banner = ShadowDialog.getLatestDialog();
        // The banner view's first child is the RecyclerView that holds its pages.
        RecyclerView pages = (RecyclerView) ((ViewGroup) banner.findViewById(com.zaldalor.mylibrary.R.id.banner_view)).getChildAt(0);
        layOut(pages);
        pages.getChildAt(0).findViewById(com.zaldalor.mylibrary.R.id.image).performClick();
        // The web screen is started from the application, not the banner's activity.
        Intent web = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("http://127.0.0.1:8090/user/shopcart.do", web.getStringExtra("url"));
        // Tapping the image also dismisses the banner.
        assertTrue(!banner.isShowing());
        WebView page = start(WebActivity.class, web).findViewById(com.zaldalor.mylibrary.R.id.web_browser);
        // The web screen loads the same URL it was given.
        assertEquals("http://127.0.0.1:8090/user/shopcart.do", shadowOf(page).getLastLoadedUrl());
    }

    @Test
    public void everyRequestIsSigned() {
        login();
        assertTrue(call("GET", "/user_sms/package_count").contains("\"code\":200"));
        // A plain client sends a hand-made signature, which the server rejects with 8002.
        String unsigned = raw(new OkHttpClient(), "GET", "/user_sms/package_count?s_id=20&s_time=1&s_sign=0");
        assertTrue(unsigned, unsigned.contains("\"code\":8002"));
    }

    /** The phone's contacts (the host's part): two numbers. */
    public static class Contacts extends ContentProvider {
        @Override
        public boolean onCreate() {
            // Returning true makes the provider usable once it is registered.
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            // The columns follow the caller's projection. Each row has a name then a number, so
            // the projection must list exactly two columns; otherwise addRow throws.
            MatrixCursor cursor = new MatrixCursor(projection);
            cursor.addRow(new Object[] {"张三", "139 0000 0001"});
            cursor.addRow(new Object[] {"李四", "139-0000-0002"});
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /** Opens the module from the home's messages tab. */
    private MessageActivity fromHome() {
        // Tapping the messages tab may start other activities first. The loop skips them until it
        // finds MessageActivity, and fails if none was started.
        TabHomeActivity home = start(TabHomeActivity.class, null);
        ((ViewGroup) home.findViewById(R.id.layout_main_bar)).getChildAt(TabHomeActivity.TAB_MESSAGE).performClick();
        Intent tab;
        do {
            tab = shadowOf(home).getNextStartedActivity();
        } while (!tab.getComponent().getClassName().equals(MessageActivity.class.getName()));
        return start(MessageActivity.class, tab);
    }

    /** Logs in through the app's request, with a screen open as the app has when it logs in. */
    private void login() {
        // The host screen from noToken is passed to the login request.
        ToolNetWorkApi.INSTANCE.login(noToken(), PHONE);
        // Login completes asynchronously, so the test waits for LoginUtil to report it.
        waitFor(LoginUtil.INSTANCE::isLogin);
    }

    /** Clears the SMS token, with a screen open as the app has when it keeps one. */
    private AppCompatActivity noToken() {
        // A bare activity, registered with the app's activity manager, serves as the current
        // screen.
        AppCompatActivity host = start(AppCompatActivity.class, null);
        XAppActivityManager.getInstance().addActivity(host);
        // An empty token makes the next requests answer 8001.
        LoginUtil.setToken("");
        return host;
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private <T extends Activity> T start(Class<T> type, Intent intent) {
        // With no intent, Robolectric builds its default launch intent for the type.
        ActivityController<T> c = intent == null ? Robolectric.buildActivity(type) : Robolectric.buildActivity(type, intent);
        started.add(c);
        // setup takes the activity through create, start, resume and visible; the idle then runs
        // the work those steps posted.
        c.setup();
        shadowOf(Looper.getMainLooper()).idle();
        return c.get();
    }

    private static Fragment page(AppCompatActivity activity, int index) {
        // Pages are looked up by the tag "f" plus the index, so index 0 is "f0". The method waits
        // first for the fragment, then for its view.
        waitFor(() -> activity.getSupportFragmentManager().findFragmentByTag("f" + index) != null);
        Fragment page = activity.getSupportFragmentManager().findFragmentByTag("f" + index);
        waitFor(() -> page.getView() != null);
        return page;
    }

    private static void click(Dialog dialog, int id) {
        dialog.findViewById(id).performClick();
        // Runs whatever the click posted, such as a dialog closing or a request starting.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void layOut(View view) {
        shadowOf(Looper.getMainLooper()).idle();
        // A fixed 480 by 800 layout makes a RecyclerView create its visible rows; without it
        // getChildAt returns null.
        view.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 480, 800);
    }

    private static String rowText(RecyclerView list, int row, int line) {
        // line picks a child of the row's item layout by position.
        View item = list.getChildAt(row).findViewById(R.id.item);
        return ((TextView) ((ViewGroup) item).getChildAt(line)).getText().toString();
    }

    private static String phones(int count) {
        StringBuilder s = new StringBuilder("[");
        for (int i = 0; i < count; i++) {
            // A comma goes before every entry except the first. phones(2) gives two entries with
            // mobiles 13900000000 and 13900000001, and count 0 gives an empty array.
            s.append(i == 0 ? "" : ",").append("{\"name\":\"n\",\"mobile\":\"1390000").append(String.format("%04d", i)).append("\"}");
        }
        return Uri.encode(s.append("]").toString());
    }

    /** A request to the SMS server as the app signs it (ParamsInterceptor). */
    private static String call(String method, String pathAndQuery) {
        // Each call builds a new client with ParamsInterceptor, so every request is signed the way
        // the app signs it.
        return raw(new OkHttpClient.Builder().addInterceptor(new ParamsInterceptor()).build(), method, pathAndQuery);
    }

    private static String raw(OkHttpClient client, String method, String pathAndQuery) {
        Request.Builder request = new Request.Builder().url("http://127.0.0.1:8090" + pathAndQuery);
        // Any method other than GET gets an empty body, since OkHttp needs a body for POST.
        if (!method.equals("GET")) {
            request.method(method, RequestBody.create(new byte[0]));
        }
        // try-with-resources closes the response. A network failure becomes an AssertionError, so
        // the test fails at the call.
        try (okhttp3.Response response = client.newCall(request.build()).execute()) {
            return response.body().string();
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }

    private static void waitFor(BooleanSupplier condition) {
        // The deadline is ten seconds from the first check. A condition that is already true
        // returns at once, without idling.
        long end = System.nanoTime() + TimeUnit.SECONDS.toNanos(10);
        while (!condition.getAsBoolean()) {
            if (System.nanoTime() > end) {
                throw new AssertionError("timed out");
            }
            // Each round runs the main-thread callbacks of finished requests, then sleeps 20 ms so
            // background threads can move on.
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
