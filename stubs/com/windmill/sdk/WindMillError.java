package com.windmill.sdk;

/**
 * Stand-in for the WindMill SDK's error: a code and a message.
 */
public class WindMillError {
    private final int mErrorCode;
    private final String mMessage;

    public WindMillError(int errorCode, String message) {
        mErrorCode = errorCode;
        mMessage = message;
    }

    /**
     * The error a load for placementId gets from the stand-in ads, or null when it may load: the
     * SDK has been started and the placement id is not empty.
     */
    public static WindMillError forLoad(String placementId) {
        if (WindMillAd.sharedAds().mAppId == null) {
            return new WindMillError(1, "SDK not started");
        }
        if (placementId == null || placementId.isEmpty()) {
            return new WindMillError(2, "placement id is empty");
        }
        return null;
    }

    @Override
    public String toString() {
        return "WindMillError{code=" + mErrorCode + ", message='" + mMessage + "'}";
    }
}
