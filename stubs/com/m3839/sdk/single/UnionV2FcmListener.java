package com.m3839.sdk.single;

/**
 * Stand-in for the 4399 union SDK's sign-in listener.
 */
public interface UnionV2FcmListener {
    void onSucceed(UnionFcmUser user);

    void onFailed(int code, String message);
}
