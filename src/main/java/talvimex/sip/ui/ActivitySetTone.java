/*
 * Shows the key-tone and key-vibration switches as two labels, each holding the setting's name and
 * its stored state under "pref_dial_tone_key" or "pref_dial_vibrate_key". Tapping a label opens a
 * dialog with on and off radio buttons preset to the stored value. Picking the other button saves
 * it at once, rewrites both labels and closes the dialog. The labels are found in initView, before
 * initData fills them, as BaseActivity's onCreate runs the two in that order.
 */
package talvimex.sip.ui;

import android.app.Dialog;
import android.view.View;
import android.view.Window;
import android.widget.RadioGroup;
import android.widget.TextView;

import cn.solreren.hidecall.R;
import cn.solreren.hidecall.databinding.ActivitySetToneBinding;

import talvimex.sip.utils.CallBackPreferencesWrapper;

/**
 * Title: ActivitySetTone<br>
 * Description: 音效设置：拨号按键音和拨号按键震动的开关，拨号盘按这两个设置发声、震动<br>
 */
public class ActivitySetTone extends BaseActivity<ActivitySetToneBinding> implements View.OnClickListener {

    /**
     * Key-tone label; showSettings rewrites its whole text after each change.
     */
    private TextView tvDialTone;
    private TextView tvDialVibrate;

    public ActivitySetTone() {
        super(R.layout.activity_set_tone);
    }

    @Override
    protected void initView() {
        // viewInit finds both labels, which showSettings in initData then needs.
        viewInit();
    }

    @Override
    protected void initData() {
        showSettings();
    }

    @Override
    protected void viewInit() {
        // Finds the shared title bar; without it showBackButton and setMyTitle do nothing.
        super.viewInit();
        showBackButton();
        setMyTitle(getString(R.string.fun_tone));
        tvDialTone = findViewById(R.id.textView_function_dialtone);
        tvDialVibrate = findViewById(R.id.textView_function_dialvibrate);
        tvDialTone.setOnClickListener(this);
        tvDialVibrate.setOnClickListener(this);
    }

    private void showSettings() {
        // Text is the setting's name, a full-width colon, then "开启" or "关闭" from onOff.
        tvDialTone.setText(getString(R.string.function_dial_tones) + "：" + onOff("pref_dial_tone_key"));
        tvDialVibrate.setText(getString(R.string.function_dial_vibrate) + "：" + onOff("pref_dial_vibrate_key"));
    }

    /**
     * Maps the stored boolean under key to its display word: true gives "开启", anything else "关闭".
     */
    private String onOff(String key) {
        return CallBackPreferencesWrapper.getInstance().getPreferenceBooleanValue(key) ? "开启" : "关闭";
    }

    @Override
    public void onClick(View v) {
        // Any other clicked view is taken as the vibrate label, as only these two labels get this
        // listener.
        if (v.getId() == R.id.textView_function_dialtone) {
            choose(R.layout.dialog_dial_tone, "pref_dial_tone_key");
        } else {
            choose(R.layout.dialog_dial_vibrate, "pref_dial_vibrate_key");
        }
    }

    /**
     * Asks on or off in the setting's dialog; the choice is saved at once.
     */
    private void choose(int layoutId, final String key) {
        final Dialog dialog = new Dialog(this, R.style.MyDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(layoutId);
        // Both dialog layouts are read through the same ids, so each must hold radiogroup_dialtone
        // with rb_on and rb_off.
        RadioGroup group = dialog.findViewById(R.id.radiogroup_dialtone);
        // The group is preset before the listener is attached, so presetting neither saves nor
        // closes the dialog.
        group.check(CallBackPreferencesWrapper.getInstance().getPreferenceBooleanValue(key) ? R.id.rb_on : R.id.rb_off);
        group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Any checked id other than rb_on saves false. Tapping the button that is already
                // checked fires no change, so the dialog stays open.
                CallBackPreferencesWrapper.getInstance().setPreferenceBooleanValue(key, checkedId == R.id.rb_on);
                showSettings();
                dialog.dismiss();
            }
        });
        dialog.show();
    }
}
