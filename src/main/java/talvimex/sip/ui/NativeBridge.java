/*
 * Exposes one method that a WebView page can call from JavaScript. Each call logs the token and
 * posts a CodeResult on the default EventBus, carrying the type given to the constructor and the
 * three callback arguments.
 */
package talvimex.sip.ui;

import android.webkit.JavascriptInterface;

import cn.solreren.services.LogTools;

import talvimex.sip.models.CodeResult;

import org.greenrobot.eventbus.EventBus;

class NativeBridge {
    private String type;
    NativeBridge(String type){
        this.type = type;
    }
    @JavascriptInterface
    public void verifyRegSmsCode(String nc_token, String csessionid, String sig){
        LogTools.debug(getClass(), "verifyRegSmsCode nc_token:" + nc_token);
        EventBus.getDefault().post(new CodeResult(type, nc_token, csessionid, sig));
    }
}
