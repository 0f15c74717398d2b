package com.jalretro.sxpluginsdk;

/**
 * The game's ad listener; every callback names the ad by its config id.
 */
public interface SXADSListener {
    void onAdLoaded(String name);

    void onAdFailedToLoad(String name, String msg);

    void onAdClosed(String name);

    /**
     * In the tests a finished reward video reports type complete and amount 0.
     */
    void onAdRewarded(String name, String type, int amount);
}
