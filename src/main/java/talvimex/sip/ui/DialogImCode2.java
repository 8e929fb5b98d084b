/*
 * Fetches a captcha image through CallApiService, base64-encodes it into an HTML page shown in a
 * WebView, and passes the page's submit to a NativeBridge built with the dialog's type. Control
 * runs from onCreate to loadCode, then to the HTTP callback on a background thread, then back to
 * the UI thread through webView.post, where the page is loaded. The cancel button reports to the
 * listener and closes the dialog.
 */
package talvimex.sip.ui;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.Base64;
import android.view.View;
import android.view.Window;
import android.webkit.WebView;

import cn.solreren.hidecall.R;
import cn.solreren.services.CallApiService;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * Title: DialogImCode2<br>
 * Description: 获取短信验证码前的图形验证码页：页面显示服务器的验证码图片，用户输入图中数字后点“确定”，
 * 页面通过 NativeBridge 把输入的数字作为 nc_token 发出 CodeResult(type, …)，由打开本窗口的界面接着获取短信验证码。
 * 图片与之后的验证码请求走同一个会话(CallApiService 的 cookie)，所以图片由本窗口取来再放进页面<br>
 */
public class DialogImCode2 extends Dialog implements View.OnClickListener {

    /**
     * String.format fills the single %s with the base64 image, so the page must keep exactly one
     * format specifier and no literal percent signs. The button passes the input's value and two
     * empty strings to the bridge method.
     */
    private static final String PAGE = "<html><body style=\"text-align:center;font-size:16px\">"
            + "<p><img src=\"data:image/png;base64,%s\" style=\"height:48px\"/></p>"
            + "<p><input id=\"code\" type=\"number\" placeholder=\"请输入图中的数字\"/></p>"
            + "<p><button onclick=\"NativeBridge.verifyRegSmsCode(document.getElementById('code').value,'','')\">确定</button></p>"
            + "</body></html>";

    private final String type;
    private final DialogImCode2Listener listener;
    /**
     * Each dialog has its own CallApiService instance, and the image request goes through it.
     */
    private final CallApiService mCallApiService = new CallApiService();
    private WebView webView;

    /**
     * The captcha's outcome goes out as a CodeResult event; the callers' handlers do the work.
     */
    public interface DialogImCode2Listener {
        public void onOkClick(String token);
        public void onCancelClick();
    }

    public DialogImCode2(Context context, String type, DialogImCode2Listener listener) {
        super(context, R.style.MyDialog);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.type = type;
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_im_code2);
        webView = findViewById(R.id.webview);
        // JavaScript must be on before the page loads, or the button's onclick cannot reach the
        // bridge.
        webView.getSettings().setJavaScriptEnabled(true);
        // The name given here must match the NativeBridge identifier that the page's onclick
        // calls.
        webView.addJavascriptInterface(new NativeBridge(type), "NativeBridge");
        findViewById(R.id.btn_cancel).setOnClickListener(this);
        loadCode();
    }

    private void loadCode() {
        mCallApiService.getSmsImCodeImage(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // NO_WRAP keeps the base64 on one line so it fits inside the img's data: URI. This
                // runs on OkHttp's callback thread.
                final String image = Base64.encodeToString(response.body().bytes(), Base64.NO_WRAP);
                // A WebView may be touched only on its UI thread, so the load is posted back to
                // it.
                webView.post(new Runnable() {
                    @Override
                    public void run() {
                        // The null base URL and the inline data URI mean the page needs no request
                        // of its own to show the image.
                        webView.loadDataWithBaseURL(null, String.format(PAGE, image), "text/html", "utf-8", null);
                    }
                });
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Only the cancel button is wired to this handler, so any click here is a cancel. The
        // listener is optional.
        if (listener != null)
            listener.onCancelClick();
        dismiss();
    }
}
