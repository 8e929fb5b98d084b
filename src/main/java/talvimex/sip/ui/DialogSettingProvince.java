/*
 * Shows two radio buttons for the usual location, checks the one matching the stored value, and
 * saves the tapped one before closing. Only "1" counts as external; any other stored value, or
 * none, checks the internal button.
 */
package talvimex.sip.ui;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.RadioButton;

import cn.solreren.hidecall.R;

import talvimex.sip.utils.CallBackPreferencesWrapper;

/**
 * Title: DialogSettingProvince<br>
 * Description: 常用地：国内或国外，存为 pref_setting_province_key 的 "0"、"1"。选中即保存并关闭<br>
 */
public class DialogSettingProvince extends Dialog implements View.OnClickListener {
    private static final String PREF_KEY = "pref_setting_province_key";

    public DialogSettingProvince(Context context) {
        super(context, R.style.MyDialog);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_setting_province);
        RadioButton rbInternal = findViewById(R.id.rb_province_internal);
        RadioButton rbExternal = findViewById(R.id.rb_province_external);
        boolean external = "1".equals(CallBackPreferencesWrapper.getInstance().getPreferenceStringValue(PREF_KEY));
        (external ? rbExternal : rbInternal).setChecked(true);
        // These are click listeners, not a checked-change listener, so a tap on the already
        // checked button still saves and closes. The setChecked call above fires no click.
        rbInternal.setOnClickListener(this);
        rbExternal.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Any click other than on the external button saves "0".
        CallBackPreferencesWrapper.getInstance().setPreferenceStringValue(PREF_KEY, v.getId() == R.id.rb_province_external ? "1" : "0");
        dismiss();
    }
}
