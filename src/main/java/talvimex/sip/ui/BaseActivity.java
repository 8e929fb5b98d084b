package talvimex.sip.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.solreren.hidecall.R;

import com.garrotix.mylibrary.base.XAppActivityManager;

/**
 * Base of the app's screens: onCreate sets the layout given to the constructor as the content view
 * through data binding, then runs initView() and initData(). viewInit() finds the shared title bar
 * (layout systitle), when the layout has one, for showBackButton(), hideBackButton() and
 * setMyTitle(). The screen keeps XAppActivityManager's current activity up to date.
 */
public abstract class BaseActivity<B extends ViewDataBinding> extends AppCompatActivity {
    protected String TAG = getClass().getSimpleName();
    protected B binding;
    private final int layoutId;
    private View btnNavLeft;
    private TextView tvTitle;

    public BaseActivity(int layoutId) {
        this.layoutId = layoutId;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Added on create and again on every resume, so the manager's current activity follows the
        // screen in front.
        XAppActivityManager.getInstance().addActivity(this);
        // binding is set before initView and initData, so both may use it.
        binding = DataBindingUtil.setContentView(this, layoutId);
        initView();
        initData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        XAppActivityManager.getInstance().addActivity(this);
    }

    @Override
    protected void onDestroy() {
        // Removed before the superclass tears the activity down.
        XAppActivityManager.getInstance().removeActivity(this);
        super.onDestroy();
    }

    protected abstract void initView();

    protected abstract void initData();

    /**
     * Finds the title bar; running it again finds the same views. The back button closes the
     * screen.
     */
    protected void viewInit() {
        // Either view may be missing from a layout without the title bar. The back and title calls
        // below then do nothing.
        btnNavLeft = findViewById(R.id.btn_nav_left);
        tvTitle = findViewById(R.id.sys_title_txt);
        if (btnNavLeft != null) {
            btnNavLeft.setOnClickListener(v -> finish());
        }
    }

    /**
     * Does nothing until viewInit has run.
     */
    protected void showBackButton() {
        if (btnNavLeft != null) {
            btnNavLeft.setVisibility(View.VISIBLE);
        }
    }

    protected void hideBackButton() {
        if (btnNavLeft != null) {
            btnNavLeft.setVisibility(View.GONE);
        }
    }

    protected void setMyTitle(String title) {
        if (tvTitle != null) {
            tvTitle.setText(title);
        }
    }
}
