/*
 * Tests the area-code screen. enter() builds a fresh screen, types a code, taps OK and returns the
 * screen, and saved() reads the code back from its preference key. A valid code is saved, toasted
 * and shown again when the screen reopens. Codes like 755, with no leading zero, and 075512, too
 * long, are refused and change nothing. An empty code clears the saved value.
 */
package talvimex.sip.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;
import android.widget.TextView;

import cn.solreren.hidecall.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import talvimex.sip.utils.CallBackPreferencesWrapper;

@RunWith(RobolectricTestRunner.class)
public class ActivitySetCodeTest {

    private static ActivitySetCode enter(String code) {
        ActivitySetCode screen = Robolectric.buildActivity(ActivitySetCode.class).setup().get();
        ((EditText) screen.findViewById(R.id.et_area_code)).setText(code);
        // The check and save happen on this click, so the returned screen already shows its
        // outcome.
        screen.findViewById(R.id.btn_ok).performClick();
        return screen;
    }

    private static String saved() {
        return CallBackPreferencesWrapper.getInstance().getPreferenceStringValue("PREF_AREA_CODE_KEY");
    }

    @Test
    public void theAreaCodeIsSavedAndShownAgain() {
        ActivitySetCode screen = enter("0755");

        assertEquals("0755", saved());
        assertEquals("保存成功！", ShadowToast.getTextOfLatestToast());
        assertTrue(screen.isFinishing());
        ActivitySetCode again = Robolectric.buildActivity(ActivitySetCode.class).setup().get();
        assertEquals("区号设置", ((TextView) again.findViewById(R.id.sys_title_txt)).getText().toString());
        assertEquals("0755", ((EditText) again.findViewById(R.id.et_area_code)).getText().toString());
    }

    @Test
    public void aCodeWithoutLeadingZeroOrTooLongIsRefusedAndAnEmptyOneClears() {
        // A valid code is saved first so each refused code can be shown to leave 0755 in place.
        enter("0755");
        for (String wrong : new String[]{"755", "075512"}) {
            ActivitySetCode screen = enter(wrong);
            assertEquals("区号输入错误，请重新输入！", ShadowToast.getTextOfLatestToast());
            // A refused screen stays open for another try.
            assertFalse(screen.isFinishing());
            assertEquals("0755", saved());
        }

        // An empty entry stores the empty string, toasts that the setting is cancelled and closes
        // the screen.
        ActivitySetCode screen = enter("");
        assertEquals("", saved());
        assertEquals("区号设置已取消！", ShadowToast.getTextOfLatestToast());
        assertTrue(screen.isFinishing());
    }
}
