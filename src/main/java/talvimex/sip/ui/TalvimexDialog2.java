/*
 * A dialog with a title, a message, an optional button row, a progress bar and a cancel button,
 * which closes itself after a countdown. The constructors only store options; onCreate inflates
 * the layout and initView applies those options. show starts a Timer that posts the remaining
 * seconds to mHandler once per second, and the handler writes them into the OK button's label.
 * When the count drops below zero the task posts CLOSE and the handler dismisses the dialog.
 * Either button notifies the listener and then dismisses, and dismiss stops the timer.
 */
package talvimex.sip.ui;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import cn.solreren.hidecall.R;

import java.util.Timer;
import java.util.TimerTask;

import talvimex.sip.utils.StringTools;

public class TalvimexDialog2 extends Dialog implements View.OnClickListener {

    /**
     * Values of Message.what, exchanged between the timer task and mHandler.
     */
    private final static int CUT_DOWN_SECONDS = 1;
    private final static int CLOSE = 2;
    /**
     * Countdown start value and the only state of the countdown. A second show() on the same
     * instance resumes from wherever the previous countdown stopped, or starts again from 5 when
     * it ran out.
     */
    private int second = 5;
    private Timer timer;
    private TimerTask task;

    private Button btnOk, btnCancel;
    private ProgressBar pbWaiting;
    private LinearLayout linearlayoutButtons;
    private TextView tvTitle, tvMessage;
    private TalvimexDialogListener listener;
    String title, message;
    private boolean showButtons, showWaiting;
    private boolean showCancelButton;//用于显示取消按钮

    public interface TalvimexDialogListener {
        public void onOkClick();
        public void onCancelClick();
    }

    /**
     * requestWindowFeature has to come before setContentView, which runs in onCreate, so every
     * constructor calls it here. By default the buttons and cancel button are shown and the
     * progress bar is hidden.
     */
    public TalvimexDialog2(Context context, TalvimexDialogListener listener) {
        super(context, R.style.MyDialog);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.listener = listener;
        this.showButtons = true;
        this.showWaiting = false;
        this.showCancelButton = true;
    }

    public TalvimexDialog2(Context context, TalvimexDialogListener listener, String title, String message) {
        super(context, R.style.MyDialog);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.listener = listener;
        this.title = title;
        this.message = message;
        this.showButtons = true;
        this.showWaiting = false;
        this.showCancelButton = true;
    }

    public TalvimexDialog2(Context context, TalvimexDialogListener listener, String title, String message, boolean showButtons, boolean showWaiting) {
        super(context, R.style.MyDialog);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.listener = listener;
        this.title = title;
        this.message = message;
        this.showButtons = showButtons;
        this.showWaiting = showWaiting;
        this.showCancelButton = true;
    }

    public TalvimexDialog2(Context context, TalvimexDialogListener listener, String title, String message, boolean showButtons, boolean showWaiting, boolean showCancelButton) {
        super(context, R.style.MyDialog);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.listener = listener;
        this.title = title;
        this.message = message;
        this.showButtons = showButtons;
        this.showWaiting = showWaiting;
        this.showCancelButton = showCancelButton;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_common2);
        initView();
    }


    /**
     * A title or message for which StringTools.isNull returns true is not set, so the layout's own
     * text stays in place.
     */
    private void initView() {
        tvTitle = findViewById(R.id.dialog_textview_title);
        tvMessage = findViewById(R.id.dialog_textview_message);
        if (!StringTools.isNull(title))
            tvTitle.setText(title);
        if (!StringTools.isNull(message))
            tvMessage.setText(message);
        btnOk = findViewById(R.id.dialog_btn_ok);
        btnOk.setOnClickListener(this);
        btnCancel = findViewById(R.id.dialog_btn_cancel);
        btnCancel.setOnClickListener(this);
        linearlayoutButtons = findViewById(R.id.dialog_layout_buttons);
        if (showButtons) {
            linearlayoutButtons.setVisibility(View.VISIBLE);
        } else {
            linearlayoutButtons.setVisibility(View.GONE);
        }
        pbWaiting = findViewById(R.id.dialog_progressbar);
        if (showWaiting) {
            pbWaiting.setVisibility(View.VISIBLE);
        } else {
            pbWaiting.setVisibility(View.GONE);
        }

        if (showCancelButton) {
            btnCancel.setVisibility(View.VISIBLE);
        } else {
            btnCancel.setVisibility(View.GONE);
        }
    }

    /**
     * The text setters do nothing until onCreate has found the views, which happens on the first
     * show.
     */
    public void setDialogTitle(String content) {
        if (tvTitle != null)
            tvTitle.setText(content);
    }

    public void setDialogTitle(int resId) {
        if (tvTitle != null)
            tvTitle.setText(getContext().getString(resId));
    }

    public void setDialogMessage(String content) {
        if (tvMessage != null)
            tvMessage.setText(content);
    }

    public void setDialogMessage(int resId) {
        if (tvMessage != null)
            tvMessage.setText(getContext().getString(resId));
    }

    /**
     * Unlike the text setters, this has no null check, so it must not be called before the dialog
     * has been created.
     */
    public void setButtonsVisible(boolean visible) {
        if (visible)
            linearlayoutButtons.setVisibility(View.VISIBLE);
        else
            linearlayoutButtons.setVisibility(View.GONE);
    }

    public void setPBWaiting(boolean waiting) {
        if (waiting)
            pbWaiting.setVisibility(View.VISIBLE);
        else
            pbWaiting.setVisibility(View.GONE);
    }

    public void setOKString(String str) {
        if (btnOk != null)
            btnOk.setText(str);
    }

    public void setOKString(int resId) {
        if (btnOk != null)
            btnOk.setText(resId);
    }

    public void setCancelString(String str) {
        if (btnCancel != null)
            btnCancel.setText(str);
    }

    public void setCancelString(int resId) {
        if (btnCancel != null)
            btnCancel.setText(resId);
    }

    /**
     * Needs the layout from onCreate as well; findViewById returns null before then.
     */
    public void showTips() {
        findViewById(R.id.dialog_textview_tips).setVisibility(View.VISIBLE);
    }

    @Override
    public void onClick(View v) {
        // The listener runs before dismiss, so it still sees the dialog as showing.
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
            default:
                break;
        }

    }

    @Override
    public void show() {
        // super.show runs onCreate the first time, so btnOk exists before any countdown message
        // reaches the handler.
        super.show();
        if (second < 0)
            second = 5;
        try {
            if (timer != null) {
                timer.cancel();
            }

            // Worked example with second at 5: the task runs at 0 ms and posts 5, then posts 4, 3,
            // 2 and 1 a second apart, and posts 0 at about 5000 ms. At that point second becomes
            // -1, the task stops and CLOSE is sent.
            timer = new Timer();
            if (task != null)
                task.cancel();
            task = new TimerTask() {
                @Override
                public void run() {
                    Message message = new Message();
                    // The current value is copied into the message before the decrement, because
                    // the handler reads it later on another thread.
                    message.arg1 = second;
                    message.what = CUT_DOWN_SECONDS;
                    mHandler.sendMessage(message);
                    second--;
                    if (second < 0) {
                        // This task and its timer: dismiss() may null the fields meanwhile.
                        this.cancel();
                        task = null;
                        Timer t = timer;
                        if (t != null)
                            t.cancel();
                        timer = null;
                        Message message2 = new Message();
                        message2.what = CLOSE;
                        mHandler.sendMessage(message2);
                    }
                }
            };
            // The first run happens immediately, then once every 1000 ms.
            timer.schedule(task, 0, 1000);
        } catch (Exception e) {

        }
    }

    @Override
    public void dismiss() {
        // Stops the countdown but leaves second unchanged, which is why a later show resumes from
        // that value.
        if (timer != null) {
            try {
                timer.cancel();
                timer = null;
            } catch (Exception e) {

            }
        }
        if (task != null) {
            try {
                task.cancel();
                task = null;
            } catch (Exception e) {
            }
        }
        super.dismiss();
    }

    /**
     * Built without an explicit Looper, so it uses the looper of the thread that creates the
     * dialog; the timer thread's messages are handled there, where the views can be changed.
     */
    private final Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case CUT_DOWN_SECONDS:
                    // This local hides the field and holds the value captured when the message was
                    // posted.
                    int second = msg.arg1;
                    btnOk.setText("确定（" + second + "秒）");
                    break;
                case CLOSE:
                    // A timeout closes the dialog without calling onOkClick or onCancelClick; by
                    // then the task has already cleared timer and task.
                    dismiss();
                    break;
                default:
                    break;
            }
        }
    };

}
