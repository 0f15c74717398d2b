package com.jalretro.sxpluginsdk;

import org.json.JSONObject;

/**
 * A non-ad SDK that SXPluginSDK builds by class name from the game's list and starts with its entry.
 */
public interface SXInterfaceOtherSDK {
    /**
     * This is the key in SXPluginSDK's map, so a later SDK with the same name replaces the earlier
     * one there.
     */
    String GetSDKName();

    void Init(JSONObject config);
}
