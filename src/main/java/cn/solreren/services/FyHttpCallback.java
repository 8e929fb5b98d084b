/*
 * Base for HTTP callbacks: subclasses must implement onResponse, while the start and parse hooks
 * only log unless overridden.
 */
package cn.solreren.services;

/**
 * Http请求返回的回调类
 */
public abstract class FyHttpCallback {
    private static final String TAG = "HttpCallback";

    public abstract void onResponse(FyHttpStatus response);

    public void onHttpStart() {
        FyLogUtils.d(TAG + " load...");
    }

    public void onParseRspData(FyHttpStatus response) {
        FyLogUtils.d(TAG + " onParseRspData...");
    }
}
