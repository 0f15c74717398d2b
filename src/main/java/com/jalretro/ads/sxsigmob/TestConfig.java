/*
 * Holds tables of test placement ids for banner, interstitial, rewarded video, splash and native
 * ads, and returns the entry of each table at index ADPlatform.
 */
package com.jalretro.ads.sxsigmob;

public class TestConfig {
    /**
     * Index used by every getter below; each table has seven entries, so valid values run from 0
     * to 6.
     */
    public static final int ADPlatform = 1;
    /**
     * Some slots hold an empty string, so a getter returns "" for an index whose table has no id
     * there.
     */
    public static final String BannerIDArr[] = new String[]{
            "",
            "7697128192498681",
            "",
            "0572652890771407",
            "4614865511129242",
            "1144613361889830",
            "8922552189161799"
    };
    /**
     * The last entry is empty, so index 6 gives no interstitial id.
     */
    public static final String InterstitialIDArr[] = new String[]{
            "8739513476824974",
            "9747535575453635",
            "7734341669262440",
            "2862684688565436",
            "1487634309430012",
            "2951495787812547",
            ""
    };
    public static final String RewardVideoIDArr[] = new String[]{
            "9387595158051935",
            "4742225414998032",
            "7115931754238704",
            "5158581793348183",
            "5062866798108302",
            "3816398934274348",
            "3378378877584692"
    };
    public static final String SplashIDArr[] = new String[]{
            "2009470615832232",
            "9313386614358887",
            "5179213617529365",
            "2641293332123567",
            "7335341774069271",
            "8917428365932184",
            "8391836162295408"
    };
    /**
     * As with interstitials, index 6 gives an empty native id.
     */
    public static final String NativeIDArr[] = new String[]{
            "9224761251541712",
            "5771359946996735",
            "7264823485628063",
            "3175536281468891",
            "2809367466265352",
            "6728444626644345",
            ""
    };

    /**
     * With ADPlatform at 1 this reads BannerIDArr[1], a non-empty id; index 0 or 2 would return
     * "".
     */
    public static String BannerID() {
        return BannerIDArr[ADPlatform];
    }

    public static String InterstitialID() {
        return InterstitialIDArr[ADPlatform];
    }

    public static String RewardVideoID() {
        return RewardVideoIDArr[ADPlatform];
    }

    public static String SplashID() {
        return SplashIDArr[ADPlatform];
    }

    public static String NativeID() {
        return NativeIDArr[ADPlatform];
    }
}
