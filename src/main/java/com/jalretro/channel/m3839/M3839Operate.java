/*
 * Starts UnionFcmSDK for a game id taken from the plugin config, once the user agreement has been
 * accepted. Init reads the SDK name and game id, then checks the consent status stored under the
 * same SharedPreferences file and key that SXSigmobSDK uses. With no record it registers for the
 * agreement callback; otherwise it starts at once. This class never writes that status, so any
 * stored value comes from elsewhere, such as SXSigmobSDK.
 */
package com.jalretro.channel.m3839;

import android.app.Activity;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Log;

import com.m3839.sdk.single.UnionFcmParam;
import com.m3839.sdk.single.UnionFcmSDK;
import com.m3839.sdk.single.UnionFcmUser;
import com.m3839.sdk.single.UnionV2FcmListener;
import com.jalretro.sxpluginsdk.ISXUserAgreement;
import com.jalretro.sxpluginsdk.SXInterfaceOtherSDK;
import com.jalretro.sxpluginsdk.SXPluginAdsUtils;
import com.jalretro.sxpluginsdk.SXPluginSDK;

import org.json.JSONObject;

public class M3839Operate implements SXInterfaceOtherSDK, ISXUserAgreement {

    @Override
    public void onAgreeUserAgreement() {
        InitSDK();
    }

    @Override
    public String GetSDKName() {
        return m_SDKName;
    }

    @Override
    public void Init(JSONObject config) {
        Log.i("SXADS", "好游快爆 Init");
        // optString yields "" for a missing key, and an empty GameID makes InitSDK log an error
        // and stop.
        m_SDKName = config.optString("SDKName");
        m_GameID = config.optString("GameID");

        m_Activity = SXPluginSDK.GetActivity();

        SharedPreferences sp = m_Activity.getSharedPreferences(SP_NAME, m_Activity.MODE_PRIVATE);
        status = sp.getInt(SP_PROTOCOL_KEY, -1);
        if (status == -1) {
            SXPluginSDK.RegisterISXUserAgreement(this);
        } else {
            // A stored status of any value other than -1 counts as agreement, so start at once.
            onAgreeUserAgreement();
        }
    }

    private void InitSDK() {
        if (TextUtils.isEmpty(m_GameID)) {
            Log.e("SXADS", "好游快爆游戏ID为空!!!!!");
            return;
        }
        UnionFcmParam unionFcmParam = new UnionFcmParam.Builder()
                .setGameId(m_GameID)
                .setOrientation(SXPluginAdsUtils.Orientation())
                .build();
        // The listener only logs; a success with a null user logs nothing.
        UnionFcmSDK.init(m_Activity, unionFcmParam, new UnionV2FcmListener() {

            @Override
            public void onSucceed(UnionFcmUser data) {
                if (data != null) {
                    Log.i("SXADS", "好游快爆登录成功！");
                }
            }

            @Override
            public void onFailed(int code, String msg) {
                Log.e("SXADS", "好游快爆登录失败：code: " + code + " " + msg);
            }

        });
    }

    private String m_SDKName;
    private String m_GameID;
    private Activity m_Activity;

    /**
     * Static and only read here, never written by this class.
     */
    private static int status = -1;
    private static final String SP_PROTOCOL_KEY = "user_consent_status";
    private static final String SP_NAME = "SharedPreferences";
}
