/*
 * Checks native ads. A self-rendered ad is placed in its own FrameLayout slot and filled by
 * NativeAdRender, while an express ad shows the view it is given. A dislike or HideAds empties the
 * slot, and a load after a hide is held back ten seconds even when the ad is destroyed and created
 * in between.
 */
package com.jalretro.ads.sxsigmob;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.jalretro.sxpluginsdk.PluginTestCase;
import com.jalretro.sxpluginsdk.SXADSWrapper;
import com.windmill.sdk.natives.WMNativeAd;
import com.windmill.sdk.natives.WMNativeAdContainer;

import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;

public class NativeTest extends PluginTestCase {

    @Test
    public void selfRenderedAdShowsAtItsPositionAndADislikeTakesItAway() {
        agreed();
        SXADSWrapper wrapper = wrapper(ad("n", "Native", ",'ADSPos':{'x':540,'y':400}"));
        createLoadShow(wrapper, "n");

        FrameLayout slot = inFrame(FrameLayout.class).get(0);
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) slot.getLayoutParams();
        // As with banners, the margins centre the slot on the given point: 540 − 750/2 = 165 and
        // 400 − 600/2 = 100.
        assertEquals(Arrays.asList(750, 600, 165, 100),
                Arrays.asList(params.width, params.height, params.leftMargin, params.topMargin));
        // The slot holds the SDK's WMNativeAdContainer, whose first child is the view
        // NativeAdRender inflated.
        View ad = ((WMNativeAdContainer) slot.getChildAt(0)).getChildAt(0);
        assertEquals("Ad n-unit", text(ad, R.id.text_title));
        assertEquals("Native ad of placement n-unit", text(ad, R.id.text_desc));
        assertEquals("Open n-unit", text(ad, R.id.btn_cta));

        // iv_dislike is the dislike view that renderAdView binds, and its click leaves the slot
        // empty.
        ad.findViewById(R.id.iv_dislike).performClick();
        assertEquals(0, slot.getChildCount());
    }

    @Test
    public void expressAdShowsItsRenderedView() {
        // Makes the SDK serve an express ad, whose rendered view is a TextView beginning with the
        // ad's title.
        WMNativeAd.setServeExpressForTest(true);
        agreed();
        SXADSWrapper wrapper = wrapper(ad("n", "Native", ""));
        createLoadShow(wrapper, "n");

        View ad = inFrame(FrameLayout.class).get(0).getChildAt(0);
        assertTrue(((TextView) ad).getText().toString().startsWith("Ad n-unit"));
    }

    @Test
    public void hideRemovesTheAdAndTheNextLoadWaitsTenSecondsEvenAcrossDestroy() throws InterruptedException {
        agreed();
        SXADSWrapper wrapper = wrapper(ad("n", "Native", ""));
        createLoadShow(wrapper, "n");
        FrameLayout slot = inFrame(FrameLayout.class).get(0);

        wrapper.HideAds("n");
        assertEquals(0, slot.getChildCount());
        wrapper.Destory("n");
        wrapper.Create("n");
        Thread.sleep(6000);
        wrapper.LoadAds("n");
        // Six seconds after the hide, the new load has not yet been reported.
        assertEquals(1, Collections.frequency(events, "loaded n"));

        Thread.sleep(5500);
        wrapper.HideAds("n");
        // At 11.5 s, past the ten-second wait, a second load has been reported.
        assertEquals(2, Collections.frequency(events, "loaded n"));
    }

    private static String text(View ad, int id) {
        return ((TextView) ad.findViewById(id)).getText().toString();
    }
}
