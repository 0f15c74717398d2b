/*
 * Checks that a shown reward video reports its reward and then its close to the listener. It also
 * checks that pausing and resuming the activity reports one more close, and that the ad is not
 * ready after its show.
 */
package com.jalretro.ads.sxsigmob;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.jalretro.sxpluginsdk.PluginTestCase;
import com.jalretro.sxpluginsdk.SXADSWrapper;
import com.jalretro.sxpluginsdk.SXPluginSDK;

import java.util.Arrays;

import org.junit.Test;

public class RewardVideoTest extends PluginTestCase {

    @Test
    public void rewardAndCloseReachTheListenerAndReturningFromTheAdReportsAClose() {
        agreed();
        SXADSWrapper wrapper = wrapper(ad("r", "RewardVideo", ""));
        wrapper.Create("r");
        wrapper.LoadAds("r");
        assertTrue(wrapper.AdsIsReady("r"));
        wrapper.ShowAds("r");
        // The reward comes before the close, with type "complete" and amount 0.
        assertEquals(Arrays.asList("loaded r", "rewarded r complete 0", "closed r"), events);

        SXPluginSDK.ActivityOnPause();
        SXPluginSDK.ActivityOnResume();
        assertEquals(Arrays.asList("loaded r", "rewarded r complete 0", "closed r", "closed r"), events);

        assertFalse(wrapper.AdsIsReady("r"));
        // By this point a fresh load has been reported as the fifth event.
        assertEquals("loaded r", events.get(4));

        wrapper.Destory("r");
        assertFalse(wrapper.AdsIsReady("r"));
    }
}
