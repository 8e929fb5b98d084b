/*
 * Shows a radio group for the dial mode, preselects the button from the stored string, and writes
 * a new choice back before closing. The stored value and the checked button map both ways: "3" to
 * rb_dial_user and "4" to rb_dial_network. Anything else, including no stored value, maps to
 * rb_dial_callback, which saves as "1".
 */
package talvimex.sip.ui;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Window;
import android.widget.RadioGroup;

import cn.solreren.hidecall.R;

import talvimex.sip.utils.CallBackPreferencesWrapper;

/**
 * Title: DialogSettingDial<br>
 * Description: 拨号模式：回拨、每次询问或按网络自动选择，存为 pref_choose_dial_system_key 的 "1"、"3"、"4"，
 * 拨号盘按它拨号。选中即保存并关闭<br>
 */
public class DialogSettingDial extends Dialog implements RadioGroup.OnCheckedChangeListener {
    private static final String PREF_KEY = "pref_choose_dial_system_key";

    public DialogSettingDial(Context context) {
        super(context, R.style.MyDialog);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_setting_dial);
        RadioGroup group = findViewById(R.id.radiogroup_choose_dial);
        String mode = CallBackPreferencesWrapper.getInstance().getPreferenceStringValue(PREF_KEY);
        group.check("3".equals(mode) ? R.id.rb_dial_user : "4".equals(mode) ? R.id.rb_dial_network : R.id.rb_dial_callback);
        // The listener is attached after check(), so preselecting the button does not save and
        // dismiss the dialog at once.
        group.setOnCheckedChangeListener(this);
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        String mode = checkedId == R.id.rb_dial_user ? "3" : checkedId == R.id.rb_dial_network ? "4" : "1";
        CallBackPreferencesWrapper.getInstance().setPreferenceStringValue(PREF_KEY, mode);
        dismiss();
    }
}
