package com.bytedance.sdk.openadsdk;

import java.util.Map;

/**
 * Stand-in for Pangle's privacy controller, which apps subclass; gives no settings of its own.
 */
public abstract class TTCustomController {
    public Map<String, Object> userPrivacyConfig() {
        return null;
    }
}
