/*
 * Shows a protocol or content page in a WebView, loaded either from a URL in the extras or from
 * HTML text fetched from the content API by id. initView reads the title, URL and "data.id". With
 * no id it loads the URL; otherwise query fetches an item and renders its text directly as HTML
 * with loadData. The WebView setup matches ActivityWeb, except that page titles are ignored, there
 * is no shop or non-http redirect, and an SSL error only cancels the load. Market links still go
 * to the app market.
 */
package talvimex.sip.ui;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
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
import cn.solreren.hidecall.databinding.ActivityWebviewBinding;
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

public class ActivityWebProtocol extends BaseActivity<ActivityWebviewBinding> implements View.OnClickListener {
    /**
     * Set in initView and cleared in onDestroy only while it still points to this screen.
     */
    private static ActivityWebProtocol instance;
    private WebView mWebView;
    private String title;
    private String serverUrl;
    private String adId;
    private CallApiService mCallApiService = new CallApiService();

    public ActivityWebProtocol() {
        super(R.layout.activity_webview);
    }

    @Override
    protected void initView() {

        instance = this;
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            title = bundle.getString(ConstValues.DATA_WEB_TITLE);
            serverUrl = bundle.getString(ConstValues.DATA_WEB_URL);
            // Read only when extras exist. Without them, adId is null and loadUrl runs with a null
            // serverUrl.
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


    private void loadUrl() {
        mWebView.loadUrl(serverUrl);
    }

    /**
     * The content is loaded as HTML text as it is, in UTF-8; it is not percent-decoded, so '#'
     * and '%' in it stay.
     */
    private void loadData(String data) {
        // A null base URL means the WebView uses about:blank as the page's base.
        mWebView.loadDataWithBaseURL(null, data, "text/html", "utf-8", null);
    }

    private void query() {
        mCallApiService.get(ApiConfig.getContentUrl(adId), new HttpThirdApiResponseCallback() {
            @Override
            public void apiResponse(final String tag, final String result) {
                ActivityWebProtocol.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        JsonObject data = GsonTools.fromJson(result, JsonObject.class);
                        Integer status = GsonTools.parseJsonNodeAsInt(data, "status");
                        String msg = GsonTools.parseJsonNodeAsString(data, "msg");
                        // Status 1 is the only success. A found item's text is rendered as HTML; a
                        // missing item leaves the page empty. Any other status shows a toast with
                        // the server's msg.
                        if (status != null && status.equals(1)) {
                            AdItem item = GsonTools.fromJson(GsonTools.toJson(GsonTools.parseJsonNodeAsObject(data, "datas")), AdItem.class);
                            if (item != null) {
                                String title = item.getTitle();
                                if (!StringTools.isNull(title)) {
                                    ActivityWebProtocol.this.setMyTitle(title);
                                }

                                ActivityWebProtocol.this.loadData(item.getText());

                            }
                        } else {
                            Toast.makeText(ActivityWebProtocol.this, "获取数据失败：" + msg, Toast.LENGTH_SHORT).show();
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

        super.viewInit();
        showBackButton();

        if (!StringTools.isNull(title)) {
            setMyTitle(title);
        }
        findViewById(R.id.iv_back).setOnClickListener(this);
        mWebView = findViewById(R.id.webview);
        WebSettings webSettings = mWebView.getSettings();
        // JavaScript is on, while password saving and file access are off. The cache is cleared,
        // and three built-in JavaScript interface names are removed before any page loads.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setSavePassword(false);
        webSettings.setAllowFileAccess(false);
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
            // Left empty, so the title from the extras or the API stays in place for every page.
            @Override
            public void onReceivedTitle(WebView view, String title) {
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
                new AlertDialog.Builder(ActivityWebProtocol.this)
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

                // The choice reaches the page when the user taps a button, and it is not
                // remembered for later requests.
                super.onGeolocationPermissionsShowPrompt(origin, callback);
            }
        });
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {


            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Hides the loading overlay when a page finishes, without any URL check.
                findViewById(R.id.layout_web_waiting).setVisibility(View.GONE);
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // The load is only cancelled. Unlike ActivityWeb, no fallback page is loaded, so
                // the view stays on what it showed before.
                handler.cancel();

            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (url.startsWith("market://details?id=")) {
                    // The text after the market prefix is passed to WebJumpUtil. Returning true
                    // keeps the WebView from loading the link.
                    WebJumpUtil.openAppMarket(view.getContext(), url.replace("market://details?id=", ""));
                    return true;
                } else {
                    return super.shouldOverrideUrlLoading(view, url);
                }
            }

        });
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
            // The back icon moves back in the WebView history rather than closing the screen.
            mWebView.goBack();
        }
    }
}
