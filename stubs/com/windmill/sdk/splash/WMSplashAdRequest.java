package com.windmill.sdk.splash;

import java.util.Map;

/**
 * Stand-in for the WindMill SDK's splash request.
 */
public class WMSplashAdRequest {
    final String placementId;

    /**
     * userId and options are dropped here, unlike the SDK request.
     */
    public WMSplashAdRequest(String placementId, String userId, Map<String, Object> options) {
        this.placementId = placementId;
    }
}
