/*
 * Shows the privacy statement by loading a page bundled in the app assets into a WebView. The
 * WebView has JavaScript, DOM storage, the database and geolocation turned on and file access off,
 * and its cache and history are cleared before loading. A custom WebChromeClient grants
 * geolocation to any origin that asks. Confirm dialogs are left to the WebView's default handling.
 */
package talvimex.sip.ui;

import android.content.Context;
import android.webkit.GeolocationPermissions;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;

import cn.solreren.hidecall.R;
import cn.solreren.hidecall.databinding.ActivityProvicyBinding;

public class ActivityProvicy extends BaseActivity<ActivityProvicyBinding>
{
    private WebView webView;

    public ActivityProvicy()
    {
        super(R.layout.activity_provicy);
    }

    @Override
    protected void initView()
    {
        viewInit();
        setMyTitle("隐私声明");

        webView = findViewById(R.id.webview);
        WebSettings webSettings = webView.getSettings();
        // JavaScript, DOM storage, database and geolocation are enabled for the bundled page.
        // Password saving and file access through the settings are turned off.
        webSettings.setJavaScriptEnabled(true);//允许javaScript
        webSettings.setSavePassword(false);//不保存密码
        webSettings.setAllowFileAccess(false);//不允许文件读入
        webSettings.setDefaultTextEncodingName("utf-8");
        webView.clearCache(true);//清除缓存
        // Removes any JavaScript interfaces registered under these three names, so no Java object
        // is reachable from the page under them.
        webView.removeJavascriptInterface("searchBoxJavaBridge_");
        webView.removeJavascriptInterface("accessibility");
        webView.removeJavascriptInterface("accessibilityTraversal");
        webView.clearHistory();
        webSettings.setGeolocationEnabled(true);
        webSettings.setDatabaseEnabled(true);
        // The geolocation database lives in an app-private directory named "database", created by
        // getDir if it is absent.
        String dir = getApplicationContext().getDir("database", Context.MODE_PRIVATE).getPath();
        webSettings.setGeolocationDatabasePath(dir);
        webSettings.setDomStorageEnabled(true);
        webView.setWebChromeClient(new WebChromeClient()
        {
            @Override
            public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback)
            {
                // Grants permission to every origin with retain set to false, so the grant is not
                // remembered across sessions.
                callback.invoke(origin, true, false);
                super.onGeolocationPermissionsShowPrompt(origin, callback);
            }

            // super returns false and the override also returns false, which leaves the confirm
            // dialog to the WebView's default handling.
            @Override
            public boolean onJsConfirm(WebView view, String url, String message, JsResult result) {
                super.onJsConfirm(view, url, message, result);
                return false;
            }
        });
        // The URL points into the app's asset folder, so the page is read from the APK rather than
        // the network.
        webView.loadUrl("file:///android_asset/provicy/index.html");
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
    }
}
