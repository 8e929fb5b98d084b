/*
 * Shows a checkout screen for an existing order and starts payment through one of two channels,
 * chosen by the user. initView reads the order id and amount from the launching intent, closes the
 * screen at once if the id is empty, sets up the WeChat API object and EventBus, and preselects
 * the first channel. The pay button reads payType and calls aliPay or wxPay. Each of these asks
 * the backend for channel-specific order data, then, back on the UI thread, hands it to the Fuiou
 * SDK or the WeChat SDK. A "wx_pay_success" event posted on EventBus closes the screen.
 */
package talvimex.sip.ui;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import cn.solreren.alipay.PayResult;
import cn.solreren.hidecall.R;
import cn.solreren.hidecall.databinding.ActivityRechargeBinding;
import cn.solreren.services.CallApiService;
import cn.solreren.services.DataChangeEvent;
import cn.solreren.services.GsonTools;
import cn.solreren.services.HttpThirdApiResponseCallback;
import cn.solreren.services.LogTools;
import cn.solreren.services.ReturnData;
import cn.solreren.services.TimeTools;

import com.fuiou.pay.sdk.EnvType;
import com.fuiou.pay.sdk.FUPayCallBack;
import com.fuiou.pay.sdk.FUPayParamModel;
import com.fuiou.pay.sdk.FUPaySDK;
import com.fuiou.pay.sdk.FUPayType;
import com.google.gson.JsonObject;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.Map;

import talvimex.sip.utils.CallBackPreferencesWrapper;
import talvimex.sip.utils.ConstValues;
import talvimex.sip.utils.StringTools;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class ActivityPay extends BaseActivity<ActivityRechargeBinding> implements View.OnClickListener
{
    private ImageView ivAlipay, ivWx;
    private View vAlipay, vWx;

    /**
     * Holds PAY_ALIPAY or PAY_WX. initView always sets it, so the null branch in onClick only
     * guards a click that lands before initView has run.
     */
    private Integer payType=null;
    private CallApiService mCallApiService = new CallApiService();
    private String orderId = null;

    private IWXAPI api;

    /**
     * Order amount in 分, per the comment where it feeds orderAmt. It becomes 0 when the intent
     * carries no ConstValues.DATA_BALANCE extra.
     */
    private Long money;

    public ActivityPay()
    {
        super(R.layout.activity_recharge);
    }

    @Override
    protected void initView()
    {
        // The order id drives both payment requests, so the screen closes before any view or
        // EventBus setup when it is missing. No EventBus registration happens on that path.
        orderId = getIntent().getStringExtra("data.id");
        if(StringTools.isNull(orderId))
        {
            Toast.makeText(ActivityPay.this,"订单号不能为空",Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        money = getIntent().getLongExtra(ConstValues.DATA_BALANCE, 0);
        viewInit();

        // Created with a null app id; wxPay registers the real id from the backend response right
        // before sending a request.
        api = WXAPIFactory.createWXAPI(ActivityPay.this,null);
        // The isRegistered check keeps a second initView call from registering twice, which
        // EventBus would reject.
        if(!EventBus.getDefault().isRegistered(this))
        {
            EventBus.getDefault().register(this);
        }

        payType = PAY_ALIPAY;
        ivAlipay.setImageResource(R.drawable.checkbox_on);
        ivWx.setImageResource(R.drawable.checkbox_off);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
    }

    /**
     * Unregisters only when registered, which also covers the early finish in initView that never
     * registered.
     */
    @Override
    protected void onDestroy()
    {
        if(EventBus.getDefault().isRegistered(this))
        {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    @Override
    protected void initData()
    {

    }

    @Override
    protected void viewInit()
    {
        super.viewInit();
        showBackButton();
        setMyTitle("订单支付");

        vAlipay = findViewById(R.id.layout_alipay);
        vWx = findViewById(R.id.layout_wx);

        ivAlipay = findViewById(R.id.iv_alipay);
        ivWx = findViewById(R.id.iv_wx);

        vAlipay.setOnClickListener(this);
        vWx.setOnClickListener(this);
        findViewById(R.id.btn_pay).setOnClickListener(this);
    }

    /**
     * The two channel rows act as a radio pair: each click sets payType and swaps the two checkbox
     * images. The pay button only dispatches on the current choice.
     */
    @Override
    public void onClick(View v)
    {
        switch (v.getId())
        {
            case R.id.btn_pay:
                if(payType == null)
                {
                    Toast.makeText(ActivityPay.this,"请选择支付方式",Toast.LENGTH_LONG).show();
                }
                else
                {
                    // payType is an Integer, so the int constant is autoboxed and compared by
                    // value; a plain == on boxed values would not be reliable in general.
                    if(payType.equals(PAY_ALIPAY))
                    {
                        aliPay();
                    }
                    else if(payType.equals(PAY_WX))
                    {
                        wxPay();
                    }
                }
                break;
            case R.id.layout_alipay:
                payType = PAY_ALIPAY;
                ivAlipay.setImageResource(R.drawable.checkbox_on);
                ivWx.setImageResource(R.drawable.checkbox_off);
                break;
            case R.id.layout_wx:
                payType = PAY_WX;
                ivAlipay.setImageResource(R.drawable.checkbox_off);
                ivWx.setImageResource(R.drawable.checkbox_on);
                break;
        }
    }

    /**
     * Fixed Fuiou payment type used by aliPay; nothing in this class changes it.
     */
    private FUPayType curFuPayType = FUPayType.ALIPAYJL;
    /*
     * 支付宝支付
     * */
    public void aliPay()
    {
        // Asks the backend to create a Fuiou order for orderId. A response with status 1 supplies
        // order_no, mchnt_cd, notify_url and order_token, which fill a FUPayParamModel together
        // with money and the current time. Any other status shows the server's msg. The outcome is
        // reported only by a toast from the SDK callback; the screen stays open.
        mCallApiService.genFuiouShopOrder(orderId,new HttpThirdApiResponseCallback()
        {
            @Override
            public void apiResponse(String apiMark, String response)
            {
                // The HTTP callback may arrive off the main thread, so parsing and every Toast or
                // SDK call run inside runOnUiThread.
                ActivityPay.this.runOnUiThread(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        JsonObject j = GsonTools.fromJson(response,JsonObject.class);
                        Integer status = GsonTools.parseJsonNodeAsInt(j,"status");
                        String msg = GsonTools.parseJsonNodeAsString(j,"msg");
                        // A null or missing status counts as failure, as does any value other than
                        // 1.
                        if(status != null && status.equals(1) )
                        {
                            JsonObject datas = GsonTools.parseJsonNodeAsObject(j,"datas");
                            String orderNo = GsonTools.parseJsonNodeAsString(datas,"order_no");
                            String mchntCd = GsonTools.parseJsonNodeAsString(datas,"mchnt_cd");
                            String notifyUrl = GsonTools.parseJsonNodeAsString(datas,"notify_url");
                            String orderToken = GsonTools.parseJsonNodeAsString(datas,"order_token");

                            FUPayParamModel payModel = new FUPayParamModel();//支付参数模型类
                            payModel.mchntCd = mchntCd;//商户号
                            // getTimeNum yields a 14-digit yyyyMMddHHmmss string, per the comment
                            // below, so the first 8 characters give the yyyyMMdd date.
                            payModel.orderDate = TimeTools.getTimeNum(System.currentTimeMillis()).substring(0,8);//订单日期yyyyMMdd 8位
                            payModel.orderAmt = money;//订单金额单位：分
                            payModel.orderId = orderNo;//订单号
                            payModel.backNotifyUrl = notifyUrl;//支付结果后台异步通知地址
                            payModel.goodsName = "多软件Vip服务"+orderNo;
                            payModel.goodsDetail = payModel.goodsName; //商品详情
                            payModel.orderTmStart = TimeTools.getTimeNum(System.currentTimeMillis());//yyyyMMddHHmmss 14位
                            // Order window end is now plus 60*60*1000*2 = 7,200,000 ms, which is
                            // two hours. The product is computed in int and fits well below its
                            // limit.
                            payModel.orderTmEnd = TimeTools.getTimeNum(System.currentTimeMillis()+ 60 * 60 * 1000 * 2);//yyyyMMddHHmmss 14位
                            payModel.userId =  CallBackPreferencesWrapper.getInstance().getPhoneNumber(); //用户id，在单在单独使用G3时，需要移动M站商户用户id绑定使用 非必填
                            payModel.topTitleName ="订单支付";//支付页title设置 非必填

                            payModel.subMchntCd = mchntCd;
                            payModel.supportBankCardType = 0;//是否支持银行卡支付,非必填：0 同时显示绑定易宝卡跟单独银行卡，1 只显示单独银行卡 2只显示绑定易宝卡
                            payModel.isBankH5PayEnable = true;//是否跳转H5页面支付 非必填 true 跳转 false 不跳转
                            payModel.isHideQueryDialog = true;//是否隐藏explorePage加载查询弹窗 非必填 true 隐藏 false 不隐藏
                            payModel.miniprogramType = "2";//0角标 1底部  2二维码 3都不显示 默认3
                            // Sets the SDK's global environment to production before each payment
                            // start. This is static SDK state, not per order.
                            FUPaySDK.setPayEnvType(EnvType.PRO);
                            // Reports only through a toast. isSuccess picks between a success text
                            // and a failure text that includes code and msg.
                            FUPayCallBack payCallBack = new FUPayCallBack()
                            {
                                @Override
                                public void payResultCallBack(boolean isSuccess,String msg,String code)
                                {
                                    String result = "isSuc="+isSuccess+"\n"+"code="+code+"\n"+"msg="+msg;
                                    String descrins = isSuccess?"支付成功":"支付失败，code:"+code+", msg:"+msg;
                                    Toast.makeText(ActivityPay.this,""+descrins,Toast.LENGTH_LONG).show();
                                }
                            };
                            FUPaySDK.setShowFUResultView(true);
                            payModel.order_token = orderToken;//支付需要的order_token值

                            // Posts the SDK start to the main looper 100 ms later, so it runs
                            // after the current UI runnable has returned. payModel and payCallBack
                            // are captured as effectively final locals.
                            new Handler(getMainLooper()).postDelayed(new Runnable()
                            {
                                @Override
                                public void run()
                                {
                                    FUPaySDK.startPayType(ActivityPay.this, curFuPayType,payModel,payCallBack);
                                }
                            },100);
                        }
                        else
                        {
                            // Falls back to a generic server-error text so the toast never shows
                            // an empty or null reason.
                            if(StringTools.isNull(msg))
                            {
                                msg = "服务器错误";
                            }
                            Toast.makeText(ActivityPay.this,"生成订单失败："+msg,Toast.LENGTH_SHORT).show();
                        }
                    }
                });
            }

            @Override
            public void apiResponse(String apiMark, ReturnData rd)
            {

            }
        });
    }

    /*
     * 微信支付
     * */
    public void wxPay()
    {
        // Asks the backend for WeChat prepay data for orderId. On status 1 it builds a PayReq from
        // appid, partnerid, prepayid, noncestr, timestamp, package and sign, sends it through the
        // WeChat API, and closes this screen at once. The final result arrives later through the
        // "wx_pay_success" event. Any exception during parsing or sending is caught and shown as a
        // generic WeChat error toast.
        mCallApiService.getShopWxOrderInfo(orderId,new HttpThirdApiResponseCallback()
        {
            @Override
            public void apiResponse(String apiMark, String response)
            {
                ActivityPay.this.runOnUiThread(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        try
                        {
                            JsonObject j = GsonTools.fromJson(response,JsonObject.class);
                            JsonObject datas = GsonTools.parseJsonNodeAsObject(j,"datas");
                            Integer status = GsonTools.parseJsonNodeAsInt(j,"status");
                            String msg = GsonTools.parseJsonNodeAsString(j,"msg");
                            if(status != null && status.equals(1))
                            {
                                String appid = GsonTools.parseJsonNodeAsString(datas,"appid");
                                String partnerid = GsonTools.parseJsonNodeAsString(datas,"partnerid");
                                String prepayid = GsonTools.parseJsonNodeAsString(datas,"prepayid");
                                String noncestr = GsonTools.parseJsonNodeAsString(datas,"noncestr");
                                String timestamp = GsonTools.parseJsonNodeAsString(datas,"timestamp");

                                String packagevalue = GsonTools.parseJsonNodeAsString(datas,"package");
                                String sign = GsonTools.parseJsonNodeAsString(datas,"sign");

                                // The package value defaults to "Sign=WXPay" when the backend
                                // omits it or sends it empty.
                                if(StringTools.isNull(packagevalue))
                                {
                                    packagevalue = "Sign=WXPay";
                                }

                                // The app id from the response is saved under "PREF_WX_APP_ID" and
                                // registered with the API object before sendReq. The registration
                                // step is needed because the API object was created without an id.
                                CallBackPreferencesWrapper.getInstance().setPreferenceStringValue("PREF_WX_APP_ID",appid);
                                api.registerApp(appid);

                                PayReq req = new PayReq();
                                req.appId = appid;
                                req.partnerId = partnerid;
                                req.prepayId = prepayid;
                                req.nonceStr = noncestr;
                                req.timeStamp = timestamp;
                                req.packageValue = packagevalue;
                                req.sign = sign;
                                LogTools.info(ActivityRechargeWxpay.class,"req:"+GsonTools.toJson(req));

                                // finish follows sendReq directly, so this activity does not wait
                                // for the WeChat result. The EventBus handler covers the case
                                // where it is still open.
                                api.sendReq(req);
                                finish();
                            }
                            else
                            {
                                Toast.makeText(ActivityPay.this,msg,Toast.LENGTH_SHORT).show();
                            }
                        }
                        catch (Exception e)
                        {
                            // Covers failures such as a malformed response or a null datas object,
                            // whose field reads then fail.
                            Toast.makeText(ActivityPay.this,"微信支付系统错误",Toast.LENGTH_SHORT).show();
                        }
                    }
                });
            }

            @Override
            public void apiResponse(String apiMark, ReturnData rd)
            {

            }
        });
    }

    /**
     * Message code that handle dispatches on; it is the only code handle acts on.
     */
    private static final int SDK_PAY_FLAG = 1;

    /**
     * Receives every DataChangeEvent posted on the default EventBus while registered. Only the one
     * named "wx_pay_success" closes the screen.
     */
    @Subscribe
    public void onEventMainThread(DataChangeEvent event)
    {
        if (event != null)
        {
            // A Thread object is posted to handle only as a Runnable; run executes on handle's
            // looper and no new thread is started.
            handle.post(new Thread()
            {
                public void run()
                {
                    super.run();
                    if ("wx_pay_success".equals(event.getDataName()))
                    {
                        finish();
                    }
                }
            });
        }
    }


    /**
     * Created with the no-argument Handler constructor, so it binds to the looper of the thread
     * that constructs the activity. Messages whose what is not SDK_PAY_FLAG are ignored.
     */
    private Handler handle = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what)
            {
                case SDK_PAY_FLAG:
                    // msg.obj must be a Map<String, String>; the cast is unchecked, so any other
                    // type fails with ClassCastException here.
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    /**
                     * 对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                     */
                    String resultInfo = payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000"))
                    {
                        // Only resultStatus "9000" counts as success. Both branches close the
                        // screen after showing a toast.
                        Toast.makeText(ActivityPay.this,"支付宝支付成功",Toast.LENGTH_LONG).show();

                        finish();
                    }
                    else
                    {

                        // getMemo supplies the failure reason appended to the toast text.
                        Toast.makeText(ActivityPay.this,"支付宝支付失败："+payResult.getMemo(),Toast.LENGTH_LONG).show();
                        finish();
                        // 该笔订单真实的支付结果，需要依赖服务端的异步通知。
                    }
                    break;
            }
        }
    };



    /**
     * Values stored in payType; onClick compares against them.
     */
    private static final int PAY_ALIPAY = 1;
    private static final int PAY_WX = 2;
}
