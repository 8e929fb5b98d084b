/*
 * A general alert dialog whose parts are chosen by three flags. showButtons shows or hides the
 * button row, showWaiting the spinner, and showCancelButton the cancel button inside that row. The
 * constructor stores the texts and flags, and onCreate applies them to the views once the layout
 * exists. Either button calls the optional listener and then dismisses the dialog.
 */
package talvimex.sip.ui;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import cn.solreren.hidecall.R;

import talvimex.sip.utils.StringTools;

/**
 * The app's alert: a title, a message and OK / cancel, or, in its waiting form, a title, a message
 * and a spinner with no buttons, which the caller dismisses when the work is done.
 */
public class TalvimexDialog extends Dialog implements View.OnClickListener {

    private Button btnOk, btnCancel;
    private ProgressBar pbWaiting;
    private LinearLayout linearlayoutButtons;
    private TextView tvTitle, tvMessage;
    private TalvimexDialogListener listener;
    String title, message;
    /**
     * These are set only by the constructor and applied once in onCreate.
     */
    private boolean showButtons, showWaiting;
    private boolean showCancelButton;

    /**
     * Both callbacks run before the dialog closes, on the UI thread. The listener may be null.
     */
    public interface TalvimexDialogListener {
        public void onOkClick();
        public void onCancelClick();
    }

    /**
     * This six-argument form shows the cancel button.
     */
    public TalvimexDialog(Context context, TalvimexDialogListener listener, String title, String message, boolean showButtons, boolean showWaiting) {
        this(context, listener, title, message, showButtons, showWaiting, true);
    }

    public TalvimexDialog(Context context, TalvimexDialogListener listener, String title, String message, boolean showButtons, boolean showWaiting, boolean showCancelButton) {
        super(context, R.style.MyDialog);
        // The no-title feature must be requested before content is set, and content is set later,
        // in onCreate.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.listener = listener;
        this.title = title;
        this.message = message;
        this.showButtons = showButtons;
        this.showWaiting = showWaiting;
        this.showCancelButton = showCancelButton;
        // The waiting form stays until its caller dismisses it.
        if (!showButtons)
            setCancelable(false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_common);
        tvTitle = findViewById(R.id.dialog_textview_title);
        tvMessage = findViewById(R.id.dialog_textview_message);
        // A title that StringTools.isNull rejects keeps whatever text the layout defines; the
        // message below works the same way.
        if (!StringTools.isNull(title))
            tvTitle.setText(title);
        if (!StringTools.isNull(message))
            tvMessage.setText(message);
        btnOk = findViewById(R.id.dialog_btn_ok);
        btnOk.setOnClickListener(this);
        btnCancel = findViewById(R.id.dialog_btn_cancel);
        btnCancel.setOnClickListener(this);
        linearlayoutButtons = findViewById(R.id.dialog_layout_buttons);
        // Without buttons the dialog is also not cancelable (see the constructor), so only the
        // caller's dismiss() closes it.
        linearlayoutButtons.setVisibility(showButtons ? View.VISIBLE : View.GONE);
        pbWaiting = findViewById(R.id.dialog_progressbar);
        pbWaiting.setVisibility(showWaiting ? View.VISIBLE : View.GONE);
        // Hiding cancel alone still leaves OK. It has no effect when the whole row is hidden.
        btnCancel.setVisibility(showCancelButton ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.dialog_btn_cancel:
                if (listener != null)
                    listener.onCancelClick();
                dismiss();
                break;
            case R.id.dialog_btn_ok:
                if (listener != null)
                    listener.onOkClick();
                dismiss();
                break;
            // Ids other than the two buttons do nothing.
            default:
                break;
        }
    }
}
