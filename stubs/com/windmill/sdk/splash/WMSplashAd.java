package com.windmill.sdk.splash;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import com.windmill.sdk.WindMillError;
import com.windmill.sdk.models.AdInfo;

/**
 * Stand-in for the WindMill SDK's splash ad: a successful load puts a plain placeholder into the
 * container it is given.
 */
public class WMSplashAd {
    private final Activity mActivity;
    private final WMSplashAdRequest mRequest;
    private final WMSplashAdListener mListener;

    public WMSplashAd(Activity activity, WMSplashAdRequest request, WMSplashAdListener listener) {
        mActivity = activity;
        mRequest = request;
        mListener = listener;
    }

    /**
     * Unlike the real SDK, which fetches an ad over the network, this stub reports success or
     * failure at once and shows a placeholder TextView.
     */
    public void loadAdAndShow(ViewGroup container) {
        WindMillError error = WindMillError.forLoad(mRequest.placementId);
        if (error != null) {
            mListener.onSplashAdFailToLoad(error, mRequest.placementId);
            return;
        }
        TextView splash = new TextView(mActivity);
        splash.setText("Splash ad " + mRequest.placementId);
        splash.setTextColor(Color.WHITE);
        splash.setBackgroundColor(0xFF00695C);
        splash.setGravity(Gravity.CENTER);
        container.addView(splash, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        mListener.onSplashAdSuccessLoad(mRequest.placementId);
        mListener.onSplashAdSuccessPresent(new AdInfo());
    }
}
