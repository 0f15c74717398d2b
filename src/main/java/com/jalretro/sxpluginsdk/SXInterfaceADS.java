package com.jalretro.sxpluginsdk;

import org.json.JSONObject;

/**
 * One ad that SXADSWrapper builds from the ad config by class name and drives by its id.
 */
public interface SXInterfaceADS {
    /**
     * Must equal the GetSDKID of the SXInterfaceSDK the ad runs on.
     */
    Integer GetSDKID();

    void Init(String name, String adsId);

    void SetOtherParam(JSONObject obj);

    void SetBannerSize(int width, int height);

    void SetBannerSize(int sizeType);

    void SetBannerPos(int x, int y);

    void SetBannerPos(int code);

    void ForceUpdatePosition(int x, int y);

    void Create();

    void LoadAds();

    boolean AdsIsReady();

    void ShowAds();

    void HideAds();

    void Destory();

    boolean IsCreated();
}
