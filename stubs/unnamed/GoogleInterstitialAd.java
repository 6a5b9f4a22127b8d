// Stand-in for the Google ads SDK, which no registry serves under this name. There is no ad server
// here: settings are taken and every load answers "no fill" (see SdkUtils.answerNoFill).
package unnamed;

import android.content.Context;

public class GoogleInterstitialAd {

    private GoogleAdListener adListener;

    public GoogleInterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void loadAd(GoogleAdRequest request) {
        SdkUtils.answerNoFill(() -> adListener);
    }

    public GoogleAdListener getAdListener() {
        return adListener;
    }

    public void setAdListener(GoogleAdListener adListener) {
        this.adListener = adListener;
    }

    /** No ad loads here, so there is never one to show. */
    public boolean isLoaded() {
        return false;
    }

    /**
     * Does nothing here, while the SDK shows a loaded ad, then reports onAdClosed.
     */
    public void show() {
    }
}
