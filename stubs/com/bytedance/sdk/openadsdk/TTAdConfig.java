package com.bytedance.sdk.openadsdk;

/**
 * Stand-in for Pangle's ad config, which no registry serves: its builder keeps the privacy
 * controller that it is given.
 */
public class TTAdConfig {
    public static class Builder {
        private TTCustomController mCustomController;

        public Builder customController(TTCustomController controller) {
            mCustomController = controller;
            return this;
        }
    }
}
