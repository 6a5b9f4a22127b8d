// Stand-in for the Google ads SDK, which no registry serves under this name. There is no ad server
// here: settings are taken and every load answers "no fill" (see SdkUtils.answerNoFill).
package unnamed;

import android.content.Context;

/** A banner size; an adaptive banner takes the width it is given, in dp. */
public class GoogleAdSize {

    public final int width;

    private GoogleAdSize(int width) {
        this.width = width;
    }

    /**
     * Keeps only the width; the SDK's adaptive size also works out a height.
     */
    public static GoogleAdSize getAdaptiveBannerSize(Context context, int width) {
        return new GoogleAdSize(width);
    }
}
