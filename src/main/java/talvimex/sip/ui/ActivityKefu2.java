package talvimex.sip.ui;

import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import cn.solreren.hidecall.R;
import cn.solreren.hidecall.databinding.ActivityKefu2Binding;
import cn.solreren.hidecall.models.AdItem;
import cn.solreren.services.ApiConfig;
import cn.solreren.services.CallApiService;
import cn.solreren.services.GsonTools;
import cn.solreren.services.HttpThirdApiResponseCallback;
import cn.solreren.services.ReturnData;

import com.google.gson.JsonObject;

import talvimex.sip.ui.utils.WebJumpUtil;
import talvimex.sip.utils.StringTools;

/**
 * Title: ActivityKefu2<br>
 * Description: 联系我们：打开客服内容（id 16）的页面，内容的 text 是页面地址<br>
 */
public class ActivityKefu2 extends BaseActivity<ActivityKefu2Binding> {
    /** The content item of the customer-service page. */
    private static final String KEFU_ID = "16";

    /**
     * Set in viewInit; the response handler in query loads the page into it, so viewInit has to
     * run before query.
     */
    private WebView webView;
    private CallApiService mCallApiService = new CallApiService();

    public ActivityKefu2() {
        super(R.layout.activity_kefu2);
    }

    @Override
    protected void initView() {
        // viewInit runs before query because the response may come back at any time after the
        // request, and it needs webView and the title bar.
        viewInit();
        query();
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void viewInit() {
        super.viewInit();
        showBackButton();
        setMyTitle(getString(R.string.fun_about));

        webView = findViewById(R.id.webview);
        // The page is a remote address taken from the content's text and is loaded as it is.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setAllowFileAccess(false);
        webView.getSettings().setSavePassword(false);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Hides the waiting layer when any page finishes; pages that finish later hide it
                // again, which changes nothing.
                findViewById(R.id.layout_web_waiting).setVisibility(View.GONE);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (url.startsWith("market://details?id=")) {
                    WebJumpUtil.openAppMarket(view.getContext(), url.replace("market://details?id=", ""));
                    return true;
                }
                return super.shouldOverrideUrlLoading(view, url);
            }
        });
    }

    private void query() {
        mCallApiService.get(ApiConfig.getContentUrl(KEFU_ID), new HttpThirdApiResponseCallback() {
            @Override
            public void apiResponse(String url, String result) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Parsed inside the UI-thread runnable because the title and the web view
                        // are changed here.
                        JsonObject data = GsonTools.fromJson(result, JsonObject.class);
                        Integer status = GsonTools.parseJsonNodeAsInt(data, "status");
                        String msg = GsonTools.parseJsonNodeAsString(data, "msg");
                        // Only status 1 counts as success; a missing or other status shows the
                        // toast with the server's msg.
                        if (status != null && status.equals(1)) {
                            AdItem item = GsonTools.fromJson(GsonTools.toJson(GsonTools.parseJsonNodeAsObject(data, "datas")), AdItem.class);
                            if (item != null) {
                                // An empty title keeps the fun_about title set in viewInit.
                                if (!StringTools.isNull(item.getTitle())) {
                                    setMyTitle(item.getTitle());
                                }
                                webView.loadUrl(item.getText());
                            }
                        } else {
                            Toast.makeText(ActivityKefu2.this, "获取数据失败：" + msg, Toast.LENGTH_SHORT).show();
                        }
                    }
                });
            }

            @Override
            public void apiResponse(String url, ReturnData data) {

            }
        });
    }
}
