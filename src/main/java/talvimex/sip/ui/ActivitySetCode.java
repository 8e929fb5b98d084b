/*
 * Lets the user view and edit an area code stored in preferences under PREF_AREA_CODE_KEY. The
 * field is filled from preferences on creation. OK either clears the stored value when the field
 * is empty or saves a value that passes a format check, and the screen then closes.
 */
package talvimex.sip.ui;

import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import cn.solreren.hidecall.R;

import talvimex.sip.ui.utils.ActionModeCallbackInterceptor;
import talvimex.sip.utils.CallBackPreferencesWrapper;
import talvimex.sip.utils.StringTools;

/**
 * 设置区域码
 */
public class ActivitySetCode extends Activity implements View.OnClickListener {

    private EditText etAreaCode;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_set_areacode);
        initView();
    }

    private void initView(){
        findViewById(R.id.btn_nav_left).setVisibility(View.VISIBLE);
        TextView tvTitle = findViewById(R.id.sys_title_txt);
        tvTitle.setText(this.getString(R.string.fun_areacode));
        etAreaCode = findViewById(R.id.et_area_code);
        CallBackPreferencesWrapper wrapper = CallBackPreferencesWrapper.getInstance();
        // Shows the stored value so the user edits the current setting rather than starting blank.
        String areaCode = wrapper.getPreferenceStringValue("PREF_AREA_CODE_KEY");
        etAreaCode.setText(areaCode);

        this.findViewById(R.id.btn_ok).setOnClickListener(this);
        this.findViewById(R.id.btn_nav_left).setOnClickListener(this);

        // Same long-press and action-mode setup as the register screen's input fields.
        etAreaCode.setLongClickable(false);
        if (MyApplication.isCompatible(Build.VERSION_CODES.M)) {
            this.etAreaCode.setCustomSelectionActionModeCallback(new ActionModeCallbackInterceptor());
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_nav_left:
                finish();
                break;

            case R.id.btn_ok:
                String areaCode = etAreaCode.getText().toString();
                if(StringTools.isNull(areaCode)){
                    //保存为空
                    CallBackPreferencesWrapper wrapper = CallBackPreferencesWrapper.getInstance();
                    wrapper.setPreferenceStringValue("PREF_AREA_CODE_KEY", "");
                    Toast.makeText(this, "区号设置已取消！", Toast.LENGTH_LONG).show();
                }else {
                    // Accepts at most five characters that start with 0. For example, "0755" is
                    // saved, while "755" and "012345" are rejected and the screen stays open for
                    // correction.
                    if(areaCode.length()>5 || !areaCode.startsWith("0")){
                        Toast.makeText(this, "区号输入错误，请重新输入！", Toast.LENGTH_LONG).show();
                        return;
                    }
                    CallBackPreferencesWrapper wrapper = CallBackPreferencesWrapper.getInstance();
                    wrapper.setPreferenceStringValue("PREF_AREA_CODE_KEY", areaCode);
                    Toast.makeText(this, "保存成功！", Toast.LENGTH_LONG).show();
                }
                // Reached after either a clear or a save, so both of those paths close the screen.
                ActivitySetCode.this.finish();
                break;

            default:
                break;
        }
    }
}
