/*
 * Shows a web page in a WebView, loaded either from a URL in the extras or from a URL fetched from
 * the content API by id. initView reads the title, URL and "data.id". With no id it loads the URL
 * directly; otherwise query fetches an item and loads that item's text as the URL. The
 * WebViewClient sends "shop" URLs to ActivityPay with an id and an amount in hundredths, and
 * replaces any non-http page and any SSL failure with the shop cart page. App market links go to
 * the market instead. A static instance lets loadUrl(String) drive the newest screen.
 */
package talvimex.sip.ui;

import android.app.AlertDialog;
import android.content.Context;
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
import android.webkit.WebSettings;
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

public class ActivityWeb extends BaseActivity<ActivityFindBinding> implements View.OnClickListener {
    /**
     * Set in initView and cleared in onDestroy only while it still points to this screen, so
     * destroying an older screen does not clear a newer one.
     */
    private static ActivityWeb instance;
    private WebView mWebView;
    private String title;
    private String serverUrl;
    private String adId;
    private CallApiService mCallApiService = new CallApiService();

    public ActivityWeb() {
        // The layout id is passed to BaseActivity.
        super(R.layout.activity_find);
    }

    @Override
    protected void initView() {

        instance = this;
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            title = bundle.getString(ConstValues.DATA_WEB_TITLE);
            serverUrl = bundle.getString(ConstValues.DATA_WEB_URL);
            // Read only when extras exist. Without extras, both adId and serverUrl stay null and
            // loadUrl is called with null.
            adId = getIntent().getStringExtra("data.id");

        }
        // Must run before loadUrl or query, because mWebView is assigned in viewInit.
        viewInit();
        if (StringTools.isNull(adId)) {
            loadUrl();
        } else {
            query();
        }

    }

    /**
     * This static method acts on the last created instance that is not yet destroyed. The page
     * callbacks redirect their own WebView to the shop cart.
     */
    public static void loadUrl(String serverUrl) {
        ActivityWeb.instance.serverUrl = serverUrl;
        ActivityWeb.instance.loadUrl();

    }

    private void loadUrl() {
        mWebView.loadUrl(serverUrl);
    }

    private void query() {
        mCallApiService.get(ApiConfig.getContentUrl(adId), new HttpThirdApiResponseCallback() {
            @Override
            public void apiResponse(final String tag, final String result) {
                ActivityWeb.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Status 1 is the only success. The item's text is loaded as a URL, not as
                        // page content, and a missing item leaves the page unloaded. Any other
                        // status shows a toast with the server's msg.
                        JsonObject data = GsonTools.fromJson(result, JsonObject.class);
                        Integer status = GsonTools.parseJsonNodeAsInt(data, "status");
                        String msg = GsonTools.parseJsonNodeAsString(data, "msg");
                        if (status != null && status.equals(1)) {
                            // The "datas" node is turned back into JSON text and then mapped to
                            // AdItem.
                            AdItem item = GsonTools.fromJson(GsonTools.toJson(GsonTools.parseJsonNodeAsObject(data, "datas")), AdItem.class);
                            if (item != null) {
                                String title = item.getTitle();
                                if (!StringTools.isNull(title)) {
                                    ActivityWeb.this.setMyTitle(title);
                                }
                                ActivityWeb.this.serverUrl = item.getText();
                                ActivityWeb.this.loadUrl();

                            }
                        } else {
                            Toast.makeText(ActivityWeb.this, "获取数据失败：" + msg, Toast.LENGTH_SHORT).show();
                        }

                    }
                });
            }

            @Override
            public void apiResponse(String tag, ReturnData data) {

            }
        });
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void viewInit() {

        // The base setup and back button come before the WebView is configured.
        super.viewInit();
        showBackButton();

        if (!StringTools.isNull(title)) {
            setMyTitle(title);
        }
        findViewById(R.id.iv_back).setOnClickListener(this);
        mWebView = findViewById(R.id.webview);
        WebSettings webSettings = mWebView.getSettings();
        // JavaScript is on, while file access and password saving are off. The cache is cleared,
        // and three built-in JavaScript interface names are removed before any page loads.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setAllowFileAccess(false);
        webSettings.setSavePassword(false);
        mWebView.clearCache(true);
        mWebView.removeJavascriptInterface("searchBoxJavaBridge_");
        mWebView.removeJavascriptInterface("accessibility");
        mWebView.removeJavascriptInterface("accessibilityTraversal");
        mWebView.clearHistory();
        webSettings.setGeolocationEnabled(true);
        webSettings.setDatabaseEnabled(true);
        // Geolocation data is kept in the app-private "database" directory.
        String dir = this.getApplicationContext().getDir("database", Context.MODE_PRIVATE).getPath();
        webSettings.setGeolocationDatabasePath(dir);
        webSettings.setDomStorageEnabled(true);

        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                // Each page title replaces the title from the extras or the API.
                setMyTitle(title);
            }

            @Override
            public boolean onJsConfirm(WebView view, String url, String message, JsResult result) {
                // Returning false after super lets the WebView handle the confirm dialog in its
                // default way.
                super.onJsConfirm(view, url, message, result);
                return false;

            }

            @Override
            public void onGeolocationPermissionsShowPrompt(final String origin, final GeolocationPermissions.Callback callback) {
                // 弹对话框询问用户是否同意允许位置共享
                new AlertDialog.Builder(ActivityWeb.this)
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

                // The answer reaches the page through callback.invoke when the user taps a button.
                // The last argument is false, so the choice is not remembered for later requests.
                super.onGeolocationPermissionsShowPrompt(origin, callback);
            }
        });
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {

                // URLs starting with "shop" are handed to the pay screen instead of being shown.
                // The id is the segment after "shop/". The trailing value is multiplied by 100 and
                // rounded to a long, so "12.5" gives 1250. An unparsable value sends 0.
                if (url.startsWith("shop")) {
                    String id = StringTools.getValue(url, "shop/", "/");
                    int start = url.indexOf(id);
                    String afterId = url.substring(start + id.length());
                    String amountText = StringTools.getValue(afterId, "/", "");
                    double amount;
                    // The amount stays 0 when the text is missing or does not parse, and the pay
                    // screen is still started.
                    Long balance = 0l;
                    try {
                        amount = Double.parseDouble(amountText);
                        amount = amount * 100;
                        balance = Math.round(amount);
                    } catch (Exception e) {
                    }
                    {
                        Intent intent = new Intent(ActivityWeb.this, ActivityPay.class);
                        intent.putExtra("data.id", id);
                        intent.putExtra(ConstValues.DATA_BALANCE, balance);
                        startActivity(intent);
                    }
                }

                // Any non-http URL, shop URLs included, is replaced in this WebView by the shop
                // cart page.
                if (StringTools.isNull(url) || (!url.startsWith("http"))) {
                    view.loadUrl(ApiConfig.getShopCartUrl());
                }
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                findViewById(R.id.layout_web_waiting).setVisibility(View.GONE);

                // The same check runs when a page finishes. An http cart URL passes it, so the
                // redirect does not repeat.
                if (StringTools.isNull(url) || (!url.startsWith("http"))) {
                    view.loadUrl(ApiConfig.getShopCartUrl());
                }
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // The failing load is cancelled and the shop cart page is loaded instead.
                handler.cancel();
                view.loadUrl(ApiConfig.getShopCartUrl());
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // The text after the market prefix is passed to WebJumpUtil. Returning true keeps
                // the WebView from loading the link itself.
                if (url.startsWith("market://details?id=")) {
                    WebJumpUtil.openAppMarket(view.getContext(), url.replace("market://details?id=", ""));
                    return true;
                } else {
                    return super.shouldOverrideUrlLoading(view, url);
                }
            }

        });
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        if (instance == this) {
            instance = null;
        }
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_back) {
            // The back icon moves back in the WebView history rather than closing the screen. The
            // history was cleared during setup.
            mWebView.goBack();
        }
    }
}
