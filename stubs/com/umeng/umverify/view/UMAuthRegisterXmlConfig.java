/*
 * Stand-in for Umeng one-click verify (com.umeng.umverify, not served), a sign-in service: it answers as a phone
 * without the carrier's verify service does. getLoginToken fails (600008, no mobile network) unless a test hands
 * in a token with UMVerifyHelper.setLoginToken; that token is then answered as the carrier's (600000).
 */
package com.umeng.umverify.view;

/** A layout of the app's own, laid over the authorization page, and the delegate that wires its views. */
public class UMAuthRegisterXmlConfig {
    private int layoutId;
    private UMAbstractPnsViewDelegate delegate;

    public static class Builder {
        private final UMAuthRegisterXmlConfig config = new UMAuthRegisterXmlConfig();

        public Builder setLayout(int layoutId, UMAbstractPnsViewDelegate delegate) {
            config.layoutId = layoutId;
            config.delegate = delegate;
            return this;
        }

        public UMAuthRegisterXmlConfig build() {
            return config;
        }
    }
}
