/*
 * Drives sign-in for the calling app through three routes: a carrier one-key login through the
 * UMVerify SDK, WeChat authorization through UMShareAPI, and number-plus-password login through
 * CallApiService. Each route that succeeds stores the number, username, password and
 * "pref_call_key" in CallBackPreferencesWrapper, then finishes the screen and posts a LoginResult
 * "LOGIN_SUCCESS" on EventBus. A back press posts "LOGIN_CANCEL" instead. initView builds the
 * views, EventBus registration, update receiver and SDK helper in order, then opens the one-key
 * authorization page at once. Password login passes the server reply through a Handler message to
 * the main thread, where the reply code is turned into a message.
 */
package talvimex.sip.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Toast;

import cn.solreren.hidecall.R;
import cn.solreren.hidecall.databinding.ActivityLoginBinding;
import cn.solreren.services.ApiConfig;
import cn.solreren.services.CallApiService;
import cn.solreren.services.GsonTools;
import cn.solreren.services.HttpThirdApiResponseCallback;
import cn.solreren.services.LogTools;
import cn.solreren.services.ReturnData;

import com.google.gson.JsonObject;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.PlatformConfig;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.umverify.UMVerifyHelper;
import com.umeng.umverify.listener.UMTokenResultListener;
import com.umeng.umverify.model.UMTokenRet;

import java.util.Map;

import talvimex.sip.models.LoginResult;
import talvimex.sip.models.UpdateInfo;
import talvimex.sip.ui.utils.ActionModeCallbackInterceptor;
import talvimex.sip.utils.CallBackPreferencesWrapper;
import talvimex.sip.utils.ConstValues;
import talvimex.sip.utils.StringTools;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class ActivityLogin
		extends
		BaseActivity<ActivityLoginBinding>
		implements View.OnClickListener
{
	/**
	 * Request code shared by the register screen and the WeChat bind-phone screen, so
	 * onActivityResult handles the return from both the same way.
	 */
	public static final int REG_ACTIVITY = 1001;
	/**
	 * Static, so the WeChat retry count is shared by every instance and survives the activity
	 * being recreated.
	 */
	private static int authFailCount = 0;

	/**
	 * The message what-code and bundle key tie the password-login callback to the handler below;
	 * both ends must use the same values.
	 */
	private final int LOGIN_RESULT = 100;
	private final String DATA_LOGIN_RESULT = "data.login.result";

	/**
	 * AuthPageConfig是自定义授权页面样式的构造器，传入Context对象
	 */
	private AuthPageConfig mUIConfig;
	private EditText etNumber, etPwd;
	private View vClearNumber, vClearPwd;
	private CallApiService mCallApiService = new CallApiService();
	private CheckBox cbReg,cbProv;
	private BroadcastReceiver receiver;

	/**
	 * Assigned in sdkInit and assigned again in oneKeyLogin, always with mTokenResultListener, so
	 * both token callbacks reach the same listener.
	 */
	private UMVerifyHelper mPhoneNumberAuthHelper;
	private UMTokenResultListener mTokenResultListener;

	public ActivityLogin()
	{
		super(R.layout.activity_login);
	}

	@Override
	protected void initData()
	{
	}

	/**
	 * Order matters: sdkInit must run before CustomXmlConfig.init because it creates
	 * mPhoneNumberAuthHelper, and mUIConfig must exist before oneKeyLogin calls configAuthPage.
	 * The receiver is only built here and is registered in onResume.
	 */
	@Override
	protected void initView()
	{
		final boolean isFrist = CallBackPreferencesWrapper.getInstance()
				.getPreferenceBooleanValue("pre_is_frist_run");
		// Runs only while the first-run flag is true, and clears it, so the intercept setting is
		// reset to false once.
		if (isFrist) {
			CallBackPreferencesWrapper.getInstance()
					.setPreferenceBooleanValue("intercept_set_key", false);
			CallBackPreferencesWrapper.getInstance()
					.setPreferenceBooleanValue("pre_is_frist_run", false);
		}
		// 注册EventBus,方便处理业务处理
		this.viewInit();
		if (!EventBus.getDefault()
				.isRegistered(this))
		{
			EventBus.getDefault()
					.register(this);
		}
		// Handles update broadcasts: it closes any open settings dialog, and shows a "no update"
		// warning on a null UpdateInfo when asked to. Otherwise DownLoadManager checks the update.
		// Any exception is printed and dropped.
		receiver = new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent)
			{
				if (intent.getAction()
						.equals(ConstValues.ACTION_UPDATE))
				{
					try
					{
						UpdateInfo update_content = (UpdateInfo) intent
								.getSerializableExtra(
										ConstValues.DATA_UPDATEINFO);
						// Defaults to true when the sender leaves the extra out, so the result
						// dialog is shown unless it is turned off.
						boolean bShowResultDialog = intent.getBooleanExtra(
								ConstValues.DATA_UPDATE_SHOW_RESULT_DIALOG,
								true);
						if (ActivityMoreSettings.getInstance() != null
								&& ActivityMoreSettings
										.getInstance().dialog != null)
						{
							ActivityMoreSettings
									.getInstance().dialog
											.dismiss();
						}
						if (update_content == null)
						{
							if (bShowResultDialog)
							{
								new TalvimexDialog(
										ActivityLogin.this,
										null,
										ActivityLogin.this.getString(
												R.string.title_warning),
										ActivityLogin.this.getString(
												R.string.download_no_update),
										true, false, false).show();
							}

							return;
						}
						new DownLoadManager(ActivityLogin.this,
								update_content, bShowResultDialog)
										.check(update_content);
					} catch (Exception e1)
					{
						e1.printStackTrace();
					}
				}
			}
		};
		//友盟sdk初始化
		this.sdkInit();
		//自定义一键登录页面初始化
		mUIConfig = CustomXmlConfig.init(this, mPhoneNumberAuthHelper);
		//一键登录并获取同步的token
		this.oneKeyLogin();
	}

	/**
	 * Builds the token listener and binds the helper to this activity with the SDK secret;
	 * oneKeyLogin needs both before it can request a token.
	 */
	public void sdkInit() {
		//获取运营商认证token的监听器
		mTokenResultListener  = new UMTokenResultListener() {
			@Override
			public void onTokenSuccess(String s) {
				try {
					UMTokenRet umTokenRet = UMTokenRet.fromJson(s);
					String resultCode = umTokenRet.getCode();
					// The two codes are checked separately; only the code compared with "600000"
					// reads the token and goes on to the server login.
					if ("600001".equals(resultCode)) {
						Log.i(TAG, "唤起授权页成功：" + s);
					}
					if ("600000".equals(resultCode)) {
						Log.i(TAG, "获取token成功");
						// getResultWithToken only queues an async request, so mUIConfig.release()
						// runs before the server replies.
						getResultWithToken(umTokenRet.getToken());
						//关闭授权页
						mUIConfig.release();
					}
				}catch (Exception e){
					e.printStackTrace();
				}
			}
			@Override
			public void onTokenFailed(final String s) {
				Log.e(TAG, "获取token失败：" + s);
				//关闭授权页
				mPhoneNumberAuthHelper.quitLoginPage();
				try {
					UMTokenRet umTokenRet = UMTokenRet.fromJson(s);
					if (!"700000".equals(umTokenRet.getCode())){
						Toast.makeText(getApplicationContext(), "一键登录失败切换到其他登录方式", Toast.LENGTH_SHORT).show();
					}
				}catch (Exception e){
					e.printStackTrace();
				}
				mUIConfig.release();
			}
		};

		mPhoneNumberAuthHelper = UMVerifyHelper.getInstance(this, mTokenResultListener);
		mPhoneNumberAuthHelper.setAuthSDKInfo(ApiConfig.YOUMENG_APP_SECRET);
	}

	/**
	 * Clears PREF_IS_NEW, fetches the helper again with the application context, styles the page,
	 * and asks for a token with a 5000 ms timeout; the result arrives in mTokenResultListener.
	 */
	private void oneKeyLogin() {
		CallBackPreferencesWrapper.getInstance().setPreferenceBooleanValue("PREF_IS_NEW",false);
		mPhoneNumberAuthHelper = UMVerifyHelper.getInstance(getApplicationContext(), mTokenResultListener);
		mUIConfig.configAuthPage();
		getLoginToken(5000);
	}

	/*** 获取登录token**/
	public void getLoginToken(int timeOut){
		//调用loginAuth拉起授权页面
		mPhoneNumberAuthHelper.getLoginToken(this, timeOut);
	}

	//使用umtrue_auth_token过获取运营商手机号码返回手机号码结果
	public void getResultWithToken(String umtrue_auth_token) {
		// Sends the carrier token and the helper's verify id to the server. A status of exactly 1
		// means success, and the user id and key are read from the "datas" object; a null or other
		// status falls to the failure branch.
		mCallApiService.autoAlogin(umtrue_auth_token,mPhoneNumberAuthHelper.getVerifyId(this),new HttpThirdApiResponseCallback() {
			@Override
			public void apiResponse(String s, String responseStr) {
				JsonObject jObj = GsonTools.fromJson(responseStr, JsonObject.class);
				final Integer status = GsonTools.parseJsonNodeAsInt(jObj,"status");
				final String msg = GsonTools.parseJsonNodeAsString(jObj,"msg");
				if (status != null && status.equals(1)) {
					JsonObject sub_jobj = GsonTools.parseJsonNodeAsObject(jObj,"datas");
					final String number = GsonTools.parseJsonNodeAsString(sub_jobj,"userid");
					final String key = GsonTools.parseJsonNodeAsString(sub_jobj,"key");
					// UI and preference work is posted with runOnUiThread, so it runs on the main
					// thread whichever thread delivers the response.
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							Toast.makeText(ActivityLogin.this, "登陆成功", Toast.LENGTH_SHORT).show();
							//关闭授权页
							mPhoneNumberAuthHelper.quitLoginPage();
							CallBackPreferencesWrapper.getInstance().setPhoneNumber(number);
							CallBackPreferencesWrapper.getInstance().setUsername(number);
							// This route has no password, so an empty one is stored; the number
							// serves as both phone number and username.
							CallBackPreferencesWrapper.getInstance().setPassword("");
							CallBackPreferencesWrapper.getInstance().setPreferenceStringValue("pref_call_key", key);
							MobclickAgent.onProfileSignIn(number);
							CallBackPreferencesWrapper.getInstance().setPreferenceBooleanValue("first_launch_suceeded_once_key",true);
							// setResult comes before finish so the caller started for a result
							// gets RESULT_OK.
							setResult(RESULT_OK);
							finish();
							// 返回修改结果
							EventBus.getDefault().post(new LoginResult("LOGIN_SUCCESS", null));
						}
					});
				}else{
					// An empty or null server message falls back to a generic failure text.
					final String msg1 = StringTools.isNull(msg) ? "登陆失败" : msg;
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							//关闭授权页
							mPhoneNumberAuthHelper.quitLoginPage();
							Toast.makeText(ActivityLogin.this,msg1,Toast.LENGTH_SHORT).show();
						}
					});
				}
			}
			// Only the String overload handles replies; this ReturnData overload is left empty.
			@Override
			public void apiResponse(String s, ReturnData returnData) {
			}
		});
	}

	/**
	 * 微信登录
	 * */
	private void wxLogin()
	{
		// Starts WeChat authorization. On completion the unionid is sent to the server with
		// wxAuth, and the name and icon URL are kept only for the bind-phone screen.
		UMAuthListener authLoginListener = new UMAuthListener() {
			@Override
			public void onStart(SHARE_MEDIA platform) {
				//开始授权
			}

			@Override
			public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {

				final String unionid = data.get("unionid");
				final String openid = data.get("openid");
				final String name = data.get("name");
				final String iconurl = data.get("iconurl");
				mCallApiService.wxAuth(unionid, new HttpThirdApiResponseCallback() {
					@Override
					public void apiResponse(String s, String responseStr) {
						JsonObject jObj = GsonTools.fromJson(responseStr, JsonObject.class);
						final Integer status = GsonTools.parseJsonNodeAsInt(jObj,"status");
						final String msg = GsonTools.parseJsonNodeAsString(jObj,"msg");
						// Same storage as the one-key path, except that setResult is not called
						// before finish.
						if (status != null && status.equals(1)) {
							JsonObject sub_jobj = GsonTools.parseJsonNodeAsObject(jObj,"datas");
							final String number = GsonTools.parseJsonNodeAsString(sub_jobj,"userid");
							final String key = GsonTools.parseJsonNodeAsString(sub_jobj,"key");
							runOnUiThread(new Runnable() {
								@Override
								public void run() {
									Toast.makeText(ActivityLogin.this, "登陆成功", Toast.LENGTH_SHORT).show();
									CallBackPreferencesWrapper.getInstance().setPhoneNumber(number);
									CallBackPreferencesWrapper.getInstance().setUsername(number);
									CallBackPreferencesWrapper.getInstance().setPassword("");
									CallBackPreferencesWrapper.getInstance().setPreferenceStringValue("pref_call_key", key);
									CallBackPreferencesWrapper.getInstance().setPreferenceBooleanValue("first_launch_suceeded_once_key",true);
									MobclickAgent.onProfileSignIn(number);
									finish();
									// 返回修改结果
									EventBus.getDefault().post(new LoginResult("LOGIN_SUCCESS", null));
								}
							});
						}else if(status != null && status.equals(-1)){
							//检查是否需要绑定手机号码
							if ("需要绑定手机".equals(msg)){
								//需要绑定手机号
								Intent intent = new Intent(ActivityLogin.this,ActivityWxBindPhone.class);
								intent.putExtra("data.wxid",unionid);
								intent.putExtra("data.wxnickname",name);
								intent.putExtra("data.wximgurl",iconurl);
								startActivityForResult(intent,REG_ACTIVITY);
							}else{
								CallBackPreferencesWrapper.getInstance().setPreferenceBooleanValue("PREF_IS_NEW",false);
							}
						}else{
							final String msg1 = StringTools.isNull(msg) ? "登陆失败" : msg;
							runOnUiThread(new Runnable() {
								@Override
								public void run() {
									Toast.makeText(ActivityLogin.this,msg1,Toast.LENGTH_SHORT).show();
								}
							});
						}
					}
					@Override
					public void apiResponse(String s, ReturnData returnData) {
					}
				});
			}

			@Override
			public void onError(SHARE_MEDIA platform, int action, Throwable t) {
				// Only errors whose message contains "2002" are counted. From 0, the first such
				// error makes the count 1 and retries; the second and third make 2 and 3 with no
				// retry; the fourth makes 4, which resets it to 0, so the next one retries again.
				// Other errors show a toast with the message.
				if (t.getMessage() != null
						&& t.getMessage().contains("2002")) {
					authFailCount = authFailCount + 1;
					if (authFailCount < 2) {
						wxLogin();
					}

					if (authFailCount > 3) {
						authFailCount = 0;
					}
				}else{
					Toast.makeText(ActivityLogin.this,"失败："+ t.getMessage(), Toast.LENGTH_SHORT).show();
				}
			}

			@Override
			public void onCancel(SHARE_MEDIA platform, int action) {
				Toast.makeText(ActivityLogin.this,"微信登录已取消", Toast.LENGTH_SHORT).show();
			}
		};
		// The share API and WeChat platform are set up on every call before getPlatformInfo starts
		// authorization with authLoginListener.
		UMShareAPI.init(this, "");
		UMShareAPI mShareAPI = UMShareAPI.get(this);
		PlatformConfig.setWeixin("YOUR_WX_APP_ID", "YOUR_WX_APP_SECRET");
		mShareAPI.getPlatformInfo(ActivityLogin.this, SHARE_MEDIA.WEIXIN, authLoginListener);
	}

	/**
	 * Finds the inputs, routes every button and link to onClick, and fills the password from
	 * preferences; the username is filled later in onResume.
	 */
	@Override
	protected void viewInit()
	{
		super.viewInit();
		this.showBackButton();
		etNumber = findViewById(R.id.et_number);
		etPwd = findViewById(R.id.et_pwd);
		vClearNumber = findViewById(R.id.iv_clear_number);
		vClearPwd = findViewById(R.id.iv_clear_pwd);
		vClearNumber.setOnClickListener(this);
		vClearPwd.setOnClickListener(this);
		findViewById(R.id.btn_login).setOnClickListener(this);
		findViewById(R.id.btn_auto_login).setOnClickListener(this);
		findViewById(R.id.btn_wx_login).setOnClickListener(this);
		findViewById(R.id.btn_register).setOnClickListener(this);
		findViewById(R.id.tv_forget_pwd).setOnClickListener(this);
		findViewById(R.id.tv_protocol).setOnClickListener(this);
		findViewById(R.id.tv_provicy).setOnClickListener(this);

		etNumber.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count)
			{
				// Shows the clear icon only while the number field holds at least one character.
				if (s != null && s.length() >= 1)
				{
					vClearNumber.setVisibility(View.VISIBLE);
				} else
				{
					vClearNumber.setVisibility(View.INVISIBLE);
				}
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after)
			{
			}

			@Override
			public void afterTextChanged(Editable s)
			{
			}
		});
		etPwd.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count)
			{
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after)
			{
			}

			@Override
			public void afterTextChanged(Editable s)
			{
			}
		});
		etPwd.setText(CallBackPreferencesWrapper.getInstance().getPassword());
		// Long-press is off on both fields, and from API 23 on their selection action mode uses
		// ActionModeCallbackInterceptor.
		etNumber.setLongClickable(false);
		etPwd.setLongClickable(false);
		if (MyApplication.isCompatible(Build.VERSION_CODES.M))
		{
			etNumber.setCustomSelectionActionModeCallback(new ActionModeCallbackInterceptor());
			etPwd.setCustomSelectionActionModeCallback(new ActionModeCallbackInterceptor());
		}
		cbReg = findViewById(R.id.cb_protocol);
		cbProv = findViewById(R.id.cb_provicy);
	}

	/**
	 * The receiver is registered on each resume and unregistered in onPause, so the pair stays
	 * balanced. From API 33 a flag is required, and RECEIVER_NOT_EXPORTED keeps broadcasts from
	 * other apps out.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		// 注册更新广播接收
		IntentFilter myIntentFilter = new IntentFilter();
		myIntentFilter.addAction(ConstValues.ACTION_UPDATE);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
		{
			registerReceiver(receiver, myIntentFilter, Context.RECEIVER_NOT_EXPORTED);
		} else
		{
			registerReceiver(receiver, myIntentFilter);
		}

		final String username = CallBackPreferencesWrapper.getInstance().getUsername();
		// Replaces the number field with the stored username each time the screen resumes.
		etNumber.setText(username);
		//若授权页在 onResume() 中被唤起，需添加该方法
		mUIConfig.onResume();
	}

	@Override
	protected void onPause()
	{
		super.onPause();
		if (this.receiver != null)
		{
			this.unregisterReceiver(this.receiver);
		}
	}

	/**
	 * Unregisters from EventBus here, paired with the registration in initView.
	 */
	@Override
	protected void onDestroy()
	{
		if (EventBus.getDefault()
				.isRegistered(this))
		{
			EventBus.getDefault()
					.unregister(this);
		}
		super.onDestroy();
	}

	/**
	 * LOGIN_CANCEL is posted after super, so it is sent even though the screen is already
	 * finishing.
	 */
	@Override
	public void onBackPressed()
	{
		super.onBackPressed();
		// 返回修改结果
		EventBus.getDefault()
				.post(new LoginResult("LOGIN_CANCEL", null));
	}

	/**
	 * A non-empty stored call key means the screen started for a result already signed in, so this
	 * one only finishes. Otherwise the stored number and password are put in the fields and
	 * login() runs, which skips the agreement checks in onClick.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		if (requestCode == REG_ACTIVITY && resultCode == RESULT_OK)
		{
			final String key = CallBackPreferencesWrapper.getInstance().getPreferenceStringValue("pref_call_key");
			if (!StringTools.isNull(key))
			{
				finish();
				// 返回修改结果
				EventBus.getDefault().post(new LoginResult("LOGIN_SUCCESS", null));
			} else
			{
				etNumber.setText(CallBackPreferencesWrapper.getInstance()
						.getPhoneNumber());
				etPwd.setText(CallBackPreferencesWrapper.getInstance()
						.getPassword());
				login();
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onClick(View v)
	{
		switch (v.getId())
		{
		case R.id.tv_forget_pwd:
			startActivity(new Intent(this, ActivityFindPwd.class));
			break;
		case R.id.iv_clear_number:
			etNumber.setText("");
			break;
		case R.id.iv_clear_pwd:
			// Toggles masking by testing the password-variation bit. If the bit is clear, the
			// field becomes a masked number field; if set, it becomes a plain number field.
			final int type = etPwd.getInputType();
			if ((type & InputType.TYPE_NUMBER_VARIATION_PASSWORD) == 0)
			{
				etPwd.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
			} else
			{
				etPwd.setInputType(InputType.TYPE_CLASS_NUMBER);
			}
			break;
		case R.id.btn_login:
			// The user-agreement box is checked before the privacy box; each stops the login with
			// its own dialog.
			if (!cbReg.isChecked()){
				new TalvimexDialog(this, null,
						this.getString(R.string.register_dg_title),
						"请先同意用户协议！",
						true, false, false).show();
				return;
			}
			if (!cbProv.isChecked()){
				new TalvimexDialog(this, null,
						this.getString(R.string.register_dg_title),
						"请先同意隐私协议！",
						true, false, false).show();
				return;
			}
			login();
			break;
		case R.id.btn_auto_login:
			this.oneKeyLogin();
			break;
		case R.id.btn_wx_login:
			DialogProtocol dialogProtocol = new DialogProtocol(this, new DialogProtocol.TalvimexDialogListener() {
				@Override
				public void onOkClick() {
					// The Thread is used only as a Runnable; runOnUiThread calls its run method,
					// and no new thread is started.
					runOnUiThread(new Thread(){
						@Override
						public void run()
						{
							super.run();
							wxLogin();
						}
					});
				}

				@Override
				public void onCancelClick() {
				}
			});
			dialogProtocol.show();
			break;
		case R.id.btn_register:
			Intent intent = new Intent(this, ActivityRegister.class);
			startActivityForResult(intent, REG_ACTIVITY);
			break;
		case R.id.tv_protocol:
			Intent intentProtocol = new Intent(this, ActivityWebProtocol.class);
			intentProtocol.putExtra("data.id", ApiConfig.getProcolId());
			startActivity(intentProtocol);
			break;
		case R.id.tv_provicy:
			Intent intentProvicy = new Intent(this, ActivityWebProtocol.class);
			intentProvicy.putExtra("data.id", ApiConfig.getProvicyId());
			startActivity(intentProvicy);
			break;
		default:
			break;
		}
	}

	/**
	 * Checks in order for an empty number, a number that fails isChinaMobilePhoneNumber, and an
	 * empty password, focusing the field at fault. Then it shows a progress dialog and sends the
	 * credentials.
	 */
	private void login()
	{
		String number = etNumber.getText()
				.toString();
		String pwd = etPwd.getText()
				.toString();
		if (StringTools.isNull(number))
		{
			new TalvimexDialog(this, null,
					this.getString(R.string.login_bg_title),
					"请输入手机号码号码！",
					true, false, false).show();
			etNumber.requestFocus();
			return;
		} else if (!StringTools.isChinaMobilePhoneNumber(number))
		{
			new TalvimexDialog(this, null,
					this.getString(R.string.login_bg_title),
					"号码输入不正确，请输入11位的手机号码！",
					true, false, false).show();
			etNumber.requestFocus();
			return;
		} else if (StringTools.isNull(pwd))
		{
			new TalvimexDialog(this, null,
					this.getString(R.string.login_bg_title),
					"请输入登录密码！",
					true, false, false).show();
			etPwd.requestFocus();
			return;
		}
		final TalvimexDialog mLoginDialog = new TalvimexDialog(this, null,
				this.getString(R.string.title_warning),
				"正在登录，请稍后...",
				false, true);
		mLoginDialog.show();
		this.mCallApiService.login(number, pwd, new HttpThirdApiResponseCallback() {

			@Override
			public void apiResponse(String s, final String result)
			{
				// Packs the raw reply into a LOGIN_RESULT message, and dismisses the progress
				// dialog only while it shows and the activity is alive; errors in dismissing are
				// ignored.
				runOnUiThread(new Runnable() {

					@Override
					public void run()
					{
						final Message message = Message.obtain();
						message.what = LOGIN_RESULT;
						final Bundle bd = new Bundle();
						bd.putString(DATA_LOGIN_RESULT, result);
						message.setData(bd);
						try
						{
							if (mLoginDialog != null && mLoginDialog.isShowing() && !isDestroyed() && !isFinishing())
							{
								mLoginDialog.dismiss();
							}
						} catch (Exception e)
						{
						}
						handle.sendMessage(message);
					}
				});

			}

			@Override
			public void apiResponse(String s, ReturnData returnData) {
			}
		});
	}

	/**
	 * Built with no Looper argument, so it uses the looper of the thread that creates the
	 * activity, the main thread.
	 */
	private Handler handle = new Handler() {
		@Override
		public void handleMessage(Message msg)
		{
			super.handleMessage(msg);
			if (msg.what == LOGIN_RESULT)
			{
				final String res = msg.getData()
						.getString(DATA_LOGIN_RESULT);
				String disres = "";
				// A null or empty reply means a network failure. A reply starting with "0" is
				// success; "-1", "-2" and "-3" map to fixed messages, and any other reply is shown
				// as it is.
				if (StringTools.isNull(res))
				{
					disres = "网络不通畅！";
				} else if (res.startsWith("0"))
				{
					disres = "登陆成功！";
				} else if (res.equals("-1"))
				{
					disres = "密码错误！";
				} else if (res.equals("-2"))
				{
					disres = "用户不存在！";
				} else if (res.equals("-3"))
				{
					disres = "参数不对！";
				} else
				{
					disres = res;
				}
				if (res != null && res.startsWith("0"))
				{
					MobclickAgent.onProfileSignIn(etNumber.getText()
							.toString());
					String callKey = "";
					// The call key is the text after the first "|": "0|ab12" gives index 1 and key
					// "ab12". With no "|", or "|" at index 0, the key stays empty.
					int kindex = res.indexOf("|");
					if (kindex > 0)
					{
						callKey = res.substring(kindex + 1);
					}
					// The credentials are stored from the input fields, not from the reply.
					CallBackPreferencesWrapper.getInstance()
							.setPhoneNumber(etNumber.getText()
									.toString());
					CallBackPreferencesWrapper.getInstance()
							.setUsername(etNumber.getText()
									.toString());
					CallBackPreferencesWrapper.getInstance()
							.setPassword(etPwd.getText()
									.toString());

					CallBackPreferencesWrapper.getInstance()
							.setPreferenceStringValue("pref_call_key", callKey);
					CallBackPreferencesWrapper.getInstance()
							.setPreferenceBooleanValue(
									"first_launch_suceeded_once_key", true);
					finish();
					// 返回修改结果
					EventBus.getDefault().post(new LoginResult("LOGIN_SUCCESS", null));
				} else
				{
					new TalvimexDialog(ActivityLogin.this, null,
							ActivityLogin.this.getString(R.string.login_bg_title),
							disres,
							true, false, false).show();
				}
			}
		}
	};

	/**
	 * Reacts only to "LOGIN_WITH_WX", which starts WeChat login, and "LOGIN_WITH_WX_SUCCESS",
	 * which finishes and posts LOGIN_SUCCESS. Other results, including this screen's own
	 * LOGIN_SUCCESS posts, are ignored. With no thread mode set, EventBus calls this on the
	 * posting thread.
	 */
	@Subscribe
	public void onEventMainThread(final LoginResult result)
	{
		if (result == null)
		{
			return;
		}
		if ("LOGIN_WITH_WX".equals(result.getResult()))
		{
			wxLogin();
		}else if ("LOGIN_WITH_WX_SUCCESS".equals(result.getResult()))
		{
			LogTools.debug(this.getClass(),"sssss onEventMainThread LOGIN_WITH_WX_SUCCESS");
			finish();
			// 返回修改结果
			EventBus.getDefault()
					.post(new LoginResult("LOGIN_SUCCESS", null));
		}
	}
}
