package talvimex.sip.ui;

import android.content.Intent;
import android.net.Uri;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.solreren.hidecall.R;
import cn.solreren.hidecall.databinding.ActivityMainBinding;
import cn.solreren.services.ApiConfig;

import talvimex.sip.utils.ConstValues;

/**
 * Title: TabHomeActivity<br>
 * Description: 主界面。底部栏(layout_main_bar)依次是拨号、通讯录、充值、发现、更多、消息；
 * 打开一个标签即启动该标签的界面<br>
 */
public class TabHomeActivity extends BaseActivity<ActivityMainBinding> {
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
            null,
            null,
            null,
            ActivityFind.class,
            null,
            null,
    };

    private static TabHomeActivity instance;

    private LinearLayout mainBar;

    public TabHomeActivity() {
        super(R.layout.activity_main);
    }

    public static TabHomeActivity getInstance() {
        return instance;
    }

    @Override
    protected void initView() {
        instance = this;
        mainBar = (LinearLayout) findViewById(R.id.layout_main_bar);
        for (int i = 0; i < mainBar.getChildCount(); i++) {
            final int tab = i;
            mainBar.getChildAt(i).setOnClickListener(v -> selectTab(tab, null));
        }
    }

    @Override
    protected void initData() {
        // The launch Intent's data (tel:, sip:) goes on to the dialer.
        selectTab(TAB_DIALER, getIntent().getData());
    }

    /**
     * Marks the tab in the bar and opens its screen, bringing it to the front when it is open already.
     */
    public void selectTab(int tab, Uri data) {
        for (int i = 0; i < mainBar.getChildCount(); i++) {
            TextView item = (TextView) mainBar.getChildAt(i);
            item.setSelected(i == tab);
            item.setCompoundDrawablesWithIntrinsicBounds(0, TAB_ICONS[i][i == tab ? 1 : 0], 0, 0);
        }
        if (TAB_SCREENS[tab] != null) {
            Intent intent = new Intent(this, TAB_SCREENS[tab]).setData(data)
                    .addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            if (tab == TAB_FIND) {
                // The find page is the shop's orders, the page ActivityFind also falls back to.
                intent.putExtra(ConstValues.DATA_WEB_URL, ApiConfig.getShopOrderUrl());
            }
            startActivity(intent);
        }
    }

    @Override
    protected void onDestroy() {
        if (instance == this) {
            instance = null;
        }
        super.onDestroy();
    }
}
