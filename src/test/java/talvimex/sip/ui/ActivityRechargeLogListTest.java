/*
 * Checks the bill list against a local server shared by the whole class: it starts once before all
 * tests and stops after them, while each test's screens are closed by RechargeTestSupport. The
 * test logs in through CallApiService and stores a field of the login answer as the call key. It
 * opens the list while the account has no records, then creates one record through a call and
 * opens the list again. open() waits until the list is either hidden, the empty case, or holds a
 * row with a create_time view.
 */
package talvimex.sip.ui;

import static org.junit.Assert.assertEquals;
import static talvimex.sip.ui.RechargeTestSupport.PHONE;
import static talvimex.sip.ui.RechargeTestSupport.await;
import static talvimex.sip.ui.RechargeTestSupport.call;
import static talvimex.sip.ui.RechargeTestSupport.start;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import localserver.LocalServer;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import cn.solreren.hidecall.R;
import cn.solreren.services.CallApiService;
import cn.solreren.services.TimeTools;
import talvimex.sip.utils.CallBackPreferencesWrapper;

/** The bill list: the account's records from the server, or a note when there are none. */
@RunWith(RobolectricTestRunner.class)
public class ActivityRechargeLogListTest {
    private static LocalServer server;

    @BeforeClass
    public static void startServer() {
        server = RechargeTestSupport.startServer();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @After
    public void closeScreens() {
        RechargeTestSupport.closeAll();
    }

    private static ActivityRechargeLogList open() {
        ActivityRechargeLogList list = start(ActivityRechargeLogList.class,
                new Intent(RuntimeEnvironment.getApplication(), ActivityRechargeLogList.class));
        // The wait ends on either outcome, so one helper serves both the empty and the filled
        // list; without it the asserts would run before the server answers.
        await("the list", () -> !list.<View>findViewById(R.id.xlist).isShown()
                || list.<ListView>findViewById(R.id.xlist).findViewById(R.id.create_time) != null);
        return list;
    }

    @Test
    public void listShowsTheAccountsRecords() {
        CallApiService api = new CallApiService();
        // call blocks until the callback answers, so login is available on the next line.
        String login = call(cb -> api.login(PHONE, "123456", cb));
        RechargeTestSupport.signIn(PHONE);
        // split takes a regex, so the bar is escaped; the second field of the answer becomes the
        // call key later requests use, and an answer without a bar would throw
        // ArrayIndexOutOfBoundsException.
        CallBackPreferencesWrapper.getInstance().setPreferenceStringValue("pref_call_key", login.split("\\|")[1]);

        ActivityRechargeLogList empty = open();
        assertEquals(View.VISIBLE, empty.findViewById(R.id.tv_listview_empty).getVisibility());
        assertEquals(View.GONE, empty.findViewById(R.id.xlist).getVisibility());

        // The row's create time must equal this instant formatted by TimeTools, so the time sent
        // with the call is the one expected back.
        long startTime = System.currentTimeMillis();
        // The call must answer "0"; after it the reopened list shows the record with a fee of 0.1.
        assertEquals("0", call(cb -> api.mycallCdr("10086", startTime, cb)));
        ActivityRechargeLogList list = open();
        ListView rows = list.findViewById(R.id.xlist);
        assertEquals(View.GONE, list.findViewById(R.id.tv_listview_empty).getVisibility());
        assertEquals(TimeTools.getDateTimeString(startTime), rows.<TextView>findViewById(R.id.create_time).getText().toString());
        assertEquals("0.1", rows.<TextView>findViewById(R.id.tv_fee).getText().toString());

        // A pull to refresh empties the list, which may be laid out again (here moved) before the answer comes.
        list.onRefresh();
        rows.layout(rows.getLeft(), rows.getTop() + 1, rows.getRight(), rows.getBottom() + 1);
        // The await passes only once the reload has put the single record back, so a layout while
        // the list is empty must not lose the answer.
        await("the reload", () -> rows.getCount() == 1);
    }
}
