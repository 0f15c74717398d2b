/*
 * Checks the m3839 channel SDK built through InitOtherSDK. It starts UnionFcmSDK only after the
 * agreement, unless consent is already stored, and an empty GameID starts nothing.
 */
package com.jalretro.channel.m3839;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.jalretro.sxpluginsdk.PluginTestCase;
import com.jalretro.sxpluginsdk.SXPluginSDK;

import org.junit.Test;

public class M3839OperateTest extends PluginTestCase {

    @Test
    public void startsTheUnionSdkWithItsGameIdOnceThePlayerAgrees() {
        // The first entry names a class that does not load; InitOtherSDK logs it and still builds
        // the second entry.
        SXPluginSDK.InitOtherSDK("[{'ClassName':'com.jalretro.channel.Missing'},"
                + "{'ClassName':'com.jalretro.channel.m3839.M3839Operate','SDKName':'m3839','GameID':'10001'}]");
        assertFalse(logged("UnionFcmSDK", "init"));

        SXPluginSDK.AgreeUserAgreement();
        // Orientation 1 is Configuration.ORIENTATION_PORTRAIT.
        assertTrue(logged("UnionFcmSDK", "init game 10001 orientation 1"));
        // The channel's success line is logged under SXADS once it has started.
        assertTrue(logged("SXADS", "好游快爆登录成功"));
    }

    @Test
    public void aStoredConsentStartsAtOnceAndAnEmptyGameIdStartsNothing() {
        consentStored();
        SXPluginSDK.InitOtherSDK("[{'ClassName':'com.jalretro.channel.m3839.M3839Operate','GameID':''}]");
        assertTrue(logged("SXADS", "好游快爆游戏ID为空"));
        assertFalse(logged("UnionFcmSDK", "init"));

        SXPluginSDK.InitOtherSDK("[{'ClassName':'com.jalretro.channel.m3839.M3839Operate','GameID':'7'}]");
        // With consent stored, a nonempty GameID starts the SDK at once.
        assertTrue(logged("UnionFcmSDK", "init game 7"));
    }
}
