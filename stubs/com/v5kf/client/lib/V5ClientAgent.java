/*
 * Stand-in for the V5KF customer-service SDK (com.v5kf.client.lib), which is not served: init
 * answers success and nothing connects.
 */
package com.v5kf.client.lib;

import android.content.Context;

import com.v5kf.client.lib.callback.V5InitCallback;

public final class V5ClientAgent {

    private V5ClientAgent() {
    }

    public static void init(Context context, String siteId, String appId, V5InitCallback callback) {
        callback.onSuccess("site " + siteId + ", app " + appId);
    }
}
