/*
 * Checks that each ad type's test-id getter returns its array's entry at ADPlatform, and pins the
 * banner id that this selection gives.
 */
package com.jalretro.ads.sxsigmob;

import static org.junit.Assert.assertEquals;

import java.util.Arrays;

import org.junit.Test;

public class TestConfigTest {

    @Test
    public void eachAdTypeGivesItsTestIdForADPlatform() {
        int platform = TestConfig.ADPlatform;
        assertEquals(Arrays.asList(TestConfig.BannerIDArr[platform], TestConfig.InterstitialIDArr[platform],
                        TestConfig.RewardVideoIDArr[platform], TestConfig.SplashIDArr[platform], TestConfig.NativeIDArr[platform]),
                Arrays.asList(TestConfig.BannerID(), TestConfig.InterstitialID(), TestConfig.RewardVideoID(),
                        TestConfig.SplashID(), TestConfig.NativeID()));
        // A change to ADPlatform or to the banner array breaks this literal.
        assertEquals("7697128192498681", TestConfig.BannerID());
    }
}
