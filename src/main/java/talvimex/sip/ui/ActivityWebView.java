package talvimex.sip.ui;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.view.View;
import android.webkit.GeolocationPermissions;
import android.webkit.JsResult;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import cn.solreren.hidecall.R;
import cn.solreren.hidecall.databinding.ActivityWebviewBinding;

import talvimex.sip.ui.utils.WebJumpUtil;
import talvimex.sip.utils.ConstValues;
import talvimex.sip.utils.StringTools;

public class ActivityWebView extends BaseActivity<ActivityWebviewBinding> implements View.OnClickListener {

    /**
     * Both come from the launching intent's extras and stay null when it has none; url is kept
     * because the home button reloads it later.
     */
    private String title;
    private String url;

    public ActivityWebView() {
        super(R.layout.activity_webview);
    }

    private WebView webView;

    @Override
    protected void initView() {
        Bundle data = getIntent().getExtras();
        if (data != null) {
            title = data.getString(ConstValues.DATA_WEB_TITLE);
            url = data.getString(ConstValues.DATA_WEB_URL);
        }

        // viewInit must run before loadUrl because viewInit is what assigns webView; in the
        // reverse order loadUrl would call into a null field.
        viewInit();

        loadUrl();
    }

    @Override
    protected void initData() {

    }

    /**
     * Used at startup and by the home button, so home always returns to the URL from the extras,
     * not to the first entry in the WebView's history.
     */
    private void loadUrl() {
        webView.loadUrl(url);
    }

    protected void viewInit() {
        super.viewInit();
        showBackButton();
        // An empty or missing title leaves the base screen's title as it is; onReceivedTitle
        // replaces it once a page reports its own title.
        if (!StringTools.isNull(title)) {
            setMyTitle(title);
        }
        findViewById(R.id.iv_back).setOnClickListener(this);
        findViewById(R.id.iv_forward).setOnClickListener(this);
        findViewById(R.id.iv_refresh).setOnClickListener(this);
        findViewById(R.id.iv_home).setOnClickListener(this);
        findViewById(R.id.iv_stop).setOnClickListener(this);
        webView = findViewById(R.id.webview);
        webView.getSettings().setJavaScriptEnabled(true);//支持js
        webView.getSettings().setSavePassword(false);
        webView.getSettings().setAllowFileAccess(false);
        webView.clearCache(true);
        // Drops any Java objects exposed to page scripts under these three names.
        webView.removeJavascriptInterface("searchBoxJavaBridge_");
        webView.removeJavascriptInterface("accessibility");
        webView.removeJavascriptInterface("accessibilityTraversal");
        webView.clearHistory();
        webView.getSettings().setGeolocationEnabled(true);
        webView.getSettings().setDatabaseEnabled(true);
        // Location permissions are stored in the app-private directory named database.
        String dir = this.getApplicationContext()
                .getDir("database", Context.MODE_PRIVATE).getPath();
        webView.getSettings().setGeolocationDatabasePath(dir);
        webView.getSettings().setDomStorageEnabled(true);
        webView.setWebChromeClient(new WebChromeClient() {

            @Override
            public void onReceivedTitle(WebView view, String title) {
                // Each loaded page's reported title overwrites the one passed in the extras.
                setMyTitle(title);
            }

            @Override
            public boolean onJsConfirm(WebView view, String url, String message,
                                       final JsResult result) {
                // Returning false leaves the confirm dialog to the WebView's default handling.
                super.onJsConfirm(view, url, message, result);
                return false;
            }

            @Override
            public void onGeolocationPermissionsShowPrompt(final String origin,
                                                           final GeolocationPermissions.Callback callback) {
                // The third invoke argument is false, so the choice is not retained and the prompt
                // can appear again for the same origin. Cancelling the dialog counts as a refusal,
                // so the callback is answered on every way out of it.
                new AlertDialog.Builder(ActivityWebView.this)
                        .setMessage("是否允许 " + origin + " 获取您的位置信息？")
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
                        .setOnCancelListener(new DialogInterface.OnCancelListener() {
                            @Override
                            public void onCancel(DialogInterface dialog) {
                                callback.invoke(origin, false, false);
                            }
                        })
                        .show();
            }

        });
        webView.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                // While a page loads, stop replaces refresh; onPageFinished swaps them back.
                findViewById(R.id.iv_refresh).setVisibility(View.GONE);
                findViewById(R.id.iv_stop).setVisibility(View.VISIBLE);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Hides the loading overlay after the first finished page; nothing in this class
                // shows it again.
                findViewById(R.id.layout_web_waiting).setVisibility(View.GONE);
                
                findViewById(R.id.iv_refresh).setVisibility(View.VISIBLE);
                findViewById(R.id.iv_stop).setVisibility(View.GONE);
            }

            @Override
            public void onReceivedSslError(WebView view,
                                           SslErrorHandler handler, SslError error) {
                // Any certificate error aborts the load, with no prompt to continue.
                handler.cancel();
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Context ctx = view.getContext();
                if(url.startsWith("market://details?id=")){
                    WebJumpUtil.openAppMarket(ctx,url.replace("market://details?id=",""));
                    return true;
                }
                return super.shouldOverrideUrlLoading(view, url);
            }
        });
    }

    @Override
    public void onClick(View v) {

        // Each button maps to one WebView call; iv_home goes through loadUrl, so it reloads the
        // URL from the extras.
        switch (v.getId()) {
            case R.id.iv_back:
                webView.goBack();
                break;
            case R.id.iv_forward:
                webView.goForward();
                break;
            case R.id.iv_refresh:
                webView.reload();
                break;
            case R.id.iv_home:
                loadUrl();
                break;
            case R.id.iv_stop:
                webView.stopLoading();
                break;

            default:
                break;
        }

    }

    /**
     * FLAG_ACTIVITY_NEW_TASK lets this start the screen from a Context that is not an Activity.
     */
    public static void startWebActivity(Context context, String title, String url) {
        Intent intent = new Intent(context, ActivityWebView.class);
        Bundle data = new Bundle();
        data.putString(ConstValues.DATA_WEB_TITLE, title);
        data.putString(ConstValues.DATA_WEB_URL, url);

        intent.putExtras(data);

        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public final static int FILECHOOSER_RESULTCODE = 1;
    public final static int FILECHOOSER_RESULTCODE_FOR_ANDROID_5 = 2;
    private ValueCallback<Uri> mUploadMessage;
    public ValueCallback<Uri[]> mUploadMessageForAndroid5;
    private WebChromeClient.CustomViewCallback customViewCallback;
}
