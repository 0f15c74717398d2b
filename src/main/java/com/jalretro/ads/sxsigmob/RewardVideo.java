/*
 * Loads and plays a WindMill rewarded video and passes load, failure, close and reward events to
 * the plugin's SXADSListener. Create may be held back for permission, as with the native ad. When
 * it runs, create builds the WMRewardAd on the UI thread, attaches the listener and registers the
 * object for activity callbacks. LoadAds allows one load at a time through mLoading, which
 * startLoadingTime sets. endLoadingTime clears it on success, on failure or after a ten-second
 * timeout. ShowAds plays only a ready ad and marks it as opened. The pause and resume callbacks
 * use that mark to report a close when the app comes back.
 */
package com.jalretro.ads.sxsigmob;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.util.Log;

import com.jalretro.sxpluginsdk.ISXActivity;
import com.jalretro.sxpluginsdk.SXADSListener;
import com.jalretro.sxpluginsdk.SXInterfaceADS;
import com.jalretro.sxpluginsdk.SXPermission;
import com.jalretro.sxpluginsdk.SXPluginSDK;
import com.windmill.sdk.WindMillError;
import com.windmill.sdk.models.AdInfo;
import com.windmill.sdk.reward.WMRewardAd;
import com.windmill.sdk.reward.WMRewardAdListener;
import com.windmill.sdk.reward.WMRewardAdRequest;
import com.windmill.sdk.reward.WMRewardInfo;

import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONObject;

public class RewardVideo implements SXInterfaceADS, ISXActivity , SXPermission
{
    private Activity activity;

    private String mAdsName;
    private String mAdsUnitID;
    private boolean mIsCreated;

    private SXADSListener adListener;
    private JSONObject mOtherParm;
    private WMRewardAd mRewardVideoAd;

    //打开状态，1展示，2切走后待返回，-1默认
    private int mIsOpened=-1;

    //加载计时器
    private Timer mTimer;
    private TimerTask mTimerTask;
    private volatile boolean mLoading =false;

    /**
     * Same meaning as in Native: -1 means not tried, 1 means held back for permission and retried
     * by PermissinLoad, and 0 means requested.
     */
    private int m_LogicCreate=-1;

    //加载超时时间（毫秒）
    private int mLoadOutTime = 10 * 1000;


    @Override
    public Integer GetSDKID()
    {
        return SXSigmobSDK.SDKID;
    }

    private void create()
    {
        WMRewardAdRequest request = new WMRewardAdRequest(mAdsUnitID, "", null);
        mRewardVideoAd = new WMRewardAd(activity, request);

        mRewardVideoAd.setRewardedAdListener(new WMRewardAdListener() {
            @Override
            public void onVideoAdLoadSuccess(String placementId) {
                Log.i("SXADS", "RewardedVideoAd Loaded: isReady:" + mRewardVideoAd.isReady());
                if (adListener != null) {
                    adListener.onAdLoaded(mAdsName);
                }
                // Clearing the loading state lets the next LoadAds start a request.
                endLoadingTime();
            }

            @Override
            public void onVideoAdLoadError(WindMillError windMillError, String placementId) {
                Log.i("SXADS", "RewardedVideoAd Failed:" + windMillError.toString());
                if (adListener != null) {
                    // The placement ID is passed as the failure message. The error detail only
                    // reaches the log.
                    adListener.onAdFailedToLoad(mAdsName, placementId);
                }
                endLoadingTime();
            }

            @Override
            public void onVideoAdPlayStart(AdInfo adInfo) {
                Log.i("SXADS", "RewardedVideoAd PlayStart");
            }

            @Override
            public void onVideoAdPlayError(WindMillError windMillError, String placementId) {
                Log.i("SXADS", "RewardedVideoAd PlayError:" + windMillError.toString());
            }

            @Override
            public void onVideoAdPlayEnd(AdInfo adInfo) {
                Log.i("SXADS", "RewardedVideoAd PlayEnd");
            }

            @Override
            public void onVideoAdClicked(AdInfo adInfo) {
                Log.i("SXADS", "RewardedVideoAd Clicked");
            }

            @Override
            public void onVideoAdClosed(AdInfo adInfo) {
                Log.i("SXADS", "RewardedVideoAd Closed");
                if (adListener != null) {
                    adListener.onAdClosed(mAdsName);
                }
            }

            @Override
            public void onVideoRewarded(AdInfo adInfo, WMRewardInfo wmRewardInfo) {
                Log.i("SXADS", "RewardedVideoAd Reward:" + wmRewardInfo.toString());
                if (adListener != null) {
                    // Every reward is reported with the fixed type "complete" and the amount 0,
                    // whatever the WMRewardInfo contains.
                    adListener.onAdRewarded(mAdsName, "complete", 0);
                }
            }
        });
        // Registration is needed so that the pause and resume callbacks below reach this object.
        registerSXPluginActivity();
    }

    @Override
    public void Create()
    {
        if (mAdsUnitID.isEmpty())
        {
            return;
        }
        if (!SXSigmobSDK.SP().IsPermission() && m_LogicCreate == -1 )
        {
            m_LogicCreate = 1;
            return;
        }
        m_LogicCreate = 0;
        // mIsCreated is set here on the calling thread, while mRewardVideoAd appears only when
        // create runs on the UI thread. LoadAds checks for null for that reason.
        mIsCreated = true;
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                create();
            }
        });
    }

    @Override
    public void Init(String sxAdsKey, String adsUnitID)
    {
        mAdsName = sxAdsKey;
        mAdsUnitID = adsUnitID;
        activity = SXPluginSDK.GetActivity();
        adListener = SXPluginSDK.GetADSListener();
        SXSigmobSDK.SP().AddAds(mAdsName,this);
    }

    private void startLoadingTime()
    {
        mLoading = true;
        // endLoadingTime cancels both objects and sets them to null, so they are rebuilt here. A
        // cancelled Timer or TimerTask cannot be scheduled again.
        if (mTimer==null)
        {
            mTimer=new Timer();
        }
        if (mTimerTask == null)
        {
            mTimerTask=new TimerTask() {
                @Override
                public void run() {
                    endLoadingTime();
                }
            };
        }

        // The task first runs after 10000 ms and ends the load wait. Because endLoadingTime
        // cancels the timer, the period never repeats. Example: a load with no callback unblocks
        // LoadAds after about 10 s.
        mTimer.schedule(mTimerTask,mLoadOutTime,mLoadOutTime);
    }

    /**
     * May run on the Timer thread, on the UI thread or from an SDK callback, so it is synchronized;
     * the null checks make repeated calls harmless.
     */
    private synchronized void endLoadingTime()
    {
        if (mTimerTask!=null)
        {
            mTimerTask.cancel();
            mTimerTask=null;
        }
        if (mTimer!=null)
        {
            mTimer.cancel();
            mTimer=null;
        }
        mLoading = false;
    }

    @Override
    public void SetBannerSize(int w, int h) {

    }

    @Override
    public void SetBannerSize(int code) {

    }

    @Override
    public void SetBannerPos(int x, int y) {

    }

    @Override
    public void SetBannerPos(int code) {

    }

    @Override
    public void ForceUpdatePosition(int x, int y) {

    }

    @Override
    public void SetOtherParam(JSONObject json)
    {
        mOtherParm = json;
    }

    @Override
    public void LoadAds()
    {
        if (!mIsCreated)
        {
            return;
        }

        activity.runOnUiThread(new Runnable()
        {
            @Override
            public void run()
            {
                // The check and startLoadingTime both run on the UI thread, so two queued LoadAds
                // calls start only one request.
                if(mLoading)
                {
                    return;
                }
                if (mRewardVideoAd != null)
                {
                    startLoadingTime();
                    mRewardVideoAd.loadAd();
                }
            }
        });
    }

    @Override
    public void ShowAds()
    {
        activity.runOnUiThread(new Runnable()
        {
            @Override
            public void run()
            {
                if(mRewardVideoAd!=null)
                {
                    // An ad that is not ready is skipped without any callback to the listener.
                    if(mRewardVideoAd.isReady())
                    {
                        // Marks the ad as playing, so that the next activity pause counts as
                        // leaving for the ad.
                        mIsOpened=1;
                        mRewardVideoAd.show(activity,null);
                    }
                }
            }
        });
    }

    @Override
    public void HideAds() {
    }

    @Override
    public void Destory()
    {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mRewardVideoAd!=null)
                {
                    mRewardVideoAd.destroy();
                }
                // Cleared even when already null. After this, ShowAds and AdsIsReady do nothing
                // and return false.
                mRewardVideoAd=null;
                mIsCreated=false;
                removeSXPluginActivity();
            }
        });
    }

    @Override
    public boolean AdsIsReady() {
        if (mRewardVideoAd != null) {
            if (mRewardVideoAd.isReady()) {
                return true;
            } else {
                // A not-ready answer also starts a load as a side effect, and the mLoading check
                // drops it when a load is already running.
                LoadAds();
            }
        }

        return false;
    }

    @Override
    public boolean IsCreated() {
        return mIsCreated;
    }



    @Override
    public void registerSXPluginActivity()
    {
        SXPluginSDK.RegisterISXActivity(this);
    }

    @Override
    public void removeSXPluginActivity()
    {
        SXPluginSDK.RemoveISXActivity(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

    }

    @Override
    public void onActivityNewIntent(Intent intent) {

    }

    @Override
    public void onActivityStart() {

    }

    @Override
    public void onActivityResume() {
        // The activity is resuming after a pause that happened while the ad was open. A close is
        // reported and the state is reset to -1.
        if(mIsOpened==2)
        {
            mIsOpened=-1;
            if(adListener!=null)
            {
                adListener.onAdClosed(mAdsName);
            }
        }
    }

    @Override
    public void onActivityPause() {
        // Only the opened state advances, so ordinary pauses without an ad showing are ignored.
        if (mIsOpened==1)
        {
            mIsOpened=2;
        }
    }

    @Override
    public void onActivityStop() {

    }

    @Override
    public void onActivityDestroy() {

    }

    @Override
    public void onActivityConfigurationChanged(Configuration newConfig) {

    }

    @Override
    public boolean onActivityBackPressed() {
        return false;
    }

    @Override
    public void onActivityRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

    }

    @Override
    public void PermissinLoad() {
        // Acts only when Create was held back for permission, and then creates and loads in order.
        if (1 == m_LogicCreate)
        {
            Create();
            LoadAds();
        }
    }
}
