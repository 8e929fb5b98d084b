/*
 * Uses AccountTestBase's sign-in, start, click and waitFor to open the balance screen, check
 * USER's balance and expiry, and open the call list from it. The list is empty at first. A call
 * placed through CallApiService.webCall2020 then adds a record, and after onRefresh the first row
 * shows the called number and a zero duration.
 */
package talvimex.sip.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import java.util.concurrent.atomic.AtomicReference;

import cn.solreren.hidecall.R;
import cn.solreren.services.CallApiService;
import cn.solreren.services.HttpThirdApiResponseCallback;
import cn.solreren.services.ReturnData;

import org.junit.Test;

/** The balance screen and the call records it opens. */
public class BalanceTest extends AccountTestBase {

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    @Test
    public void balanceAndCallList() {
        signIn();
        ActivityQueryBalance balance = start(ActivityQueryBalance.class);
        // The balance arrives from the server after the screen starts, so it is polled; the expiry
        // is read only once the balance is there.
        waitFor(() -> "20.00".equals(text(balance.getWindow().getDecorView(), R.id.tv_balance)));
        assertEquals("2030-12-31", text(balance.getWindow().getDecorView(), R.id.tv_validate));

        click(balance, R.id.layout_call_list);
        // The click only queues an intent, so the list screen is built from it by hand after its
        // target is checked.
        Intent open = shadowOf(balance).getNextStartedActivity();
        assertEquals(ActivityCallLogList.class.getName(), open.getComponent().getClassName());
        ActivityCallLogList calls = start(ActivityCallLogList.class, open);
        waitFor(() -> calls.findViewById(R.id.tv_listview_empty).getVisibility() == View.VISIBLE);

        // The answer comes through a callback and is polled, so it is kept in an AtomicReference;
        // the ReturnData overload stays empty because only the string answer is awaited.
        AtomicReference<String> called = new AtomicReference<>();
        new CallApiService().webCall2020(USER, "10086", new HttpThirdApiResponseCallback() {
            @Override
            public void apiResponse(String tag, String result) {
                called.set(result);
            }

            @Override
            public void apiResponse(String tag, ReturnData data) {
            }
        });
        waitFor(() -> called.get() != null);
        // onRefresh reloads the list now that the server holds the record, and the list turns
        // visible once rows arrive.
        calls.onRefresh();
        ListView list = calls.findViewById(R.id.xlist);
        waitFor(() -> list.getVisibility() == View.VISIBLE);
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("10086", text(row, R.id.call_log_number));
        assertEquals("0秒", text(row, R.id.call_log_duration));
        assertEquals(View.GONE, calls.findViewById(R.id.tv_listview_empty).getVisibility());
    }
}
