package com.windmill.sdk.reward;

/**
 * Stand-in for the WindMill SDK's reward: which placement's video earned it.
 */
public class WMRewardInfo {
    private final String mPlacementId;

    WMRewardInfo(String placementId) {
        mPlacementId = placementId;
    }

    @Override
    public String toString() {
        return "WMRewardInfo{placementId=" + mPlacementId + ", isReward=true}";
    }
}
