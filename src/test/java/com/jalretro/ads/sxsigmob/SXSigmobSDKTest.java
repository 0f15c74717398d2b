/*
 * Checks how the Sigmob plug-in starts. Before the agreement it neither starts WindMill nor places
 * ads. On agreement it starts with the channel, stores the consent and loads the ads created while
 * waiting. With consent already stored it starts at once and shows a splash, and a load before the
 * start fails.
 */
package com.jalretro.ads.sxsigmob;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import com.jalretro.sxpluginsdk.PluginTestCase;
import com.jalretro.sxpluginsdk.SXADSWrapper;
import com.jalretro.sxpluginsdk.SXPluginSDK;
import com.windmill.sdk.banner.WMBannerView;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;

public class SXSigmobSDKTest extends PluginTestCase {

    @Test
    public void firstLaunchWaitsForTheAgreementThenStartsAndLoadsTheDeferredAds() {
        SXSigmobSDK.ActivityOnCreate();
        SXADSWrapper wrapper = wrapper(ad("b", "Banner", ""), ad("i", "Interstitial", ""));
        wrapper.Create("b");
        wrapper.Create("i");
        // Create waits for the SDK's permission, so no banner is placed yet.
        assertTrue(inFrame(WMBannerView.class).isEmpty());
        assertFalse(logged("WindMill", "started"));

        SXPluginSDK.AgreeUserAgreement();
        assertTrue(logged("WindMill", "started with app id 30712 custom {channel=m3839}"));
        // The agreement is stored as 2 under user_consent_status in the "SharedPreferences" file.
        assertEquals(2, activity.getSharedPreferences("SharedPreferences", Activity.MODE_PRIVATE)
                .getInt("user_consent_status", -1));
        assertEquals(1, inFrame(WMBannerView.class).size());
        assertTrue(events.containsAll(Arrays.asList("loaded b", "loaded i")));
        // No TextView in the frame means no splash was shown on this first launch.
        assertTrue(inFrame(TextView.class).isEmpty());
    }

    @Test
    public void laterLaunchStartsAtOnceAndShowsTheSplash() {
        consentStored();
        assertTrue(SXSigmobSDK.SP().IsPermission());
        assertTrue(logged("WindMill", "started with app id 30712"));

        List<TextView> splash = inFrame(TextView.class);
        assertEquals(1, splash.size());
        // The splash's text ends with its ad id.
        assertTrue(splash.get(0).getText().toString().endsWith(" 9313386614358887"));
        assertTrue(logged("SXADS", "SplashAd Show"));
    }

    @Test
    public void loadBeforeTheSdkStartedFails() {
        SXSigmobSDK.ActivityOnCreate();
        SXADSWrapper wrapper = wrapper(ad("i", "Interstitial", ""));
        wrapper.Create("i");
        // The repeated Create adds no second report, so the one load yields exactly one failure.
        wrapper.Create("i");
        wrapper.LoadAds("i");
        assertEquals(Arrays.asList("failed i"), events);
    }
}
