/*
 * Loads a splash ad for a given placement id and shows it in the plugin's frame layer, acting as
 * its own listener. Every callback only logs under the "SXADS" tag, so load or show failures are
 * neither retried nor reported further.
 */
package com.jalretro.ads.sxsigmob;

import android.util.Log;

import com.jalretro.sxpluginsdk.SXPluginSDK;
import com.windmill.sdk.WindMillError;
import com.windmill.sdk.models.AdInfo;
import com.windmill.sdk.splash.IWMSplashEyeAd;
import com.windmill.sdk.splash.WMSplashAd;
import com.windmill.sdk.splash.WMSplashAdListener;
import com.windmill.sdk.splash.WMSplashAdRequest;

public class Splash implements WMSplashAdListener {

    /**
     * Kept in a field so the ad object stays referenced while it loads and shows.
     */
    private WMSplashAd mSplashAD;

    public void Show(String id) {

        WMSplashAdRequest splashAdRequest = new WMSplashAdRequest(id, "", null);
        mSplashAD = new WMSplashAd(SXPluginSDK.GetActivity(), splashAdRequest, this);
        // Loading and showing happen in one call, and the ad is placed into the frame layer taken
        // from SXPluginSDK.
        mSplashAD.loadAdAndShow(SXPluginSDK.GetFrameLayer());
    }

    @Override
    public void onSplashAdSuccessPresent(AdInfo adInfo) {
        Log.i("SXADS", "SplashAd Show");
    }

    @Override
    public void onSplashAdFailToPresent(WindMillError windMillError, String s) {
        Log.i("SXADS", "SplashAd SplashAdFailToPresent: " + windMillError.toString());
    }

    @Override
    public void onSplashAdSuccessLoad(String s) {
        Log.i("SXADS", "SplashAd Loaded");
    }

    @Override
    public void onSplashAdFailToLoad(WindMillError windMillError, String s) {
        Log.i("SXADS", "SplashAd Load Fail: " + windMillError.toString());
    }

    @Override
    public void onSplashAdClicked(AdInfo adInfo) {
        Log.i("SXADS", "SplashAd Click");
    }

    @Override
    public void onSplashClosed(AdInfo adInfo, IWMSplashEyeAd iwmSplashEyeAd) {
        Log.i("SXADS", "SplashAd Close");
    }
}
