package com.windmill.sdk.splash;

/**
 * Stand-in for the WindMill SDK's splash follow-up ad; the project uses none of it.
 */
public interface IWMSplashEyeAd {
}
