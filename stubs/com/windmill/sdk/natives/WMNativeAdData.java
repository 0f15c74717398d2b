package com.windmill.sdk.natives;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.windmill.sdk.WindMillError;
import com.windmill.sdk.models.AdInfo;

import java.util.List;

/**
 * Stand-in for the WindMill SDK's native ad: a text ad made from its placement id, either
 * self-rendered through the app's WMNativeAdRender or rendered by the SDK as an express view.
 */
public class WMNativeAdData {
    private final Context mContext;
    private final String mPlacementId;
    private final boolean mExpressAd;
    private NativeAdInteractionListener mInteractionListener;
    private DislikeInteractionCallback mDislikeCallback;

    WMNativeAdData(Context context, String placementId, boolean expressAd) {
        mContext = context;
        mPlacementId = placementId;
        mExpressAd = expressAd;
    }

    public boolean isExpressAd() {
        return mExpressAd;
    }

    /**
     * 1: an ad of text and image; the stand-in serves no video ads (4).
     */
    public int getAdPatternType() {
        return 1;
    }

    /**
     * 0: opens a page when clicked; the stand-in serves no app downloads (1).
     */
    public int getInteractionType() {
        return 0;
    }

    public String getTitle() {
        return "Ad " + mPlacementId;
    }

    public String getDesc() {
        return "Native ad of placement " + mPlacementId;
    }

    public String getCTAText() {
        return "Open " + mPlacementId;
    }

    public void setInteractionListener(NativeAdInteractionListener listener) {
        mInteractionListener = listener;
    }

    /**
     * The stand-in serves no video ads, so the media listener is never told anything.
     */
    public void setMediaListener(NativeADMediaListener listener) {
    }

    /**
     * The stand-in serves no app downloads, so the download listener is never told anything.
     */
    public void setDownloadListener(AppDownloadListener listener) {
    }

    public void setDislikeInteractionCallback(Activity activity, DislikeInteractionCallback callback) {
        mDislikeCallback = callback;
    }

    public void startVideo() {
    }

    public void destroy() {
        mInteractionListener = null;
        mDislikeCallback = null;
    }

    /**
     * Express data only: renders the ad into a view of its own and hands it to onADRenderSuccess.
     */
    public void render() {
        TextView view = new TextView(mContext);
        view.setText(getTitle() + "\n" + getDesc());
        view.setTextColor(Color.BLACK);
        mInteractionListener.onADRenderSuccess(new AdInfo(), view, -1, -2);
    }

    /**
     * Self-rendered data: builds the view through render, puts it into container and reports the
     * exposure.
     */
    public void connectAdToView(Activity activity, WMNativeAdContainer container, WMNativeAdRender render) {
        View view = render.createView(activity, getAdPatternType());
        render.renderAdView(view, this);
        container.removeAllViews();
        container.addView(view);
        if (mInteractionListener != null) {
            mInteractionListener.onADExposed(new AdInfo());
        }
    }

    /**
     * Makes each click view report onADClicked, and the dislike view report onSelected.
     */
    public void bindViewForInteraction(View view, List<View> clickViews, View dislikeView) {
        for (View clickView : clickViews) {
            clickView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mInteractionListener != null) {
                        mInteractionListener.onADClicked(new AdInfo());
                    }
                }
            });
        }
        if (dislikeView != null) {
            dislikeView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mDislikeCallback != null) {
                        mDislikeCallback.onSelected(0, "not interested", false);
                    }
                }
            });
        }
    }

    public interface NativeAdInteractionListener {
        void onADExposed(AdInfo adInfo);

        void onADClicked(AdInfo adInfo);

        void onADRenderSuccess(AdInfo adInfo, View view, float width, float height);

        void onADError(AdInfo adInfo, WindMillError error);
    }

    public interface NativeADMediaListener {
        void onVideoLoad();

        void onVideoError(WindMillError error);

        void onVideoStart();

        void onVideoPause();

        void onVideoResume();

        void onVideoCompleted();
    }

    public interface AppDownloadListener {
        void onIdle();

        void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName);

        void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName);

        void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName);

        void onDownloadFinished(long totalBytes, String fileName, String appName);

        void onInstalled(String fileName, String appName);
    }

    public interface DislikeInteractionCallback {
        void onShow();

        void onSelected(int position, String value, boolean enforce);

        void onCancel();
    }
}
