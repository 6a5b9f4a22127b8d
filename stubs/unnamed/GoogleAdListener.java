// Stand-in for the Google ads SDK, which no registry serves under this name. There is no ad server
// here: settings are taken and every load answers "no fill" (see SdkUtils.answerNoFill).
package unnamed;

/** Base class for Google ad listeners; each callback does nothing unless overridden. */
public abstract class GoogleAdListener {

    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdClosed() {
    }
}
