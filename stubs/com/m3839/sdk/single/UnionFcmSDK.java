package com.m3839.sdk.single;

import android.app.Activity;
import android.util.Log;

/**
 * Stand-in for the 4399 union anti-addiction SDK, a sign-in service that no registry serves: it
 * signs in any param that has a game id and refuses the others.
 */
public class UnionFcmSDK {
    public static void init(Activity activity, UnionFcmParam param, UnionV2FcmListener listener) {
        if (param.gameId == null || param.gameId.isEmpty()) {
            listener.onFailed(1, "game id is empty");
            return;
        }
        Log.i("UnionFcmSDK", "init game " + param.gameId + " orientation " + param.orientation);
        listener.onSucceed(new UnionFcmUser());
    }
}
