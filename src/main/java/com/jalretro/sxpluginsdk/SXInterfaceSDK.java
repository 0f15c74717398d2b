package com.jalretro.sxpluginsdk;

/**
 * An ad SDK, registered with SXPluginSDK under GetSDKID; its ads report the same id.
 */
public interface SXInterfaceSDK {
    /**
     * This is the registry key; registering another SDK with the same id replaces the first.
     */
    Integer GetSDKID();

    void regsiterSXInterfaceSDK();

    void removeSXInterfaceSDK();

    boolean IsPermission();
}
