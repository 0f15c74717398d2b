package com.windmill.sdk.banner;

import java.util.Map;

/**
 * Stand-in for the WindMill SDK's banner request.
 */
public class WMBannerAdRequest {
    final String placementId;

    public WMBannerAdRequest(String placementId, String userId, Map<String, Object> options) {
        this.placementId = placementId;
    }
}
