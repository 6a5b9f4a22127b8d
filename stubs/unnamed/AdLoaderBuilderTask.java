// Stand-in for the Google ads SDK, which no registry serves under this name. There is no ad server
// here: settings are taken and every load answers "no fill" (see SdkUtils.answerNoFill).
package unnamed;

import android.content.Context;

/** Makes the builder delegate for an ad unit. */
public class AdLoaderBuilderTask {

    public AdLoaderBuilderTask(AdClientFactory clientFactory, Context context, String adUnitId,
                               MediationAdapterFactory adapterFactory) {
    }

    public AdLoaderBuilderDelegate run(Context context, boolean remote) {
        return new AdLoaderBuilderDelegate();
    }
}
