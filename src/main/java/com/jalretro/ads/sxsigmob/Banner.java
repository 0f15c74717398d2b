/*
 * Shows a WindMill banner inside the plugin host's frame layer and reports load results to the
 * host's ads listener under mAdsName. Init captures the activity, parent layout and listener, and
 * SetBannerSize builds the layout params that create() attaches the view with, so sizing comes
 * before creation. Create, LoadAds, ShowAds, HideAds and Destory each hand their view work to the
 * UI thread. An optional Time value in the extra parameters starts a cooldown that blocks ShowAds
 * for that many seconds after the user closes the banner.
 */
package com.jalretro.ads.sxsigmob;

import android.app.Activity;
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
import com.windmill.sdk.banner.WMBannerAdListener;
import com.windmill.sdk.banner.WMBannerAdRequest;
import com.windmill.sdk.banner.WMBannerView;
import com.windmill.sdk.models.AdInfo;

import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONObject;

public class Banner implements SXInterfaceADS, SXPermission {

	private SXADSListener mListener;
	private String mAdsName, mAdsUnitID;
	/**
	 * mPositionCode -1 means mPosX and mPosY hold an explicit centre point; any other value is a
	 * preset code mapped to a gravity.
	 */
	private int mWidth, mHeight, mPositionCode;
	private int mPosX, mPosY;
	/**
	 * mIsCreated turns true as soon as Create passes its checks, before create() has built the
	 * view on the UI thread.
	 */
	private boolean mPosDirty, mIsCreated;
	private FrameLayout.LayoutParams mlayoutParams;
	private WMBannerView mBannerView;
	private FrameLayout mBannerParent;
	private Activity mActivity;
	private JSONObject mOtherParm;
	private Timer mTimer;
	private TimerTask mTimerTask;
	/**
	 * mTiming is true while a cooldown runs, mCurTime counts its elapsed seconds and mFullTime is
	 * the configured length, with 0 meaning no cooldown.
	 */
	private volatile boolean mTiming;
	private int mCurTime;
	private int mFullTime;
	/**
	 * Values are -1 before any Create, 1 when Create was put off for missing permission, and 0
	 * once creation went ahead.
	 */
	private int m_LogicCreate=-1;

	@Override
	public Integer GetSDKID(){
		return SXSigmobSDK.SDKID;
	}

	/**
	 * Reached only through runOnUiThread in Create, since it builds and attaches a view.
	 */
	private void create() {
		mBannerView = new WMBannerView(mActivity);

		//广告监听
		mBannerView.setAdListener(new WMBannerAdListener() {
			@Override
			public void onAdLoadSuccess(String placementId) {
				Log.i("SXADS", "Banner Loaded");
				if(mListener != null) {
					mListener.onAdLoaded(mAdsName);
				}
			}

			@Override
			public void onAdLoadError(WindMillError error, String placementId) {
				Log.i("SXADS", "Banner Load Failed: " + error.toString());
				if(mListener != null) {
					mListener.onAdFailedToLoad(mAdsName, placementId);
				}
			}

			@Override
			public void onAdShown(AdInfo info) {
			}

			@Override
			public void onAdClicked(AdInfo info) {
				Log.i("SXADS", "Banner Clicked");
			}

			@Override
			public void onAdClosed(AdInfo info) {
				Log.i("SXADS", "Banner Close");
				// Hiding happens first, then the cooldown starts; the timer thread clears mTiming
				// after mFullTime ticks.
				HideAds();

				if(mFullTime>0) mTiming = true;
			}
			@Override
			public void onAdAutoRefreshed(AdInfo info) {
				Log.i("SXADS", "Banner AutoRefreshed");
			}

			@Override
			public void onAdAutoRefreshFail(WindMillError error, String placementId) {
				Log.i("SXADS", "Banner AutoRefreshFail: " + error.toString());
			}
		});

		//添加控件并添加当前位置
		mBannerParent.addView(mBannerView);
		mBannerView.setLayoutParams(mlayoutParams);

		//初始隐藏广告栏
		mBannerView.setVisibility(View.GONE);

		//添加定时器
		mFullTime = 0;
		if(mOtherParm != null) {
			// An absent or JSON-null Time keeps 0, and optInt gives 0 for a value that is not a
			// number, so no timer starts.
			if(!mOtherParm.isNull("Time")) mFullTime = mOtherParm.optInt("Time");
		}
		// The mTimer null check stops a second create() from starting another timer; Destory nulls
		// it so the next one can.
		if(mFullTime>0 && mTimer==null) {
			mTiming = false;
			mTimer = new Timer();
			mTimerTask = new TimerTask() {
				@Override
				public void run() {
					// The timer runs on its own thread and shares the volatile mTiming with the
					// UI thread. For example, Time=30 blocks ShowAds for about 30 seconds after a
					// close.
					if(mTiming){
						mCurTime++;
						Log.i("SXADS", String.format("banner curTime: %d", mCurTime));
						if(mCurTime>=mFullTime){
							mCurTime=0;
							mTiming = false;
						}
					}
				}
			};
			// First tick after one second, then every second, so each tick is one second of
			// cooldown.
			mTimer.schedule(mTimerTask, 1000, 1000);
		}
	}

	@Override
	public void Create()
	{
		// With an empty unit id nothing is built and mIsCreated stays false, so LoadAds does
		// nothing either.
		if(mAdsUnitID.isEmpty()) return;

		//检查权限
		if((!SXSigmobSDK.SP().IsPermission()) && (m_LogicCreate==-1)) {
			m_LogicCreate = 1;
			return;
		}
		m_LogicCreate = 0;

		mIsCreated = true;
		mActivity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				create();
			}
		});
	}
	@Override
	public void Init(String name, String id)
	{
		mAdsName = name;
		mAdsUnitID = id;

		mActivity = SXPluginSDK.GetActivity();
		mBannerParent = SXPluginSDK.GetFrameLayer();
		mListener = SXPluginSDK.GetADSListener();
		SXSigmobSDK.SP().AddAds(mAdsName, this);
	}

	@Override
	public void SetOtherParam(JSONObject obj) {
		mOtherParm = obj;
	}

	@Override
	public void SetBannerSize(int width, int height) {
		mWidth = width;
		mHeight = height;
		this.changeSize(width, height);
	}

	@Override
	public void SetBannerSize(int size) {
		// The size code is not read; every call gives 720 by 100 before scaling.
		mWidth = 720;
		mHeight = 100;
		this.changeSize(720, 100);
	}

	private void changeSize(int width, int height) {
		// With a scale factor of 1.5, 720 by 100 becomes 1080 by 150; the int cast drops any
		// fraction.
		int toWidth = (int) (width * SXPluginSDK.GetScaleFactor());
		int toHeight = (int) (height * SXPluginSDK.GetScaleFactor());
		mlayoutParams = new FrameLayout.LayoutParams(toWidth, toHeight);
	}

	@Override
	public void SetBannerPos(int x, int y)
	{
		// Only recorded here; the position is applied on the next ShowAds or ForceUpdatePosition.
		mPositionCode = -1;
		mPosX = x;
		mPosY = y;
		mPosDirty = true;
	}

	@Override
	public void SetBannerPos(int code)
	{
		mPositionCode = code;
		mPosDirty = true;
	}

	@Override
	public void ForceUpdatePosition(int x, int y) {
		mPositionCode = -1;
		mPosX = x;
		mPosY = y;
		mPosDirty = true;
		forceUpdatePostion();
	}

	private void forceUpdatePostion() {
		mActivity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				updatePosition();
			}
		});
	}

	private void updatePosition()
	{
		// The dirty flag means each stored position is applied once, not on every show.
		if (!mPosDirty) {
			return;
		}
		mPosDirty = false;
		if (mPositionCode == -1) {
			// The point is the banner's centre: a 1080 by 150 banner at (540, 1800) gets
			// leftMargin 0 and topMargin 1725.
			mlayoutParams.leftMargin = mPosX - Math.round(0.5F * mlayoutParams.width);
			mlayoutParams.topMargin = mPosY - Math.round(0.5F * mlayoutParams.height);
			mlayoutParams.gravity = Gravity.TOP|Gravity.LEFT;
		} else {
			// Margins are zeroed so the gravity for the code alone places the banner.
			mlayoutParams.leftMargin = 0;
			mlayoutParams.topMargin = 0;
			mlayoutParams.gravity = SXPluginAdsUtils.getLayoutGravityForPositionCode(mPositionCode);
		}
		mBannerView.setLayoutParams(mlayoutParams);
	}

	private void loadAd() {
		if (mBannerView != null) {
			WMBannerAdRequest request = new WMBannerAdRequest(mAdsUnitID, "", null);
			mBannerView.loadAd(request);
		}
	}

	@Override
	public void LoadAds()
	{
		// Posted after create()'s runnable, so on the UI thread the view exists by the time loadAd
		// runs.
		if(mIsCreated) {
			mActivity.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					loadAd();
				}
			});
		}
	}

	@Override
	public boolean AdsIsReady()
	{
		// Always true; the real readiness check is isReady inside ShowAds.
		return true;
	}

	@Override
	public void ShowAds()
	{
		// During a cooldown the request is dropped, not queued.
		if(mTiming) return;
		mActivity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				if (mBannerView != null && mBannerView.isReady()) {
					updatePosition();
					mBannerView.setVisibility(View.VISIBLE); 			/*显示广告栏*/
				}
			}
		});
	}

	@Override
	public void HideAds()
	{
		mActivity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				if (mBannerView != null) {
					mBannerView.setVisibility(View.GONE);				/*隐藏广告栏*/
				}
			}
		});
	}

	@Override
	public void Destory() {
		// The timer is dropped too, so a later create starts a fresh one.
		if (mTimer != null) {
			mTimer.cancel();
			mTimer = null;
		}
		// mIsCreated is cleared inside this runnable, so IsCreated still reports true until the UI
		// thread runs it.
		mActivity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				if (mBannerView != null) {
					if (mBannerView.getParent() != null) {
						mBannerParent.removeView(mBannerView);
					}
					mBannerView.destroy();                              /*销毁广告栏*/
					mBannerView = null;
				}
				mIsCreated = false;
			}
		});
	}

	@Override
	public boolean IsCreated() {
		return mIsCreated;
	}


	@Override
	public void PermissinLoad() {
		// Acts only when Create was deferred for permission; states 0 and -1 are ignored.
		if(1==m_LogicCreate) {
			Create();
			LoadAds();
		}
	}
}
