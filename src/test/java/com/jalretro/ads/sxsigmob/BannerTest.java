/*
 * Checks banner ads through SXADSWrapper on the plug-in's frame layer. It covers where a banner is
 * laid out for a centre point or for a position code, that HideAds and Destory take it away, and
 * that ForceUpdatePosition moves it. It also checks that a tap on the banner's close control
 * blocks ShowAds for the seconds given in OtherParam "Time".
 */
package com.jalretro.ads.sxsigmob;

import static org.junit.Assert.assertEquals;

import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.jalretro.sxpluginsdk.PluginTestCase;
import com.jalretro.sxpluginsdk.SXADSWrapper;
import com.windmill.sdk.banner.WMBannerView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

public class BannerTest extends PluginTestCase {

    @Test
    public void bannerShowsAtItsPositionHidesMovesAndIsDestroyed() {
        agreed();
        SXADSWrapper wrapper = wrapper(ad("centre", "Banner", ",'ADSPos':{'x':540,'y':200}"),
                ad("code", "Banner", ",'ADSPosType':1"));
        createLoadShow(wrapper, "centre");
        createLoadShow(wrapper, "code");
        // The banners are read in the order they were shown, so index 0 is "centre" and index 1 is
        // "code".
        List<WMBannerView> banners = inFrame(WMBannerView.class);
        WMBannerView centre = banners.get(0), code = banners.get(1);
        assertEquals(View.VISIBLE, centre.getVisibility());
        // The margins put the given point at the banner's centre: 540 − 1080/2 = 0 and 200 − 150/2
        // = 125, with the top-left gravity that margins need.
        assertEquals(Arrays.asList(1080, 150, 0, 125, Gravity.TOP | Gravity.LEFT), place(centre));
        // Position code 1 maps to bottom centre in SXPluginAdsUtils, so no margins are set.
        assertEquals(Arrays.asList(1080, 150, 0, 0, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL), place(code));

        wrapper.HideAds("centre");
        assertEquals(View.GONE, centre.getVisibility());
        wrapper.ForceUpdatePosition("code", 600, 700);
        // A forced position switches the banner to top-left margins around the new point: 600 −
        // 1080/2 = 60 and 700 − 150/2 = 625.
        assertEquals(Arrays.asList(1080, 150, 60, 625, Gravity.TOP | Gravity.LEFT), place(code));

        wrapper.Destory("centre");
        // Destory removes only that banner's view from the frame layer.
        assertEquals(Arrays.asList(code), inFrame(WMBannerView.class));
    }

    @Test
    public void aCloseBlocksShowAdsForItsTime() throws InterruptedException {
        agreed();
        SXADSWrapper wrapper = wrapper(ad("b", "Banner", ",'OtherParam':{'Time':2}"));
        createLoadShow(wrapper, "b");
        WMBannerView banner = inFrame(WMBannerView.class).get(0);
        ArrayList<View> close = new ArrayList<>();
        banner.findViewsWithText(close, "close", View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        close.get(0).performClick();
        assertEquals(View.GONE, banner.getVisibility());

        wrapper.ShowAds("b");
        assertEquals(View.GONE, banner.getVisibility());
        // Three seconds is past the two-second "Time", so the next ShowAds is let through.
        Thread.sleep(3000);
        wrapper.ShowAds("b");
        assertEquals(View.VISIBLE, banner.getVisibility());
    }

    private static List<Integer> place(View view) {
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) view.getLayoutParams();
        return Arrays.asList(params.width, params.height, params.leftMargin, params.topMargin, params.gravity);
    }
}
