/*
 * Checks that the dial tone and vibration switches on ActivitySetTone update their labels and
 * saved preferences, and that a Numpad built on the same screen vibrates when a key is pressed.
 */
package talvimex.sip.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.os.Vibrator;
import android.widget.TextView;

import cn.solreren.hidecall.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import talvimex.sip.ui.utils.AddressText;
import talvimex.sip.ui.utils.Numpad;
import talvimex.sip.utils.CallBackPreferencesWrapper;

public class SetToneTest extends AccountTestBase {

    @Test
    public void dialToneAndVibrationAreSavedAndReachThePad() {
        ActivitySetTone screen = start(ActivitySetTone.class);
        TextView tone = screen.findViewById(R.id.textView_function_dialtone);
        // The tone starts out on before any choice is made.
        assertEquals("拨号按键音：开启", tone.getText().toString());
        click(screen, R.id.textView_function_dialtone);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Choosing an option closes the dialog, rewrites the label and saves false under
        // pref_dial_tone_key.
        dialog.findViewById(R.id.rb_off).performClick();
        assertFalse(dialog.isShowing());
        assertEquals("拨号按键音：关闭", tone.getText().toString());
        assertFalse(CallBackPreferencesWrapper.getInstance().getPreferenceBooleanValue("pref_dial_tone_key"));

        click(screen, R.id.textView_function_dialvibrate);
        ShadowDialog.getLatestDialog().findViewById(R.id.rb_on).performClick();
        assertEquals("拨号按键震动：开启", ((TextView) screen.findViewById(R.id.textView_function_dialvibrate)).getText().toString());

        // The pad is built outside any layout, with null attributes, and given an AddressText;
        // pressing 5 must then vibrate, because vibration was just switched on.
        Numpad pad = new Numpad(screen, null);
        pad.setAddressWidget(new AddressText(screen, null));
        pad.findViewById(R.id.Digit5).performClick();
        assertTrue(shadowOf((Vibrator) screen.getSystemService(Context.VIBRATOR_SERVICE)).isVibrating());
    }
}
