/*
 * Loads and shows a full-screen WindMill interstitial for the plugin host, passing load,
 * load-failure and close events to the host's ads listener under mAdsName. Init captures the
 * activity and listener and registers the instance; Create builds the ad object and its listener
 * on the calling thread, and LoadAds then asks it to load. An optional Time value gates ShowAds: a
 * background Timer counts seconds and sets mTimeFull, and a close that follows a finished count
 * starts the next count. The banner position and size methods do nothing here.
 */
package com.jalretro.ads.sxsigmob;

import android.app.Activity;
import android.util.Log;

import com.jalretro.sxpluginsdk.SXADSListener;
import com.jalretro.sxpluginsdk.SXInterfaceADS;
import com.jalretro.sxpluginsdk.SXPermission;
import com.jalretro.sxpluginsdk.SXPluginSDK;
import com.windmill.sdk.WindMillError;
import com.windmill.sdk.interstitial.WMInterstitialAd;
import com.windmill.sdk.interstitial.WMInterstitialAdListener;
import com.windmill.sdk.interstitial.WMInterstitialAdRequest;
import com.windmill.sdk.models.AdInfo;

import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONObject;

public class Interstitial implements SXInterfaceADS,SXPermission {
    private Activity activity;
    private WMInterstitialAd mInterstitial;
    private SXADSListener adListener;
    private String mAdsName, mAdsUnitID;
    private boolean mIsCreated;
    private JSONObject mOtherParm;
    private Timer mTimer;
    private TimerTask mTimerTask;
    /**
     * mTiming is true while seconds are being counted; mTimeFull is true once the count is done
     * and a show is allowed.
     */
    private volatile boolean mTiming;
    private int mCurTime;
    private int mFullTime;
    private volatile boolean mTimeFull;
    /**
     * Same states as in the banner: -1 untried, 1 deferred for permission, 0 created.
     */
    private int m_LogicCreate=-1;


    @Override
    public Integer GetSDKID(){
        return SXSigmobSDK.SDKID;
    }

    public void Create() {
        // An empty unit id leaves mIsCreated false, so LoadAds and AdsIsReady stay inert.
        if(mAdsUnitID.isEmpty()) return;

        //检查权限
        if((!SXSigmobSDK.SP().IsPermission()) && (m_LogicCreate==-1)) {
            m_LogicCreate = 1;
            return;
        }
        m_LogicCreate = 0;

        mIsCreated = true;

        //广告请求
        WMInterstitialAdRequest request = new WMInterstitialAdRequest(mAdsUnitID, "", null);
        // The request carries the unit id with an empty string and null for its other two
        // arguments; loadAd later uses it.
        mInterstitial = new WMInterstitialAd(activity, request);

        //广告监听
        mInterstitial.setInterstitialAdListener(new WMInterstitialAdListener(){

            @Override
            public void onInterstitialAdLoadSuccess(String s) {
                Log.i("SXADS", "InterstitialAd Loaded");
                if(adListener != null) {
                    adListener.onAdLoaded(mAdsName);
                }
            }

            @Override
            public void onInterstitialAdLoadError(WindMillError error, String placementId) {
                Log.i("SXADS", "InterstitialAd LoadFail: " + error.toString());
                if(adListener != null) {
                    adListener.onAdFailedToLoad(mAdsName, placementId);
                }
            }

            @Override
            public void onInterstitialAdPlayStart(AdInfo info) {
                Log.i("SXADS", "InterstitialAd PlayStart");
            }

            @Override
            public void onInterstitialAdPlayEnd(AdInfo info) {
                Log.i("SXADS", "InterstitialAd PlayEnd");
            }

            @Override
            public void onInterstitialAdClicked(AdInfo info) {
                Log.i("SXADS", "InterstitialAd Clicked");
            }

            @Override
            public void onInterstitialAdClosed(AdInfo info) {
                Log.i("SXADS", "InterstitialAd Close");
                if(adListener != null) {
                    adListener.onAdClosed(mAdsName);
                }
                // Only a close after a finished count restarts counting; with no Time, mTimeFull
                // never turns true and this does nothing.
                if(mTimeFull) {
                    mTimeFull = false;
                    mTiming = true;
                }
            }

            @Override
            public void onInterstitialAdPlayError(WindMillError error, String placementId) {
                Log.i("SXADS", "InterstitialAd PlayError: " + error.toString());
            }
        });

        //添加定时器
        mFullTime = 0;
        if(mOtherParm != null) {
            // Absent or JSON-null Time keeps 0, and optInt gives 0 for a non-numeric value,
            // leaving ShowAds ungated.
            if(!mOtherParm.isNull("Time")) mFullTime = mOtherParm.optInt("Time");
        }
        // Unlike the banner, counting begins at once, so the first show waits Time seconds.
        // Destory cancels this Timer, so a Create after it leaves one Timer counting.
        if(mFullTime > 0) {
            mTiming = true;
            mTimer = new Timer();
            mTimerTask = new TimerTask() {
                @Override
                public void run() {
                    // This runs on the Timer thread; the flags it shares with the UI thread are
                    // volatile.
                    if (mTiming) {
                        mCurTime++;
                        Log.i("SXADS", String.format("curTime: %d", mCurTime));
                        if (mCurTime >= mFullTime) {
                            mCurTime = 0;
                            mTiming = false;
                            mTimeFull = true;
                        }
                    }
                }
            };
            mTimer.schedule(mTimerTask, 1000, 1000);
        }
    }

    public void Init(String name, String adsId) {

        mAdsName = name;
        mAdsUnitID = adsId;

        activity = SXPluginSDK.GetActivity();
        adListener = SXPluginSDK.GetADSListener();
        SXSigmobSDK.SP().AddAds(mAdsName, this);
    }

    public void LoadAds() {
        // Does nothing before a successful Create or after Destory has nulled the ad.
        if(mIsCreated && mInterstitial != null) {
            mInterstitial.loadAd();
        }
    }

    @Override
    public void SetOtherParam(JSONObject obj) {
        mOtherParm = obj;
    }

    public void ShowAds() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if ((mInterstitial != null) && (mInterstitial.isReady())) {
                    // With Time=60, Create at second 0 allows the first show from about second 60;
                    // after that ad closes the count restarts and the next show waits another 60
                    // seconds.
                    if ((mFullTime>0 && mTimeFull) || (mFullTime<=0)) {
                        // Shown with an empty options map.
                        mInterstitial.show(activity, new HashMap<>());
                    }
                }
            }
        });

    }

    @Override
    public void ForceUpdatePosition(int x, int y) {

    }

    public void HideAds() {

    }

    @Override
    public void Destory() {
        // Cancelling stops the counting, but mTiming and mTimeFull keep their last values.
        if (mTimer != null) {
            mTimer.cancel();
        }
        if (mInterstitial != null) {
            mInterstitial.destroy();
        }
        mInterstitial = null;
        mIsCreated = false;
    }

    public boolean AdsIsReady() {
        if (mInterstitial != null) {
            // Without an ad object, as before Create or after Destory, it reports false.
            return mInterstitial.isReady();
        }
        return false;
    }

    @Override
    public void SetBannerSize(int width, int height) {

    }

    @Override
    public void SetBannerSize(int sizeType) {

    }

    @Override
    public void SetBannerPos(int x, int y) {

    }

    @Override
    public void SetBannerPos(int code) {

    }

    @Override
    public boolean IsCreated() {
        return mIsCreated;
    }

    @Override
    public void PermissinLoad() {
        // Runs the deferred creation and load only when Create was put off for permission.
        if(1==m_LogicCreate) {
            Create();
            LoadAds();
        }
    }
}
