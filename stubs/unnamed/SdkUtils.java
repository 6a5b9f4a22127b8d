// Stand-in for the Google ads SDK, which no registry serves under this name. There is no ad server
// here: settings are taken and every load answers "no fill" (see SdkUtils.answerNoFill).
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.function.Supplier;

public class SdkUtils {

    public static final int ERROR_CODE_NO_FILL = 3;
    private static final String TAG = "Ads";

    public static void checkNotNull(Object value, Object message) {
        if (value == null) {
            throw new NullPointerException(String.valueOf(message));
        }
    }

    public static void logWarning(String message, Throwable t) {
        Log.w(TAG, message, t);
    }

    public static void logError(String message, Throwable t) {
        Log.e(TAG, message, t);
    }

    /**
     * Answers a load with "no fill" on the main looper, to the listener set by then: the callers
     * may set it after loadAd.
     */
    static void answerNoFill(Supplier<GoogleAdListener> listener) {
        // Answers on the next main-looper turn, with no network delay; the SDK answers only after
        // its ad request completes.
        new Handler(Looper.getMainLooper()).post(() -> {
            GoogleAdListener adListener = listener.get();
            if (adListener != null) {
                adListener.onAdFailedToLoad(ERROR_CODE_NO_FILL);
            }
        });
    }
}
