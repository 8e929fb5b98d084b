/*
 * Drives the dialer tab under Robolectric. Each test starts the local server, prepares PhoneData
 * and logs in through Dialing. It then launches TabHomeActivity with optional launch data and
 * builds ActivityDialer from the Intent the home starts. Started Intents are drained from the
 * application shadow into a shared list and claimed by class or action, so an Intent one lookup
 * skips stays there for the next. The tests press keys, tap lists, answer dialogs and permission
 * requests, and check the typed number, the Intent started and what the server records. Screens
 * are destroyed in tearDown, dialer first, before the server stops.
 */
package talvimex.sip.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import cn.solreren.hidecall.R;
import cn.solreren.services.ApiConfig;
import localserver.LocalServer;
import talvimex.sip.utils.CallBackPreferencesWrapper;
import talvimex.sip.utils.ConstValues;

/** The dialer tab: number pad, recent calls, contact search, the ways a number is called, and the banner. */
@RunWith(RobolectricTestRunner.class)
public class ActivityDialerTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private LocalServer server;
    /**
     * Phone-side calls and contacts, seeded before the dialer opens so it lists them on start.
     */
    private PhoneData phone;
    /**
     * The dialer last opened; one test delivers a new Intent to it to mimic a second launch.
     */
    private ActivityController<ActivityDialer> dialerScreen;
    /**
     * Intents started so far but not yet claimed by started(); cleared on each openDialer.
     */
    private final List<Intent> startedIntents = new ArrayList<>();
    /**
     * Every built screen in the order tearDown destroys it: the dialer is inserted at the front
     * and homes are appended.
     */
    private final List<ActivityController<?>> screens = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        server = Dialing.startServer();
        phone = PhoneData.register();
        Dialing.login();
    }

    /** Closes the screens, which leave the event bus as they close. */
    @After
    public void tearDown() {
        for (ActivityController<?> screen : screens) {
            screen.pause().stop().destroy();
        }
        server.stop();
    }

    /** Starts the home as the launcher does, with the launch data, and the dialer tab it opens. */
    private ActivityDialer openDialer(Uri data) {
        // Both the shadow's queue and the local list are emptied, so started() only sees Intents
        // from this launch.
        shadowOf(app).clearNextStartedActivities();
        startedIntents.clear();
        Intent tab = openHome(data);
        dialerScreen = Robolectric.buildActivity(ActivityDialer.class, tab);
        // Placed first so the dialer is destroyed before the home that started it.
        screens.add(0, dialerScreen);
        // setup() runs the lifecycle through resume, so the launch data has already been handled
        // when this returns.
        return dialerScreen.setup().get();
    }

    /** Starts the home with the launch data and gives the dialer tab's Intent, which hands the data on. */
    private Intent openHome(Uri data) {
        ActivityController<TabHomeActivity> homeScreen = Robolectric.buildActivity(TabHomeActivity.class,
                new Intent(app, TabHomeActivity.class).setData(data));
        screens.add(homeScreen);
        // Setting up the home makes it start the dialer tab, which Robolectric records instead of
        // launching.
        homeScreen.setup();
        Intent tab = started(ActivityDialer.class.getName());
        // The tab's Intent must carry the same launch data, null included, because the dialer
        // takes a tel: or sip: number from it.
        assertEquals(data, tab.getData());
        return tab;
    }

    /** Takes the first activity started so far of the class (or action) named. */
    private Intent started(String name) {
        // Drains every queued Intent into startedIntents, so Intents skipped by one lookup stay
        // available to the next.
        for (Intent i; (i = shadowOf(app).getNextStartedActivity()) != null; ) {
            startedIntents.add(i);
        }
        for (Intent i : startedIntents) {
            // An explicit Intent is matched by class name; an implicit one, such as ACTION_CALL or
            // ACTION_VIEW, by its action.
            if (name.equals(i.getComponent() == null ? i.getAction() : i.getComponent().getClassName())) {
                // Removing and then returning at once keeps the for-each loop from going on over a
                // modified list.
                startedIntents.remove(i);
                return i;
            }
        }
        // Returns null when nothing matches; tests rely on this to assert that no screen or call
        // was started.
        return null;
    }

    /**
     * Clicks each key in the given order, without idling the main looper between clicks.
     */
    private static void press(ActivityDialer dialer, int... keys) {
        for (int key : keys) {
            dialer.findViewById(key).performClick();
        }
    }

    /**
     * The hidden view must be GONE, not INVISIBLE.
     */
    private static void assertShown(ActivityDialer dialer, int shown, int hidden) {
        assertEquals(View.VISIBLE, dialer.findViewById(shown).getVisibility());
        assertEquals(View.GONE, dialer.findViewById(hidden).getVisibility());
    }

    @Test
    public void theNumberPadTypesAndTheEraseKeyErases() {
        ActivityDialer dialer = openDialer(null);
        press(dialer, R.id.Digit1, R.id.Digit3, R.id.Digit9);
        assertEquals("139", dialer.getAddressNumber());
        // A typed number swaps the recent-calls list for the contact matches and shows the call
        // bar.
        assertShown(dialer, R.id.dial_contactlist, R.id.dialoldcalllist);
        assertEquals(View.VISIBLE, dialer.findViewById(R.id.layout_call).getVisibility());

        press(dialer, R.id.Erase);
        assertEquals("13", dialer.getAddressNumber());
        // A long press clears the whole number, which brings the recent-calls list back and hides
        // the call bar again.
        dialer.findViewById(R.id.Erase).performLongClick();
        assertEquals("", dialer.getAddressNumber());
        assertShown(dialer, R.id.dialoldcalllist, R.id.dial_contactlist);
        assertEquals(View.GONE, dialer.findViewById(R.id.layout_call).getVisibility());
    }

    /**
     * Native graphics mode lets snap draw the real layout into the image files.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void theKeypadKeyHidesAndShowsThePadAndTouchingAListHidesIt() throws Exception {
        ActivityDialer dialer = openDialer(null);
        View pad = dialer.findViewById(R.id.Dialer);
        // The keypad key toggles the pad: GONE after one press and VISIBLE after the second.
        press(dialer, R.id.switch_dialpad);
        assertEquals(View.GONE, pad.getVisibility());
        snap(dialer, "dialer-pad-hidden.png");
        press(dialer, R.id.switch_dialpad);
        assertEquals(View.VISIBLE, pad.getVisibility());
        snap(dialer, "dialer-pad-shown.png");

        long now = SystemClock.uptimeMillis();
        // A single ACTION_DOWN at (10, 10) on the recent-calls list is enough to hide the pad; no
        // ACTION_UP follows.
        dialer.findViewById(R.id.dialoldcalllist).dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
        assertEquals(View.GONE, pad.getVisibility());
    }

    /** Draws the screen, after a layout pass, to target/screens/. */
    static void snap(Activity screen, String name) throws Exception {
        // Idling the main looper for 100 ms lets pending layout and drawing run before the
        // capture.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        // The result of mkdirs is ignored, since the directory may already exist from an earlier
        // run.
        new File("target/screens").mkdirs();
        StartApp.snap(screen.getWindow().getDecorView(), new File("target/screens", name));
    }

    @Test
    public void recentCallsAreListedDialedAndDeleted() {
        phone.addCall("13912345678", "Alice", 2000);
        phone.addCall("02088889999", null, 1000);
        ActivityDialer dialer = openDialer(null);
        ListView calls = dialer.findViewById(R.id.dialoldcalllist);
        assertEquals(2, calls.getAdapter().getCount());
        // Alice's call is expected in the first row and the unnamed one in the second.
        View first = calls.getAdapter().getView(0, null, calls);
        assertEquals("Alice", ((TextView) first.findViewById(R.id.call_log_name)).getText().toString());
        View second = calls.getAdapter().getView(1, null, calls);
        // A call with no name shows its number in the name field as well as in the number field.
        assertEquals("02088889999", ((TextView) second.findViewById(R.id.call_log_name)).getText().toString());
        assertEquals("02088889999", ((TextView) second.findViewById(R.id.call_log_number)).getText().toString());

        // Long-pressing the first row opens its context menu as an AlertDialog, and the second
        // item deletes the call.
        assertTrue(calls.showContextMenuForChild(calls.getChildAt(0)));
        AlertDialog menu = (AlertDialog) ShadowDialog.getLatestDialog();
        shadowOf(menu).clickOnItem(1);
        // The call is gone from the phone's calls table as well as from the list.
        assertEquals(0, phone.count("calls", "number = ?", "13912345678"));
        assertEquals(1, calls.getAdapter().getCount());

        // Tapping the remaining row copies its number into the dialer.
        calls.performItemClick(calls.getAdapter().getView(0, null, calls), 0, 0);
        assertEquals("02088889999", dialer.getAddressNumber());
    }

    @Test
    public void typedDigitsFindContactsAndATapDialsOne() throws Exception {
        phone.addContact("1", "Alice", "13912345678");
        phone.addContact("2", "Bob", "13700001111");
        ActivityDialer dialer = openDialer(null);
        press(dialer, R.id.Digit1, R.id.Digit3, R.id.Digit9);

        ListView matches = dialer.findViewById(R.id.dial_contactlist);
        // The match list's adapter is set later than the key presses, so the looper is run until
        // it appears.
        Dialing.waitFor(() -> matches.getAdapter() != null);
        // Of the two numbers, only Alice's contains 139.
        assertEquals(1, matches.getAdapter().getCount());
        View row = matches.getAdapter().getView(0, null, matches);
        assertEquals("Alice", ((TextView) row.findViewById(R.id.friend_name)).getText().toString());
        row.performClick();
        assertEquals("13912345678", dialer.getAddressNumber());
    }

    @Test
    public void aContactPickedInTheDialersContactsPaneShowsTheNumberField() {
        phone.addContact("1", "Alice", "13912345678");
        ActivityDialer dialer = openDialer(null);
        // The contacts tab swaps the call-log layout for the contacts pane.
        press(dialer, R.id.tv_contacts);
        assertShown(dialer, R.id.layout_contacts, R.id.layout_calllogs);
        ListView contacts = dialer.findViewById(R.id.listView);
        contacts.performItemClick(contacts.getAdapter().getView(0, null, contacts), 0, 0);
        // Picking a contact goes back to the call-log layout with the number typed in.
        assertShown(dialer, R.id.layout_calllogs, R.id.layout_contacts);
        assertEquals("13912345678", dialer.getAddressNumber());
    }

    @Test
    public void aTelLinkOpenedWhileTheDialerIsOpenIsDialled() {
        // Dial mode "1" makes a tel launch call back through ActivityWaiting, as telLaunch("1")
        // also shows.
        CallBackPreferencesWrapper.getInstance().setPreferenceStringValue("pref_choose_dial_system_key", "1");
        openDialer(null);
        // the launcher starts a new home with the link, which brings the open dialer to the front with it
        dialerScreen.newIntent(openHome(Uri.parse("tel:13912345678")));
        // The number arrives in the DATA_CONTACT_NUMBER extra, without the tel: scheme.
        assertEquals("13912345678", started(ActivityWaiting.class.getName()).getStringExtra(ConstValues.DATA_CONTACT_NUMBER));
    }

    @Test
    public void aSipLaunchFillsTheDialerAndTheCallKeyCallsBack() {
        // A sip: launch only fills the number field; unlike a tel: launch, it starts nothing by
        // itself.
        ActivityDialer dialer = openDialer(Uri.parse("sip:13912345678"));
        assertEquals("13912345678", dialer.getAddressNumber());
        assertNull(started(ActivityWaiting.class.getName()));

        // The call key starts ActivityWaiting with the number and then clears the field.
        dialer.findViewById(R.id.layout_wap_call).performClick();
        Intent waiting = started(ActivityWaiting.class.getName());
        assertEquals("13912345678", waiting.getStringExtra(ConstValues.DATA_CONTACT_NUMBER));
        assertEquals("", dialer.getAddressNumber());
    }

    /** Launches tel:13912345678 with the dial mode set and gives what the dialer started: an action or a screen. */
    private String telLaunch(String dialMode) {
        // The dial mode is a string preference that the dialer reads when it handles the launch.
        CallBackPreferencesWrapper.getInstance().setPreferenceStringValue("pref_choose_dial_system_key", dialMode);
        // Cleared so that a chooser left over from an earlier launch in the same test is not taken
        // for this one.
        ShadowDialog.reset();
        ActivityDialer dialer = openDialer(Uri.parse("tel:13912345678"));
        // Outcomes are checked in order: a call back through ActivityWaiting, then a system
        // ACTION_CALL, then a chooser dialog, else nothing.
        Intent waiting = started(ActivityWaiting.class.getName());
        if (waiting != null) {
            assertEquals("13912345678", waiting.getStringExtra(ConstValues.DATA_CONTACT_NUMBER));
            return "wait";
        }
        Intent call = started(Intent.ACTION_CALL);
        if (call != null) {
            assertEquals("tel:13912345678", call.getDataString());
            return "call";
        }
        // In the "ask" and "nothing" cases the number stays typed in the dialer.
        assertEquals("13912345678", dialer.getAddressNumber());
        return ShadowDialog.getLatestDialog() instanceof DialogCallChooser ? "ask" : "nothing";
    }

    @Test
    public void aTelLaunchDialsAsTheDialModeSays() {
        // Modes "1", "2" and "4" call back and mode "3" asks.
        assertEquals("wait", telLaunch("1"));
        assertEquals("ask", telLaunch("3"));
        assertEquals("wait", telLaunch("4"));
        assertEquals("wait", telLaunch("2"));
        ConnectivityManager cm = app.getSystemService(ConnectivityManager.class);
        // With no active network, mode "4" places a system call to the plain number instead of
        // calling back.
        shadowOf(cm).setActiveNetworkInfo(null);
        assertEquals("call", telLaunch("4"));
    }

    @Test
    public void theSystemCallGoesThroughThe96RouteOnceThePhonePermissionIsGranted() throws Exception {
        CallBackPreferencesWrapper.getInstance().setPreferenceStringValue("pref_choose_dial_system_key", "3");
        // A called count of 1 makes this the second 96 call, after which PREF_IS_NEW_CALLED is
        // set.
        CallBackPreferencesWrapper.getInstance().setPreferenceStringValue("PREF_NEW_CALLED_COUNT", "1");
        ActivityDialer dialer = openDialer(Uri.parse("tel:13912345678"));
        // the dialer in front asked at its start for the phone, contacts and call-log permissions: all refused
        answer(dialer, PackageManager.PERMISSION_DENIED);
        DialogCallChooser chooser = (DialogCallChooser) ShadowDialog.getLatestDialog();
        ListView choices = chooser.findViewById(R.id.list_chooser_wrapper);
        // Position 1 in the chooser is the system call, which prefixes 96: 13912345678 becomes
        // 9613912345678.
        choices.performItemClick(null, 1, 1);
        DialogDialSystem confirm = (DialogDialSystem) ShadowDialog.getLatestDialog();
        assertEquals("9613912345678", ((TextView) confirm.findViewById(R.id.dialog_textview_message)).getText().toString());
        confirm.findViewById(R.id.dialog_btn_ok).performClick();

        // asked again from the dialer in front, where the answer arrives
        assertEquals(Manifest.permission.CALL_PHONE, shadowOf(dialer).getLastRequestedPermission().requestedPermissions[0]);
        // No call is placed until the permission is answered.
        assertNull(started(Intent.ACTION_CALL));
        // Granting in the shadow application makes permission checks agree with the answer
        // delivered next.
        shadowOf(app).grantPermissions(Manifest.permission.CALL_PHONE);
        answer(dialer, PackageManager.PERMISSION_GRANTED);

        // The server is told about the call with the unprefixed number.
        Dialing.waitFor(() -> Dialing.calls().contains("\"called\":\"13912345678\""));
        Intent[] call = new Intent[1];
        // The one-element array carries the found Intent out of the lambda, because a local
        // captured by a lambda must be effectively final.
        Dialing.waitFor(() -> (call[0] = started(Intent.ACTION_CALL)) != null);
        // The system call itself goes to the 96-prefixed number.
        assertEquals("tel:9613912345678", call[0].getDataString());
        // the second 96 call: from now on the system choice offers the call back
        Dialing.waitFor(() -> CallBackPreferencesWrapper.getInstance().getPreferenceBooleanValue("PREF_IS_NEW_CALLED"));
    }

    /** Answers the screen's last permission request as the phone's permission screen does. */
    private static void answer(Activity screen, int result) {
        // Only the latest request is answered, so it must be the one the test is waiting on.
        ShadowActivity.PermissionsRequest request = shadowOf(screen).getLastRequestedPermission();
        // Every requested permission gets the same result.
        int[] results = new int[request.requestedPermissions.length];
        Arrays.fill(results, result);
        // The answer is delivered through the activity-result path under the platform's internal
        // permission key and extras, which Activity routes to onRequestPermissionsResult.
        shadowOf(screen).internalCallDispatchActivityResult("@android:requestPermissions:", request.requestCode, Activity.RESULT_OK,
                new Intent().putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", request.requestedPermissions)
                        .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", results));
    }

    @Test
    public void afterTwo96CallsTheSystemChoiceOffersTheCallBack() {
        CallBackPreferencesWrapper.getInstance().setPreferenceStringValue("pref_choose_dial_system_key", "3");
        // Setting PREF_IS_NEW_CALLED up front stands for the earlier 96 calls, so position 1 now
        // confirms a call back instead.
        CallBackPreferencesWrapper.getInstance().setPreferenceBooleanValue("PREF_IS_NEW_CALLED", true);
        openDialer(Uri.parse("tel:13912345678"));
        DialogCallChooser chooser = (DialogCallChooser) ShadowDialog.getLatestDialog();
        ((ListView) chooser.findViewById(R.id.list_chooser_wrapper)).performItemClick(null, 1, 1);
        DialogDialNet confirm = (DialogDialNet) ShadowDialog.getLatestDialog();
        // The call-back confirmation shows the plain number, without the 96 prefix.
        assertEquals("13912345678", ((TextView) confirm.findViewById(R.id.dialog_textview_message)).getText().toString());
        confirm.findViewById(R.id.dialog_btn_ok).performClick();
        assertEquals("13912345678", started(ActivityWaiting.class.getName()).getStringExtra(ConstValues.DATA_CONTACT_NUMBER));
    }

    @Test
    public void theBannerShowsTheServersPicturesAndOpensTheirLinks() throws Exception {
        ActivityDialer dialer = openDialer(null);
        View banner = dialer.findViewById(R.id.layout_banner_id);
        // The banner stays hidden until the banner list from the server has been shown.
        Dialing.waitFor(() -> banner.getVisibility() == View.VISIBLE);
        ViewPager pager = dialer.findViewById(R.id.banner_viewpager);
        // The local server supplies two banner items.
        assertEquals(2, pager.getAdapter().getCount());

        // Waits until an image page exists and its picture has loaded.
        Dialing.waitFor(() -> pager.findViewById(R.id.image_view_ad) != null
                && ((ImageView) pager.findViewById(R.id.image_view_ad)).getDrawable() != null);
        String link = ApiConfig.getServerUrl() + "/user/shopcart.do";
        Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "Browser";
        // A resolvable activity is registered for the link so that the click's VIEW Intent has a
        // handler; its package and class names are arbitrary.
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(view, browser);
        pager.findViewById(R.id.image_view_ad).performClick();
        // The first page's link is the server's shop cart address.
        assertEquals(link, started(Intent.ACTION_VIEW).getDataString());
    }
}
