/*
 * Stand-in for the V5KF customer-service SDK (com.v5kf.client.lib), which is not served: init
 * answers success and nothing connects.
 */
package com.v5kf.client.lib.callback;

public interface V5InitCallback {
    void onSuccess(String response);

    void onFailure(String response);
}
