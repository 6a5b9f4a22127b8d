/*
 * Mutable statics, read when the ad screens set up; the tests change adNetwork and set it back to
 * "1" afterwards.
 */
package unnamed;

/**
 * Ad settings. adNetwork "1" shows the Facebook ads with their Google fallbacks; any other value,
 * or null, shows the startapp layouts. The ids are placeholders for the owner's own.
 */
public class AdConfig {

    public static String adNetwork = "1";

    public static String facebookBannerId = "YOUR_FACEBOOK_BANNER_ID";
    public static String facebookInterstitialId = "YOUR_FACEBOOK_INTERSTITIAL_ID";
    public static String facebookNativeId = "YOUR_FACEBOOK_NATIVE_ID";

    /**
     * GuideInterstitialAdListener.onError reads googleInterstitialId once a Facebook interstitial
     * fails.
     */
    public static String googleBannerId = "YOUR_GOOGLE_BANNER_ID";
    public static String googleInterstitialId = "YOUR_GOOGLE_INTERSTITIAL_ID";
    public static String googleNativeId = "YOUR_GOOGLE_NATIVE_ID";
}
