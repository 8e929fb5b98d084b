/*
 * Drives the contacts screen under Robolectric. setUp adds five contacts to PhoneData and builds
 * the home tab activity. It then builds the dialer from the intent the home started, clicks the
 * contact tab, and builds the phone book from the intent that click produced. The tests filter the
 * list through the search box, pick rows and check that the number reaches the dialer and the book
 * finishes. They also check the letter headers of the Chinese names and touch the alphabet bar.
 * The dialer stays open through each test because a picked number is read back from it.
 */
package talvimex.sip.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import cn.solreren.hidecall.R;
import talvimex.sip.ui.utils.QuickAlphabeticBar;

/** The contacts tab: the phone's contacts by letter, searched, and picked for the dialer. */
@RunWith(RobolectricTestRunner.class)
public class ActivityPhoneBookTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private ActivityController<ActivityDialer> dialerScreen;
    private ActivityDialer dialer;
    private ActivityPhoneBook book;

    @Before
    public void setUp() {
        PhoneData phone = PhoneData.register();
        phone.addContact("1", "Alice", "13912345678");
        phone.addContact("2", "Bob", "13700001111");
        phone.addContact("3", "Carol", "13600002222");
        // The extra argument given for the two Chinese names is what the letter test relies on: it
        // expects 陈七 under C and 张三 under Z, matching the first words of these strings.
        phone.addContact("4", "张三", "13500003333", "ZHANG 张 SAN 三");
        phone.addContact("5", "陈七", "13400004444", "CHEN 陈 QI 七");
        TabHomeActivity home = Robolectric.buildActivity(TabHomeActivity.class).setup().get();
        // The home's setup starts the dialer, and its intent is taken off the application's queue
        // of started activities here, before the tab click adds another one.
        dialerScreen = Robolectric.buildActivity(ActivityDialer.class, shadowOf(app).getNextStartedActivity());
        dialer = dialerScreen.setup().get();
        ((ViewGroup) home.findViewById(R.id.layout_main_bar)).getChildAt(TabHomeActivity.TAB_CONTACT).performClick();
        Intent tab = shadowOf(app).getNextStartedActivity();
        // The click must have started the phone book, not some other screen, before the book is
        // built from that intent.
        assertEquals(ActivityPhoneBook.class.getName(), tab.getComponent().getClassName());
        book = Robolectric.buildActivity(ActivityPhoneBook.class, tab).setup().get();
    }

    /** Closes the dialer, which leaves the event bus as it closes. */
    @After
    public void tearDown() {
        dialerScreen.pause().stop().destroy();
    }

    /**
     * Reads a TextView by id inside a row or screen; an id naming another kind of view throws
     * ClassCastException.
     */
    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void aSearchedContactIsPickedIntoTheDialer() {
        ListView list = book.findViewById(R.id.listView);
        // All five contacts are listed before anything is typed.
        assertEquals(5, list.getAdapter().getCount());
        EditText search = book.findViewById(R.id.edit_input_number);
        // Focus is put on the search box here, while the next test clears it, so a pick is
        // exercised both with and without a focused view.
        shadowOf(book).setCurrentFocus(search);
        // Of the five names only Bob contains "Bo", so one row remains and it carries Bob's
        // number.
        search.setText("Bo");
        assertEquals(1, list.getAdapter().getCount());
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("13700001111", text(row, R.id.contact_number));

        // Picking the row hands its number to the dialer that setUp kept open and finishes the
        // book.
        list.performItemClick(row, 0, 0);
        assertEquals("13700001111", dialer.getAddressNumber());
        assertTrue(book.isFinishing());
    }

    @Test
    public void aContactIsPickedWhileNoViewHoldsFocus() {
        ListView list = book.findViewById(R.id.listView);
        shadowOf(book).setCurrentFocus(null);
        // With no filter, row 0 is Alice, first by letter, so her number is expected.
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        assertEquals("13912345678", dialer.getAddressNumber());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void chineseNamesStandUnderTheLetterOfTheirSortKey() throws Exception {
        ListView list = book.findViewById(R.id.listView);
        // Sorted by letter the rows run Alice, Bob, Carol, 陈七, 张三, so 陈七 is row 3 and 张三 row 4.
        View chen = list.getAdapter().getView(3, null, list);
        assertEquals("陈七", text(chen, R.id.contact_name));
        assertEquals("C", text(chen, R.id.alpha));
        // The C header is hidden because Carol, the row before, already opened the C group; 张三 is
        // the first Z, so its header shows.
        assertEquals(View.GONE, chen.findViewById(R.id.alpha).getVisibility());
        View zhang = list.getAdapter().getView(4, null, list);
        assertEquals("Z", text(zhang, R.id.alpha));
        assertEquals(View.VISIBLE, zhang.findViewById(R.id.alpha).getVisibility());
        // The screenshot relies on the NATIVE graphics mode set on this test, which lets
        // Robolectric draw the screen.
        ActivityDialerTest.snap(book, "phonebook-chinese.png");
    }

    @Test
    public void theLetterBarJumpsToTheFirstContactOfALetter() {
        ListView list = book.findViewById(R.id.listView);
        QuickAlphabeticBar bar = book.findViewById(R.id.fast_scroller);
        // The bar is split into 27 equal bands, "#" then A to Z, so band * 3.5 is the middle of
        // the fourth band; with a 270 px bar, a band is 10 px and the touch lands at y = 35.
        float band = bar.getHeight() / 27f;
        long now = SystemClock.uptimeMillis();
        // "C" is the fourth band: "#", "A", "B", "C"
        bar.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, band * 3.5f, 0));
        assertEquals("C", ((TextView) book.findViewById(R.id.fast_position)).getText().toString());
        // The touched letter's own view in the bar takes this color.
        assertEquals(0xff367dcc, ((TextView) book.findViewById(R.id.v_c)).getCurrentTextColor());
        // Carol, at position 2 after Alice and Bob, is the first C contact, so the list selects
        // her and not 陈七 at 3.
        assertEquals(2, list.getSelectedItemPosition());
    }
}
