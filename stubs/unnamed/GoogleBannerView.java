// Stand-in for the Google ads SDK, which no registry serves under this name. There is no ad server
// here: settings are taken and every load answers "no fill" (see SdkUtils.answerNoFill).
package unnamed;

import android.content.Context;
import android.widget.FrameLayout;

public class GoogleBannerView extends FrameLayout {

    private GoogleAdListener adListener;

    public GoogleBannerView(Context context) {
        super(context);
    }

    /**
     * The id is ignored; the SDK's AdView throws on loadAd without one.
     */
    public void setAdUnitId(String adUnitId) {
    }

    public void setAdSize(GoogleAdSize adSize) {
    }

    public void loadAd(GoogleAdRequest request) {
        SdkUtils.answerNoFill(() -> adListener);
    }

    public void setAdListener(GoogleAdListener adListener) {
        this.adListener = adListener;
    }
}
