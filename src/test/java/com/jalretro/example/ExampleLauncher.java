package com.jalretro.example;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;

import com.jalretro.sxpluginsdk.SXPluginSDK;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/**
 * Starts the example under Robolectric, the Android host here: the player agrees, each ad is shown
 * once, and the plug-in's log goes to stdout. Run by name only (README): mvn -q test -Dtest=ExampleLauncher
 */
@RunWith(RobolectricTestRunner.class)
public class ExampleLauncher {
    @Test
    public void start() throws InterruptedException {
        // Robolectric's log, the plug-in's included, goes to stdout.
        ShadowLog.stream = System.out;
        ExampleActivity activity = Robolectric.buildActivity(ExampleActivity.class).setup().get();
        SXPluginSDK.AgreeUserAgreement();
        // Runs the main looper's pending tasks, so the work the agreement posted finishes before
        // the shows.
        shadowOf(Looper.getMainLooper()).idle();

        Thread.sleep(3500); // the interstitial's "Time" cooldown
        for (String id : ExampleActivity.ADS) {
            activity.mADSWrapper.ShowAds(id);
        }
        // Lets the work posted by the shows run before the frame is read.
        shadowOf(Looper.getMainLooper()).idle();

        FrameLayout frame = SXPluginSDK.GetFrameLayer();
        // Logs each view in the frame layer and whether it shows.
        for (int i = 0; i < frame.getChildCount(); ++i) {
            View view = frame.getChildAt(i);
            Log.i("Example", "frame layer holds " + view.getClass().getSimpleName()
                    + (view.getVisibility() == View.VISIBLE ? " (shown)" : " (hidden)"));
        }
    }
}
