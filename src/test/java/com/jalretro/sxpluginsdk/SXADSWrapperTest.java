/*
 * Checks how SXADSWrapper acts with the stub WindMill SDK: which list of the JSON config it takes
 * for channel "test", what bad configs register, how Create and LoadAds treat unknown, empty and
 * repeated ids, how sizes become layout params, and when IsPermission is true. Right after Init,
 * AdsIsReady is expected to be true for each registered id, so the tests use it to check
 * registration.
 */
package com.jalretro.sxpluginsdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.FrameLayout;

import com.jalretro.ads.sxsigmob.SXSigmobSDK;
import com.windmill.sdk.banner.WMBannerView;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;

public class SXADSWrapperTest extends PluginTestCase {

    @Test
    public void configTakesTheChannelsListElseDefaultElseDefualt() {
        String a = ad("a", "Banner", ""), b = ad("b", "Banner", ""), c = ad("c", "Banner", "");
        SXADSWrapper wrapper = new SXADSWrapper();
        // The channel's own list wins over 'default': a is registered, b is not.
        wrapper.Init("{'test':[" + a + "],'default':[" + b + "]}");
        assertTrue(wrapper.AdsIsReady("a"));
        assertFalse(wrapper.AdsIsReady("b"));

        wrapper = new SXADSWrapper();
        // With no 'test' list, 'default' wins over 'defualt'.
        wrapper.Init("{'default':[" + b + "],'defualt':[" + c + "]}");
        assertTrue(wrapper.AdsIsReady("b"));
        assertFalse(wrapper.AdsIsReady("c"));

        wrapper = new SXADSWrapper();
        wrapper.Init("{'defualt':[" + c + "]}");
        assertTrue(wrapper.AdsIsReady("c"));
    }

    @Test
    public void badJsonAMissingListAndAnUnknownClassAddNothing() {
        SXADSWrapper wrapper = new SXADSWrapper();
        // The JSON lacks its closing ] and }, so nothing registers.
        wrapper.Init("{'default':[" + ad("a", "Banner", ""));
        assertFalse(wrapper.AdsIsReady("a"));
        wrapper.Init("{'other':[" + ad("a", "Banner", "") + "]}");
        assertFalse(wrapper.AdsIsReady("a"));

        // An entry whose class cannot be found is skipped, while the entry after it still
        // registers.
        wrapper.Init("{'default':[{'ID':'x','ClassName':'com.jalretro.ads.sxsigmob.Missing','ADSID':'1'},"
                + ad("a", "Banner", "") + "]}");
        assertFalse(wrapper.AdsIsReady("x"));
        assertTrue(wrapper.AdsIsReady("a"));
    }

    @Test
    public void createAndLoadById() {
        agreed();
        SXADSWrapper wrapper = wrapper(ad("a", "Banner", ""),
                "{'ID':'empty','ClassName':'com.jalretro.ads.sxsigmob.Banner','ADSID':''}");
        wrapper.Create("unknown");
        wrapper.LoadAds("unknown");
        wrapper.Create("empty");
        wrapper.LoadAds("empty");
        // The single banner asserted below means that neither the 'empty' entry nor the second
        // Create of a added a view; events must also hold no failure for 'empty'.
        wrapper.Create("a");
        wrapper.Create("a");
        wrapper.LoadAds("a");

        assertEquals(1, inFrame(WMBannerView.class).size());
        assertEquals(Arrays.asList("loaded a"), events);
    }

    @Test
    public void sizeOverSizeTypeAndCreateCustomsRectangle() {
        agreed();
        SXADSWrapper wrapper = wrapper(ad("sized", "Banner", ",'ADSSize':{'width':200,'height':50},'ADSSizeType':1"),
                ad("custom", "Banner", ""));
        wrapper.Create("sized");
        wrapper.CreateCustom("custom", 300, 400, 100, 20);
        wrapper.LoadAds("custom");
        wrapper.ShowAds("custom");

        // Create alone already puts sized's banner in the frame, ahead of custom's.
        List<WMBannerView> banners = inFrame(WMBannerView.class);
        FrameLayout.LayoutParams sized = (FrameLayout.LayoutParams) banners.get(0).getLayoutParams();
        FrameLayout.LayoutParams custom = (FrameLayout.LayoutParams) banners.get(1).getLayoutParams();
        // Both sizes are the given ones times the 1.5 scale factor: 200 by 50 gives 300 by 75, and
        // CreateCustom's 100 by 20 gives 150 by 30.
        assertEquals(Arrays.asList(300, 75), Arrays.asList(sized.width, sized.height));
        assertEquals(Arrays.asList(150, 30, 225, 385),
                Arrays.asList(custom.width, custom.height, custom.leftMargin, custom.topMargin));
    }

    @Test
    public void isPermissionForUnknownIdsUnregisteredSdksAndConsent() {
        SXADSWrapper wrapper = wrapper(ad("a", "Banner", ""));
        assertFalse(wrapper.IsPermission("unknown"));
        // No consent has been given in this test, so a registered SDK is expected to deny a.
        assertFalse(wrapper.IsPermission("a"));

        // With the Sigmob SDK removed from the plug-in, a is expected to be allowed.
        SXPluginSDK.RemoveSXInterfaceSDK(SXSigmobSDK.SDKID);
        assertTrue(wrapper.IsPermission("a"));

        // Registering it again and agreeing also allows a.
        SXSigmobSDK.SP().regsiterSXInterfaceSDK();
        SXPluginSDK.AgreeUserAgreement();
        assertTrue(wrapper.IsPermission("a"));
    }
}
