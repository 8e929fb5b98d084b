/*
 * Hosts the customer-service chat page in a ProgressWebView. initView configures the view and
 * loads the URL built by getUrl, which carries the user name, app name and device brand as JSON.
 * The WebViewClient sets the header title when a page finishes and sends market links to the app
 * store. MyWebChromeClient answers geolocation, microphone and file-chooser requests from the
 * page. The chooser callback is stored in filePathCallback and handed the picked files in
 * onActivityResult under request code 100.
 */
package talvimex.sip.ui;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.GeolocationPermissions;
import android.webkit.PermissionRequest;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import cn.solreren.hidecall.R;
import cn.solreren.hidecall.databinding.ActivityNewKefuBinding;
import cn.solreren.services.GsonTools;

import com.garrotix.mylibrary.view.ProgressWebView;
import com.zaldalor.mylibrary.util.HintDialog;
import com.zaldalor.mylibrary.util.PermissionDetectionUtil;

import java.util.HashMap;
import java.util.Map;

import talvimex.sip.ui.utils.WebJumpUtil;
import talvimex.sip.utils.CallBackPreferencesWrapper;

//新的好客服
public class ActivityNewKeFu  extends BaseActivity<ActivityNewKefuBinding>{

    //顶部标题
    TextView title;

    ProgressWebView webView;

    /**
     * Becomes true on the first page start, so the start URL is loaded a second time only once and
     * onPageStarted does not keep reloading.
     */
    Boolean isLoadUrl = false;

    /**
     * Convenience launcher; no extras are passed because getUrl builds everything from preferences
     * and resources.
     */
    public static void start(Context context){
        Intent intent = new Intent(context, ActivityNewKeFu.class);
        context.startActivity(intent);
    }

    public ActivityNewKeFu() {
        super(R.layout.activity_new_kefu);
    }


    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        viewInit();

        webView = findViewById(R.id.web_view);
        title = findViewById(R.id.tv_title);

        //返回上一个页面
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());

        // 设置WebView硬件加速
        webView.setLayerType(View.LAYER_TYPE_HARDWARE,null);

        // 设置背景色
        webView.setBackgroundColor(Color.parseColor("#ffffff"));

        // Must be set before the first load so that permission and file-chooser requests from the
        // chat page reach MyWebChromeClient.
        webView.setWebChromeClient(new MyWebChromeClient());

        WebSettings settings = webView.getSettings();
        //支持js
        settings.setJavaScriptEnabled(true);
        //加载图片
        settings.setLoadsImagesAutomatically(true);
        //适应屏幕
        settings.setUseWideViewPort(true);
        //支持缩放
        settings.setSupportZoom(true);
        settings.setAllowFileAccessFromFileURLs(false);
        settings.setDomStorageEnabled(true);
        settings.setAllowFileAccess(true);
        // 设置缓存模式
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        settings.setAllowUniversalAccessFromFileURLs(false);
        // https页面中的http资源按兼容模式加载
        settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        // 滚动条覆盖在内容外侧
        webView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
        // Two hooks run per page: onPageStarted flushes cookies and forces one reload, and
        // onPageFinished copies the document title into the header.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                title.setText(view.getTitle());
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                syncCookie(url);
                if(!isLoadUrl){
                    isLoadUrl = true;
                    view.loadUrl(url);
                }
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (url.startsWith("market://details?id=")) {
                    WebJumpUtil.openAppMarket(view.getContext(), url.replace("market://details?id=", ""));
                    return true;
                } else {
                    return super.shouldOverrideUrlLoading(view, url);
                }
            }
        });
        // Scripts on the page see this activity as the object "biubiu"; from API 17 onward they
        // can call only its methods marked @JavascriptInterface.
        webView.addJavascriptInterface(this, "biubiu");
        webView.setLongClickable(true);
        webView.setScrollbarFadingEnabled(true);
        webView.setDrawingCacheEnabled(true);
        webView.loadUrl(getUrl());
    }

    @Override
    protected void viewInit() {
        super.viewInit();
        showBackButton();
    }

    /**
     * Builds the chat URL with a fixed channel id and a Gson-serialized map of user name, app name
     * and phone brand. The JSON is appended as is after "customer=", and HashMap gives no fixed
     * key order.
     */
    public String getUrl() {
        Map<String, String> customer_info = new HashMap<>();
        customer_info.put("用户名", CallBackPreferencesWrapper.getInstance().getUsername());
        customer_info.put("APP名称",getString(R.string.app_name));
        customer_info.put("手机", Build.BRAND);
        String url = "https://article.example/chat.html?" +
                "channelId=oF21cA" +
                "&customer=" + GsonTools.toJson(customer_info);
        return url;
    }

    /**
     * Writes cookies held in memory to persistent storage at each page start; the url argument is
     * not read.
     */
    private void syncCookie(String url){
        CookieManager.getInstance().flush();
    }

    class MyWebChromeClient extends WebChromeClient {


        // 配置权限（同样在WebChromeClient中实现）
        @Override
        public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
            // Location is allowed only for https origins, and the final false means the choice is
            // not remembered, so each request is asked again.
            callback.invoke(origin, origin != null && origin.startsWith("https://"), false);
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
        }
        //为选择框设置
        @Override
        public boolean onShowFileChooser(WebView mWebView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
            //保存回调，供选择结果返回时使用
            ActivityNewKeFu.this.filePathCallback = filePathCallback;

            // Without camera permission the request is not handled: after explaining, the user can
            // ask for permissions, and false tells the WebView that this callback will not be
            // answered, so the page must open its picker again.
            if((ActivityNewKeFu.this.checkSelfPermission(Manifest.permission.CAMERA ) != PackageManager.PERMISSION_GRANTED)){
                new HintDialog(ActivityNewKeFu.this, new HintDialog.HintListener() {
                    @Override
                    public void onOkClick() {
                        PermissionDetectionUtil.INSTANCE.getPermission(ActivityNewKeFu.this, () -> {});
                    }
                    @Override
                    public void onCancelClick() {
                    }
                }).show("即将申请相机权限、相册权限用于选择照片或者视频发送给客服，是否同意申请权限?");
                return false;
            }

            // The intent comes from the page's chooser parameters, so its accepted types and
            // single or multiple choice follow the page's request.
            Intent controlIntent = fileChooserParams.createIntent();
            try {
                // REQUEST_SELECT_FILE is 100, and onActivityResult matches the literal 100, so the
                // two values must stay equal.
                startActivityForResult(controlIntent, REQUEST_SELECT_FILE);
            } catch (ActivityNotFoundException e) {
                // When no app can open the chooser intent, the page gets null so its picker is not
                // left waiting; true tells the WebView it has been answered.
                filePathCallback.onReceiveValue(null);
                return true;
            }
            return true;
        }

        @Override
        public void onPermissionRequest(final PermissionRequest permissionRequest) {
            // 权限请求的实现
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Only https origins get an answer; other origins are neither granted nor
                    // denied.
                    if (permissionRequest.getOrigin().toString().startsWith("https://")) {
                        if (containsString(permissionRequest.getResources(), PermissionRequest.RESOURCE_AUDIO_CAPTURE)) {
                            // When the app lacks RECORD_AUDIO, it requests the OS permission with
                            // code 0, and the page's request gets no grant on this call.
                            if (checkSelfPermission(Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
                                String[] pers = {Manifest.permission.RECORD_AUDIO};
                                requestPermissions(pers, 0);
                            } else {
                                permissionRequest.grant(permissionRequest.getResources());
                            }
                        } else {
                            // An https request that does not include audio capture gets every
                            // resource it asked for.
                            permissionRequest.grant(permissionRequest.getResources());
                        }
                    }
                }
            });
        }
    }

    //图库选择
    int REQUEST_SELECT_FILE = 100;
    /**
     * Set in onShowFileChooser and consumed in onActivityResult; it is null when no chooser
     * request is waiting.
     */
    ValueCallback<Uri[]> filePathCallback;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 100: {
                //把选择结果交给网页：单选取 data.getData()，多选取 ClipData 中的全部文件
                ValueCallback<Uri[]> mUploadMessage = filePathCallback;
                // A result with no waiting callback is dropped.
                if (null == mUploadMessage) return;
                //返回数据
                if (data != null && resultCode == RESULT_OK) {

                    // A multi-select result carries its files in ClipData, with getData null.
                    Uri[] results = new Uri[]{data.getData()};
                    if (data.getClipData() != null) {
                        // With a multi-select, the array is resized to the clip count; picking
                        // three files, for example, gives an array of three URIs.
                        results = new Uri[data.getClipData().getItemCount()];
                        for (int i = 0; i < results.length; i++) {
                            results[i] = data.getClipData().getItemAt(i).getUri();
                        }
                    }

                    mUploadMessage.onReceiveValue(results);

                    //上传完成后清空回调
                    filePathCallback = null;

                } else {
                    // A cancelled or empty result sends null, which tells the page that nothing
                    // was chosen.
                    mUploadMessage.onReceiveValue(null);
                }
                break;
            }
            default:
                break;
        }
    }


    /**
     * A linear scan that returns true on the first equal element and false for an empty array;
     * equals is called on each element, so elements must be non-null.
     */
    public boolean containsString(String[] strArray, String targetValue) {
        for (String s : strArray) {
            if (s.equals(targetValue))
                return true;
        }
        return false;
    }

}
