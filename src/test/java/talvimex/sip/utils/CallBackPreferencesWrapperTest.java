/*
 * Checks the defaults that CallBackPreferencesWrapper returns for keys never written. It also
 * checks that a boolean written through one getInstance call is read back through another.
 */
package talvimex.sip.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CallBackPreferencesWrapperTest {

    @Test
    public void unsetKeysReadTheirDefaults() {
        CallBackPreferencesWrapper prefs = CallBackPreferencesWrapper.getInstance();

        // Most flags default to true; the init-data flag is the one that defaults to false.
        assertTrue(prefs.getPreferenceBooleanValue("pre_is_frist_run"));
        assertTrue(prefs.getPreferenceBooleanValue("integrate_with_native_calllogs"));
        assertTrue(prefs.getPreferenceBooleanValue("pref_play_tips_key"));
        assertFalse(prefs.getPreferenceBooleanValue("PREF_INIT_DATA_KEY"));
        // String keys default to their own values: "1", "0", or empty.
        assertEquals("1", prefs.getPreferenceStringValue("pref_choose_dial_system_key"));
        assertEquals("0", prefs.getPreferenceStringValue("pref_choose_dialcallback_answer_key"));
        assertEquals("", prefs.getPreferenceStringValue("pref_call_key"));
        assertEquals("", prefs.getPhoneNumber());

        // The write is visible through a later getInstance call.
        prefs.setPreferenceBooleanValue("pre_is_frist_run", false);
        assertFalse(CallBackPreferencesWrapper.getInstance().getPreferenceBooleanValue("pre_is_frist_run"));
    }
}
