package com.jalretro.sxpluginsdk;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The running game's plug-in state: its activity, ad listener and channel, the frame layer the ads
 * show in, and the SDKs and observers that the game's calls reach.
 */
public class SXPluginSDK {
    /**
     * Width in pixels of the design screen in which the ads' preset sizes are given.
     */
    private static final float DESIGN_WIDTH = 720f;

    /**
     * Called by the game's activity in onCreate; lays a full-screen frame layer over its content.
     */
    public static void Init(Activity activity, SXADSListener listener, String channelName) {
        // Every getter returns null until this runs. A later Init replaces all four fields and
        // builds a new layer, and the earlier layer stays in its own activity.
        m_Activity = activity;
        m_ADSListener = listener;
        m_ChannelName = channelName;

        // Added after the activity's content, so the ads drawn in it sit above the game.
        m_FrameLayer = new FrameLayout(activity);
        activity.addContentView(m_FrameLayer, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public static Activity GetActivity() {
        return m_Activity;
    }

    public static SXADSListener GetADSListener() {
        return m_ADSListener;
    }

    public static String GetChannelName() {
        return m_ChannelName;
    }

    public static FrameLayout GetFrameLayer() {
        return m_FrameLayer;
    }

    /**
     * Screen width over the design width, e.g. 1.5 on a screen 1080 pixels wide.
     */
    public static float GetScaleFactor() {
        // Needs Init first. Only the width counts, so the factor follows orientation: 1920 wide in
        // landscape gives 1920 / 720 ≈ 2.67.
        return m_Activity.getResources().getDisplayMetrics().widthPixels / DESIGN_WIDTH;
    }

    /**
     * The app's ApplicationInfo with its manifest meta-data; null if the package is not found.
     */
    public static ApplicationInfo GetAppInfo() {
        try {
            return m_Activity.getPackageManager().getApplicationInfo(m_Activity.getPackageName(),
                    PackageManager.GET_META_DATA);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            // Callers must handle null.
            return null;
        }
    }

    public static void RegisterSXInterfaceSDK(SXInterfaceSDK sdk) {
        // A second SDK with the same id replaces the first.
        m_SDKMap.put(sdk.GetSDKID(), sdk);
    }

    public static void RemoveSXInterfaceSDK(Integer id) {
        m_SDKMap.remove(id);
    }

    public static SXInterfaceSDK GetSXInterfaceSDK(Integer id) {
        return m_SDKMap.get(id);
    }

    /**
     * Builds each entry's "ClassName", hands it its entry and keeps it by its name; a class that
     * cannot be loaded or built is logged and skipped, and bad JSON starts nothing.
     */
    public static void InitOtherSDK(String data) {
        JSONArray jsonArray;
        try {
            jsonArray = new JSONArray(data);
        } catch (JSONException e) {
            e.printStackTrace();
            // Bad JSON starts no SDK at all.
            return;
        }

        for (int i = 0; i < jsonArray.length(); ++i) {
            JSONObject sdkJson = jsonArray.optJSONObject(i);
            // A missing ClassName gives a name that cannot be loaded, so that entry is logged and
            // skipped.
            String className = sdkJson.optString("ClassName");
            SXInterfaceOtherSDK sdk;
            try {
                // The class must implement SXInterfaceOtherSDK and have an accessible no-argument
                // constructor.
                sdk = (SXInterfaceOtherSDK) Class.forName(className).newInstance();
            } catch (ClassNotFoundException | IllegalAccessException | InstantiationException e) {
                Log.e("SXPluginSDK", "Don't Have [" + className + "] Class(SXInterfaceOtherSDK)");
                continue;
            }
            // Init runs before the name is read, so the name may come from the entry. A later
            // entry with the same name replaces the earlier one in the map, though both were
            // started.
            sdk.Init(sdkJson);
            m_OtherSDKMap.put(sdk.GetSDKName(), sdk);
        }
    }

    public static void RegisterISXUserAgreement(ISXUserAgreement agreement) {
        // There is no duplicate check: an observer added twice is told twice.
        m_UserAgreements.add(agreement);
    }

    /**
     * Called by the game when the player agrees to the user agreement.
     */
    public static void AgreeUserAgreement() {
        // Nothing here remembers the agreement. Each call tells every observer again, and an
        // observer registered later never hears of an earlier call.
        Log.i("SXADS", "User agreement agreed");
        for (ISXUserAgreement agreement : m_UserAgreements) {
            agreement.onAgreeUserAgreement();
        }
    }

    public static void RegisterISXActivity(ISXActivity activity) {
        // Adding the same observer twice makes it hear every event twice.
        m_Activities.add(activity);
    }

    public static void RemoveISXActivity(ISXActivity activity) {
        // Removes one occurrence only.
        m_Activities.remove(activity);
    }

    /**
     * This and the forwarders below tell every observer in the order they registered.
     */
    public static void ActivityOnResult(int requestCode, int resultCode, Intent data) {
        for (ISXActivity activity : m_Activities) {
            activity.onActivityResult(requestCode, resultCode, data);
        }
    }

    public static void ActivityOnNewIntent(Intent intent) {
        for (ISXActivity activity : m_Activities) {
            activity.onActivityNewIntent(intent);
        }
    }

    public static void ActivityOnStart() {
        for (ISXActivity activity : m_Activities) {
            activity.onActivityStart();
        }
    }

    public static void ActivityOnResume() {
        for (ISXActivity activity : m_Activities) {
            activity.onActivityResume();
        }
    }

    public static void ActivityOnPause() {
        for (ISXActivity activity : m_Activities) {
            activity.onActivityPause();
        }
    }

    public static void ActivityOnStop() {
        for (ISXActivity activity : m_Activities) {
            activity.onActivityStop();
        }
    }

    public static void ActivityOnDestroy() {
        for (ISXActivity activity : m_Activities) {
            activity.onActivityDestroy();
        }
    }

    public static void ActivityOnConfigurationChanged(Configuration newConfig) {
        for (ISXActivity activity : m_Activities) {
            activity.onActivityConfigurationChanged(newConfig);
        }
    }

    /**
     * Every observer is told; true when any of them handled the back press.
     */
    public static boolean ActivityOnBackPressed() {
        boolean handled = false;
        for (ISXActivity activity : m_Activities) {
            // |= rather than ||, so the observers after the one that handles the press are still
            // told.
            handled |= activity.onActivityBackPressed();
        }
        return handled;
    }

    public static void ActivityOnRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        for (ISXActivity activity : m_Activities) {
            activity.onActivityRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    /**
     * One game activity at a time; these are null until Init.
     */
    private static Activity m_Activity;
    private static SXADSListener m_ADSListener;
    private static String m_ChannelName;
    private static FrameLayout m_FrameLayer;

    /**
     * Keyed by GetSDKID and GetSDKName.
     */
    private static final Map<Integer, SXInterfaceSDK> m_SDKMap = new HashMap<>();
    private static final Map<String, SXInterfaceOtherSDK> m_OtherSDKMap = new HashMap<>();
    // Copy-on-write: an observer may register or remove itself while it is being told.
    private static final List<ISXUserAgreement> m_UserAgreements = new CopyOnWriteArrayList<>();
    /**
     * Iteration runs over a snapshot, so an observer added during a broadcast first hears the next
     * one.
     */
    private static final List<ISXActivity> m_Activities = new CopyOnWriteArrayList<>();
}
