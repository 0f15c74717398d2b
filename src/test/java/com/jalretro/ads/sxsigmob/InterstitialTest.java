/*
 * Checks the interstitial's "Time" cooldown in seconds. A ShowAds inside it shows nothing, one
 * after it shows and closes the ad, and a close starts the cooldown again. Destroying and
 * recreating the ad keeps the same cooldown length.
 */
package com.jalretro.ads.sxsigmob;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.jalretro.sxpluginsdk.PluginTestCase;
import com.jalretro.sxpluginsdk.SXADSWrapper;

import java.util.Arrays;

import org.junit.Test;

public class InterstitialTest extends PluginTestCase {

    @Test
    public void showWaitsForTheCooldownAndACloseRestartsIt() throws InterruptedException {
        agreed();
        SXADSWrapper wrapper = wrapper(ad("i", "Interstitial", ",'OtherParam':{'Time':2}"));
        wrapper.Create("i");
        wrapper.LoadAds("i");
        assertTrue(wrapper.AdsIsReady("i"));
        wrapper.ShowAds("i");
        // Only the load is reported, because the show came inside the two-second cooldown.
        assertEquals(Arrays.asList("loaded i"), events);

        Thread.sleep(3000);
        wrapper.ShowAds("i");
        assertEquals(Arrays.asList("loaded i", "closed i"), events);
        // A shown ad is used up until LoadAds runs again.
        assertFalse(wrapper.AdsIsReady("i"));

        wrapper.LoadAds("i");
        wrapper.ShowAds("i");
        // The close restarted the cooldown, so this show right after the reload reports nothing.
        assertEquals(Arrays.asList("loaded i", "closed i", "loaded i"), events);

        wrapper.Destory("i");
        assertFalse(wrapper.AdsIsReady("i"));
    }

    @Test
    public void destroyAndCreateKeepTheCooldownsLength() throws InterruptedException {
        agreed();
        SXADSWrapper wrapper = wrapper(ad("i", "Interstitial", ",'OtherParam':{'Time':4}"));
        wrapper.Create("i");
        wrapper.Destory("i");
        wrapper.Create("i");
        wrapper.LoadAds("i");

        // 2.6 s is under the 4 s cooldown, which still holds after Destory and Create.
        Thread.sleep(2600);
        wrapper.ShowAds("i");
        assertEquals(Arrays.asList("loaded i"), events);
    }
}
