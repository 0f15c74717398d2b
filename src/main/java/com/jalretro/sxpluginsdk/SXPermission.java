package com.jalretro.sxpluginsdk;

/**
 * An ad whose Create waited for its SDK's permission; told once the SDK may load ads.
 */
public interface SXPermission {
    /**
     * Does the loading that Create put off while the SDK had no permission.
     */
    void PermissinLoad();
}
