package com.jalretro.sxpluginsdk;

import android.content.Intent;
import android.content.res.Configuration;

/**
 * Receives the game activity's events that SXPluginSDK passes on.
 */
public interface ISXActivity {
    void registerSXPluginActivity();

    void removeSXPluginActivity();

    /**
     * Each method mirrors the Activity callback of the same name and is reached through
     * SXPluginSDK's ActivityOn methods.
     */
    void onActivityResult(int requestCode, int resultCode, Intent data);

    void onActivityNewIntent(Intent intent);

    void onActivityStart();

    void onActivityResume();

    void onActivityPause();

    void onActivityStop();

    void onActivityDestroy();

    void onActivityConfigurationChanged(Configuration newConfig);

    /**
     * @return true when the back press was handled
     */
    boolean onActivityBackPressed();

    /**
     * grantResults follow the order of permissions.
     */
    void onActivityRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults);
}
