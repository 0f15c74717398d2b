/*
 * Each plug-in test starts from a known state: setUpPlugin resets SXSigmobSDK's static fields, the
 * stub WindMillAd, the stub's native serving mode and every Map or Collection field of
 * SXPluginSDK, then builds an activity and hands it to SXPluginSDK.Init with a listener that
 * appends each callback to events. The helpers build JSON configs, make the create, load and show
 * calls in order, imitate consent, find views in the frame layer, search captured logs and run
 * queued main-thread work.
 */
package com.jalretro.sxpluginsdk;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.jalretro.ads.sxsigmob.SXSigmobSDK;
import com.windmill.sdk.WindMillAd;
import com.windmill.sdk.natives.WMNativeAd;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

/**
 * A game's activity that has set the plug-in going with channel "test" on a screen 1080 pixels
 * wide (scale factor 1.5), the plug-in's static state reset and the listener's calls recorded.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public abstract class PluginTestCase {
    protected Activity activity;
    /**
     * JUnit makes a new test object for each test, so this list starts empty; tests compare it
     * with exact lists, so any extra callback fails them.
     */
    protected final List<String> events = new ArrayList<>();

    @Before
    public void setUpPlugin() throws Exception {
        // Static state is reset before Init so that nothing left by an earlier test in the same
        // JVM carries into this one.
        SXSigmobSDK.m_Instance = null;
        setStatic(SXSigmobSDK.class, "status", -1);
        // Forgets the stub's started app id; without this, WindMillError.forLoad would let loads
        // through in a test that never starts the SDK.
        setStatic(WindMillAd.class, "sInstance", null);
        WMNativeAd.setServeExpressForTest(false);
        // Each field is read with a null object, so every declared field of SXPluginSDK must be
        // static; Maps and Collections are emptied in place, and null values match neither
        // instanceof and are skipped.
        for (Field field : SXPluginSDK.class.getDeclaredFields()) {
            field.setAccessible(true);
            Object value = field.get(null);
            if (value instanceof Map) {
                ((Map<?, ?>) value).clear();
            } else if (value instanceof Collection) {
                ((Collection<?>) value).clear();
            }
        }

        activity = Robolectric.buildActivity(Activity.class).setup().get();
        SXPluginSDK.Init(activity, new SXADSListener() {
            public void onAdLoaded(String name) {
                events.add("loaded " + name);
            }

            public void onAdFailedToLoad(String name, String msg) {
                events.add("failed " + name);
            }

            public void onAdClosed(String name) {
                events.add("closed " + name);
            }

            // For example onAdRewarded("v", "coin", 10) records "rewarded v coin 10".
            public void onAdRewarded(String name, String type, int amount) {
                events.add("rewarded " + name + " " + type + " " + amount);
            }
        }, "test");
    }

    /**
     * getDeclaredField sees private fields but only those declared on type itself; a wrong name
     * throws NoSuchFieldException and fails the setup.
     */
    protected static void setStatic(Class<?> type, String name, Object value) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, value);
    }

    /** An ad config entry of com.jalretro.ads.sxsigmob's className, with ADSID id + "-unit". */
    protected static String ad(String id, String className, String more) {
        // For example ad("a", "Banner", "") gives
        // {'ID':'a','ClassName':'com.jalretro.ads.sxsigmob.Banner','ADSID':'a-unit'}; more goes in
        // right after ADSID, so it must start with a comma.
        return "{'ID':'" + id + "','ClassName':'com.jalretro.ads.sxsigmob." + className
                + "','ADSID':'" + id + "-unit'" + more + "}";
    }

    /**
     * Puts the entries under 'default', which the config test expects to be used when no 'test'
     * list exists.
     */
    protected static SXADSWrapper wrapper(String... entries) {
        SXADSWrapper wrapper = new SXADSWrapper();
        wrapper.Init("{'default':[" + String.join(",", entries) + "]}");
        return wrapper;
    }

    /** Creates, loads and shows an ad, as a game does. */
    protected static void createLoadShow(SXADSWrapper wrapper, String id) {
        wrapper.Create(id);
        wrapper.LoadAds(id);
        wrapper.ShowAds(id);
    }

    /** A first launch on which the player agrees at once. */
    protected static void agreed() {
        SXSigmobSDK.ActivityOnCreate();
        SXPluginSDK.AgreeUserAgreement();
    }

    /** A later launch: the consent stored by an earlier one. */
    protected void consentStored() {
        // commit() writes at once, so the ActivityOnCreate below already finds 2 under
        // user_consent_status; the helper needs the activity's preferences and so is not static.
        activity.getSharedPreferences("SharedPreferences", Activity.MODE_PRIVATE).edit()
                .putInt("user_consent_status", 2).commit();
        SXSigmobSDK.ActivityOnCreate();
    }

    /** The frame layer's views of a type, one level down. */
    protected static <T extends View> List<T> inFrame(Class<T> type) {
        // Only direct children count, and the list keeps the frame's child order, which tests read
        // by index.
        List<T> views = new ArrayList<>();
        ViewGroup frame = SXPluginSDK.GetFrameLayer();
        for (int i = 0; i < frame.getChildCount(); ++i) {
            if (type.isInstance(frame.getChildAt(i))) {
                views.add(type.cast(frame.getChildAt(i)));
            }
        }
        return views;
    }

    /**
     * An empty text matches any message under tag; the result is false when nothing was logged
     * under tag.
     */
    protected static boolean logged(String tag, String text) {
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            if (item.msg.contains(text)) {
                return true;
            }
        }
        return false;
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
