/*
 * Keeps the latest loaded ad in MainActivity.googleNativeAd, replacing any earlier one; until a
 * load arrives, this listener leaves that field untouched.
 */
package unnamed;

import com.mellara.altraqulity4k.MainActivity;

/** Keeps MainActivity's loaded Google native ad. */
public class GoogleNativeAdLoadedListener implements NativeAdLoadedListener {

    private final MainActivity activity;

    public GoogleNativeAdLoadedListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onNativeAdLoaded(GoogleNativeAd ad) {
        activity.googleNativeAd = ad;
    }
}
