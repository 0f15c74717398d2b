/*
 * Starts ExampleActivity under Robolectric and checks that the agreement starts WindMill and that
 * every ad in ADS reports a load. It also checks that the channel's success line is logged and
 * that showing "reward" reports its reward.
 */
package com.jalretro.example;

import static org.junit.Assert.assertTrue;

import com.jalretro.sxpluginsdk.PluginTestCase;
import com.jalretro.sxpluginsdk.SXPluginSDK;

import org.junit.Test;
import org.robolectric.Robolectric;

public class ExampleActivityTest extends PluginTestCase {

    @Test
    public void theExampleSetsEverythingGoing() {
        // setup() runs onCreate and the lifecycle callbacks after it, so the activity events are
        // forwarded as in a real start.
        ExampleActivity example = Robolectric.buildActivity(ExampleActivity.class).setup().get();
        SXPluginSDK.AgreeUserAgreement();
        assertTrue(logged("WindMill", "started with app id 30712"));
        for (String id : ExampleActivity.ADS) {
            assertTrue(id, logged("SXADS", "Example onAdLoaded " + id));
        }
        assertTrue(logged("SXADS", "好游快爆登录成功"));

        example.mADSWrapper.ShowAds("reward");
        assertTrue(logged("SXADS", "Example onAdRewarded reward complete 0"));
    }
}
