/*
 * Stand-in for the CSJ ad SDK (com.bytedance.sdk.openadsdk), which is not served: it starts, and never
 * serves an ad; loading a splash ad ends in onSplashLoadFail.
 */
package com.bytedance.sdk.openadsdk;

public final class AdSlot {
    private String codeId;
    private String mediaExtra;
    private int imgAcceptedWidth;
    private int imgAcceptedHeight;

    private AdSlot() {
    }

    public String getCodeId() {
        return codeId;
    }

    public static class Builder {
        private final AdSlot slot = new AdSlot();

        public Builder setCodeId(String codeId) {
            slot.codeId = codeId;
            return this;
        }

        public Builder setMediaExtra(String mediaExtra) {
            slot.mediaExtra = mediaExtra;
            return this;
        }

        public Builder setImageAcceptedSize(int width, int height) {
            slot.imgAcceptedWidth = width;
            slot.imgAcceptedHeight = height;
            return this;
        }

        public AdSlot build() {
            return slot;
        }
    }
}
