package com.windmill.sdk;

/**
 * Stand-in for the WindMill SDK's listener of each ad network's start.
 */
public interface WMNetworkInitListener {
    void onNetworkInitBefore(int networkId, Object config);

    void onNetworkInitFailed(int networkId, int code, String message);

    void onNetworkInitSuccess(int networkId);
}
