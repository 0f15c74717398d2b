/*
 * Sets up the plug-in in onCreate in a fixed order, then forwards each activity callback to
 * SXPluginSDK, which passes it to every registered ISXActivity. SXPluginSDK.Init must come first:
 * it stores the activity, listener and channel and adds the frame layer that ads are placed in.
 * The config's "default" list gives each ad its ID, class, placement id and options, and every ID
 * in ADS is then created and loaded.
 */
package com.jalretro.example;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;

import com.jalretro.ads.sxsigmob.SXSigmobSDK;
import com.jalretro.ads.sxsigmob.TestConfig;
import com.jalretro.sxpluginsdk.SXADSListener;
import com.jalretro.sxpluginsdk.SXADSWrapper;
import com.jalretro.sxpluginsdk.SXPluginSDK;

/**
 * Does a game's part: sets the plug-in going with its listener, the 4399 channel and one ad of
 * each kind, and passes its activity events on.
 */
public class ExampleActivity extends Activity {
    /**
     * These are the IDs of the config entries below; ExampleActivityTest and ExampleLauncher loop
     * over them to check loads and to show each ad.
     */
    public static final String[] ADS = {"banner", "interstitial", "reward", "native"};

    /**
     * Public so that tests can reach the wrapper and show ads.
     */
    public SXADSWrapper mADSWrapper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The listener only logs; ExampleActivityTest looks for these "Example ..." lines under
        // the SXADS tag.
        SXPluginSDK.Init(this, new SXADSListener() {
            @Override
            public void onAdLoaded(String name) {
                Log.i("SXADS", "Example onAdLoaded " + name);
            }

            @Override
            public void onAdFailedToLoad(String name, String msg) {
                Log.i("SXADS", "Example onAdFailedToLoad " + name + " " + msg);
            }

            @Override
            public void onAdClosed(String name) {
                Log.i("SXADS", "Example onAdClosed " + name);
            }

            @Override
            public void onAdRewarded(String name, String type, int amount) {
                Log.i("SXADS", "Example onAdRewarded " + name + " " + type + " " + amount);
            }
        }, "m3839");
        // Sigmob's startup; before the player agrees it only waits, as SXSigmobSDKTest shows.
        SXSigmobSDK.ActivityOnCreate();
        // The channel SDK starts once the player agrees, or at once when consent is already
        // stored, as M3839OperateTest shows.
        SXPluginSDK.InitOtherSDK("[{\"ClassName\":\"com.jalretro.channel.m3839.M3839Operate\","
                + "\"SDKName\":\"m3839\",\"GameID\":\"10001\"}]");

        mADSWrapper = new SXADSWrapper();
        // The banner takes position code 1 (bottom centre) and a 30 s close block, the
        // interstitial a 3 s cooldown, and the reward video the defaults; the native ad is centred
        // on the point (360, 640).
        mADSWrapper.Init("{\"default\":["
                + "{\"ID\":\"banner\",\"ClassName\":\"com.jalretro.ads.sxsigmob.Banner\",\"ADSID\":\"" + TestConfig.BannerID()
                + "\",\"ADSPosType\":1,\"OtherParam\":{\"Time\":30}},"
                + "{\"ID\":\"interstitial\",\"ClassName\":\"com.jalretro.ads.sxsigmob.Interstitial\",\"ADSID\":\""
                + TestConfig.InterstitialID() + "\",\"OtherParam\":{\"Time\":3}},"
                + "{\"ID\":\"reward\",\"ClassName\":\"com.jalretro.ads.sxsigmob.RewardVideo\",\"ADSID\":\""
                + TestConfig.RewardVideoID() + "\"},"
                + "{\"ID\":\"native\",\"ClassName\":\"com.jalretro.ads.sxsigmob.Native\",\"ADSID\":\"" + TestConfig.NativeID()
                + "\",\"ADSPos\":{\"x\":360,\"y\":640}}]}");
        // Each ad is created before its LoadAds; until the agreement these loads are held, and
        // they report once the player agrees.
        for (String id : ADS) {
            mADSWrapper.Create(id);
            mADSWrapper.LoadAds(id);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Each forward runs after super, so observers see the callback after the activity has
        // handled it.
        SXPluginSDK.ActivityOnResult(requestCode, resultCode, data);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        SXPluginSDK.ActivityOnNewIntent(intent);
    }

    @Override
    protected void onStart() {
        super.onStart();
        SXPluginSDK.ActivityOnStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        SXPluginSDK.ActivityOnResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        SXPluginSDK.ActivityOnPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
        SXPluginSDK.ActivityOnStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        SXPluginSDK.ActivityOnDestroy();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        SXPluginSDK.ActivityOnConfigurationChanged(newConfig);
    }

    @Override
    public void onBackPressed() {
        // ActivityOnBackPressed tells every observer; the default back action runs only when none
        // of them handled it.
        if (!SXPluginSDK.ActivityOnBackPressed()) {
            super.onBackPressed();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        SXPluginSDK.ActivityOnRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}
