/*
 * Builds ad objects from a JSON description and routes later calls to them by ad ID. Init picks
 * the array for the current channel, instantiates each entry's class by name through reflection,
 * configures and initializes it, and stores it in a map keyed by its ID field. Every other public
 * method looks up that ID and forwards the call, doing nothing or returning false when the ID is
 * unknown. IsPermission asks the SDK registered for the ad's SDK id whether it may serve.
 */
package com.jalretro.sxpluginsdk;

import android.util.Log;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SXADSWrapper {
    public void Init(String data) {
        String ChannelName = SXPluginSDK.GetChannelName();
        JSONObject dJson = null;
        try {
            // A string that is not valid JSON prints the trace and leaves the map unchanged.
            dJson = new JSONObject(data);
        } catch (JSONException e) {
            e.printStackTrace();
            return;
        }

        // Use the channel's list, else "default", else the misspelled "defualt" key
        JSONArray jsonArray = null;
        // isNull is true both for an absent key and for an explicit JSON null, so a channel key
        // set to null also falls back.
        if (dJson.isNull(ChannelName)) {
            if (dJson.isNull("default")) {
                jsonArray = dJson.optJSONArray("defualt");
            } else {
                jsonArray = dJson.optJSONArray("default");
            }
        } else {
            jsonArray = dJson.optJSONArray(ChannelName);
        }

        // With no array under any of these keys, nothing is added.
        if (jsonArray == null) {
            Log.e("SXADS", "No ads list for channel [" + ChannelName + "]");
            return;
        }
        int nLen = jsonArray.length();

        for (int i = 0; i < nLen; ++i) {
            JSONObject adsJson = jsonArray.optJSONObject(i);
            // A missing ClassName gives "", which cannot be loaded, so the entry is skipped.
            SXInterfaceADS ads = GetSXInterfaceADS(adsJson.optString("ClassName"));
            if (ads == null) {
                continue;
            }

            String ID = adsJson.optString("ID");
            String ADSID = adsJson.optString("ADSID");

            // OtherParam is set before Init, so it is already in place when Init runs.
            if (!adsJson.isNull("OtherParam")) {
                ads.SetOtherParam(adsJson.optJSONObject("OtherParam"));
            }

            ads.Init(ID, ADSID);

            // An explicit ADSSize wins over ADSSizeType, and with neither the type is 0. A missing
            // width or height reads as 0, so {"width":320} gives SetBannerSize(320, 0).
            if (!adsJson.isNull("ADSSize")) {
                JSONObject sizeJson = adsJson.optJSONObject("ADSSize");
                ads.SetBannerSize(sizeJson.optInt("width"), sizeJson.optInt("height"));
            } else {
                if (!adsJson.isNull("ADSSizeType")) {
                    ads.SetBannerSize(adsJson.optInt("ADSSizeType"));
                } else {
                    ads.SetBannerSize(0);
                }
            }

            // Position follows the same precedence: ADSPos x/y first, then ADSPosType, then type
            // 0.
            if (!adsJson.isNull("ADSPos")) {
                JSONObject posJson = adsJson.optJSONObject("ADSPos");
                ads.SetBannerPos(posJson.optInt("x"), posJson.optInt("y"));
            } else {
                if (!adsJson.isNull("ADSPosType")) {
                    ads.SetBannerPos(adsJson.optInt("ADSPosType"));
                } else {
                    ads.SetBannerPos(0);
                }
            }

            // A repeated ID replaces the earlier entry in the map.
            m_AdsMap.put(ID, ads);
        }
    }

    public void Create(String id) {
        SXInterfaceADS ads = m_AdsMap.get(id);
        if (ads == null) {
            return;
        }
        // Only the first call for an ad that is not yet created reaches ads.Create().
        if (ads.IsCreated()) {
            return;
        }

        ads.Create();
    }

    public void CreateCustom(String id, int x, int y, int w, int h) {
        SXInterfaceADS ads = m_AdsMap.get(id);
        if (ads == null) {
            return;
        }
        if (ads.IsCreated()) {
            return;
        }
        // The custom position and size overwrite those from Init, and apply only when the ad has
        // not been created yet.
        ads.SetBannerPos(x, y);
        ads.SetBannerSize(w, h);
        ads.Create();
    }

    public void LoadAds(String id) {
        SXInterfaceADS ads = m_AdsMap.get(id);
        if (ads == null) {
            return;
        }
        ads.LoadAds();
    }

    public void ShowAds(String id) {
        SXInterfaceADS ads = m_AdsMap.get(id);
        if (ads == null) {
            return;
        }

        ads.ShowAds();
    }

    public void HideAds(String id) {
        SXInterfaceADS ads = m_AdsMap.get(id);
        if (ads == null) {
            return;
        }

        ads.HideAds();
    }

    public void ForceUpdatePosition(String id, int x, int y) {
        SXInterfaceADS ads = m_AdsMap.get(id);
        if (ads == null) {
            return;
        }

        ads.ForceUpdatePosition(x, y);
    }

    public boolean AdsIsReady(String id) {
        SXInterfaceADS ads = m_AdsMap.get(id);
        if (ads == null) {
            return false;
        }

        return ads.AdsIsReady();
    }

    public void Destory(String id) {
        SXInterfaceADS ads = m_AdsMap.get(id);
        if (ads == null) {
            return;
        }

        ads.Destory();
    }

    public boolean IsPermission(String id) {
        SXInterfaceADS ads = m_AdsMap.get(id);
        if (ads == null) {
            return false;
        }

        SXInterfaceSDK sdk = SXPluginSDK.GetSXInterfaceSDK(ads.GetSDKID());
        // With no SDK registered under the ad's SDK id, the ad is treated as permitted.
        if (sdk == null) {
            return true;
        }

        return sdk.IsPermission();
    }

    /**
     * Needs an accessible no-argument constructor; a missing class or a failed construction logs
     * and returns null.
     */
    private SXInterfaceADS GetSXInterfaceADS(String ClassName) {
        SXInterfaceADS sxInterfaceADS = null;
        try {
            sxInterfaceADS = (SXInterfaceADS) Class.forName(ClassName).newInstance();
        } catch (ClassNotFoundException exp) {
            Log.e("SXPluginSDK", "Don't Have [" + ClassName + "] Class(SXInterfaceADS)");
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InstantiationException e) {
            e.printStackTrace();
        }
        return sxInterfaceADS;
    }

    /**
     * Keyed by each entry's "ID" field, not by its ADSID.
     */
    private Map<String, SXInterfaceADS> m_AdsMap = new HashMap<>();
}
