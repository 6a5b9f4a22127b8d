/*
 * Logs native-loader failures, with the error code, under TAG; MainActivityTest finds the
 * fallback's failure by the start of this message.
 */
package unnamed;

import android.app.Activity;
import android.util.Log;

/** The Google native ad loader's listener, for either activity. */
public class GoogleNativeAdListener extends GoogleAdListener {

    public GoogleNativeAdListener(Activity activity) {
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        Log.e("TAG", "Google native ad failed to load: " + errorCode);
    }
}
