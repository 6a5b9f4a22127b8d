/*
 * Answers a LastActivity native ad load with one debug log under TAG.
 */
package unnamed;

import android.util.Log;

import com.mellara.altraqulity4k.LastActivity;

public class GoogleNativeLoadedListener implements NativeAdLoadedListener {

    public GoogleNativeLoadedListener(LastActivity activity) {
    }

    @Override
    public void onNativeAdLoaded(GoogleNativeAd ad) {
        Log.d("TAG", "Google native ad is loaded!");
    }
}
