/*
 * Shows the number in dialog_dial_net with OK and cancel buttons. Each button calls the matching
 * listener method, when there is a listener, and then closes the dialog. Closing by the back key
 * calls neither method.
 */
package talvimex.sip.ui;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import cn.solreren.hidecall.R;

/**
 * Asks before a number is called through the server's call back (a net call).
 */
public class DialogDialNet extends Dialog implements View.OnClickListener {

    /**
     * Shown exactly as given.
     */
    private final String number;
    /**
     * May be null; the buttons then only close the dialog.
     */
    private final TalvimexDialogListener listener;

    /**
     * A separate type from DialogDialSystem's interface of the same name, so the two cannot share
     * one listener.
     */
    public interface TalvimexDialogListener {
        public void onOkClick();
        public void onCancelClick();
    }

    public DialogDialNet(Context context, String number, TalvimexDialogListener listener) {
        super(context, R.style.MyDialog);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.number = number;
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_dial_net);
        ((TextView) findViewById(R.id.dialog_textview_message)).setText(number);
        findViewById(R.id.dialog_btn_ok).setOnClickListener(this);
        findViewById(R.id.dialog_btn_cancel).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.dialog_btn_ok:
                // The listener runs while the dialog is still showing, and it is closed right
                // after.
                if (listener != null)
                    listener.onOkClick();
                dismiss();
                break;
            case R.id.dialog_btn_cancel:
                if (listener != null)
                    listener.onCancelClick();
                dismiss();
                break;
            // No other view has this listener.
            default:
                break;
        }
    }
}
