/*
 * Binds two checkboxes to boolean preferences. Each box starts from its stored value and writes
 * every change back at once, with no confirm step and no dismiss.
 */
package talvimex.sip.ui;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Window;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import cn.solreren.hidecall.R;

import talvimex.sip.utils.CallBackPreferencesWrapper;

/**
 * Title: DialogSettingTC<br>
 * Description: 套餐绑定：绑定套餐(tc_set_key)和拦截(intercept_set_key)两个开关，勾选即保存<br>
 */
public class DialogSettingTC extends Dialog {

    public DialogSettingTC(Context context) {
        super(context, R.style.MyDialog);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_set_tc);
        // The two boxes are independent; each one's preference key is named at its bind call.
        bind((CheckBox) findViewById(R.id.checkbox_settings_tc), "tc_set_key");
        bind((CheckBox) findViewById(R.id.checkbox_settings_intercept), "intercept_set_key");
    }

    /**
     * The value is read before the listener is attached, so the initial setChecked does not write
     * it back. The key is final so the anonymous listener can use it.
     */
    private void bind(CheckBox checkBox, final String key) {
        checkBox.setChecked(CallBackPreferencesWrapper.getInstance().getPreferenceBooleanValue(key));
        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                CallBackPreferencesWrapper.getInstance().setPreferenceBooleanValue(key, isChecked);
            }
        });
    }
}
