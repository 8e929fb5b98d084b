// Stand-in for the WeChat open SDK (served, but its classes fail the JVM's verifier): a request to the WeChat app.
package com.tencent.mm.opensdk.modelbase;

public abstract class BaseReq {
}
