package com.windmill.sdk.banner;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.windmill.sdk.WindMillError;
import com.windmill.sdk.models.AdInfo;

/**
 * Stand-in for the WindMill SDK's banner view: shows a plain placeholder once loaded, and holds a
 * close control (content description "close") that reports onAdClosed.
 */
public class WMBannerView extends FrameLayout {
    private WMBannerAdListener mListener;
    private boolean mReady;

    public WMBannerView(Context context) {
        super(context);
        TextView close = new TextView(context);
        close.setText("X");
        close.setContentDescription("close");
        close.setTextColor(Color.WHITE);
        close.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onAdClosed(new AdInfo());
                }
            }
        });
        addView(close, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.RIGHT));
    }

    public void setAdListener(WMBannerAdListener listener) {
        mListener = listener;
    }

    /**
     * Reports its result before returning, unlike the real SDK, whose load goes over the network
     * and reports later.
     */
    public void loadAd(WMBannerAdRequest request) {
        WindMillError error = WindMillError.forLoad(request.placementId);
        if (error != null) {
            if (mListener != null) {
                mListener.onAdLoadError(error, request.placementId);
            }
            return;
        }
        if (!mReady) {
            TextView ad = new TextView(getContext());
            ad.setText("Banner ad " + request.placementId);
            ad.setTextColor(Color.WHITE);
            ad.setBackgroundColor(0xFF3949AB);
            ad.setGravity(Gravity.CENTER);
            addView(ad, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        mReady = true;
        if (mListener != null) {
            mListener.onAdLoadSuccess(request.placementId);
        }
    }

    public boolean isReady() {
        return mReady;
    }

    public void destroy() {
        mListener = null;
    }
}
