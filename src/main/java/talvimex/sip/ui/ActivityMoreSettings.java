/*
 * Shows the "more settings" menu: viewInit points every menu row at the one onClick switch, which
 * opens a screen, shows a dialog or starts a service for each row id. onResume refreshes the user
 * name and calls initData, so the news title is fetched again on every return to this screen. The
 * static instance is set in initView and cleared in onDestroy, so getInstance returns null
 * whenever no live screen exists. The logout and unregister rows both depend on the stored
 * "pref_call_key": logout blanks it, and unregister treats a blank key as signed out.
 */
package talvimex.sip.ui;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import cn.solreren.hidecall.R;
import cn.solreren.hidecall.databinding.ActivityMoreSettingsBinding;
import cn.solreren.hidecall.models.AdItem;
import cn.solreren.services.ApiConfig;
import cn.solreren.services.CallApiService;
import cn.solreren.services.GsonTools;
import cn.solreren.services.HttpThirdApiResponseCallback;
import cn.solreren.services.ReturnData;

import com.google.gson.JsonObject;
import com.umeng.analytics.MobclickAgent;
import com.zaldalor.mylibrary.util.user.LoginUtil;

import talvimex.sip.services.UpdateService;
import talvimex.sip.utils.CallBackPreferencesWrapper;
import talvimex.sip.utils.StringTools;

public class ActivityMoreSettings extends BaseActivity<ActivityMoreSettingsBinding> implements View.OnClickListener{

    private TextView tvUserId;
    private TextView tvNews;
    /**
     * Set in initView and reset to null in onDestroy, so other classes reach the live screen
     * through getInstance and get null once it is destroyed.
     */
    private static ActivityMoreSettings instance;
    private CallApiService mCallApiService = new CallApiService();
    public static ActivityMoreSettings getInstance() {
        return instance;
    }


    /**
     * Kept in a public field rather than a local, so the update-check dialog stays reachable
     * through the instance after onClick returns.
     */
    public TalvimexDialog dialog;

    public ActivityMoreSettings() {
        super(R.layout.activity_more_settings);
    }

    @Override
    protected void initView() {
        viewInit();
        instance = this;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Relies on viewInit having already assigned tvUserId; the name is read from preferences
        // on each resume, so a change made on another screen shows up here.
        tvUserId.setText(CallBackPreferencesWrapper.getInstance().getUsername());
        // Runs on every resume, so each return to this screen starts a new news request.
        initData();
    }

    /**
     * 初始化组件
     */
    @Override
    protected void viewInit() {
        super.viewInit();
        tvUserId = findViewById(R.id.tv_user_id);
        tvNews = findViewById(R.id.tv_news);
        findViewById(R.id.iv_news).setOnClickListener(this);
        findViewById(R.id.layout_query_balance).setOnClickListener(this);
        findViewById(R.id.layout_change_pwd).setOnClickListener(this);
        findViewById(R.id.layout_tone).setOnClickListener(this);
        findViewById(R.id.layout_dial_setting).setOnClickListener(this);
        findViewById(R.id.layout_setting_province).setOnClickListener(this);
        findViewById(R.id.layout_setting_tc).setOnClickListener(this);
        findViewById(R.id.layout_areacode).setOnClickListener(this);
        findViewById(R.id.layout_update).setOnClickListener(this);
        findViewById(R.id.layout_logout).setOnClickListener(this);
        findViewById(R.id.layout_exit).setOnClickListener(this);
        findViewById(R.id.layout_about).setOnClickListener(this);
        findViewById(R.id.layout_help).setOnClickListener(this);
        findViewById(R.id.layout_provicy).setOnClickListener(this);
        findViewById(R.id.layout_unregister).setOnClickListener(this);
    }

    @Override
    protected void initData() {
        // Fetches the content entry for the configured news id; the same URL is opened in a web
        // view when iv_news is tapped.
        mCallApiService.get(ApiConfig.getContentUrl(ApiConfig.getNewsId()),new HttpThirdApiResponseCallback() {
            @Override
            public void apiResponse(String url, String responseString) {
                // The response handler changes views, and Android only allows that on the main
                // thread, so the parsing and UI work are posted there.
                ActivityMoreSettings.this.runOnUiThread(new Runnable() {
                    public void run() {
                        JsonObject statusNode = GsonTools.fromJson(responseString, JsonObject.class);
                        Integer status = GsonTools.parseJsonNodeAsInt(statusNode, "status");
                        GsonTools.parseJsonNodeAsString(statusNode, "msg");
                        // Only status 1 counts as success; a missing status parses to null and is
                        // ignored, leaving the previous news text in place.
                        if(status!=null && status.equals(1)){
                            JsonObject datas = GsonTools.parseJsonNodeAsObject(statusNode, "datas");
                            //获取具体数据
                            final AdItem item = GsonTools.fromJson(GsonTools.toJson(datas), AdItem.class);
                            if(item!=null){
                                String title = item.getTitle();
                                // A missing or empty title is replaced by the placeholder, so the
                                // row still shows text once an item has parsed.
                                if(StringTools.isNull(title)){
                                    title = "暂无消息";
                                }
                                if(!StringTools.isNull(title)){
                                    tvNews.setText(title);
                                    // The listener captures the parsed item, so a tap opens the
                                    // detail screen for the entry fetched most recently.
                                    tvNews.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            Intent intent = new Intent(ActivityMoreSettings.this,ActivitySystemNews.class);
                                            // The id goes under "data.id", the same extra key that
                                            // ActivityNews reads its id from.
                                            intent.putExtra("data.id", item.getId());
                                            startActivity(intent);
                                        }
                                    });
                                }
                            }
                        }
                    }
                });
            }

            // Only the raw-string overload updates the screen; this ReturnData form does nothing.
            @Override
            public void apiResponse(String s, ReturnData returnData) {

            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_news:
                ActivityWebView.startWebActivity(this,"消息中心", ApiConfig.getContentUrl(ApiConfig.getNewsId()));
                break;
            case R.id.layout_query_balance://查询余额
                startActivity(new Intent(this, ActivityQueryBalance.class));
                break;
            case R.id.layout_change_pwd://修改密码
                startActivity(new Intent(this, ActivityChangePwd.class));
                break;
            case R.id.layout_tone://音效设置
                startActivity(new Intent(this, ActivitySetTone.class));
                break;
            case R.id.layout_dial_setting://拨号模式
                new DialogSettingDial(this).show();
                break;
            case R.id.layout_setting_province://常用地
                new DialogSettingProvince(this).show();
                break;
            case R.id.layout_setting_tc://套餐绑定
                new DialogSettingTC(this).show();
                break;
            case R.id.layout_areacode://区号设置
                startActivity(new Intent(this, ActivitySetCode.class));
                break;
            case R.id.layout_update://检查更新
                // The update check runs in UpdateService; this handler only starts it and shows a
                // non-cancelable checking notice.
                startService(new Intent(ActivityMoreSettings.this,UpdateService.class));
                dialog = new TalvimexDialog(ActivityMoreSettings.this, null, getString(R.string.title_warning), getString(R.string.text_checking_update),false, true);
                dialog.show();
                break;
            case R.id.layout_logout://注销登出
            case R.id.layout_exit:
                /**
                 * 退出登录, 删除 pref 中的帐号密码等信息 跳转回 ActivityLogin
                 */
                try{
                    // Logout resets the first-launch flag, blanks the call key and password, signs
                    // the analytics profile off and clears the login token, in that order, before
                    // opening login.
                    CallBackPreferencesWrapper.getInstance().setPreferenceBooleanValue("first_launch_suceeded_once_key", false);
                    // Blanking this key is what makes the unregister row below treat the user as
                    // signed out.
                    CallBackPreferencesWrapper.getInstance().setPreferenceStringValue("pref_call_key", "");
                    CallBackPreferencesWrapper.getInstance().setPassword("");
                    MobclickAgent.onProfileSignOff();
                    LoginUtil.setToken("");
                    // When the home tab exists, login is launched from it with request code 101,
                    // so the login result goes to the home tab rather than to this screen.
                    if(TabHomeActivity.getInstance()!=null){
                        TabHomeActivity.getInstance().startActivityForResult(new Intent(TabHomeActivity.getInstance(), ActivityLogin.class), 101);
                    }else{
                        startActivity(new Intent(this, ActivityLogin.class));
                    }
                }catch(Exception ex){
                }
                break;
            case R.id.layout_about://联系方式
                startActivity(new Intent(this,ActivityKefu2.class));
                break;
            case R.id.layout_provicy://用户协议
                Intent intent = new Intent(this,ActivityWebProtocol.class);
                intent.putExtra("data.id",ApiConfig.getProvicyId());
                startActivity(intent);
                break;
            case R.id.layout_help://常见问题
                Intent intenthelp = new Intent(this,ActivityHelp.class);
                intenthelp.putExtra("data.id",ApiConfig.getHelpId());
                startActivity(intenthelp);
                break;
            case R.id.layout_unregister://账号注销
                // A blank call key means no one is signed in. Logout leaves it blank, so
                // unregister right after logout leads to the login screen.
                String call_key =  CallBackPreferencesWrapper.getInstance().getPreferenceStringValue("pref_call_key");
                boolean needlogin = StringTools.isNull(call_key);
                if(needlogin){
                    Toast.makeText(this,"请先登录后再操作！",Toast.LENGTH_SHORT).show();
                    // As on the logout path: through the home tab when it exists, else a plain start.
                    if(TabHomeActivity.getInstance()!=null){
                        TabHomeActivity.getInstance().startActivityForResult(new Intent(TabHomeActivity.getInstance(), ActivityLogin.class), 101);
                    }else{
                        startActivity(new Intent(this, ActivityLogin.class));
                    }
                }else{
                    startActivity(new Intent(this, ActivityUnregister.class));
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Cleared before the superclass teardown, so getInstance never returns a destroyed screen.
        instance = null;
        super.onDestroy();
    }

}
