/*
 * Shows a web page in an embedded WebView, with the title and address taken from the launching
 * intent's extras. When a "data.id" extra is present, it first fetches a content record: the
 * record's text becomes the address and its title becomes the screen title. initView stores the
 * extras, registers this screen as the static instance and configures the WebView in viewInit. It
 * then either loads at once or waits for query's response. The page clients mirror page titles,
 * ask before sharing location, turn "shop" links into a payment screen and send non-http addresses
 * and certificate errors to the shop order page.
 */
package talvimex.sip.ui;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Bundle;
import android.view.View;
import android.webkit.GeolocationPermissions;
import android.webkit.JsResult;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import cn.solreren.hidecall.R;
import cn.solreren.hidecall.databinding.ActivityFindBinding;
import cn.solreren.hidecall.models.AdItem;
import cn.solreren.services.ApiConfig;
import cn.solreren.services.CallApiService;
import cn.solreren.services.GsonTools;
import cn.solreren.services.HttpThirdApiResponseCallback;
import cn.solreren.services.ReturnData;

import com.google.gson.JsonObject;

import talvimex.sip.ui.utils.WebJumpUtil;
import talvimex.sip.utils.ConstValues;
import talvimex.sip.utils.StringTools;

public class ActivityFind extends BaseActivity<ActivityFindBinding> implements View.OnClickListener{
    private WebView mWebView;
    private CallApiService mCallApiService = new CallApiService();
    private String serverUrl ; //WEB 页面
    private String title;
    /**
     * Holds the most recently initialised screen. It is set in initView and cleared when that
     * screen is destroyed, so the static loadUrl targets the newest screen still open.
     */
    private static ActivityFind instance;
    /**
     * Id of a content record, read only when extras exist. When it is non-empty, the page address
     * comes from the server rather than from the extras.
     */
    private String adId;

    public ActivityFind() {
        super(R.layout.activity_find);
    }

    @Override
    protected void initView() {
        // With no extras, title, serverUrl and adId all stay null, so the screen relies on
        // whatever loadUrl receives later.
        Bundle bundle = getIntent().getExtras();
        if(bundle != null){
            title = bundle.getString(ConstValues.DATA_WEB_TITLE);
            serverUrl = bundle.getString(ConstValues.DATA_WEB_URL);
            adId = getIntent().getStringExtra("data.id");
        }
        // Registered before the WebView is built, so a static loadUrl arriving now reaches this
        // screen.
        instance = this;
        // Must run before loadUrl or query, because mWebView is only assigned inside viewInit.
        viewInit();

        if(StringTools.isNull(adId)){
            loadUrl();
        }else{
            query(); //后面再加载
        }
    }

    /**
     * 通过当前实例加载指定地址
     */
    public static void loadUrl(String loadUrl){
        // Needs an open instance that has run initView, otherwise instance is null. This call
        // replaces serverUrl, so a later private loadUrl() reloads the new address.
        instance.serverUrl = loadUrl;
        instance.loadUrl();
    }

    /**
     * Loads whatever serverUrl holds at call time; initView, the query response and the static
     * loadUrl all go through here.
     */
    private void loadUrl(){
        mWebView.loadUrl(serverUrl);
    }

    private void query(){
        // The string callback switches to the UI thread because it touches the title and the
        // WebView.
        mCallApiService.get(ApiConfig.getContentUrl(adId), new HttpThirdApiResponseCallback() {
            @Override
            public void apiResponse(String apiType, String apiResult) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        JsonObject resJson = GsonTools.fromJson(apiResult, JsonObject.class);
                        Integer status = GsonTools.parseJsonNodeAsInt(resJson, "status");
                        String msg = GsonTools.parseJsonNodeAsString(resJson, "msg");
                        // Only a status of exactly 1 counts as success; a missing status gives
                        // null and falls through to the toast with the server's msg.
                        if (status != null && status.equals(1)) {
                            // The "datas" node is turned back into text and parsed again as an
                            // AdItem.
                            String datas = GsonTools.toJson(GsonTools.parseJsonNodeAsObject(resJson, "datas"));
                            AdItem adItem = GsonTools.fromJson(datas, AdItem.class);
                            if (adItem != null) {
                                String adTitle = adItem.getTitle();
                                if(!StringTools.isNull(adTitle)){
                                    setMyTitle(adTitle); //把标题设置出来
                                }

                                // The record's text field is used as the page address, replacing
                                // any address from the extras, and is loaded only now.
                                serverUrl = adItem.getText();
                                loadUrl();
                            }
                        } else {
                            Toast.makeText(ActivityFind.this, "获取数据失败：" + msg, Toast.LENGTH_SHORT).show();
                        }
                    }
                });
            }

            // The ReturnData form of the response is left empty; only the raw string form is
            // handled.
            @Override
            public void apiResponse(String apiType, ReturnData result) {

            }
        });
    }

    protected void viewInit(){
        super.viewInit();
        showBackButton();
        if(!StringTools.isNull(title)) {
            setMyTitle(title); //把标题设置出来
        }

        // The back icon steps back through web history in onClick instead of closing the screen.
        findViewById(R.id.iv_back).setOnClickListener(this);

        mWebView = findViewById(R.id.webview);


        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.getSettings().setAllowFileAccess(false);
        mWebView.getSettings().setSavePassword(false);

        // The cache is dropped each time the screen is built, so pages are fetched again rather
        // than served from an earlier visit.
        mWebView.clearCache(true);
        mWebView.removeJavascriptInterface("searchBoxJavaBridge_");
        mWebView.removeJavascriptInterface("accessibility");
        mWebView.removeJavascriptInterface("accessibilityTraversal");
        //接着清空缓存和历史记录：
        mWebView.clearHistory();

        //啟用地理定位
        mWebView.getSettings().setGeolocationEnabled(true);
        //启用数据库
        mWebView.getSettings().setDatabaseEnabled(true);  ;
        //设置定位的数据库路径
        String dir = this.getApplicationContext().getDir("database",MODE_PRIVATE).getPath();

        // Geolocation data is kept in the app's private "database" directory obtained just above.
        mWebView.getSettings().setGeolocationDatabasePath(dir);
        //启用DOM 缓存
        mWebView.getSettings().setDomStorageEnabled(true);

        mWebView.setWebChromeClient(new WebChromeClient(){
            @Override
            public void onReceivedTitle(WebView view, String title) {
                // Every loaded page's title replaces the screen title, including one set from the
                // extras or from the record.
                ActivityFind.this.setMyTitle(title); //把标题设置出来
            }

            @Override
            public boolean onJsConfirm(WebView view, String url, String message, JsResult result) {
                super.onJsConfirm(view, url, message, result);
                // Returning false lets the WebView apply its default handling of confirm()
                // dialogs.
                return false;
            }

            // The dialog cannot be dismissed without a choice. Both buttons pass retain=false, so
            // the answer is not remembered and each new request prompts again.
            @Override
            public void onGeolocationPermissionsShowPrompt(String origin,
                                                           GeolocationPermissions.Callback callback) {
                // 弹对话框询问用户是否同意允许位置共享
                new AlertDialog.Builder(ActivityFind.this)
                        .setTitle("提示")
                        .setMessage(origin + " 请求获取您的位置信息，是否允许？")
                        .setCancelable(false)
                        .setPositiveButton("允许", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                callback.invoke(origin, true, false);
                            }
                        })
                        .setNegativeButton("拒绝", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                callback.invoke(origin, false, false);
                            }
                        })
                        .show();
                super.onGeolocationPermissionsShowPrompt(origin, callback);
            }
        });

        mWebView.setWebViewClient(new WebViewClient(){
            // Handles addresses of the form shop/order/amount. For "shop/A12/12.5", the order is
            // the text between "shop/" and the next "/" ("A12"). The remainder after it is reduced
            // by getValue and parsed; 12.5 × 100 rounds to 1250. If parsing fails, money stays 0.
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                //解析 shop/订单号/金额 格式，通过此格式处理支付
                if(url.startsWith("shop")){
                    String orderNo = StringTools.getValue(url, "shop/", "/");
                    String strMoney = url.substring(url.indexOf(orderNo) + orderNo.length());
                    strMoney = StringTools.getValue(strMoney, "/", "");
                    Long money = 0L;
                    try {
                        Double coin = Double.parseDouble(strMoney);
                        money = Math.round(coin * 100);
                    }catch (Exception e){}


                    //发起支付了
                    Intent intent = new Intent(ActivityFind.this, ActivityPay.class);
                    // The payment screen receives the order number under "data.id" and the amount
                    // in hundredths as a Long under DATA_BALANCE.
                    intent.putExtra("data.id", orderNo);
                    intent.putExtra(ConstValues.DATA_BALANCE, money);
                    startActivity(intent);
                }

                //地址异常时改为加载订单页面
                if(StringTools.isNull(url) || !url.startsWith("http")){
                    view.loadUrl(ApiConfig.getShopOrderUrl());
                }
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                //全部显示了
                ActivityFind.this.findViewById(R.id.layout_web_waiting).setVisibility(View.GONE);
                //地址异常时改为加载订单页面
                if(StringTools.isNull(url) || !url.startsWith("http")){
                    view.loadUrl(ApiConfig.getShopOrderUrl());
                }
            }


            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // On a certificate error the load is cancelled and the order page is shown
                // instead.
                handler.cancel();
                view.loadUrl(ApiConfig.getShopOrderUrl());
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Market links go to the app store with the text after the prefix as the package
                // id. Returning true stops the WebView from trying to load them itself.
                if (url.startsWith("market://details?id=")) {
                    WebJumpUtil.openAppMarket(view.getContext(), url.replace("market://details?id=", ""));

                    return true;
                }

                return super.shouldOverrideUrlLoading(view, url);
            }
        });


    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.iv_back:{
                mWebView.goBack();
                break;
            }

        }
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onDestroy() {
        // Clears the static instance only if it still points here, so a newer screen's
        // registration survives when an older one is destroyed.
        if (instance == this) {
            instance = null;
        }
        super.onDestroy();
    }
}
