/*
 * Reuses the guide listener's dismiss and fallback flow. It changes only the screen it opens
 * (Main2Activity) and the field that keeps the Google fallback (galleryAdManager).
 */
package unnamed;

import com.mellara.altraqulity4k.Main2Activity;
import com.mellara.altraqulity4k.MainActivity;

/** The gallery entry's Facebook interstitial: as the guide's, opening Main2Activity. */
public class GalleryInterstitialAdListener extends GuideInterstitialAdListener {

    public GalleryInterstitialAdListener(MainActivity activity) {
        super(activity, Main2Activity.class);
    }

    @Override
    protected void keepGoogleAd(GoogleInterstitialAd googleAd) {
        activity.galleryAdManager = googleAd;
    }
}
