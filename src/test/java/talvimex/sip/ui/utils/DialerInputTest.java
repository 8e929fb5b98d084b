/*
 * Builds AddressText, Numpad and EraseButton directly inside a plain activity, then checks the
 * field's text and each value passed to the number-change listener. setUp records every reported
 * value in order, so tests read the last entry or the whole list.
 */
package talvimex.sip.ui.utils;

import static org.junit.Assert.assertEquals;

import androidx.appcompat.app.AppCompatActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import cn.solreren.hidecall.R;

/** The dialer's number input: the pad writes into the field, the erase key deletes, the field reports. */
@RunWith(RobolectricTestRunner.class)
public class DialerInputTest {

	private AppCompatActivity activity;
	private AddressText address;
	private final List<String> reported = new ArrayList<>();

	@Before
	public void setUp() {
		activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
		address = new AddressText(activity, null);
		// Every value the listener receives is added in order, one entry per report.
		address.setInputNumberChangedListener(reported::add);
	}

	@Test
	public void numpadKeysWriteTheirCharactersIntoTheAddress() {
		Numpad numpad = new Numpad(activity, null);
		numpad.setAddressWidget(address);
		// Five keys, pressed in this order, spell "109*#".
		for (int key : new int[] { R.id.Digit1, R.id.Digit0, R.id.Digit9, R.id.DigitStar, R.id.DigitHash }) {
			numpad.findViewById(key).performClick();
		}
		assertEquals("109*#", address.getText().toString());
		assertEquals("109*#", reported.get(reported.size() - 1));
	}

	@Test
	public void eraseDeletesTheLastCharacterAndALongPressClears() {
		EraseButton erase = new EraseButton(activity, null);
		erase.setAddressWidget(address);
		address.setText("1380");
		erase.performClick();
		assertEquals("138", address.getText().toString());
		assertEquals("138", reported.get(reported.size() - 1));
		// A long press clears the whole field, not just one character.
		erase.performLongClick();
		assertEquals("", address.getText().toString());
		assertEquals("", reported.get(reported.size() - 1));
		// Erasing an empty field leaves it empty and raises nothing.
		erase.performClick();
		assertEquals("", address.getText().toString());
	}

	@Test
	public void addressTellsItsListenerOfEverySetTextEvenAnEmptyOne() {
		address.setText("10086");
		address.setText("");
		address.setText("");
		// Three setText calls give three reports, including the repeated empty one.
		assertEquals(List.of("10086", "", ""), reported);
	}
}
