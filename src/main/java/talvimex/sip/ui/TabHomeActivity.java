package talvimex.sip.ui;

import android.Manifest;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import cn.solreren.hidecall.R;
import cn.solreren.hidecall.databinding.ActivityMainBinding;
import cn.solreren.services.ApiConfig;
import cn.solreren.services.DataChangeEvent;

import com.garrotix.mylibrary.base.XAppActivityManager;
import com.garrotix.mylibrary.util.OnPermissionCallBackListener;
import com.garrotix.mylibrary.util.PermissionXUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import talvimex.sip.models.UpdateInfo;
import talvimex.sip.ui.message.MessageActivity;
import talvimex.sip.utils.CallBackPreferencesWrapper;
import talvimex.sip.utils.ConstValues;
import talvimex.sip.utils.StringTools;

/**
 * Title: TabHomeActivity<br>
 * Description: 主界面。底部栏(layout_main_bar)依次是拨号、通讯录、充值、发现、更多、消息；
 * 打开一个标签即启动该标签的界面<br>
 */
public class TabHomeActivity extends BaseActivity<ActivityMainBinding> {
    /**
     * Tab numbers are the bar's child positions, and TAB_ICONS and TAB_SCREENS follow the same
     * order, so all three must change together.
     */
    public static final int TAB_DIALER = 0;
    public static final int TAB_CONTACT = 1;
    public static final int TAB_RECHARGES = 2;
    public static final int TAB_FIND = 3;
    public static final int TAB_MORE = 4;
    public static final int TAB_MESSAGE = 5;

    /** Each tab's icon, normal and selected, in the bar's order. */
    private static final int[][] TAB_ICONS = {
            {R.drawable.ic_tab_visibility_normal, R.drawable.ic_tab_visibility_pressed},
            {R.drawable.tab_addcontact_image_btn, R.drawable.ic_tab_contacts_pressed},
            {R.drawable.ic_tab_money_normal, R.drawable.ic_tab_money_pressed},
            {R.drawable.ic_tab_find_normal, R.drawable.ic_tab_find_pressed},
            {R.drawable.ic_tab_more_normal, R.drawable.ic_tab_more_pressed},
            {R.drawable.icon_message, R.drawable.icon_message_select},
    };

    /** The screen each tab opens, in the bar's order; a tab is joined when its screen is in the build. */
    private static final Class<?>[] TAB_SCREENS = {
            ActivityDialer.class,
            ActivityPhoneBook.class,
            ActivityRecharges.class,
            ActivityFind.class,
            ActivityMoreSettings.class,
            MessageActivity.class,
    };

    /** The phone, contacts and call-log permissions the dialer asks for at its start. */
    private static final String[] PERMISSIONS = {
            Manifest.permission.CALL_PHONE,
            Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.READ_CONTACTS,
            Manifest.permission.WRITE_CONTACTS,
            Manifest.permission.READ_CALL_LOG,
            Manifest.permission.WRITE_CALL_LOG,
    };
    /**
     * The answer goes to the onRequestPermissionsResult of the screen that asked, which may not be
     * this one.
     */
    private static final int REQUEST_PERMISSIONS = 1;

    /**
     * Set in initView. onDestroy clears it only while it still points here, so a late destroy of
     * an older instance leaves a newer one in place.
     */
    private static TabHomeActivity instance;

    private LinearLayout mainBar;

    /**
     * The update check's answer (UpdateService, started from ActivityMoreSettings): the check's
     * waiting dialog closes and the result is shown on the screen in front.
     */
    private final BroadcastReceiver updateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A missing UpdateInfo means the server offered no update.
            UpdateInfo updateInfo = (UpdateInfo) intent.getSerializableExtra(ConstValues.DATA_UPDATEINFO);
            // Defaults to true, so a broadcast without the flag shows the result.
            boolean bShowResultDialog = intent.getBooleanExtra(ConstValues.DATA_UPDATE_SHOW_RESULT_DIALOG, true);
            // The waiting dialog closes whether or not an update exists.
            if (ActivityMoreSettings.getInstance() != null && ActivityMoreSettings.getInstance().dialog != null) {
                ActivityMoreSettings.getInstance().dialog.dismiss();
            }
            // Dialogs need a showing Activity; the front screen is used, falling back to this one.
            Activity front = XAppActivityManager.getInstance().currentActivity();
            if (front == null) {
                front = TabHomeActivity.this;
            }
            if (updateInfo == null) {
                if (bShowResultDialog) {
                    new TalvimexDialog(front, null, getString(R.string.title_warning),
                            getString(R.string.download_no_update), true, false, false).show();
                }
                return;
            }
            // The same UpdateInfo goes both into the constructor, which downloads it, and into
            // check, which compares it.
            new DownLoadManager(front, updateInfo, bShowResultDialog).check(updateInfo);
        }
    };

    public TabHomeActivity() {
        super(R.layout.activity_main);
    }

    public static TabHomeActivity getInstance() {
        return instance;
    }

    @Override
    protected void initView() {
        instance = this;
        mainBar = findViewById(R.id.layout_main_bar);
        // Each child's index is its tab, so the bar must hold exactly the tabs of TAB_ICONS, in
        // order, and selectTab casts each child to TextView.
        for (int i = 0; i < mainBar.getChildCount(); i++) {
            final int tab = i;
            mainBar.getChildAt(i).setOnClickListener(v -> selectTab(tab, null));
        }
        IntentFilter filter = new IntentFilter(ConstValues.ACTION_UPDATE);
        // From Android 13 this flag keeps other apps' broadcasts out; from API 34 an export flag
        // is required for receivers like this one.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(updateReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(updateReceiver, filter);
        }
    }

    @Override
    protected void initData() {
        // The launch Intent's data (tel:, sip:) goes on to the dialer.
        selectTab(TAB_DIALER, getIntent().getData());
        // Without a stored login the home asks for one, the way ActivityMoreSettings does.
        if (StringTools.isNull(CallBackPreferencesWrapper.getInstance().getPreferenceStringValue("pref_call_key"))) {
            // The dialer was started just above, so the login screen opens on top of it.
            startActivityForResult(new Intent(this, ActivityLogin.class), 101);
        }
    }

    /**
     * Marks the tab in the bar and opens its screen, bringing it to the front when it is open already.
     */
    public void selectTab(int tab, Uri data) {
        for (int i = 0; i < mainBar.getChildCount(); i++) {
            TextView item = (TextView) mainBar.getChildAt(i);
            item.setSelected(i == tab);
            // Column 1 is the selected icon and column 0 the normal one; a bar with more than six
            // children overruns the array.
            item.setCompoundDrawablesWithIntrinsicBounds(0, TAB_ICONS[i][i == tab ? 1 : 0], 0, 0);
        }
        if (TAB_SCREENS[tab] != null) {
            // FLAG_ACTIVITY_REORDER_TO_FRONT brings an open screen forward instead of stacking a
            // second one.
            Intent intent = new Intent(this, TAB_SCREENS[tab]).setData(data)
                    .addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            if (tab == TAB_FIND) {
                // The find page is the shop's orders, the page ActivityFind also falls back to.
                intent.putExtra(ConstValues.DATA_WEB_URL, ApiConfig.getShopOrderUrl());
            }
            startActivity(intent);
        }
    }

    /**
     * Puts the number into the dialer and brings the dialer tab to the front.
     */
    public static void setNumberToDial(String number) {
        // instance must be set, so this works only between initView and onDestroy; otherwise it
        // throws NullPointerException.
        instance.setAddressAndGoToDialer(number);
    }

    /**
     * A dialer not open yet gets the number with its start (a sip: Uri only fills the field).
     */
    public void setAddressAndGoToDialer(String number) {
        // An open dialer gets the number directly. Otherwise it travels in the start Intent, for
        // example 12345 as sip:12345.
        ActivityDialer dialer = ActivityDialer.getInstance();
        if (dialer != null) {
            dialer.setContactAddress(number);
            dialer.setTitleBtn(0);
        }
        selectTab(TAB_DIALER, dialer == null ? Uri.fromParts("sip", number, null) : null);
    }

    public void selectDialerTab() {
        selectTab(TAB_DIALER, null);
    }

    public void selectRechargesTab() {
        selectTab(TAB_RECHARGES, null);
    }

    public int getMainBarVisibility() {
        return mainBar.getVisibility();
    }

    public void setMainBarVisibility(boolean visible) {
        mainBar.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * Asks, from the screen in front, for those of the phone, contacts and call-log permissions not granted yet.
     */
    public void checkPermission() {
        List<String> missing = new ArrayList<>();
        for (String permission : PERMISSIONS) {
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (!missing.isEmpty()) {
            // Only missing permissions are asked for, so with all granted no prompt appears.
            ActivityCompat.requestPermissions(front(), missing.toArray(new String[0]), REQUEST_PERMISSIONS);
        }
    }

    /**
     * True when calls may be placed; else asks from the screen in front, and a grant there posts
     * DataChangeEvent "PHONE_PERMISSION".
     */
    public boolean checkPhonePermission() {
        // Permissions are granted to the whole app, so checking against this Context answers for
        // every screen.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {
            return true;
        }
        PermissionXUtil.INSTANCE.requestAnyPermission(front(), Manifest.permission.CALL_PHONE, new OnPermissionCallBackListener() {
            @Override
            public void onAgree() {
                EventBus.getDefault().post(new DataChangeEvent("PHONE_PERMISSION"));
            }

            @Override
            public void onDisAgree() {
            }
        });
        // Returns false even if the user then grants; callers act on the PHONE_PERMISSION event
        // instead.
        return false;
    }

    /** The screen in front, to ask from: a request's answer reaches only the screen that asked. */
    private AppCompatActivity front() {
        Activity front = XAppActivityManager.getInstance().currentActivity();
        // Falls back to this when there is no front screen or it is not an AppCompatActivity.
        return front instanceof AppCompatActivity ? (AppCompatActivity) front : this;
    }

    @Override
    protected void onDestroy() {
        // Pairs with the registration in initView.
        unregisterReceiver(updateReceiver);
        if (instance == this) {
            instance = null;
        }
        super.onDestroy();
    }
}
