package com.windmill.sdk.natives;

import java.util.Map;

/**
 * Stand-in for the WindMill SDK's native ad request: a placement and how many ads to load.
 */
public class WMNativeAdRequest {
    final String placementId;
    final int adCount;

    public WMNativeAdRequest(String placementId, String userId, int adCount, Map<String, Object> options) {
        this.placementId = placementId;
        this.adCount = adCount;
    }
}
