/*
 * Checks that SXPluginSDK passes each activity call to every registered ISXActivity in the order
 * they were registered. It also checks the position-code gravities, the scale factor and the
 * orientation read from Robolectric's qualifiers. The observers are dynamic proxies that write
 * "name method" into one shared list for each call made on them, so the test can check both that a
 * call arrives and the order of calls.
 */
package com.jalretro.sxpluginsdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.content.res.Configuration;
import android.view.Gravity;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class SXPluginSDKTest extends PluginTestCase {

    @Test
    public void activityEventsReachEveryRegisteredObserver() {
        List<String> seen = new ArrayList<>();
        ISXActivity handles = observer("A", true, seen), passes = observer("B", false, seen);
        SXPluginSDK.RegisterISXActivity(handles);
        SXPluginSDK.RegisterISXActivity(passes);

        SXPluginSDK.ActivityOnResult(1, 2, null);
        SXPluginSDK.ActivityOnNewIntent(new Intent());
        SXPluginSDK.ActivityOnStart();
        SXPluginSDK.ActivityOnResume();
        SXPluginSDK.ActivityOnPause();
        SXPluginSDK.ActivityOnStop();
        SXPluginSDK.ActivityOnConfigurationChanged(new Configuration());
        SXPluginSDK.ActivityOnRequestPermissionsResult(1, new String[0], new int[0]);
        SXPluginSDK.ActivityOnDestroy();
        // A returns true, yet B still gets the back press, and the result is true.
        assertTrue(SXPluginSDK.ActivityOnBackPressed());
        List<String> expected = new ArrayList<>();
        for (String event : new String[]{"Result", "NewIntent", "Start", "Resume", "Pause", "Stop",
                "ConfigurationChanged", "RequestPermissionsResult", "Destroy", "BackPressed"}) {
            expected.add("A onActivity" + event);
            expected.add("B onActivity" + event);
        }
        assertEquals(expected, seen);

        SXPluginSDK.RemoveISXActivity(handles);
        // Clearing after the removal means nothing recorded while removing counts; with only B
        // left, which returns false, the result is false.
        seen.clear();
        assertFalse(SXPluginSDK.ActivityOnBackPressed());
        assertEquals(Arrays.asList("B onActivityBackPressed"), seen);
    }

    @Test
    public void positionCodesScaleFactorAndOrientation() {
        // The array's index is the position code, 0 to 6.
        int[] gravities = {Gravity.TOP | Gravity.CENTER_HORIZONTAL, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL,
                Gravity.TOP | Gravity.LEFT, Gravity.TOP | Gravity.RIGHT, Gravity.BOTTOM | Gravity.LEFT,
                Gravity.BOTTOM | Gravity.RIGHT, Gravity.CENTER};
        for (int code = 0; code < gravities.length; ++code) {
            assertEquals(gravities[code], SXPluginAdsUtils.getLayoutGravityForPositionCode(code));
        }
        assertEquals(1.5f, SXPluginSDK.GetScaleFactor(), 0.0001f);

        // The qualifiers give a screen taller than it is wide, hence portrait.
        assertEquals(Configuration.ORIENTATION_PORTRAIT, SXPluginAdsUtils.Orientation());
        // "+land" changes the running configuration, so Orientation must read it at call time
        // rather than keep the first value.
        RuntimeEnvironment.setQualifiers("+land");
        assertEquals(Configuration.ORIENTATION_LANDSCAPE, SXPluginAdsUtils.Orientation());
    }

    private static ISXActivity observer(String name, boolean handlesBack, List<String> seen) {
        return (ISXActivity) Proxy.newProxyInstance(ISXActivity.class.getClassLoader(), new Class<?>[]{ISXActivity.class},
                (proxy, method, args) -> {
                    seen.add(name + " " + method.getName());
                    // Boolean methods answer handlesBack and all others get null, which suits void
                    // methods; equals also returns boolean, so it too answers handlesBack.
                    return method.getReturnType() == boolean.class ? handlesBack : null;
                });
    }
}
