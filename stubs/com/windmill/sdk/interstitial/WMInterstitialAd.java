package com.windmill.sdk.interstitial;

import android.app.Activity;

import com.windmill.sdk.WindMillError;
import com.windmill.sdk.models.AdInfo;

import java.util.HashMap;

/**
 * Stand-in for the WindMill SDK's interstitial: a load makes it ready, a show plays it through to
 * its close at once and uses it up.
 */
public class WMInterstitialAd {
    private final WMInterstitialAdRequest mRequest;
    private WMInterstitialAdListener mListener;
    private boolean mReady;

    public WMInterstitialAd(Activity activity, WMInterstitialAdRequest request) {
        mRequest = request;
    }

    public void setInterstitialAdListener(WMInterstitialAdListener listener) {
        mListener = listener;
    }

    public void loadAd() {
        WindMillError error = WindMillError.forLoad(mRequest.placementId);
        mReady = error == null;
        if (error != null) {
            mListener.onInterstitialAdLoadError(error, mRequest.placementId);
        } else {
            mListener.onInterstitialAdLoadSuccess(mRequest.placementId);
        }
    }

    public boolean isReady() {
        return mReady;
    }

    /**
     * Calls start, end and close before returning and ignores its arguments, whereas a real
     * interstitial opens a screen that the player closes later.
     */
    public void show(Activity activity, HashMap<String, String> options) {
        mReady = false;
        AdInfo info = new AdInfo();
        mListener.onInterstitialAdPlayStart(info);
        mListener.onInterstitialAdPlayEnd(info);
        mListener.onInterstitialAdClosed(info);
    }

    public void destroy() {
        mReady = false;
        mListener = null;
    }
}
