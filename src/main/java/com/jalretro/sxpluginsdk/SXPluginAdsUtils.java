package com.jalretro.sxpluginsdk;

import android.content.res.Configuration;
import android.view.Gravity;

public class SXPluginAdsUtils {
    /**
     * FrameLayout gravity of an ad position code: 0 top centre, 1 bottom centre, 2 top left,
     * 3 top right, 4 bottom left, 5 bottom right, 6 centre; any other code is top centre.
     */
    public static int getLayoutGravityForPositionCode(int code) {
        // Code 0 and every unknown code fall to the default, so a bad code places the ad at top
        // centre instead of failing.
        switch (code) {
            case 1:
                return Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
            case 2:
                return Gravity.TOP | Gravity.LEFT;
            case 3:
                return Gravity.TOP | Gravity.RIGHT;
            case 4:
                return Gravity.BOTTOM | Gravity.LEFT;
            case 5:
                return Gravity.BOTTOM | Gravity.RIGHT;
            case 6:
                return Gravity.CENTER;
            default:
                return Gravity.TOP | Gravity.CENTER_HORIZONTAL;
        }
    }

    /**
     * The activity's current orientation: Configuration.ORIENTATION_LANDSCAPE or, otherwise,
     * Configuration.ORIENTATION_PORTRAIT.
     */
    public static int Orientation() {
        // Needs SXPluginSDK.Init first. Any value but landscape, undefined included, counts as
        // portrait.
        int orientation = SXPluginSDK.GetActivity().getResources().getConfiguration().orientation;
        return orientation == Configuration.ORIENTATION_LANDSCAPE
                ? Configuration.ORIENTATION_LANDSCAPE : Configuration.ORIENTATION_PORTRAIT;
    }
}
