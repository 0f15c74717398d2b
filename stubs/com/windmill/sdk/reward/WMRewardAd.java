package com.windmill.sdk.reward;

import android.app.Activity;

import com.windmill.sdk.WindMillError;
import com.windmill.sdk.models.AdInfo;

import java.util.HashMap;

/**
 * Stand-in for the WindMill SDK's rewarded video: a load makes it ready, a show plays it through
 * to its reward and close at once and uses it up.
 */
public class WMRewardAd {
    private final WMRewardAdRequest mRequest;
    private WMRewardAdListener mListener;
    private boolean mReady;

    public WMRewardAd(Activity activity, WMRewardAdRequest request) {
        mRequest = request;
    }

    public void setRewardedAdListener(WMRewardAdListener listener) {
        mListener = listener;
    }

    public void loadAd() {
        WindMillError error = WindMillError.forLoad(mRequest.placementId);
        mReady = error == null;
        if (error != null) {
            mListener.onVideoAdLoadError(error, mRequest.placementId);
        } else {
            mListener.onVideoAdLoadSuccess(mRequest.placementId);
        }
    }

    public boolean isReady() {
        return mReady;
    }

    public void show(Activity activity, HashMap<String, String> options) {
        mReady = false;
        AdInfo info = new AdInfo();
        mListener.onVideoAdPlayStart(info);
        mListener.onVideoAdPlayEnd(info);
        mListener.onVideoRewarded(info, new WMRewardInfo(mRequest.placementId));
        mListener.onVideoAdClosed(info);
    }

    public void destroy() {
        mReady = false;
        mListener = null;
    }
}
