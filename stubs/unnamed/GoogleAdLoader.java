// Stand-in for the Google ads SDK, which no registry serves under this name. There is no ad server
// here: settings are taken and every load answers "no fill" (see SdkUtils.answerNoFill).
package unnamed;

import android.content.Context;

/** Loads native ads with the settings of a built AdLoaderBuilderDelegate. */
public class GoogleAdLoader {

    private final AdLoaderBuilderDelegate settings;

    public GoogleAdLoader(Context context, AdLoaderBuilderDelegate settings) {
        this.settings = settings;
    }

    public void loadAd(GoogleAdRequest request) {
        SdkUtils.answerNoFill(() -> settings.adListener == null ? null : settings.adListener.listener);
    }
}
