/*
 * Logs a LastActivity banner's load failures, with the error code, under tag TAG; a load falls to
 * GoogleAdListener's empty default.
 */
package unnamed;

import android.util.Log;

import com.mellara.altraqulity4k.LastActivity;

public class GoogleBannerListener extends GoogleAdListener {

    public GoogleBannerListener(LastActivity activity) {
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        Log.e("TAG", "Google banner ad failed to load: " + errorCode);
    }
}
