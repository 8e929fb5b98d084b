/*
 * Runs the startup screen: it stops at once on devices where an su binary is found, and shows a
 * protocol dialog when the "pre_is_frist_run" preference is set. Otherwise, or after OK in that
 * dialog, it initializes analytics and the support chat client and, one second later through
 * mHandler, asks a config endpoint whether and from which channel to show a splash ad. Every ad
 * path, and a skipped ad, ends in toHome, which opens the home tab screen. toHome, onResume and
 * onPause share canJumpImmediately, so the jump happens only while the activity is resumed,
 * waiting for onResume when an ad ends while paused.
 */
package talvimex.sip.ui;

import android.app.ActivityManager;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.widget.FrameLayout;
import android.widget.Toast;

import cn.solreren.hidecall.R;
import cn.solreren.hidecall.databinding.ActivityLauncherBinding;
import cn.solreren.services.ApiConfig;
import cn.solreren.services.CallApiService;
import cn.solreren.services.HttpThirdApiResponseCallback;
import cn.solreren.services.ReturnData;

import com.bytedance.sdk.openadsdk.CSJAdError;
import com.qq.e.comm.util.AdError;
import com.garrotix.ad.util.AdUtil;
import com.garrotix.ad.util.GDTAdUtil;
import com.garrotix.mylibrary.util.GsonUtil;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.v5kf.client.lib.Logger;
import com.v5kf.client.lib.V5ClientAgent;
import com.v5kf.client.lib.V5ClientConfig;
import com.v5kf.client.lib.callback.V5InitCallback;
import com.zaldalor.mylibrary.dto.BaseConfigDto;
import com.zaldalor.mylibrary.dto.ConfigDto;
import com.zaldalor.mylibrary.util.AndroidUtil;
import com.zaldalor.mylibrary.util.LogUtils;
import com.zaldalor.mylibrary.util.user.SPUtil;

import java.io.File;
import java.util.List;

import talvimex.sip.utils.CallBackPreferencesWrapper;

/**
 * Title: ActivityLauncher<br>
 * Description: 软件启动欢迎界面<br>
 */
public class ActivityLauncher extends BaseActivity<ActivityLauncherBinding> {
    /**
     * Identifiers for the ad utilities: this pair goes to AdUtil for channel 1, the GDT pair to
     * GDTAdUtil for other channels.
     */
    private final String AdAppId = "YOUR_CSJ_APP_ID";
    private final String AdSpread = "YOUR_CSJ_SPLASH_AD_ID";
    //广点通广告
    private final String GDTAdAppId = "YOUR_GDT_APP_ID";
    private final String GDTAdSpread = "YOUR_GDT_SPLASH_AD_ID";
    /**
     * Message codes for mHandler: INIT_SUCCESS starts loadNet, INIT_ERROR shows a failure toast
     * and finishes.
     */
    private final int INIT_SUCCESS = 0;
    private final int INIT_ERROR = 1;
    /**
     * 处理统一发来的消息的Handler
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            switch (msg.what) {
                case INIT_SUCCESS:
                    loadNet();
                    break;
                case INIT_ERROR:
                    Toast.makeText(ActivityLauncher.this,"初始化失败！",Toast.LENGTH_LONG).show();
                    finish();
                    break;
            }
        }
    };


    /**
     * Shared by toHome, onResume and onPause: true means a toHome call may start the home screen
     * now; false means the next toHome only sets it to true.
     */
    private Boolean canJumpImmediately = false;

    public ActivityLauncher() {
        super(R.layout.activity_launcher);
    }

    @Override
    protected void initView() {
        // A found su binary ends startup before any preference, analytics or network work.
        if(CheckRootPathSU()){
            Toast.makeText(this,"您的手机已经ROOT，不能运行本软件",Toast.LENGTH_LONG).show();
            finish();
            return;
        }
        //初始化，延时1秒，之后进入主界面
        new Thread("init") {
            @Override
            public void run() {
                super.run();
                // Runs on a worker thread; the init-data preference is set to true on the first
                // pass that finds it false.
                if (CallBackPreferencesWrapper.getInstance().getPreferenceBooleanValue(
                        "PREF_INIT_DATA_KEY") == false) {
                    //放行
                    CallBackPreferencesWrapper.getInstance().setPreferenceBooleanValue(
                            "PREF_INIT_DATA_KEY",true
                    );
                }
                // When the first-run preference is false no dialog appears, so this thread starts
                // analytics on the UI thread and schedules loadNet after 1000 ms; when it is true,
                // the dialog's OK button does the same and Cancel finishes the activity.
                if (!CallBackPreferencesWrapper.getInstance().getPreferenceBooleanValue(
                        "pre_is_frist_run")) {//如果不是第一次运行
                    runOnUiThread(new Thread(){
                        @Override
                        public void run(){
                            super.run();
                            initUMeng();
                        }
                    });
                    mHandler.sendEmptyMessageDelayed(INIT_SUCCESS,1000);
                }
            }
        }.start();

        if (CallBackPreferencesWrapper.getInstance().getPreferenceBooleanValue(
                "pre_is_frist_run")) {
            //显示提示窗口
            DialogProtocol dialogProtocol = new DialogProtocol(this,
                    new DialogProtocol.TalvimexDialogListener() {

                        @Override
                        public void onOkClick() {
                            runOnUiThread(new Thread(){
                                @Override
                                public void run(){
                                    super.run();
                                    initUMeng();
                                }
                            });
                            //延迟1秒后进入
                            mHandler.sendEmptyMessageDelayed(INIT_SUCCESS,1000);
                        }

                        @Override
                        public void onCancelClick() {
                            ActivityLauncher.this.finish();
                        }
                    });
            dialogProtocol.show();
        }
    }
    /**
     * Checks if we're running in the main process.
     */
    public boolean isMainProcess(){
        // Matches each running process against this pid and the package name; a secondary process
        // with its own name yields false.
        final ActivityManager activityManager =(ActivityManager) getSystemService(ACTIVITY_SERVICE);
        final List<ActivityManager.RunningAppProcessInfo> procInfos = activityManager.getRunningAppProcesses();
        final String mainProcessName = getPackageName();
        final int myPid = android.os.Process.myPid();
        for ( final ActivityManager.RunningAppProcessInfo info : procInfos ){
            if ( info.pid == myPid && mainProcessName.equals( info.processName ) )
            {
                return true;
            }
        }
        return false;
    }

    private void initUMeng() {
        // Analytics is set up with the app id and channel from ApiConfig, automatic page tracking
        // and event collection in child processes.
        UMConfigure.init(MyApplication.getContext(), ApiConfig.YOUMENG_APP_ID,
                ApiConfig.YOUMENG_APP_CHANNEL, UMConfigure.DEVICE_TYPE_PHONE, "");
        // 选用AUTO页面采集模式
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);
        // 开启子进程事件统计
        UMConfigure.setProcessEvent(true);

        // The support chat client is initialized only in the main process; its outcome is only
        // logged, so a failure does not stop startup.
        if (isMainProcess()) {
            Logger.w("MyApplication", "onCreate isMainProcess V5ClientAgent.init");
            V5ClientConfig.FILE_PROVIDER="cn.solreren.duohaocall.fileprovider";
            V5ClientAgent.init(this, "YOUR_V5_SITE_ID", "YOUR_V5_APP_ID",
                    new V5InitCallback() {
                        @Override
                        public void onSuccess(String s) {
                            Logger.i("MyApplication", "V5ClientAgent.init(): "+ s);
                        }
                        @Override
                        public void onFailure(String s) {
                            Logger.e("MyApplication", "V5ClientAgent.init(): "+ s);
                        }
                    });
        }
    }

    /**
     * 检查root
     *
     * @return true：已获取ROOT权限<br>
     * false：未获取到ROOT权限
     */
    public static boolean CheckRootPathSU() {
        // Checks five fixed su locations and returns true on the first hit; an exception while
        // checking counts as not rooted.
        String path = "/system/bin/";
        try {
            if (new File(path + "su").exists()) {
                return true;
            } else if (new File("/system/xbin/su").exists()) {
                return true;
            } else if (new File("/system/sbin/su").exists()) {
                return true;
            } else if (new File("/sbin/su").exists()) {
                return true;
            } else if (new File("/vendor/bin/su").exists()) {
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }


    public void loadNet() {
        // Builds a form body, e.g. version name 1.2 and code 12 give
        // app_channel_id=20&version=1.2&app_code=12.
        String content="app_channel_id=%s&version=%s&app_code=%s";
        content=String.format(content,"20",AndroidUtil.getVersionName(
                this),AndroidUtil.getVersionCode(this));
        String url="https://api.app-config.example/open_app";
        new CallApiService().post(url,content,"application/x-www-form-urlencoded",
                new HttpThirdApiResponseCallback(){
            @Override
            public void apiResponse(String tag,String result){
                LogUtils.e(result,"=====");
                // No answer (null), an unparsable one (dto null) or one without data: as a failure.
                BaseConfigDto dto = GsonUtil.GsonToBean(result, BaseConfigDto.class);
                if (dto == null) {
                    apiResponse(tag, (ReturnData) null);
                    return;
                }
                ConfigDto data = dto.getData();
                if (data == null) { apiResponse(tag, (ReturnData) null); return; }
                // The config flag is stored as a boolean, true only when the server value is 1.
                SPUtil.getInstance().putBoolean("config", data.getConfig() == 1);

                // A show_ad value of 1 makes isShowAd true, which skips the ad and goes home
                // directly; any other value loads an ad on the given channel.
                loadAd(data.getAd_channel(), data.is_show_ad() == 1);

            }

            // Any failed or unusable response loads an ad from channel 1, because false for
            // isShowAd means the ad is shown.
            @Override
            public void apiResponse(String tag,ReturnData returnData){
                //失败的获取广告
                loadAd(1, false);
            }

        });
    }

    public void loadAd(int adChannel, boolean isShowAd) {
        // Channel 1 uses AdUtil and any other channel GDTAdUtil; both draw the splash into
        // frame_layout and leave through toHome on init failure, ad error or close.
        if (!isShowAd) {
            if (adChannel == 1) {
                AdUtil.INSTANCE.init(this, AdAppId, new AdUtil.InitListener() {
                    @Override
                    public void success() {
                        AdUtil.INSTANCE.showSpreadAd(AdSpread, AdAppId, "", (FrameLayout) findViewById(R.id.frame_layout), new AdUtil.MyAdListener() {
                            @Override
                            public void loaded() {
                            }

                            @Override
                            public void onError(CSJAdError error) {
                                toHome();
                            }

                            @Override
                            public void close() {
                                toHome();
                            }

                            @Override
                            public void onAdTick(long millisUntilFinished) {
                            }
                        }, false);
                    }

                    @Override
                    public void fail() {
                        toHome();
                    }
                });
            } else {
                GDTAdUtil.INSTANCE.init(this, GDTAdAppId, new AdUtil.InitListener() {
                    @Override
                    public void fail() {
                        toHome();
                    }

                    @Override
                    public void success() {
                        GDTAdUtil.INSTANCE.showSpreadAd(GDTAdSpread, (FrameLayout) findViewById(R.id.frame_layout), new GDTAdUtil.GDTAdListener() {
                            @Override
                            public void loaded() {
                            }

                            @Override
                            public void onAdTick(long millisUntilFinished) {
                            }

                            @Override
                            public void onError(AdError error) {
                                toHome();
                            }

                            @Override
                            public void close() {
                                toHome();
                            }
                        }, false);
                    }
                });
            }

        } else {
            toHome();
        }
    }


    /**
     * 跳转到首页
     */
    private void toHome() {
        // Example: an ad closing after onResume set the flag to true starts the home screen at
        // once, while one closing during a pause only sets the flag and onResume then completes
        // the jump.
        if (canJumpImmediately) {
            // The launch intent's data URI is passed on to the home screen.
            startActivity(new Intent(this, TabHomeActivity.class).setData(this.getIntent().getData()));
            ActivityLauncher.this.finish();
        } else {
            canJumpImmediately = true;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A toHome that arrived while paused left the flag true, so resuming finishes that jump;
        // otherwise the flag is armed for the next call.
        if (canJumpImmediately) {
            toHome();
        }
        canJumpImmediately = true;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Cleared on pause so a toHome while in the background only records the request instead of
        // starting an activity.
        canJumpImmediately = false;
    }

    @Override
    protected void initData() {

    }
}
