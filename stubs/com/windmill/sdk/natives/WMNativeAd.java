package com.windmill.sdk.natives;

import android.content.Context;

import com.windmill.sdk.WindMillError;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the WindMill SDK's native ad loader: a load gives the request's count of
 * self-rendered ads, or express ones once a test has asked for them.
 */
public class WMNativeAd {
    private static boolean sServeExpress;

    private final Context mContext;
    private final WMNativeAdRequest mRequest;
    private List<WMNativeAdData> mNativeAdDataList;

    public WMNativeAd(Context context, WMNativeAdRequest request) {
        mContext = context;
        mRequest = request;
    }

    /**
     * For tests only: the loads that follow serve express data (true) or self-rendered data.
     */
    public static void setServeExpressForTest(boolean serveExpress) {
        sServeExpress = serveExpress;
    }

    public void loadAd(NativeAdLoadListener listener) {
        WindMillError error = WindMillError.forLoad(mRequest.placementId);
        if (error != null) {
            listener.onError(error, mRequest.placementId);
            return;
        }
        mNativeAdDataList = new ArrayList<>();
        for (int i = 0; i < mRequest.adCount; ++i) {
            mNativeAdDataList.add(new WMNativeAdData(mContext, mRequest.placementId, sServeExpress));
        }
        listener.onFeedAdLoad(mRequest.placementId);
    }

    public List<WMNativeAdData> getNativeADDataList() {
        return mNativeAdDataList;
    }

    public void destroy() {
        if (mNativeAdDataList != null) {
            mNativeAdDataList.clear();
        }
    }

    public interface NativeAdLoadListener {
        void onError(WindMillError error, String placementId);

        void onFeedAdLoad(String placementId);
    }
}
