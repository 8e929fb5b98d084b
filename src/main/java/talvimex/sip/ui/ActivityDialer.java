/*
 * Runs the dialer screen: number entry with a keypad, a recent-calls list, live contact matches,
 * an address-book panel and an auto-rotating banner. Typing into mAddress reaches
 * onInputNumberChanged, which shows the call log when the field is empty and contact matches
 * otherwise. Calls leave either through startWapWait, which opens ActivityWaiting, or through the
 * callback path (start96Call, then start96CallBack), which records the call through the API and
 * then hands a derived number to the system dialer; stored preferences pick the path. The static
 * instance, EventBus registration, phone-state receiver and banner timer are each set up and torn
 * down in matching lifecycle methods.
 */
package talvimex.sip.ui;

import android.content.BroadcastReceiver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.CallLog;
import android.telephony.TelephonyManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.format.DateFormat;
import android.view.ContextMenu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import cn.solreren.hidecall.R;
import cn.solreren.hidecall.databinding.ActivityDialerBinding;
import cn.solreren.hidecall.models.BannerItem;
import cn.solreren.services.ApiConfig;
import cn.solreren.services.CallApiService;
import cn.solreren.services.DataChangeEvent;
import cn.solreren.services.HttpThirdApiResponseCallback;
import cn.solreren.services.LogTools;
import cn.solreren.services.ReturnData;

import com.ogaclejapan.smarttablayout.SmartTabLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import talvimex.sip.contacts.ContactsWrapper;
import talvimex.sip.models.MyCallLogInfo;
import talvimex.sip.services.AutoAnswerIntentService;
import talvimex.sip.services.AutoAnswerIntentService2;
import talvimex.sip.ui.utils.AddressAware;
import talvimex.sip.ui.utils.AddressText;
import talvimex.sip.ui.utils.EraseButton;
import talvimex.sip.ui.utils.QuickAlphabeticBar;
import talvimex.sip.utils.CallBackPreferencesWrapper;
import talvimex.sip.utils.CallLogManager;
import talvimex.sip.utils.ConstValues;
import talvimex.sip.utils.MyConfig;
import talvimex.sip.utils.StringTools;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class ActivityDialer extends BaseActivity<ActivityDialerBinding> implements View.OnClickListener,
		AddressText.InputNumberChangedListener, AdapterView.OnItemClickListener {
	private static final String TAG = "ActivityDialer";
	public static final int MENU_ITEM_ADD = 1;
	public static final int MENU_ITEM_DELETE_CALL = 2;

	private static final String LIST_ITEM_NAME = "name";
	private static final String LIST_ITEM_NUMBER = "number";

	private static final String CURRENT_ADDRESS = "talvimex.lr.current-address";

	/**
	 * Set in initView and cleared in onDestroy, so getInstance returns null before the view is
	 * built and after the activity is destroyed.
	 */
	private static ActivityDialer instance;

	private TextView tvCallLogs;
	private TextView tvContacts;
	private View vTitleCallLogs;
	private View vTitleContacts;
	private View vCallLogs;
	private View vContacts;

	private EditText search_view;
	private QuickAlphabeticBar alpha;
	private ListView personList;
	private BaseAdapter adapter;

	private EraseButton erase;

	private ListView callLogList;
	private AddressText mAddress;
	/**
	 * True once an incoming tel:/sip:/call: intent has been consumed. It is saved in
	 * onSaveInstanceState and read back in onCreate, so an activity recreated on rotation does not
	 * act on the same intent twice.
	 */
	private boolean mPreventDoubleCallOnRotation;

	private static final String PREVENT_DOUBLE_CALL = "prevent_call_on_phone_rotation";

	private ListView contactList;

	// 是否自动应答
	private boolean bAutoAnswer = false;

	/**
	 * Shared by the banner request in initData and the call record request in start96CallBack.
	 */
	private CallApiService mCallApiService = new CallApiService();

	public ActivityDialer() {
		super(R.layout.activity_dialer);
	}

	public static ActivityDialer getInstance() {
		return instance;
	}

	public AddressText getAddress() {
		return mAddress;
	}

	public String getAddressNumber() {
		return mAddress.getText().toString();
	}

	@Override
	protected void initView() {
		// The views must exist before instance is published and before events can arrive.
		// checkPermission needs TabHomeActivity to already exist, since its getInstance result is
		// used without a null check.
		viewInit();
		instance = this;
		if (!EventBus.getDefault().isRegistered(this)) {
			EventBus.getDefault().register(this);
		}
		TabHomeActivity.getInstance().checkPermission();
	}

	@Override
	protected void initData() {
		// The response goes to BannerApiCallback, which posts a BannerUpdateRunnable back to this
		// activity's UI thread.
		mCallApiService.getBanner(new BannerApiCallback(this));
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// savedInstanceState is null on first creation, so the flag is false and the launching
		// intent is checked. After a rotation the saved flag skips that check.
		mPreventDoubleCallOnRotation = savedInstanceState != null && savedInstanceState.getBoolean(PREVENT_DOUBLE_CALL, false);
		if (!mPreventDoubleCallOnRotation) {
			checkIfOutgoingCallIntentReceived();
		}
	}

	@Override
	protected void onPostResume() {
		// The call log is reloaded only while it is the visible list, so returning from a call
		// shows new entries. updateView restarts the banner timer that onPause cancelled.
		if (callLogList.getVisibility() == View.VISIBLE) {
			getAllCallLog();
			callLogList.requestFocus();
		} else {
			contactList.requestFocus();
		}
		updateView();
		super.onPostResume();
	}

	/******
	 * banner view
	 *******/
	protected SectionsPagerAdapter bannerSectionsPagerAdapter;
	/**
	 * Both fields are read by BannerUpdateRunnable and setViewPagerAdapter, which is why they are
	 * not private.
	 */
	protected ViewPager bannerViewPager;
	View vBanner;
	protected SmartTabLayout bannerViewPagerTab;
	protected final List<Fragment> mFragmentBannerList = new ArrayList<Fragment>();
	/**
	 * Created lazily by updateView and shut down by stopScheduledFuture; the next updateView after
	 * a shutdown builds a new one.
	 */
	private ScheduledExecutorService scheduledExecutorService = null;
	private ScheduledFuture scheduledFuture = null;
	/**
	 * Used as both the initial delay and the period, in seconds, of the banner auto-advance.
	 */
	protected static final long SCROLL_TIME = 5L;
	protected static final int SCROLL_VIEW_PAGE = 111;

	/**
	 * Synchronized with cancelScheduledFuture and stopScheduledFuture so at most one periodic task
	 * exists. A later call cancels the previous future before scheduling, so repeated calls from
	 * onPostResume and touch-up do not stack timers.
	 */
	protected synchronized void updateView(){
		if (scheduledExecutorService == null) {
			scheduledExecutorService = Executors.newScheduledThreadPool(1);
		} else {
			cancelScheduledFuture();
		}
		try {
			// The Thread object is only used as a Runnable. It is never started; the executor
			// calls its run every SCROLL_TIME seconds, and run only posts a message so the page
			// change happens on mHandler's thread.
			scheduledFuture = scheduledExecutorService.scheduleAtFixedRate(new Thread("updateView") {
				@Override
				public void run() {
					super.run();
					mHandler.sendEmptyMessage(SCROLL_VIEW_PAGE);
				}
			}, SCROLL_TIME, SCROLL_TIME, TimeUnit.SECONDS);
		} catch (RejectedExecutionException e) {
			LogTools.debug(this.getClass(), "ScheduledFuture->RejectedExecutionException:" + e.getMessage());

		}
	}

	protected synchronized void cancelScheduledFuture() {
		if (scheduledFuture != null) {
			// cancel(true) may interrupt a run in progress. Setting the field to null makes the
			// next cancel a no-op.
			scheduledFuture.cancel(true);
			scheduledFuture = null;
		}
	}

	protected synchronized void stopScheduledFuture() {
		cancelScheduledFuture();
		if (scheduledExecutorService != null) {
			scheduledExecutorService.shutdown();
			scheduledExecutorService = null;
		}
	}

	/**
	 * Created with no Looper argument during construction, so it binds to the thread that builds
	 * the activity, and page changes run there.
	 */
	protected final Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
				case SCROLL_VIEW_PAGE:
					if (bannerViewPager != null) {
						// Advances one page and wraps to the first. With 3 banners, page 1 goes to
						// 2 and page 2 goes to 0. With no banners, 0 < -1 is false, so it stays at
						// 0.
						int lastPageNo = bannerViewPager.getCurrentItem();
						if (lastPageNo < mFragmentBannerList.size() - 1) {
							lastPageNo++;
						} else {
							lastPageNo = 0;
						}
						bannerViewPager.setCurrentItem(lastPageNo);

					}
					break;
			}
		}
	};
	protected void initBannerView() {
		// A finger down or moving pauses auto-advance; any other action, such as lift or cancel,
		// restarts it. Returning false lets the pager still handle the swipe.
		bannerViewPager.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View view, MotionEvent motionEvent) {
				switch (motionEvent.getAction()) {
					case MotionEvent.ACTION_DOWN:
					case MotionEvent.ACTION_MOVE:
						cancelScheduledFuture();
						break;
					default:
						updateView();
						break;
				}
				return false;
			}
		});
	}

	protected void setBannerWidthAndHeight(int width, int height) {
		ViewGroup.LayoutParams para = bannerViewPager.getLayoutParams();
		para.width = width;
		para.height = height;
		bannerViewPager.setLayoutParams(para);
	}


	/**
	 * A null or empty list keeps the current pages. Otherwise every page is rebuilt from the items
	 * with the full server image URL, the link and the given scale type, and a new adapter is
	 * attached. The tab strip is then bound to the pager again.
	 */
	protected void setViewPagerAdapter(List<BannerItem> itemList, String scaleType) {
		if (itemList != null && itemList.size() > 0) {
			mFragmentBannerList.clear();
			for (BannerItem bannerItem : itemList) {
				mFragmentBannerList.add(FragmentServerImage.newInstance(ApiConfig.getServerPicUrl(bannerItem
						.getImg()), bannerItem.getLink(), scaleType));
			}
			bannerSectionsPagerAdapter = new SectionsPagerAdapter(getSupportFragmentManager(),										mFragmentBannerList, null);
			bannerViewPager.setAdapter(bannerSectionsPagerAdapter);
			bannerViewPagerTab.setViewPager(bannerViewPager);
		}
	}
	/******
	 * banner view end
	 ******/
	
	@Override
	protected void viewInit() {
		// Every findViewById below depends on the layout set up by the base class.
		super.viewInit();

		vTitleCallLogs = findViewById(R.id.layout_title_calllogs);
		vTitleContacts = findViewById(R.id.layout_title_contacts);
		vCallLogs = findViewById(R.id.layout_calllogs);
		vContacts = findViewById(R.id.layout_contacts);

		tvCallLogs = findViewById(R.id.tv_calllogs);
		tvContacts = findViewById(R.id.tv_contacts);
		tvCallLogs.setOnClickListener(this);
		tvContacts.setOnClickListener(this);

		mAddress = findViewById(R.id.SipUri);
		erase = findViewById(R.id.Erase);
		// Ties the erase button and the keypad to the same address field, so their edits reach
		// onInputNumberChanged through its listener.
		erase.setAddressWidget(mAddress);

		AddressAware numpad = findViewById(R.id.Dialer);
		if (numpad != null)
			numpad.setAddressWidget(mAddress);

		callLogList = findViewById(R.id.dialoldcalllist);
		// Long-press on a call log row opens the menu built in onCreateContextMenu and handled in
		// onContextItemSelected.
		registerForContextMenu(callLogList);
		callLogList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The number is read from the row's bound TextView, which getAllCallLog fills from
				// item_number.
				TextView tNumber = view.findViewById(R.id.call_log_number);
				String number = (String) tNumber.getText();
				TabHomeActivity.getInstance().setAddressAndGoToDialer(number);
			}

		});
		callLogList.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// Any touch on the list folds the keypad away and brings the main bar back.
				// Returning false keeps scrolling and clicks working.
				setNumberpadVisibility(false);
				if (TabHomeActivity.getInstance().getMainBarVisibility() != View.VISIBLE) {
					TabHomeActivity.getInstance().setMainBarVisibility(true);
				}
				return false;
			}
		});

		// 通讯录
		contactList = findViewById(R.id.dial_contactlist);
		// Hidden until the address has digits; onInputNumberChanged swaps it with the call log
		// list.
		contactList.setVisibility(View.GONE);
		contactList.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				setNumberpadVisibility(false);
				if (TabHomeActivity.getInstance().getMainBarVisibility() != View.VISIBLE) {
					TabHomeActivity.getInstance().setMainBarVisibility(true);
				}
				return false;
			}
		});

		findViewById(R.id.layout_wap_call).setOnClickListener(this);
		// The call button stays hidden until the address field is non-empty.
		setNumberpadCallVisibility(false);

		mAddress.setInputNumberChangedListener(this);
		findViewById(R.id.switch_dialpad).setOnClickListener(this);
		findViewById(R.id.add_contact_button).setOnClickListener(this);
		vBanner = findViewById(R.id.layout_banner_id);
		bannerViewPager = findViewById(R.id.banner_viewpager);
		bannerViewPagerTab = findViewById(R.id.banner_viewpagertab);
		initBannerView();
		// viewContactInit runs super.viewInit a second time before binding the address-book panel.
		viewContactInit();
	}

	@Override
	public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
		menu.add(0, MENU_ITEM_ADD, 0, R.string.text_calllog_menu_add_contact);
		menu.add(0, MENU_ITEM_DELETE_CALL, 0, R.string.callLog_delete_entry);
	}

	@Override
	public boolean onContextItemSelected(MenuItem item) {
		AdapterView.AdapterContextMenuInfo menuInfo;
		try {
			// Menus opened from something other than an adapter row carry other menu info and are
			// ignored.
			menuInfo = (AdapterView.AdapterContextMenuInfo) item.getMenuInfo();
		} catch (ClassCastException e) {
			return false;
		}

		@SuppressWarnings("unchecked")
		Map<String, Object> items = (Map<String, Object>) callLogList.getAdapter().getItem(menuInfo.position);

		if (items == null) {
			return false;
		}

		switch (item.getItemId()) {
			case MENU_ITEM_DELETE_CALL: {
				try {
					// Deletes every log row with that number, not only the pressed one, then
					// reloads the list. Failures are swallowed and the menu still counts as
					// handled.
					CallLogManager.deleteCallLog(this, "number = ?",
							new String[] { items.get("item_number").toString() });
					getAllCallLog();
				} catch (Exception e) {

				}
				return true;
			}
			case MENU_ITEM_ADD: {
				try {
					final String name = items.get("item_name").toString();
					final String number = items.get("item_number").toString();
					// getAllCallLog puts the number in item_name when no cached name exists, so a
					// name containing the number marks an unsaved caller. Only then is the
					// add-contact flow opened; a named entry gets a toast instead.
					if (name.contains(number)) {
						ContactsWrapper.getInstance().addContact(this, number);
					} else {
						Toast.makeText(this, getString(R.string.text_calllog_menu_add_contact_no), Toast.LENGTH_LONG)
								.show();
					}
				} catch (Exception e) {
				}
				return true;
			}

			default:
				break;
		}
		return false;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {

			case R.id.tv_calllogs:
				setTitleBtn(0);
				break;

			case R.id.tv_contacts:
				setTitleBtn(1);
				break;
			case R.id.add_contact_button: // 通用添加联系人
				try {
					ContactsWrapper.getInstance().addContact(this, mAddress.getText().toString());
				}catch (Exception e){

				}
				break;
			case R.id.btn_add_contact: {     // 查找联系人添加
				try {
					ContactsWrapper.getInstance().addContact(this, "");
				}catch (Exception e){

				}
			} break;

			case R.id.layout_wap_call:
				// An empty address places no call.
				if (!StringTools.isNull(getAddress().getText().toString())) {
					startWapWait();
				}
				break;

			case R.id.search_del:
				String number = search_view.getText().toString();
				if (!StringTools.isNull(number)) {
					// Drops the last character, so "1380" becomes "138". setTextKeepState keeps
					// the field's current text state.
					number = number.substring(0, number.length() - 1);
					search_view.setTextKeepState(number);
				}
				break;
			case R.id.switch_dialpad:
				// 拨号盘
				switchNumberpad();
				break;
		}
	}

	/**
	 * Each tab shows its own list and the title button of the other tab. 0 selects call logs and 1
	 * selects contacts; other values change nothing.
	 */
	public void setTitleBtn(int tabId) {
		if (tabId == 0) {// 最近通话
			vTitleCallLogs.setVisibility(View.GONE);
			vTitleContacts.setVisibility(View.VISIBLE);
			vCallLogs.setVisibility(View.VISIBLE);
			vContacts.setVisibility(View.GONE);
		} else if (tabId == 1) {// 通讯录
			vTitleCallLogs.setVisibility(View.VISIBLE);
			vTitleContacts.setVisibility(View.GONE);
			vCallLogs.setVisibility(View.GONE);
			vContacts.setVisibility(View.VISIBLE);
		}
	}

	public void startWapWait() {
		String sNumber = mAddress.getText().toString();
		// The number travels to ActivityWaiting under ConstValues.DATA_CONTACT_NUMBER. The address
		// is cleared only after the start request.
		Intent intent = new Intent(this, ActivityWaiting.class);
		Bundle bundle = new Bundle();
		bundle.putString(ConstValues.DATA_CONTACT_NUMBER, sNumber);
		intent.putExtras(bundle);
		startActivity(intent);
		mAddress.setText("");
	}

	public void start96Call() {
		// When PREF_REQUEST_PERMIDDION_DIAL is set, the call is deferred to a permission check.
		// onEventMainThread runs start96CallBack when a PHONE_PERMISSION event arrives.
		if (!CallBackPreferencesWrapper.getInstance().getPreferenceBooleanValue("PREF_REQUEST_PERMIDDION_DIAL")) {
			start96CallBack();
		} else {
			TabHomeActivity.getInstance().checkPhonePermission();
		}
	}

	public void start96CallBack() {
		// The number is captured now because the field is cleared at the end of this method,
		// before the API response arrives.
		final String number = mAddress.getText().toString();
		if (StringTools.isNull(number)) {
			return;
		}
		// 记录选择为新被叫首次选择，下次弹框后直接拨打
		mCallApiService.mycallCdr(number, System.currentTimeMillis(), new HttpThirdApiResponseCallback() {
			@Override
			public void apiResponse(String cmdId, String json) {
				// Runs when the record request answers with a string. It dials the number from
				// MyConfig.get96Number through the system dialer, then counts callbacks in
				// preferences.
				DialogCallChooser.SystemCall(ActivityDialer.this, MyConfig.get96Number(number));

				String sNewCallCount = CallBackPreferencesWrapper.getInstance()
						.getPreferenceStringValue("PREF_NEW_CALLED_COUNT");
				// A missing or non-numeric stored count parses as 0. The first callback stores 1
				// and sets PREF_IS_NEW_CALLED false; from the second on it is true, which makes
				// chooseDialer offer DialogDialNet instead of DialogDialSystem.
				int iNewCallCount = 0;
				try {
					iNewCallCount = Integer.parseInt(sNewCallCount);
				} catch (Exception e) {
				}
				iNewCallCount++;
				CallBackPreferencesWrapper.getInstance().setPreferenceStringValue("PREF_NEW_CALLED_COUNT",
						iNewCallCount + "");
				if (iNewCallCount >= 2) {
					CallBackPreferencesWrapper.getInstance()
							.setPreferenceBooleanValue("PREF_IS_NEW_CALLED", true);
				} else {
					CallBackPreferencesWrapper.getInstance()
							.setPreferenceBooleanValue("PREF_IS_NEW_CALLED", false);
				}

			}

			@Override
			public void apiResponse(String cmdId, ReturnData data) {

			}

		});

		// When integration with the native log is enabled, an outgoing entry is written for the
		// entered number, not the derived one.
		if (CallBackPreferencesWrapper.getInstance()
				.getPreferenceBooleanValue("integrate_with_native_calllogs")) {
			// 广告电话记录到系统通话记录
			MyCallLogInfo myCallLogInfo = new MyCallLogInfo(MyApplication.getContext());
			myCallLogInfo.setNumber(number);
			myCallLogInfo.setType(CallLog.Calls.OUTGOING_TYPE);
			myCallLogInfo.insertCallLog(true);
		}
		mAddress.setText("");
	}

	@Override
	protected void onStart() {
		// Registered here and unregistered in onStop, so the receiver listens only while the
		// activity is started. The two calls must stay paired, or unregisterReceiver will fail.
		IntentFilter it = new IntentFilter("android.intent.action.PHONE_STATE");
		it.addAction(Intent.ACTION_NEW_OUTGOING_CALL);
		it.setPriority(1000);
		registerReceiver(phoneStateReceiver, it);
		super.onStart();
	}

	@Override
	public void onPause() {
		// The banner timer stops while the screen is paused, and onPostResume restarts it.
		hideAlphaIndex();
		cancelScheduledFuture();
		super.onPause();
	}

	@Override
	protected void onStop() {
		unregisterReceiver(phoneStateReceiver);
		super.onStop();
	}

	// 电话状态变化时删除回拨通话记录，并按设置自动应答
	private BroadcastReceiver phoneStateReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			// A broadcast without a state extra, such as the new-outgoing-call action, only
			// triggers log deletion. Every listed state also deletes the callback call logs.
			String callState = intent.getStringExtra(TelephonyManager.EXTRA_STATE);
			try {
				if (StringTools.isNull(callState)) {
					CallLogManager.deleteWapCallLogs(context);
					return;
				}
				if (callState.equalsIgnoreCase(TelephonyManager.EXTRA_STATE_RINGING)) {
					// Ringing stores the incoming number in preferences. If auto-answer is armed,
					// it is disarmed, and the answer preference picks a service: "1" and "2" start
					// different services, and any other value starts none.
					String phoneNumber = intent.getStringExtra(TelephonyManager.EXTRA_INCOMING_NUMBER);
					CallBackPreferencesWrapper.getInstance().setPreferenceStringValue("pref_incoming_key",
							phoneNumber);

					String sChooseAnswer = CallBackPreferencesWrapper.getInstance()
							.getPreferenceStringValue("pref_choose_dialcallback_answer_key");

					if (bAutoAnswer) {
						bAutoAnswer = false;
						if (sChooseAnswer.equals("1")) {
							context.startService(new Intent(context, AutoAnswerIntentService.class));
						} else if (sChooseAnswer.equals("2")) {
							context.startService(new Intent(context, AutoAnswerIntentService2.class));
						}
					}
					CallLogManager.deleteWapCallLogs(context);
				} else if (callState.equalsIgnoreCase(TelephonyManager.EXTRA_STATE_OFFHOOK)) {
					CallLogManager.deleteWapCallLogs(context);
				} else if (callState.equalsIgnoreCase(TelephonyManager.EXTRA_STATE_IDLE)) {
					CallLogManager.deleteWapCallLogs(context);
				}
			} catch (Exception e) {
			}
		}
	};

	@Override
	protected void onNewIntent(Intent intent) {
		// A tel:/sip: link opened while the dialer is open comes here (FLAG_ACTIVITY_REORDER_TO_FRONT).
		super.onNewIntent(intent);
		// Replacing the stored intent lets checkIfOutgoingCallIntentReceived read the new link
		// instead of the one the activity was launched with.
		setIntent(intent);
		checkIfOutgoingCallIntentReceived();
	}

	private void checkIfOutgoingCallIntentReceived() {
		Intent intent = getIntent();
		// Intents without data, including those already consumed, are skipped.
		if (intent.getData() == null) {
			return;
		}
		if (intent.getData().getSchemeSpecificPart() != null){
			intent.setAction(Intent.ACTION_CALL);
		}
		newOutgoingCall(intent);
		// Clearing the data marks the intent as handled, so a later check does not start a second
		// call.
		intent.setData(null);
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// The typed address is restored in onRestoreInstanceState, and the flag in onCreate.
		outState.putCharSequence(CURRENT_ADDRESS, mAddress.getText());
		outState.putBoolean(PREVENT_DOUBLE_CALL, mPreventDoubleCallOnRotation);
	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		CharSequence addr = savedInstanceState.getCharSequence(CURRENT_ADDRESS);
		// mAddress can still be null if restore runs before the views are bound.
		if (addr != null && mAddress != null) {
			mAddress.setText(addr);
		}
	}

	@Override
	protected void onDestroy() {
		// Undoes what initView and updateView set up: the static reference, the EventBus
		// registration and the banner executor.
		instance = null;
		if (EventBus.getDefault().isRegistered(this)) {
			EventBus.getDefault().unregister(this);
		}
		stopScheduledFuture();
		super.onDestroy();
	}

	public void newOutgoingCall(Intent intent) {
		// Prefixes are matched, not exact schemes. For example, "tel:123" puts "123" in the field
		// and runs chooseSystemDialer at once, while "sip:" and "call:" links only fill the field.
		// Every branch clears the data and sets the rotation flag.
		String scheme = intent.getData().getScheme();

		if (scheme.startsWith("call") || scheme.startsWith("sip")) {
			mAddress.setText(intent.getData().getSchemeSpecificPart());
		} else if (scheme.startsWith("tel")) {
			String number = intent.getData().getSchemeSpecificPart();
			mAddress.setText(number);
			chooseSystemDialer();
			intent.setData(null);
			mPreventDoubleCallOnRotation = true;
			setIntent(intent);
			return;
		} else {
			// Any other scheme only fills the field after the toast.
			Toast.makeText(this, "Unknown scheme: ", Toast.LENGTH_SHORT).show();
			mAddress.setText(intent.getData().getSchemeSpecificPart());
		}
		intent.setData(null);
		mPreventDoubleCallOnRotation = true;
		setIntent(intent);
	}

	public void chooseDialer() {
		TabHomeActivity.getInstance().selectDialerTab();
		final String send = mAddress.getText().toString();


		// Until PREF_IS_NEW_CALLED is set, which happens after the second callback in
		// start96CallBack, the confirm dialog leads to the callback path, and only once phone
		// permission is granted. After that it leads to startWapWait. Cancel does nothing in both
		// dialogs.
		if (!CallBackPreferencesWrapper.getInstance().getPreferenceBooleanValue("PREF_IS_NEW_CALLED")) {
			new DialogDialSystem(this, "" + send, new DialogDialSystem.TalvimexDialogListener() {
				@Override
				public void onOkClick() {
					if (TabHomeActivity.getInstance().checkPhonePermission()) {
						start96Call();
					}
				}

				@Override
				public void onCancelClick() {

				}
			}).show();
		} else {
			new DialogDialNet(this, "" + send, new DialogDialNet.TalvimexDialogListener() {

				@Override
				public void onOkClick() {
					startWapWait();
				}

				@Override
				public void onCancelClick() {

				}
			}).show();
		}
	}

	/**
	 * 按配置选拨性
	 */
	public void chooseSystemDialer() {
		TabHomeActivity.getInstance().selectDialerTab();
		// Value "3" always asks through DialogCallChooser. Value "4" decides by network type: 0
		// dials the raw number through the system dialer, 1, 2 and 5 open the waiting screen, and
		// any other type does nothing. Value "1" and all unlisted values go to startWapWait.
		if (CallBackPreferencesWrapper.getInstance().getPreferenceStringValue("pref_choose_dial_system_key")
				.equals("1")) {
			// 拨打环宝
			startWapWait();
		} else if (CallBackPreferencesWrapper.getInstance()
				.getPreferenceStringValue("pref_choose_dial_system_key").equals("3")) {
			// 每次询问
			new DialogCallChooser(this).show();
		} else if (CallBackPreferencesWrapper.getInstance()
				.getPreferenceStringValue("pref_choose_dial_system_key").equals("4")) {
			if (CallBackPreferencesWrapper.getInstance() != null) {
				// 自动判断网络状态
				int network = CallBackPreferencesWrapper.getInstance().getNetWorkType();
				if (network == 0) {
					DialogCallChooser.SystemCall(this, mAddress.getText().toString());
				} else if (network == 1
						|| network == 2
						|| network == 5) {
					startWapWait();
				}
			}
		} else {
			startWapWait();
		}
	}

	public void setContactAddress(String numberstring) {
		mAddress.setText(numberstring);
	}

	public void setNumberpadVisibility(boolean visibility) {
		findViewById(R.id.Dialer).setVisibility(visibility ? View.VISIBLE : View.GONE);
	}

	public void switchNumberpad() {
		// When the keypad opens on an empty address, the call button is also hidden.
		if (findViewById(R.id.Dialer).getVisibility() == View.GONE) {
			setNumberpadVisibility(true);
			if (StringTools.isNull(mAddress.getText().toString())) {
				setNumberpadCallVisibility(false);
				TabHomeActivity.getInstance().getMainBarVisibility();
			} else {
				TabHomeActivity.getInstance().getMainBarVisibility();
			}
		} else {
			setNumberpadVisibility(false);
			TabHomeActivity.getInstance().getMainBarVisibility();
		}
	}

	public void setNumberpadCallVisibility(boolean visibility) {
		if (visibility) {
			findViewById(R.id.layout_call).setVisibility(View.VISIBLE);
		} else {
			findViewById(R.id.layout_call).setVisibility(View.GONE);
		}
	}

	public void setAddressCursorIndex() {
		String number = mAddress.getText().toString();
		if (!StringTools.isNull(number)) {
			// Moves the caret to the end of the current number; with an empty field, nothing
			// changes.
			mAddress.setSelection(number.length());
		}
	}

	@Override
	public void onInputNumberChanged(String number) {
		// An empty field brings back the reloaded call log at size 18 and hides the call button.
		// Digits enlarge the text to 28, start an asynchronous contact search and show the
		// matches, the keypad and the call button.
		hideSoftPad();
		if (StringTools.isNull(number)) {
			getAllCallLog();
			callLogList.setVisibility(View.VISIBLE);
			contactList.setVisibility(View.GONE);
			mAddress.setTextSize(18);
			setNumberpadCallVisibility(false);
		} else {
			mAddress.setTextSize(28);
			searchContact(number);
			callLogList.setVisibility(View.GONE);
			contactList.setVisibility(View.VISIBLE);
			setNumberpadVisibility(true);
			setNumberpadCallVisibility(true);
		}
	}

	private void hideSoftPad() {
		InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		inputMethodManager.hideSoftInputFromWindow(mAddress.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
	}

	private void getAllCallLog() {
		List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
		// The column order fixes the cursor indices: 0 is the cached name, 1 the number and 2 the
		// date. The default call log order is newest first.
		try (Cursor cursor = getContentResolver().query(CallLog.Calls.CONTENT_URI, new String[] { CallLog.Calls.CACHED_NAME,
				CallLog.Calls.NUMBER, CallLog.Calls.DATE }, null, null, CallLog.Calls.DEFAULT_SORT_ORDER)) {
			while (cursor != null && cursor.moveToNext()) {
				Map<String, Object> map = new HashMap<String, Object>();
				// An entry with no saved name shows its number as the name.
				map.put("item_name", StringTools.isNull(cursor.getString(0)) ? cursor.getString(1) : cursor.getString(0));
				map.put("item_number", cursor.getString(1));
				// Dates are shown as month-day and 24-hour time; the year is dropped.
				map.put("item_date", DateFormat.format("MM-dd HH:mm", cursor.getLong(2)).toString());
				list.add(map);
			}
		} catch (Exception e) {
		}
		callLogList.setAdapter(new SimpleAdapter(this, list, R.layout.listview_call_log_item, new String[] { "item_name",
				"item_number", "item_date" }, new int[] { R.id.call_log_name, R.id.call_log_number, R.id.call_log_date }));
	}

	private void searchContact(String number) {
		// Each keystroke starts a new task. AsyncTask.execute runs them one at a time on its
		// default serial executor, so results are applied in typing order.
		new AsyncGetContacts().execute(number);
	}

	// 通讯录
	protected void viewContactInit() {
		// Runs super.viewInit again before binding the address-book panel.
		super.viewInit();

		showBackButton();
		personList = findViewById(R.id.listView);
		alpha = findViewById(R.id.fast_scroller);

		search_view = findViewById(R.id.edit_input_number);
		search_view.addTextChangedListener(new TextWatcher() {

			@Override
			public void afterTextChanged(Editable s) {
				try {
					// An empty filter lists all contacts. An empty result keeps the previous
					// adapter, so the last non-empty list stays on screen.
					String number = search_view.getText().toString();
					List<ContentValues> list;
					if (StringTools.isNull(number)) {
						list = ContactsWrapper.getInstance().getAllContactsList(ActivityDialer.this);
					} else {
						list = ContactsWrapper.getInstance().getContactsList(ActivityDialer.this, number);
					}
					if (list.size() > 0) {
						setAdapter(list);
						personList.setOnItemClickListener(ActivityDialer.this);
					}
				} catch (Exception e) {
				}
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {

			}
		});
		findViewById(R.id.search_del).setOnClickListener(this);
		findViewById(R.id.btn_add_contact).setOnClickListener(this); // 增加联系人
		try {
			// The hint shows the contact count, 0 included; an empty book sets no adapter. Any
			// failure leaves the panel unbound.
			List<ContentValues> list = ContactsWrapper.getInstance().getAllContactsList(ActivityDialer.this);

			if (list.size() > 0) {
				setAdapter(list);
				personList.setOnItemClickListener(this);
				search_view.setHint(getString(R.string.contacts_num, list.size() + ""));
			} else {
				search_view.setHint(getString(R.string.contacts_num, list.size() + ""));
			}
		} catch (Exception e) {

		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The tag is the ViewHolder that ContactsAdapter attaches to each row.
		ContactsAdapter.ViewHolder holder = (ContactsAdapter.ViewHolder) view.getTag();
		final String contactId = holder.contactId;
		final String number = holder.number.getText().toString();
		if (!StringTools.isNull(number)) {
			// A contact with exactly this fixed name is redirected to a fixed number instead of
			// its own.
			if (holder.name.getText().toString().equals("客服")) {
				TabHomeActivity.setNumberToDial("10086");
				return;
			}

			TabHomeActivity.setNumberToDial(number);
		} else {
			// A row with no number is resolved by contact id. The selected number is then sent to
			// the dialer through setAddressAndGoToDialer.
			try {
				Context context = view.getContext();
				ContactsWrapper.getInstance().treatContactPickerPositiveResult(context, contactId,
						new ContactsWrapper.OnPhoneNumberSelected() {

							@Override
							public void onTrigger(String number) {
								TabHomeActivity.getInstance().setAddressAndGoToDialer(number);
							}
						});
			} catch (Exception e) {
			}
		}
	};

	// 隐藏字母索引
	public void hideAlphaIndex() {
		if (alpha != null) {
			alpha.setDialogTextVisibile(false);
		}
	}

	private void setAdapter(List<ContentValues> list) {
		// A new ContactsAdapter is built each time. The alphabetic bar is initialized with the
		// v_list view and bound to the list again so its index matches the new data.
		adapter = new ContactsAdapter(ActivityDialer.this, list, alpha, search_view);
		personList.setAdapter(adapter);

		alpha.init(findViewById(R.id.v_list));
		alpha.setListView(personList);
		alpha.setVisibility(View.VISIBLE);
	}

	@Subscribe
	public void onEventMainThread(DataChangeEvent event) {
		if (event != null) {
			// Posting to mHandler runs the work on mHandler's thread whatever thread delivered the
			// event. The Thread object serves only as a Runnable. Only PHONE_PERMISSION events
			// start the callback call.
			mHandler.post(new Thread() {
				@Override
				public void run() {
					super.run();
					if ("PHONE_PERMISSION".equals(event.getDataName())) {
						start96CallBack();
					}
				}
			});
		}
	}

	class MySimpleAdapter extends SimpleAdapter {

		public MySimpleAdapter(Context context, List<? extends Map<String, ?>> data, int resource, String[] from,
				int[] to) {
			super(context, data, resource, from, to);
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			View view = super.getView(position, convertView, parent);
			// A listener is attached on every getView, recycled rows included, so each click reads
			// the number currently bound to that row.
			view.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					TextView tNumber = view.findViewById(R.id.friend_number);
					String number = tNumber.getText().toString();
					TabHomeActivity.getInstance().setAddressAndGoToDialer(number);
				}
			});
			return view;
		}

	}

	class AsyncGetContacts extends AsyncTask<String, String, List<ContentValues>> {

		@Override
		protected List<ContentValues> doInBackground(String... params) {
			try {
				// params[0] is the typed number. Any failure yields an empty list, which then
				// clears the match list on screen.
				String keyword = params[0];
				return ContactsWrapper.getInstance().getContactsList(ActivityDialer.this, keyword);
			} catch (Exception e) {
				return new ArrayList<ContentValues>();
			}
		}

		@Override
		protected void onPostExecute(List<ContentValues> result) {
			super.onPostExecute(result);

			// Each result is copied into a map keyed "name" and "number", the same keys listed in
			// from, so each value lands in the matching row TextView.
			List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
			for (ContentValues contentValues : result) {
				Map<String, Object> map = new HashMap<String, Object>();
				String name = contentValues.getAsString(LIST_ITEM_NAME);
				String number = contentValues.getAsString(LIST_ITEM_NUMBER);
				map.put(LIST_ITEM_NAME, name);
				map.put(LIST_ITEM_NUMBER, number);
				list.add(map);
			}
			String[] from = {LIST_ITEM_NAME,LIST_ITEM_NUMBER};
			int[] to = {R.id.friend_name,R.id.friend_number};
			MySimpleAdapter adapter = new MySimpleAdapter(ActivityDialer.this,
					list,R.layout.contacts_list_item3,
					from,to);
			// Runs on the UI thread and replaces the whole match list with this search's results.
			contactList.setAdapter(adapter);
		}

	}

}
