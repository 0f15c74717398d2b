package com.windmill.sdk;

import android.content.Context;
import android.util.Log;

import com.bytedance.sdk.openadsdk.TTAdConfig;

import java.util.Map;

/**
 * Stand-in for the WindMill ad SDK's entry point, which no registry serves: one shared object that
 * keeps its settings and is started with an app id; the stand-in ads load only once it is started.
 */
public class WindMillAd {
    private static WindMillAd sInstance;

    private WMNetworkInitListener mNetworkInitListener;
    private boolean mDebugEnable;
    private Map<String, String> mCustomMap;
    String mAppId;

    public static synchronized WindMillAd sharedAds() {
        if (sInstance == null) {
            sInstance = new WindMillAd();
        }
        return sInstance;
    }

    public void setNetworkInitListener(WMNetworkInitListener listener) {
        mNetworkInitListener = listener;
    }

    public void setDebugEnable(boolean enable) {
        mDebugEnable = enable;
    }

    public void initCustomMap(Map<String, String> customMap) {
        mCustomMap = customMap;
    }

    /**
     * Tells the network init listener about the one stand-in network (13), then marks the SDK
     * started with appId.
     */
    public boolean startWithAppId(Context context, String appId) {
        if (mNetworkInitListener != null) {
            mNetworkInitListener.onNetworkInitBefore(13, new TTAdConfig.Builder());
            mNetworkInitListener.onNetworkInitSuccess(13);
        }
        mAppId = appId;
        Log.i("WindMill", "started with app id " + appId + " custom " + mCustomMap + " debug " + mDebugEnable);
        return true;
    }
}
