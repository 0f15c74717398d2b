/*
 * Starts the ad SDK only after the user agreement is accepted, tracking consent in
 * SharedPreferences. SP() builds the single instance, whose _init registers it with SXPluginSDK
 * and reads the stored status. With no record it waits for onAgreeUserAgreement; otherwise it
 * starts right away. initSDK reads the app and placement ids from application metadata and starts
 * the SDK, then either records first-time consent or shows a splash ad, and finally calls
 * PermissinLoad on each ad added through AddAds. IsPermission reports whether that start has
 * happened.
 */
package com.jalretro.ads.sxsigmob;

import android.app.Activity;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.text.TextUtils;
import android.util.Log;

import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTCustomController;
import com.jalretro.sxpluginsdk.ISXUserAgreement;
import com.jalretro.sxpluginsdk.SXInterfaceSDK;
import com.jalretro.sxpluginsdk.SXPermission;
import com.jalretro.sxpluginsdk.SXPluginSDK;
import com.windmill.sdk.WMNetworkInitListener;
import com.windmill.sdk.WindMillAd;

import io.reactivex.internal.functions.Functions;
import io.reactivex.plugins.RxJavaPlugins;

import java.util.HashMap;
import java.util.Map;

public class SXSigmobSDK implements SXInterfaceSDK, ISXUserAgreement {

    public final static int SDKID = 340;

    public static SXSigmobSDK m_Instance = null;

    public static SXSigmobSDK SP() {
        if (m_Instance == null) {
            m_Instance = new SXSigmobSDK();
            m_Instance._init();
        }

        return m_Instance;
    }

    private SXSigmobSDK() {

    }

    private void _init() {
        regsiterSXInterfaceSDK();

        // initSDK can run at the end of this method and iterates this map, so it is created first.
        m_ADSMap = new HashMap<>();

        m_Activity = SXPluginSDK.GetActivity();

        SharedPreferences sp = m_Activity.getSharedPreferences(SP_NAME, m_Activity.MODE_PRIVATE);
        // -1 means no consent is recorded. 1 is written when the user agrees, and 2 once the SDK
        // has started after that agreement.
        status = sp.getInt(SP_PROTOCOL_KEY, -1);
        if (status == -1) {
            // The start is deferred until the user agrees; onAgreeUserAgreement then calls
            // initSDK.
            SXPluginSDK.RegisterISXUserAgreement(this);
        } else {
            initSDK();
        }
    }

    private void initSDK() {
        // Guards so the SDK is started at most once.
        if (m_Init) {
            return;
        }

        ApplicationInfo appInfo = SXPluginSDK.GetAppInfo();
        // replace removes every "key" substring, so a metadata value of "key123" becomes "123".
        final String appId = appInfo.metaData.getString("SigmobADS_App_ID").replace("key", "");
        String SplashID = appInfo.metaData.getString("SigmobADS_Splash_ID").replace("key", "");
        String channel = appInfo.metaData.getString("SigmobADS_Channel");

        final WindMillAd windMillAd = WindMillAd.sharedAds();
        windMillAd.setNetworkInitListener(new WMNetworkInitListener() {
                    @Override
                    public void onNetworkInitBefore(int networkId, Object config) {
                        // Before the network with id 13 initializes, if it hands over a
                        // TTAdConfig.Builder, a custom controller is attached whose user privacy
                        // config maps "mcod" to "0".
                        if (networkId == 13 && config instanceof TTAdConfig.Builder) {
                            ((TTAdConfig.Builder) config).customController(new TTCustomController() {
                                @Override
                                public Map<String, Object> userPrivacyConfig() {
                                    Map<String, Object> map = new HashMap<>();
                                    map.put("mcod", "0");
                                    return map;
                                }
                            });
                        }
                    }

                    @Override
                    public void onNetworkInitFailed(int i, int i1, String s) {

                    }

                    @Override
                    public void onNetworkInitSuccess(int i) {

                    }
                });
        windMillAd.setDebugEnable(false);
        Log.d("SXADS", "Sigmob init id: " + appId + "   " + SplashID + " channel: " + channel + "isDebug:false");
        // The channel is sent as a custom parameter only when it is present and non-empty.
        if (!TextUtils.isEmpty(channel)) {
            Map<String, String> params = new HashMap<>();
            params.put("channel", channel);
            windMillAd.initCustomMap(params);
        }
        windMillAd.startWithAppId(m_Activity, appId);
        // Consent was just given in this session: remember it and skip the splash ad
        if (status == 1) {
            SharedPreferences sp = m_Activity.getSharedPreferences(SP_NAME, m_Activity.MODE_PRIVATE);
            SharedPreferences.Editor editor = sp.edit();
            // Moving the stored status from 1 to 2 means the next launch reads 2, takes the else
            // branch and shows the splash.
            editor.putInt(SP_PROTOCOL_KEY, 2);
            editor.commit();
        } else if (!TextUtils.isEmpty(SplashID)) {
            m_Splash = new Splash();
            m_Splash.Show(SplashID);
        }

        // Ads registered through AddAds before the start are told to load here; ads added after
        // this loop are not reached by it.
        for (Map.Entry<String, SXPermission> entry : m_ADSMap.entrySet()) {
            entry.getValue().PermissinLoad();
        }

        m_Init = true;
    }

    private Activity m_Activity;
    private Map<String, SXPermission> m_ADSMap;

    private Splash m_Splash;

    public void AddAds(String id, SXPermission ads) {
        m_ADSMap.put(id, ads);
    }

    @Override
    public Integer GetSDKID() {
        return SDKID;
    }

    @Override
    public void regsiterSXInterfaceSDK() {
        SXPluginSDK.RegisterSXInterfaceSDK(this);
    }

    @Override
    public void removeSXInterfaceSDK() {
        SXPluginSDK.RemoveSXInterfaceSDK(SDKID);
    }

    @Override
    public boolean IsPermission() {
        // True only once initSDK has completed, so before consent this reports false.
        return m_Init;
    }

    private boolean m_Init;

    private static int status = -1;
    private static final String SP_PROTOCOL_KEY = "user_consent_status";
    private static final String SP_NAME = "SharedPreferences";

    @Override
    public void onAgreeUserAgreement() {
        // Only the first agreement while no status is stored has any effect; a status read from
        // storage makes later calls do nothing.
        if (status == -1) {
            status = 1;
            SharedPreferences sp = m_Activity.getSharedPreferences(SP_NAME, m_Activity.MODE_PRIVATE);
            SharedPreferences.Editor editor = sp.edit();
            editor.putInt(SP_PROTOCOL_KEY, 1);
            // commit writes synchronously before initSDK runs, and initSDK then replaces the
            // stored 1 with 2.
            editor.commit();
            initSDK();
        }
    }

    public static void ActivityOnCreate() {
        // Errors that RxJava routes to its global handler are discarded instead of rethrown, then
        // the instance is created.
        RxJavaPlugins.setErrorHandler(Functions.emptyConsumer());
        SXSigmobSDK.SP();
    }
}
