/*
 * Loads recharge packages from the server into a horizontal grid, lets the user pick one and a
 * payment channel, and then starts the payment. initView builds the views, attaches the adapter,
 * creates the WeChat API handle, registers on EventBus and starts the first load through
 * onRefresh, which clears the list and delegates to onLoadMore. The pay button checks that a
 * package is selected and the agreement is accepted, then calls aliPay (create order, then Fuiou
 * SDK or Alipay PayTask depending on the server's pay_type) or wxPay (create order, fetch prepay
 * fields, send a PayReq). Every network callback switches to the UI thread with runOnUiThread, and
 * the Alipay result comes back through the handle Handler. mRechargeItem and payType are the
 * shared selection state that the pay methods read.
 */
package talvimex.sip.ui;

import android.os.Handler;
import android.os.Message;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import cn.solreren.alipay.PayResult;
import cn.solreren.hidecall.R;
import cn.solreren.hidecall.databinding.ActivityRechargesBinding;
import cn.solreren.hidecall.models.RechargeItem;
import cn.solreren.services.CallApiService;
import cn.solreren.services.DataChangeEvent;
import cn.solreren.services.DisplayTools;
import cn.solreren.services.GsonTools;
import cn.solreren.services.HttpThirdApiResponseCallback;
import cn.solreren.services.LogTools;
import cn.solreren.services.ReturnData;
import cn.solreren.services.TimeTools;

import com.alipay.sdk.app.PayTask;
import com.external.xlistview.XGridView;
import com.fuiou.pay.sdk.EnvType;
import com.fuiou.pay.sdk.FUPayCallBack;
import com.fuiou.pay.sdk.FUPayParamModel;
import com.fuiou.pay.sdk.FUPaySDK;
import com.fuiou.pay.sdk.FUPayType;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.garrotix.mylibrary.util.GsonUtil;
import com.garrotix.mylibrary.util.general.SpanUtils;
import com.zaldalor.mylibrary.dto.BaseOrderDto;
import com.zaldalor.mylibrary.permission.WebActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import talvimex.sip.utils.CallBackPreferencesWrapper;
import talvimex.sip.utils.StringTools;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 充值界面
 */
public class ActivityRecharges extends BaseActivity<ActivityRechargesBinding> implements View.OnClickListener, XGridView.IXListViewListener {

    /**
     * 支付宝
     */
    private  final static int PAY_ALIPAY = 1 ;
    /**
     * 微信
     */
    private  final static int PAY_WX = 2 ;
    /**
     * The message what-code that the Alipay pay thread uses to post its result map to handle;
     * handleMessage acts only on this code and ignores any other.
     */
    private static final int SDK_PAY_FLAG = 1;


    /**
     * Stays null until initView creates it; wxPay registers the server-supplied app id on it and
     * sends the PayReq through it.
     */
    private IWXAPI api ;
	/**
	 * One service instance serves every request here: package list, order creation, WeChat prepay
	 * data, Fuiou order and Alipay order string.
	 */
	private CallApiService mCallApiService = new CallApiService();

	private ImageView ivWxCheck;
    private ImageView ivAlipayCheck;
    private XGridView mXList ;
    /**
     * The same list object is handed to the adapter, so changes show only after
     * notifyDataSetChanged; onRefresh clears it and the onLoadMore UI runnable appends to it.
     */
    private List<RechargeItem> mRechargeItemList = new ArrayList<>() ;
    private RechargeListAdapter mRechargeListAdapter = null ;
    /**
     * Null until the first response arrives; onRefresh shows the "无更新" label while it is null and
     * a formatted time afterwards.
     */
    private Long lastRefreshTime = null ;
    private View mEmptyView ;

    private TextView tvRechargeTitle ;
    private TextView tvRechargeContent1 ;
    private TextView tvRechargeContent2 ;
    private TextView tvRechargeContent3 ;

    private View mViewChoosePay ;
    private View vBtnPay ;

    /**
     * Read only when the pay button is pressed; the two check icons are updated together in
     * onClick so that they match this value.
     */
    private int payType = PAY_ALIPAY ;
    /**
     * Null until the user taps a package or onLoadMore auto-selects the first one; the pay button
     * refuses to continue while it is null, and wxPay, aliPay and fuiou read its id and price.
     */
    private RechargeItem mRechargeItem = null ;
    /**
     * Its width is set to 100dp per package in onLoadMore, so that the grid lays out as a single
     * row.
     */
    private LinearLayout gvLinearLayout ;

    /**
     * Passed as the channel to FUPaySDK.startPayType; no code in this class reassigns it.
     */
    private FUPayType curFuPayType = FUPayType.ALIPAYJL;

    /**
     * Passes the layout to the base class, which inflates it and provides binding.
     */
    public ActivityRecharges() {
        super(R.layout.activity_recharges);
    }

    @Override
    protected void initView() {
        // viewInit must run before initData, because initData sets the adapter on mXList, which
        // viewInit looks up.
        viewInit();
        initData();
        // 通过WXAPIFactory工厂，获取IWXAPI的实例
        api = WXAPIFactory.createWXAPI(this, null);
        /** 注册Eventbus */
        if (!EventBus.getDefault().isRegistered(this)) {
            // The isRegistered guard is there because EventBus throws if the same subscriber is
            // registered twice.
            EventBus.getDefault().register(this);
        }
        // Starts the first package load straight away, without waiting for a pull gesture.
        this.onRefresh();
    }

    /**
     * 销毁
     */
    @Override
    protected void onDestroy() {
        // Unregistering before super.onDestroy stops events from being delivered to a destroyed
        // activity.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }



    @Override
    protected void viewInit() {
        super.viewInit();

        hideBackButton();
        mXList = findViewById(R.id.xlist);
        mXList.setPullRefreshEnable(true);
        // A pull-to-refresh gesture calls back into onRefresh through this listener.
        mXList.setXListViewListener(this);
        mEmptyView = findViewById(R.id.tv_listview_empty);

        mViewChoosePay = findViewById(R.id.layout_choose_pay);
        ivAlipayCheck = findViewById(R.id.iv_alipay_check);
        ivWxCheck = findViewById(R.id.iv_wx_check);
        // The icon and its row both fire onClick, and they share a case, so a tap on either
        // selects the channel.
        ivAlipayCheck.setOnClickListener(this);
        ivWxCheck.setOnClickListener(this);
        vBtnPay = findViewById(R.id.btn_pay);
        vBtnPay.setOnClickListener(this);
        findViewById(R.id.layout_choose_alipay).setOnClickListener(this);
        findViewById(R.id.layout_choose_wx).setOnClickListener(this);


        tvRechargeTitle = findViewById(R.id.tv_recharge_title);
        tvRechargeContent1 = findViewById(R.id.tv_recharge_content1);
        tvRechargeContent2 = findViewById(R.id.tv_recharge_content2);
        tvRechargeContent3 = findViewById(R.id.tv_recharge_content3);
        gvLinearLayout = findViewById(R.id.linearLayout_gridtableLayout);


        //设置富文本，文字间点击事件
        SpanUtils.with(binding.tvXy)
                .append("已阅读并同意 ")
                .append("《会员协议》")
                .setClickSpan(new ClickableSpan() {
                    @Override
                    public void onClick(View widget) {
                        // Opens the membership agreement page in WebActivity with an empty title
                        // argument.
                        WebActivity.start(widget.getContext(),"http://app.example/webapi/getad.jsp?adid=101","");
                    }

                    @Override
                    public void updateDrawState(TextPaint ds) {
                        // Colors only the clickable span; the plain "已阅读并同意" text keeps the view's
                        // own color.
                        ds.setColor(ContextCompat.getColor(ActivityRecharges.this, R.color.colorPrimaryDark));
                        ds.setUnderlineText(false); //去除下划线
                    }
                })
                .create();

        // The selected state of layoutXy serves as the agreement-accepted flag that the pay button
        // checks; each tap flips it and swaps the icon to match.
        binding.layoutXy.setOnClickListener(view -> {
            //选中
            binding.layoutXy.setSelected(!binding.layoutXy.isSelected());
            if(binding.layoutXy.isSelected()){
                binding.ivXy.setImageResource(R.drawable.ic_checked);
            }else{
                binding.ivXy.setImageResource(R.drawable.ic_no_check);
            }
        });
    }


    @Override
    protected void initData() {
        // The item callback runs the same steps as the auto-select in onLoadMore: it stores the
        // selection, highlights the item by id through resetStatus, enables pay, shows the channel
        // chooser and fills the title and the first content line.
        mRechargeListAdapter = new RechargeListAdapter(this, mRechargeItemList, new RechargeListAdapter.IOnItemClick() {
            @Override
            public void onItemClicked(RechargeItem item) {
                mRechargeItem = item ;
                mRechargeListAdapter.resetStatus(item.getId());
                vBtnPay.setEnabled(true);
                mViewChoosePay.setVisibility(View.VISIBLE);
                tvRechargeTitle.setText(item.getName());
                tvRechargeContent1.setText(item.getText());
            }
        });
        mXList.setAdapter(mRechargeListAdapter);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // 支付宝选择
            case R.id.iv_alipay_check:
            case R.id.layout_choose_alipay:
                payType = PAY_ALIPAY ;
                ivAlipayCheck.setImageResource(R.drawable.ic_checked);
                ivWxCheck.setImageResource(R.drawable.ic_nocheck);
                break;
            // 微信选择
            case R.id.iv_wx_check:
            case R.id.layout_choose_wx:
                payType = PAY_WX ;
                ivAlipayCheck.setImageResource(R.drawable.ic_nocheck);
                ivWxCheck.setImageResource(R.drawable.ic_checked);
                break;

            case R.id.btn_pay:
                // The checks run in a fixed order, package first and agreement second, so only the
                // first missing condition is reported.
                if (mRechargeItem == null) {
                    Toast.makeText(this, "请选择套餐", Toast.LENGTH_LONG).show();
                    return;
                }
                if(!binding.layoutXy.isSelected()){
                    Toast.makeText(this, "请先阅读并同意会员隐私政策", Toast.LENGTH_SHORT).show();
                    return;
                }

                LogTools.debug(getClass(), "mRechargeItem:" + GsonTools.toJson(mRechargeItem));
                // Only WeChat receives an amount, converted to integer cents (for example
                // realMoney 30.5 gives 3050); aliPay passes no amount when it creates the order.
                if (payType == PAY_ALIPAY){
                    //开始支付宝支付
                    aliPay();
                }else if (payType == PAY_WX){
                    //开通微信支付
                    wxPay((int) (mRechargeItem.getRealMoney() * 100));
                }
                break;
        }
    }

    @Override
    public void onRefresh() {
        // Sets the header label before the load starts, so it shows the time of the previous
        // successful response, not the current one.
        if (lastRefreshTime == null) {
            mXList.setRefreshTime("无更新");
        } else {
            mXList.setRefreshTime(TimeTools.generateTimeStr(lastRefreshTime));
        }

        // The list is cleared here and is only refilled when the response arrives, because
        // onLoadMore appends instead of replacing.
        synchronized (mRechargeItemList) {
            mRechargeItemList.clear();
        }

        onLoadMore();
    }

    @Override
    public void onLoadMore() {
        // The server replies with JSON whose status equals 1 on success and whose datas array
        // holds the packages; any other status shows msg in a toast.
        mCallApiService.getRechargeList(new HttpThirdApiResponseCallback() {
            public void apiResponse(String sessionId, String result) {
                // This timestamp is recorded for every response, whether it succeeds or fails.
                lastRefreshTime = System.currentTimeMillis();
                JsonObject jsonRet = GsonTools.fromJson(result, JsonObject.class);
                final Integer status = GsonTools.parseJsonNodeAsInt(jsonRet, "status");
                final String msg = GsonTools.parseJsonNodeAsString(jsonRet, "msg");
                if (status != null && status.equals(1)) {
                    final JsonArray datas = GsonTools.parseJsonNodeAsArray(jsonRet, "datas");
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // datas is serialized back to a string and parsed with a TypeToken to
                            // get a typed List<RechargeItem>.
                            List<RechargeItem> items = GsonTools.fromJson(GsonTools.toJson(datas), (new TypeToken<List<RechargeItem>>() {
                            }).getType());
                            if (items != null) {
                                for (RechargeItem item : items) {
                                    mRechargeItemList.add(item);
                                }
                            }
                            mRechargeListAdapter.notifyDataSetChanged();

                            mXList.stopRefresh();
                            mXList.stopLoadMore();

                            // Load-more stays off because the whole package list arrives in a
                            // single response.
                            mXList.setPullLoadEnable(false);
                            mXList.setVisibility(mRechargeItemList != null && mRechargeItemList.size() > 0 ? View.VISIBLE : View.GONE);

                            // One column per package plus a container of 100dp per package keeps
                            // the grid in one row; for example, 3 packages give 3 columns and a
                            // 300dp wide container after dip2px.
                            mXList.setNumColumns(mRechargeItemList.size());
                            ViewGroup.LayoutParams linearParams = gvLinearLayout.getLayoutParams();   //取容器当前的布局参数
                            linearParams.width = DisplayTools.dip2px(ActivityRecharges.this, 100.0f) * mRechargeItemList.size();
                            gvLinearLayout.setLayoutParams(linearParams); //使设置好的布局参数应用到容器
                            // The first package is selected automatically so that pay is enabled
                            // without a tap; if the list is empty, the previous selection stays in
                            // place.
                            if (mRechargeItemList.size() > 0) {
                                LogTools.debug(getClass(), "默认选择第一个");
                                RechargeItem item = mRechargeItemList.get(0); // 默认选择第一个
                                mRechargeItem = item;
                                mRechargeListAdapter.resetStatus(item.getId());
                                vBtnPay.setEnabled(true);
                                mViewChoosePay.setVisibility(View.VISIBLE);
                                tvRechargeTitle.setText(item.getName());
                                tvRechargeContent1.setText(item.getText());
                            }
                        }
                    });
                } else {
                    // On failure the list stays cleared and the grid is not updated; only the
                    // server's msg is shown.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(ActivityRecharges.this, "获取充值套餐失败：" + msg, Toast.LENGTH_SHORT).show();
                        }
                    });
                }
            }

            // The ReturnData overload is empty; this flow relies only on the string overload.
            public void apiResponse(String sessionId, ReturnData returnData) {
            }
        });
    }







    /**
     * 微信支付调起
     */
    public void wxPay(int amount) {
        // Creates the order for the stored phone number, passing the amount in cents and the
        // package id as a string; the order_no in the reply keys the WeChat prepay request.
        mCallApiService.genOrder(CallBackPreferencesWrapper.getInstance().getPhoneNumber(), "6", amount, mRechargeItem.getId() + "", new HttpThirdApiResponseCallback() {
            @Override
            public void apiResponse(String tag, final String result) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Log.e("网络请求结果========", result);
                        // A status of 1 means the order exists, so its order_no is sent to
                        // getWxOrderInfo; any other status shows the server msg.
                        BaseOrderDto mBaseOrderDto = GsonUtil.GsonToBean(result, BaseOrderDto.class);
                        if (mBaseOrderDto.getStatus() == 1) {
                            mCallApiService.getWxOrderInfo(mBaseOrderDto.getDatas().getOrder_no(), new HttpThirdApiResponseCallback() {
                                @Override
                                public void apiResponse(String tag, final String result) {
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            Log.e("网络请求结果========", result);
                                            JsonObject jsonRet = GsonTools.fromJson(result, JsonObject.class);
                                            // datas is read before status is checked, and its
                                            // fields are used only when status equals 1.
                                            JsonObject datasJsonObject = GsonTools.parseJsonNodeAsObject(jsonRet, "datas");
                                            final Integer status = GsonTools.parseJsonNodeAsInt(jsonRet, "status");
                                            final String msg = GsonTools.parseJsonNodeAsString(jsonRet, "msg");
                                            if (status != null && status.equals(1)) {
                                                String wxAppId = GsonTools.parseJsonNodeAsString(datasJsonObject, "appid");
                                                String partnerId = GsonTools.parseJsonNodeAsString(datasJsonObject, "partnerid");
                                                String prepayId = GsonTools.parseJsonNodeAsString(datasJsonObject, "prepayid");
                                                String nonceStr = GsonTools.parseJsonNodeAsString(datasJsonObject, "noncestr");
                                                String timestamp = GsonTools.parseJsonNodeAsString(datasJsonObject, "timestamp");
                                                String packageStr = GsonTools.parseJsonNodeAsString(datasJsonObject, "package");
                                                String signStr = GsonTools.parseJsonNodeAsString(datasJsonObject, "sign");

                                                // When the server omits package, the "Sign=WXPay"
                                                // value is used in its place.
                                                if (StringTools.isNull(packageStr)) {
                                                    packageStr = "Sign=WXPay";
                                                }
                                                // The app id is saved to preferences only when it is
                                                // non-empty, but registerApp is called either way.
                                                if (!StringTools.isNull(wxAppId)) {
                                                    CallBackPreferencesWrapper.getInstance().setPreferenceStringValue("PREF_WX_APP_ID", wxAppId);
                                                }
                                                api.registerApp(wxAppId);

                                                PayReq req = new PayReq();
                                                req.appId = wxAppId;
                                                req.partnerId = partnerId;
                                                req.prepayId = prepayId;
                                                req.nonceStr = nonceStr;
                                                req.timeStamp = timestamp;
                                                req.packageValue = packageStr;
                                                req.sign = signStr;
                                                // Logs the full request under the
                                                // ActivityRechargeWxpay class tag.
                                                LogTools.info(ActivityRechargeWxpay.class, "req:" + GsonTools.toJson(req));

                                                // No result is read here; onEventMainThread reacts
                                                // when a wx_pay_success event arrives.
                                                api.sendReq(req);

                                            } else {
                                                Toast.makeText(ActivityRecharges.this, "统一下单失败：" + msg, Toast.LENGTH_SHORT).show();
                                            }
                                        }
                                    });
                                }

                                @Override
                                public void apiResponse(String tag, ReturnData returnData) {

                                }
                            });
                        } else {
                            Toast.makeText(ActivityRecharges.this, "生成订单失败：" + mBaseOrderDto.getMsg(), Toast.LENGTH_SHORT).show();
                        }
                    }
                });
            }

            @Override
            public void apiResponse(String tag, ReturnData data) {

            }
        });
    }


    /**
     * 订单支付成功 刷新VIP
     */
    @SuppressWarnings("unused")
    @Subscribe
    public void onEventMainThread(final DataChangeEvent event) {
        // Null events are dropped; the work is posted to handle, so it runs on that handler's
        // looper.
        if (event != null) {
            // The Thread object serves only as a Runnable: post calls its run on the handler's
            // thread, and no new thread is started.
            handle.post(new Thread() {
                @Override
                public void run() {
                    super.run();
                    // Only the wx_pay_success event name clears PREF_IS_NEW; every other event
                    // name is ignored.
                    if ("wx_pay_success".equals(event.getDataName())) {
                        //刷新VIP信息
                        CallBackPreferencesWrapper.getInstance().setPreferenceBooleanValue("PREF_IS_NEW", false);
                    }
                }
            });
        }
    }



    //支付宝支付结果
    private Handler handle = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // msg.obj carries the map returned by PayTask.payV2 in the pay thread of alipay.
            switch (msg.what) {
                case SDK_PAY_FLAG:
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    /**
                     支付后的回调函数
                     */
                    String resultInfo = payResult.getResult();
                    // A success status clears PREF_IS_NEW, shows a toast and closes the screen;
                    // any other status keeps the screen open and shows the SDK memo.
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为“9000”则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        //刷新VIP信息
                        CallBackPreferencesWrapper.getInstance().setPreferenceBooleanValue("PREF_IS_NEW", false);
                        Toast.makeText(ActivityRecharges.this, "支付宝支付成功", Toast.LENGTH_LONG).show();
                        // 关闭订单支付
                        finish();
                    } else {
                        // 判断resultStatus 为非“9000”则代表可能支付失败
                        Toast.makeText(ActivityRecharges.this, "支付宝支付失败：" + payResult.getMemo(), Toast.LENGTH_LONG).show();
                    }
                    break;
                default:
                    break;
            }
        }
    };





    /**
     * 支付宝支付逻辑流程
     */
    public void aliPay() {
        // The amount argument is null here, unlike in wxPay; the package id identifies what is
        // being bought.
        mCallApiService.genOrder(CallBackPreferencesWrapper.getInstance().getPhoneNumber(), "6", null, mRechargeItem.getId() + "", new HttpThirdApiResponseCallback() {
            @Override
            public void apiResponse(String tag, final String result) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Log.e("网络请求结果========", result);
                        BaseOrderDto mBaseOrderDto = GsonUtil.GsonToBean(result, BaseOrderDto.class);
                        if (mBaseOrderDto.getStatus() == 1) {
                            // The server's pay_type decides the route: "fuiou" goes through the
                            // Fuiou SDK with the order_no, and any other value fetches an Alipay
                            // order string.
                            if(mBaseOrderDto.getDatas().getPay_type().equals("fuiou")){
                                fuiou(mBaseOrderDto.getDatas().getOrder_no());
                            }else{
                                alipay(mBaseOrderDto.getDatas().getOrder_no());
                            }

                        } else {
                            Toast.makeText(ActivityRecharges.this, "生成订单失败：" + mBaseOrderDto.getMsg(), Toast.LENGTH_SHORT).show();
                        }
                    }
                });
            }

            @Override
            public void apiResponse(String tag, ReturnData data) {

            }
        });
    }


    /**
     * 富友支付
     */
    public void fuiou(String orderId) {

        // Exchanges the order_no for the Fuiou fields: order_no, mchnt_cd, notify_url and
        // order_token.
        mCallApiService.genFuiouOrder(orderId,new HttpThirdApiResponseCallback(){
            @Override
            public void apiResponse(String s, String result) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // This runs on the UI thread because it shows toasts and schedules the SDK
                        // start on the main looper.
                        JsonObject jsonRet = GsonTools.fromJson(result, JsonObject.class);
                        final Integer status = GsonTools.parseJsonNodeAsInt(jsonRet, "status");
                        final String msg = GsonTools.parseJsonNodeAsString(jsonRet, "msg");
                        if (status != null && status.equals(1)) {
                            JsonObject datasJsonObject = GsonTools.parseJsonNodeAsObject(jsonRet, "datas");
                            String orderId = GsonTools.parseJsonNodeAsString(datasJsonObject, "order_no");
                            String mchntCd = GsonTools.parseJsonNodeAsString(datasJsonObject, "mchnt_cd");
                            String notifyUrl = GsonTools.parseJsonNodeAsString(datasJsonObject, "notify_url");
                            String order_token = GsonTools.parseJsonNodeAsString(datasJsonObject, "order_token");

                            FUPayParamModel payModel = new FUPayParamModel();
                            payModel.mchntCd = mchntCd;//富友聚合支付商户号
                            // Takes the first 8 characters of getTimeNum, which assumes its output
                            // starts with the date digits.
                            payModel.orderDate = TimeTools.getTimeNum(System.currentTimeMillis()).substring(0, 8);//订单交易日期yyyyMMdd
                            // The amount is in cents, taken from the selected package; for
                            // example, 30.5 becomes 3050.
                            payModel.orderAmt = (long) (mRechargeItem.getRealMoney() * 100);
                            payModel.orderId = orderId;
                            payModel.backNotifyUrl = notifyUrl;
                            payModel.goodsName = "多软件Vip服务" + orderId;
                            payModel.goodsDetail = payModel.goodsName;
                            payModel.orderTmStart = TimeTools.getTimeNum(System.currentTimeMillis());
                            // The end time is the current time plus 2 * 3600 * 1000 = 7,200,000
                            // ms.
                            payModel.orderTmEnd = TimeTools.getTimeNum(System.currentTimeMillis() + 2 * 3600 * 1000);//失效日期,开始时间2小时后失效
                            payModel.userId = CallBackPreferencesWrapper.getInstance().getPhoneNumber();
                            payModel.topTitleName = "订单支付";
                            // The same merchant code is sent as both the main and the sub
                            // merchant.
                            payModel.subMchntCd = mchntCd;//微信&支付宝支持间连商户号上送
                            payModel.supportBankCardType = 0;//0标识仅支持借记卡，1标识仅支持贷记卡
                            payModel.isBankH5PayEnable = true;
                            payModel.isHideQueryDialog = true;
                            payModel.miniprogramType = "2";//打开预发布版（0：正式版，1：开发版，2：内部体验版）
                            FUPaySDK.setPayEnvType(EnvType.PRO);//是否为测试环境:EnvType.TEST:测试环境;EnvType.PRO:正式环境
                            // The Fuiou callback only shows a toast; unlike the Alipay path, it
                            // does not clear PREF_IS_NEW or finish the screen.
                            final FUPayCallBack callBack = new FUPayCallBack() {
                                @Override
                                public void payResultCallBack(boolean isSuc, String msg, String code) {
                                    String resultTxt = "isSuc=" + isSuc + "\ncode=" + code + "\nmsg=" + msg;
                                    String txt;
                                    if (isSuc) {
                                        txt = "支付成功";
                                    } else {
                                        txt = "支付失败，code:" + code + ", msg:" + msg;
                                    }
                                    Toast.makeText(ActivityRecharges.this, "" + txt, Toast.LENGTH_LONG).show();
                                }
                            };
                            //可以控制是否展示自定义结果页
                            FUPaySDK.setShowFUResultView(true);
                            // The token is set before the delayed start, so the runnable passes
                            // the complete model.
                            payModel.order_token = order_token;//大额和十分钟以内支付的设置值
                            // startPayType runs 100 ms later on the main looper, after this UI
                            // runnable has returned.
                            new Handler(getMainLooper()).postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    FUPaySDK.startPayType(ActivityRecharges.this, ActivityRecharges.this.curFuPayType, payModel, callBack);
                                }
                            }, 100);
                        } else {
                            // An empty or missing server msg is replaced with "服务器错误" before it is
                            // shown.
                            String _msg = StringTools.isNull(msg) ? "服务器错误" : msg;
                            Toast.makeText(ActivityRecharges.this, "生成订单失败：" + _msg, Toast.LENGTH_SHORT).show();
                        }
                    }
                });

            }

            @Override
            public void apiResponse(String s, ReturnData returnData) {

            }
        });

    }



    /**
     * 支付宝调起
     * @param orderId
     */
    public void alipay(String orderId){
        // The reply's datas field is expected to hold the Alipay order string that payV2 consumes.
        mCallApiService.getAlipayOrderInfo(orderId, new HttpThirdApiResponseCallback() {
            @Override
            public void apiResponse(String tag, String result) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        JsonObject jsonRet = GsonTools.fromJson(result, JsonObject.class);
                        String orderInfo = "";
                        // If the reply does not parse as JSON, the raw response text is used as
                        // the order string; if status is not 1, the string is reset to empty after
                        // a toast.
                        if (jsonRet != null) {
                            orderInfo = GsonTools.parseJsonNodeAsString(jsonRet, "datas");
                            final Integer status = GsonTools.parseJsonNodeAsInt(jsonRet, "status");
                            final String msg = GsonTools.parseJsonNodeAsString(jsonRet, "msg");
                            if (!(status != null && status.equals(1))) {
                                Toast.makeText(ActivityRecharges.this, "获取订单失败：" + msg, Toast.LENGTH_SHORT).show();
                                orderInfo = "";
                            }
                        } else {
                            orderInfo = result;
                        }

                        // payV2 returns its result map only when the Alipay flow ends, so it runs
                        // on its own thread, and the result goes back to handle, where
                        // handleMessage runs on the main thread.
                        try {
                            final String finalOrderInfo = orderInfo;
                            Runnable payRunnable = new Runnable() {

                                @Override
                                public void run() {
                                    // 构造PayTask 对象
                                    PayTask alipay = new PayTask(ActivityRecharges.this);
                                    // 调用支付接口，获取支付结果
                                    Map<String, String> result = alipay.payV2(finalOrderInfo, true);

                                    // The result map travels in msg.obj and is cast back to
                                    // Map<String, String> in handleMessage.
                                    Message msg = new Message();
                                    msg.what = SDK_PAY_FLAG;
                                    msg.obj = result;
                                    handle.sendMessage(msg);
                                }

                            };

                            // 必须异步调用
                            Thread payThread = new Thread(payRunnable);
                            payThread.start();
                        } catch (Exception e) {
                            Toast.makeText(ActivityRecharges.this, "您还未安装支付宝，请先安装支付宝！", Toast.LENGTH_LONG).show();
                        }
                    }
                });
            }

            // The ReturnData overload is not used by this request.
            @Override
            public void apiResponse(String tag, ReturnData data) {

            }
        });
    }


}
