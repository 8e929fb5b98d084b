package talvimex.sip.ui;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import cn.solreren.hidecall.R;

/**
 * 用户协议和隐私政策: shows both texts with 同意 / 不同意. Agreeing calls onOkClick, refusing calls
 * onCancelClick; the dialog then closes. It cannot be closed otherwise, so one of the two is chosen.
 */
public class DialogProtocol extends Dialog implements View.OnClickListener {

    private TalvimexDialogListener listener;

    public interface TalvimexDialogListener {
        public void onOkClick();
        public void onCancelClick();
    }

    /**
     * The listener is called without a null check, so it must not be null.
     */
    public DialogProtocol(Context context, TalvimexDialogListener listener) {
        super(context, R.style.MyDialog);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setCancelable(false);
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_protocol);
        findViewById(R.id.dialog_btn_ok).setOnClickListener(this);
        findViewById(R.id.dialog_btn_cancel).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Each button calls the listener first and closes after, so the listener runs while the
        // dialog is still showing.
        switch (v.getId()) {
            case R.id.dialog_btn_cancel:
                listener.onCancelClick();
                dismiss();
                break;
            case R.id.dialog_btn_ok:
                listener.onOkClick();
                dismiss();
                break;
            default:
                break;
        }
    }
}
