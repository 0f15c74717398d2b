/*
 * Shows a WindMill native ad inside a FrameLayout that is added to the plugin's frame layer. Init
 * stores the activity, parent layer and listener, and registers the object with SXSigmobSDK.
 * Create builds the WMNativeAd and its container on the UI thread, unless it is held back until
 * PermissinLoad runs it. Create also starts a one-second timer that reopens the load gate ten
 * ticks after each load starts. LoadAds requests ad data, and ShowAds sets mLogicShow and shows
 * the first ad: template ads attach in onADRenderSuccess and self-rendered ads attach at once. The
 * size and position setters only store layout params and a dirty flag, which updatePosition
 * applies once a container exists.
 */
package com.jalretro.ads.sxsigmob;

import android.app.Activity;
import android.graphics.Color;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.jalretro.sxpluginsdk.SXADSListener;
import com.jalretro.sxpluginsdk.SXInterfaceADS;
import com.jalretro.sxpluginsdk.SXPermission;
import com.jalretro.sxpluginsdk.SXPluginAdsUtils;
import com.jalretro.sxpluginsdk.SXPluginSDK;
import com.windmill.sdk.WindMillError;
import com.windmill.sdk.models.AdInfo;
import com.windmill.sdk.natives.WMNativeAd;
import com.windmill.sdk.natives.WMNativeAdContainer;
import com.windmill.sdk.natives.WMNativeAdData;
import com.windmill.sdk.natives.WMNativeAdRequest;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONObject;

public class Native implements SXInterfaceADS, SXPermission
{
    /**
     * Create state: -1 means Create has not run, 1 means it was held back for missing permission
     * so PermissinLoad must retry it, and 0 means the ad objects were requested.
     */
    private int m_LogicCreate=-1;
    private String mAdsName;
    private String mAdsUnitID;
    private Activity mActivity;
    private SXADSListener mListener;
    private JSONObject mOtherParm;
    private boolean mIsCreated;

    /**
     * The ad data from the last successful load. A failed load leaves the previous list in place.
     */
    private List<WMNativeAdData> mNativeAdDataList;
    private WMNativeAd mNativeAd;
    private int mPositionCode;
    private int mPosX;
    private int mPosY;
    private int mSizeType;
    private int mWidth;
    private int mHeight;
    private FrameLayout mNativeFrameLayout;
    /**
     * Set by every position setter and cleared by updatePosition, so the layout params are
     * reapplied only after a change.
     */
    private boolean mPosDirty;
    /**
     * The caller's wish to show the ad. It is separate from whether a view is attached, so a load
     * or render that finishes later can still honour it.
     */
    private boolean mLogicShow;
    private FrameLayout.LayoutParams mlayoutParams;
    private FrameLayout mNativeParent;

    /**
     * The rendered view that is cached for reuse by show. load clears it so that fresh data gets
     * rendered.
     */
    private View mNativeView;

    //缓存时间控制
    private Timer mTimer;
    private TimerTask mTimerTask;
    /**
     * Number of timer ticks, about one second each, that the load gate stays closed after a load
     * starts.
     */
    private int mFullTime=10;
    private int mCurTime=0;
    /**
     * These two flags are volatile because the Timer thread writes them while load reads them on
     * the UI thread.
     */
    private volatile boolean mTiming;
    private volatile boolean mTimeFull;


    public Native()
    {
        // The gate starts open so that the first load after Create is not blocked.
        mTimeFull=true;
        mLogicShow=false;
    }

    @Override
    public Integer GetSDKID()
    {
        return SXSigmobSDK.SDKID;
    }

    private void create()
    {
        WMNativeAdRequest request = new WMNativeAdRequest(mAdsUnitID, "", 1, null);
        mNativeAd = new WMNativeAd(mActivity, request);

        mNativeFrameLayout = new FrameLayout(mActivity);
        // This runs from a UI-thread runnable, so the container can still be null just after
        // Create returns. Every user of the container checks it for null.
        mNativeParent.addView(mNativeFrameLayout);
    }

    @Override
    public void Create()
    {
        // Init must have run first, because mAdsUnitID is read here. An empty unit ID creates
        // nothing, and LoadAds then stays a no-op.
        if (mAdsUnitID.isEmpty())
        {
            return;
        }

        // Without permission, the first call only records the need and returns. PermissinLoad
        // calls again with the state at 1, which fails the -1 test and proceeds even without
        // permission.
        if (!SXSigmobSDK.SP().IsPermission() && m_LogicCreate == -1 )
        {
            m_LogicCreate = 1;
            return;
        }

        m_LogicCreate = 0;
        mIsCreated = true;
        // create is handed to the UI thread, and LoadAds hands load to it as well. Calling LoadAds
        // after Create from the same thread therefore finds mNativeAd already built.
        mActivity.runOnUiThread(new Runnable()
        {
            @Override
            public void run() {
                create();
            }
        });

        //开始时间计时
        mTimer=new Timer();
        mTimerTask=new TimerTask() {
            @Override
            public void run() {
                // The count advances only while a load window is open. Example: a load at time T
                // sets mTiming, and after ten ticks, about T+10 s, the count resets and mTimeFull
                // lets the next load through.
                if (mTiming)
                {
                    ++mCurTime;
                    if (mCurTime >= mFullTime)
                    {
                        mCurTime = 0;
                        mTiming = false;
                        mTimeFull = true;
                    }
                }
            }
        };
        // First tick after 1 s, then every 1 s. Destory cancels the timer.
        mTimer.schedule(mTimerTask,1000,1000);
    }

    @Override
    public void Init(String sxAdsKey, String adsUnitID)
    {
        mAdsName = sxAdsKey;
        mAdsUnitID = adsUnitID;
        mActivity = SXPluginSDK.GetActivity();
        mNativeParent = SXPluginSDK.GetFrameLayer();
        mListener = SXPluginSDK.GetADSListener();
        SXSigmobSDK.SP().AddAds(mAdsName,this);
    }

    @Override
    public void SetOtherParam(JSONObject jsonParam) {
        mOtherParm = jsonParam;
    }

    @Override
    public void SetBannerSize(int w, int h)
    {
        changeSize(w,h);
    }

    @Override
    public void SetBannerSize(int sizeFlag)
    {
        // sizeFlag is ignored, and every flag gives 500x400 base units. changeSize then overwrites
        // mWidth and mHeight with the scaled values.
        mWidth=500;
        mHeight=400;
        changeSize(mWidth,mHeight);
    }

    @Override
    public void SetBannerPos(int posX, int posY)
    {
        // A position code of -1 tells updatePosition to place the ad by centre coordinates instead
        // of by gravity.
        mPositionCode = -1;
        mPosX = posX;
        mPosY = posY;
        mPosDirty=true;
    }

    @Override
    public void SetBannerPos(int posCode)
    {
        mPositionCode = posCode;
        mPosDirty=true;
    }

    @Override
    public void ForceUpdatePosition(int posX, int posY)
    {
        mPositionCode = -1;
        mPosX = posX;
        mPosY = posY;
        mPosDirty=true;
        // Unlike SetBannerPos, this applies the new position right away on the UI thread instead
        // of waiting for the next show.
        forceUpdatePostion();
    }

    private void changeSize(int w, int h)
    {
        // The scale factor converts base units to pixels, and the cast truncates. Example: w=333
        // with a factor of 1.5 gives 499.5, which becomes 499.
        mWidth = (int) (w * SXPluginSDK.GetScaleFactor());
        mHeight = (int) (h * SXPluginSDK.GetScaleFactor());

        // These params are what updatePosition mutates, so SetBannerSize must run before any
        // position is applied to an attached container.
        mlayoutParams = new FrameLayout.LayoutParams(mWidth, mHeight);
    }

    private void updatePosition()
    {
        if(mPosDirty && mNativeFrameLayout!=null)
        {
            // The update happens only once a container exists. A position set before create stays
            // pending until the next show or forced update.
            mPosDirty=false;

            if(mPositionCode==-1)
            {
                // posX and posY name the centre of the ad. Example: a width of 1000 with posX 540
                // gives leftMargin 540-500=40, and the TOP|LEFT gravity makes that margin the left
                // edge.
                mlayoutParams.leftMargin = mPosX - Math.round(mlayoutParams.width * 0.5f);
                mlayoutParams.topMargin = mPosY - Math.round(mlayoutParams.height * 0.5f);
                mlayoutParams.gravity= Gravity.LEFT|Gravity.TOP;
            }
            else
            {
                // Margins are zeroed so that the gravity for the code alone decides the placement.
                mlayoutParams.leftMargin=0;
                mlayoutParams.topMargin=0;
                mlayoutParams.gravity = SXPluginAdsUtils.getLayoutGravityForPositionCode(mPositionCode);
            }

            mNativeFrameLayout.setLayoutParams(mlayoutParams);
        }
    }

    private void forceUpdatePostion()
    {
        mActivity.runOnUiThread(new Runnable(){
            @Override
            public void run() {
                updatePosition();
            }
        });
    }

    private void load()
    {
        // While a ten-second window is running, the request is dropped, not queued. HideAds or
        // PermissinLoad inside that window do not trigger a new load.
        if (!mTimeFull)
        {
            return;
        }

        if (mNativeAd!=null) {
            // The gate closes before the request goes out, so a failed load also blocks retries
            // until the timer reopens it.
            mTimeFull = false;
            mTiming = true;
            mNativeView = null;
            mNativeAd.loadAd(new WMNativeAd.NativeAdLoadListener() {
                @Override
                public void onError(WindMillError windMillError, String s) {
                    Log.i("SXADS", "NativeAd Load Fail: " + windMillError.toString());
                    if (mListener != null) {
                        mListener.onAdFailedToLoad(mAdsName, "NativeAd Load Fail");
                    }
                }

                @Override
                public void onFeedAdLoad(String s) {
                    List<WMNativeAdData> adDataList = mNativeAd.getNativeADDataList();
                    if (adDataList != null && adDataList.size() > 0) {
                        mNativeAdDataList = adDataList;
                        Log.i("SXADS", "NativeAd Loaded");
                        if (mListener != null) {
                            mListener.onAdLoaded(mAdsName);
                        }

                        // 如果逻辑标记显示，已经秀出马上显示。否则走传回流程
                        if (mLogicShow && mNativeView == null) {
                            show();
                        }


                    } else {
                        Log.i("SXADS", "NativeAd Fail: Data List is Empty!");
                        if (mListener != null) {
                            mListener.onAdFailedToLoad(mAdsName, "NativeAd Load Fail");
                        }
                    }
                }

            });
        }
    }

    @Override
    public void LoadAds()
    {
        if (!mIsCreated) {
            return;
        }

        mActivity.runOnUiThread(new Runnable()
        {
            @Override
            public void run()
            {
                load();
            }
        });
    }

    private void show()
    {
        // A cached view is reattached without rendering again. This is the path taken after
        // HideAds or a dislike when no new load has cleared the view.
        if(mNativeView!=null && mNativeFrameLayout!=null)
        {

            updatePosition();
            mNativeFrameLayout.removeAllViews();
            mNativeFrameLayout.addView(mNativeView);
        }
        else
        {
            if (mNativeAdDataList!=null && mNativeAdDataList.size()>0)
            {
                // Only the first item of the list is ever displayed.
                WMNativeAdData nativeAdData = mNativeAdDataList.get(0);
                bindListener(nativeAdData);

                Log.i("SXADS", "Show NativeAd isExpressAd: " + nativeAdData.isExpressAd());
                if (nativeAdData.isExpressAd()) {
                    //模版样式广告
                    nativeAdData.render();
                } else {
                    //自渲染样式广告
                    //SDK提供的方式，需要实现NativeAdRender
                    WMNativeAdContainer nativeAdContainer = new WMNativeAdContainer(mActivity);
                    NativeAdRender nativeAdRender=new NativeAdRender();
                    nativeAdData.connectAdToView(mActivity, nativeAdContainer, nativeAdRender);

                    // Self-rendered ads are attached straight away, with no render callback
                    // involved.
                    mNativeView = nativeAdContainer;
                    if(mNativeFrameLayout!=null)
                    {
                        updatePosition();
                        mNativeFrameLayout.removeAllViews();
                        mNativeFrameLayout.addView(nativeAdContainer);
                    }
                }

            }
        }
    }

    //事件监听
    private void bindListener(final WMNativeAdData nativeAdData) {
        nativeAdData.setInteractionListener(new WMNativeAdData.NativeAdInteractionListener() {
            @Override
            public void onADExposed(AdInfo adInfo) {
                Log.d("SXADS", "----------onADExposed----------");
                // Playback starts when the ad is exposed, not when it is attached.
                nativeAdData.startVideo();//视频类广告直接播放
            }

            @Override
            public void onADClicked(AdInfo adInfo) {
                Log.d("SXADS", "----------onADClicked----------");
            }

            @Override
            public void onADRenderSuccess(AdInfo adInfo, View adView, float v, float v1) {
                Log.d("SXADS", "----------onADRenderSuccess----------:" + v + ":" + v1 + " Logic Show:" + mLogicShow);
                // A render that finishes after HideAds is dropped, and the view is not cached, so
                // the next show renders again.
                if (!mLogicShow){
                    return;
                }

                mNativeView = adView;
                // The background is white at alpha 150 out of 255, which makes it
                // semi-transparent.
                mNativeView.setBackgroundColor(Color.argb(150,255,255,255));
                if (mNativeFrameLayout != null)
                {
                    updatePosition();
                    mNativeFrameLayout.removeAllViews();
                    mNativeFrameLayout.addView(adView);
                }

            }

            @Override
            public void onADError(AdInfo adInfo, WindMillError windMillError) {
                Log.d("SXADS", "----------onADError----------:" + windMillError.toString());
            }
        });

        //视频类广告
        if (nativeAdData.getAdPatternType() == 4) {

            nativeAdData.setMediaListener(new WMNativeAdData.NativeADMediaListener() {
                @Override
                public void onVideoLoad() {
                    Log.d("SXADS", "----------onVideoLoad----------");
                }

                @Override
                public void onVideoError(WindMillError windMillError) {
                    Log.d("SXADS", "----------onVideoError----------:" + windMillError.toString());
                }

                @Override
                public void onVideoStart() {
                    Log.d("SXADS", "----------onVideoStart----------");
                }

                @Override
                public void onVideoPause() {
                    Log.d("SXADS", "----------onVideoPause----------");
                }

                @Override
                public void onVideoResume() {
                    Log.d("SXADS", "----------onVideoResume----------");
                }

                @Override
                public void onVideoCompleted() {
                    Log.d("SXADS", "----------onVideoCompleted----------");
                }
            });
        }
        if (nativeAdData.getInteractionType() == 1) {
            nativeAdData.setDownloadListener(new WMNativeAdData.AppDownloadListener() {
                @Override
                public void onIdle() {
                    Log.d("SXADS", "----------onIdle----------");
                }

                @Override
                public void onDownloadActive(long l, long l1, String s, String s1) {
                    Log.d("SXADS", "----------onDownloadActive----------");
                }

                @Override
                public void onDownloadPaused(long l, long l1, String s, String s1) {
                    Log.d("SXADS", "----------onDownloadPaused----------");
                }

                @Override
                public void onDownloadFailed(long l, long l1, String s, String s1) {
                    Log.d("SXADS", "----------onDownloadFailed----------");
                }

                @Override
                public void onDownloadFinished(long l, String s, String s1) {
                    Log.d("SXADS", "----------onDownloadFinished----------");
                }

                @Override
                public void onInstalled(String s, String s1) {
                    Log.d("SXADS", "----------onInstalled----------");
                }
            });
        }
        nativeAdData.setDislikeInteractionCallback(mActivity, new WMNativeAdData.DislikeInteractionCallback() {
            @Override
            public void onShow() {
                Log.d("SXADS", "----------onShow----------");
            }

            @Override
            public void onSelected(int i, String s, boolean b) {
                Log.d("SXADS", "----------onSelected----------:" + i + ":" + s + ":" + b);
                // A dislike selection only clears the container. mLogicShow and mNativeView are
                // kept, so ShowAds stays blocked until HideAds, and the next show reattaches the
                // same view.
                if (mNativeFrameLayout != null)
                {
                    mNativeFrameLayout.removeAllViews();
                }
            }

            @Override
            public void onCancel() {
                Log.d("SXADS", "----------onCancel----------");
            }
        });
    }

    @Override
    public void ShowAds()
    {
        // A repeated ShowAds is ignored until HideAds resets the flag.
        if(mLogicShow)
        {
            return;
        }

        mLogicShow=true;
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                show();
            }
        });
    }

    @Override
    public void HideAds() {
        // The flag is cleared on the calling thread before the UI work, so a template render that
        // is still in flight sees it and discards itself.
        mLogicShow = false;
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mNativeFrameLayout != null) {
                    mNativeFrameLayout.removeAllViews();

                }
            }
        });
        // Hiding also asks for new data. The ten-second gate in load may still drop that request.
        LoadAds();
    }

    @Override
    public void Destory()
    {
        if (mTimer!=null)
        {
            // The timer is cancelled first, so the load gate can no longer reopen after teardown.
            mTimer.cancel();
        }
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if(mNativeAdDataList!=null && mNativeAdDataList.size()>0)
                {
                    for (WMNativeAdData adData : mNativeAdDataList)
                    {
                        if(adData!=null)
                        {
                            adData.destroy();
                        }
                    }
                }

                if (mNativeAd!=null)
                {
                    mNativeAd.destroy();
                    mNativeAd=null;
                }
                if (mNativeFrameLayout!=null)
                {
                    mNativeFrameLayout.removeAllViews();
                    mNativeParent.removeView(mNativeFrameLayout);
                }
                // This is cleared on the UI thread after teardown. A LoadAds call that arrives
                // before then still passes its mIsCreated check.
                mIsCreated=false;
            }
        });

    }

    @Override
    public boolean AdsIsReady() {
        // Reports ready whether or not any ad data has loaded.
        return true;
    }

    @Override
    public boolean IsCreated() {
        return mIsCreated;
    }

    @Override
    public void PermissinLoad() {
        // Acts only when Create was held back for permission. Create then runs its full path and
        // LoadAds requests the first ad.
        if (1 == m_LogicCreate)
        {
            Create();
            LoadAds();
        }
    }
}
