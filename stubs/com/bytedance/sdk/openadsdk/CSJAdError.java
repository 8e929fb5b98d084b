/*
 * Stand-in for the CSJ ad SDK (com.bytedance.sdk.openadsdk), which is not served: it starts, and never
 * serves an ad; loading a splash ad ends in onSplashLoadFail.
 */
package com.bytedance.sdk.openadsdk;

public class CSJAdError {
    private final int code;
    private final String msg;

    public CSJAdError(int code, String msg) {
        this.code = code;
        this.msg = msg;
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
