/*
 * Stand-in for the V5KF customer-service SDK (com.v5kf.client.lib), which is not served: init
 * answers success and nothing connects.
 */
package com.v5kf.client.lib;

public final class V5ClientConfig {
    public static String FILE_PROVIDER;

    private V5ClientConfig() {
    }
}
