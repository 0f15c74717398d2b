package com.jalretro.sxpluginsdk;

/**
 * Told when the player agrees to the user agreement.
 */
public interface ISXUserAgreement {
    /**
     * Called on every AgreeUserAgreement, so a second agreement calls it again.
     */
    void onAgreeUserAgreement();
}
