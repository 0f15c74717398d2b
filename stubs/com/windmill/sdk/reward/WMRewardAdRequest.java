package com.windmill.sdk.reward;

import java.util.Map;

/**
 * Stand-in for the WindMill SDK's rewarded video request.
 */
public class WMRewardAdRequest {
    final String placementId;

    /**
     * userId and options are dropped here, unlike the SDK request.
     */
    public WMRewardAdRequest(String placementId, String userId, Map<String, Object> options) {
        this.placementId = placementId;
    }
}
